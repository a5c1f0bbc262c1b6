package com.lorrolia.health360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Constant.Info;

import Dialog.SOSDialog;

import Utilities.Constant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class HelpTest extends AppTest {

    @Test
    public void sosCallDialsTheChosenNumber() throws Exception {
        MainActivity main = openSos(null);
        sos(main).getDialog().findViewById(R.id.lloPhone).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        Intent call = next(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + Info.AppNumberOutside, call.getDataString());
    }

    @Test
    public void sosMessageMailsTheMemberAndLocation() throws Exception {
        MainActivity main = openSos(LocationManager.GPS_PROVIDER);
        sos(main).getDialog().findViewById(R.id.lloEmail).performClick();
        Intent email = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Info.ClaimEmail, email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("loc:26.2,50.5\n") && text.contains("Name: Ali Hassan\n"));
    }

    @Test
    public void sosMessageWithoutNetworkSendsAnSmsOnceConfirmed() throws Exception {
        MainActivity main = openSos(LocationManager.GPS_PROVIDER);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sos(main).getDialog().findViewById(R.id.lloEmail).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Info.SOSNumber, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
    }

    @Test
    public void sosMessageWithoutNetworkOrLocationStillSendsTheSms() throws Exception {
        MainActivity main = openSos(null);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sos(main).getDialog().findViewById(R.id.lloEmail).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Info.SOSNumber, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
    }

    @Test
    public void sosMessageWithGpsOffAsksToTurnItOn() throws Exception {
        MainActivity main = openSos(LocationManager.NETWORK_PROVIDER);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        sos(main).getDialog().findViewById(R.id.lloEmail).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(main).getAction());
    }

    @Test
    public void claimMailsTheAddedDocuments() {
        logIn();
        MainActivity main = startMain();
        main.findViewById(R.id.lloInstantECard).performClick();
        ClaimActivity claim = Robolectric.buildActivity(ClaimActivity.class, next(main)).setup().get();
        for (String file : new String[]{"file:///sdcard/invoice.pdf", "file:///sdcard/report.jpg"}) {
            claim.findViewById(R.id.bAddDocument).performClick();
            shadowOf(claim).receiveResult(next(claim), Activity.RESULT_OK, new Intent().setData(Uri.parse(file)));
        }
        ListView documents = (ListView) claim.findViewById(R.id.lvDocuments);
        assertEquals("file:///sdcard/report.jpg", ((TextView) documents.getAdapter().getView(1, null, documents)).getText().toString());
        claim.findViewById(R.id.bSend).performClick();
        Intent email = next(claim).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, email.getAction());
        assertEquals(Info.ClaimEmail, email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        ArrayList<Uri> files = email.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
    }

    @Test
    public void contactUsDialsAndMails() {
        MainActivity main = startMain();
        chooseFromMenu(main, 3);
        main.findViewById(R.id.tvNumberInside).performClick();
        assertEquals("tel:" + Info.AppNumberInside, next(main).getDataString());
        main.findViewById(R.id.tvEmail).performClick();
        assertEquals("mailto:" + Info.ClaimEmail, next(main).getDataString());
    }

    @Test
    public void websiteAndInstagramTilesOpenTheirPages() {
        logIn();
        MainActivity main = startMain();
        main.findViewById(R.id.lloLink).performClick();
        assertEquals(Constant.WEBSITE_LINK, next(main).getDataString());
        main.findViewById(R.id.lloInstagram).performClick();
        assertEquals("http://instagram.com/example_clinic", next(main).getDataString());
    }

    /** Logged in, with a last known fix from the given provider (none when null), the SOS tile tapped. */
    static MainActivity openSos(String provider) {
        logIn();
        MainActivity main = startMain();
        if (provider != null) {
            Location location = new Location(provider);
            location.setLatitude(26.2);
            location.setLongitude(50.5);
            shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(provider, location);
        }
        main.findViewById(R.id.lloSos).performClick();
        shadowOf(main.getMainLooper()).idle();
        return main;
    }

    static SOSDialog sos(MainActivity main) {
        return (SOSDialog) main.getFragmentManager().findFragmentByTag("SOS");
    }

    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(RuntimeEnvironment.getApplication().getMainLooper()).idle();
    }
}
