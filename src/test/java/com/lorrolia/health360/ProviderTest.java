package com.lorrolia.health360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Adapter.ClinicAdapter;

import Attribute.Clinics;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ProviderTest extends AppTest {

    @Test
    public void searchFormOpensResultsThenAProviderDetail() throws Exception {
        logIn();
        MainActivity main = startMain();
        main.findViewById(R.id.lloH360Network).performClick();
        final Spinner area = waitForView(main, R.id.spArea);
        waitFor(() -> area.getCount() == 4);
        area.setSelection(1);
        ((Spinner) main.findViewById(R.id.spType)).setSelection(1);
        main.findViewById(R.id.bSearch).performClick();
        Intent search = next(main);
        assertEquals("", search.getStringExtra("text"));
        assertEquals(1, search.getIntExtra("countryId", -1));
        assertEquals(1, search.getIntExtra("typeId", -1));

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, search).setup().get();
        ListView list = waitForList(results);
        assertEquals(1, list.getCount());

        results.onItemClick(list, null, 0, 0);
        HospitalDetailActivity detail = Robolectric.buildActivity(HospitalDetailActivity.class, next(results)).setup().get();
        assertEquals("Manama Central Hospital", ((TextView) detail.findViewById(R.id.tvHospitalName)).getText().toString());
        assertEquals("Manama, Bahrain", ((TextView) detail.findViewById(R.id.tvArea)).getText().toString());
        detail.findViewById(R.id.lloMapLocation).performClick();
        assertEquals("geo:26.2186,50.5705?q=26.2186,50.5705(Manama Central Hospital)", next(detail).getDataString());
    }

    @Test
    public void nearestListsTheClosestFirstAndUnknownPositionsLast() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.25);
        here.setLongitude(50.61);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(here);
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("text", "").putExtra("isNearest", true)).setup().get();
        ListView list = waitForList(results);
        assertEquals(5, list.getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Muharraq Bay Hospital", ((TextView) first.findViewById(R.id.tvHospitalName)).getText().toString());
        first.findViewById(R.id.lloMapLocation).performClick();
        assertEquals("geo:26.2572,50.6119?q=26.2572,50.6119(Muharraq Bay Hospital)", next(results).getDataString());
        first.findViewById(R.id.tvArea).performClick();
        assertEquals("tel:17000003", next(results).getDataString());
        View last = list.getAdapter().getView(4, null, list);
        assertEquals(View.GONE, last.findViewById(R.id.flMapLocation).getVisibility());
    }

    @Test
    public void nearestWithoutALocationStopsLoadingAndSaysSo() {
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("text", "").putExtra("isNearest", true)).setup().get();
        assertFalse(results.mDialog.isShowing());
        assertEquals(results.getString(R.string.message_noLocation), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noMatchShowsNoResult() throws Exception {
        final SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("text", "nowhere")).setup().get();
        waitFor(() -> results.findViewById(R.id.tvNoResult).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void clinicAdapterHidesUnknownMapsAndDialsThePhone() {
        Context context = Robolectric.setupActivity(MainActivity.class);
        ClinicAdapter adapter = new ClinicAdapter(context, Arrays.asList(
                new Clinics(1, "A", "Clinic", "Eyes", "Manama", 25.5f, 50.5f, "Road 1", "1700", "1800", "8-16"),
                new Clinics(2, "B", "Clinic", "Eyes", "Manama", -1, -1, "Road 2", "1701", "1801", "8-16")));
        ListView parent = new ListView(context);
        View known = adapter.getView(0, null, parent);
        View unknown = adapter.getView(1, null, parent);
        assertEquals(View.VISIBLE, known.findViewById(R.id.flMapLocation).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.flMapLocation).getVisibility());
        known.findViewById(R.id.lloMapLocation).performClick();
        assertEquals("geo:25.5,50.5?q=25.5,50.5(A)", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        unknown.findViewById(R.id.tvArea).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Intent.ACTION_DIAL.equals(dial.getAction()) && "tel:1701".equals(dial.getDataString()));
    }

    static ListView waitForList(final SearchResultActivity results) throws InterruptedException {
        final ListView list = (ListView) results.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T waitForView(final MainActivity activity, final int id) throws InterruptedException {
        waitFor(() -> activity.findViewById(id) != null);
        return (T) activity.findViewById(id);
    }
}
