/*
 * Runs a provider search with values passed in the launching Intent and lists the results.
 * onCreate shows the progress dialog and reads the search text, area, type and nearest flag. It
 * then either waits for the last known location or searches at once with zero coordinates. search
 * posts the parameters through the activity's Volley queue. The success listener parses a JSON
 * array into Clinics2 rows and shows either the list or the no-result view. Tapping a row copies
 * that row's fields into an Intent for HospitalDetailActivity.
 */
package com.lorrolia.health360;

import Adapter.ClinicAdapter2;

import Attribute.Clinics2;

import Constant.APIs;
import Constant.JK;
import Constant.Tags;

import Utilities.VolleyRequest;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.functions.Action1;

public class SearchResultActivity extends Activity  implements AdapterView.OnItemClickListener{

    ListView lvList;
    ClinicAdapter2 clinicAdapter2;
    /**
     * Replaced by a new list on each response; onItemClick reads it by position, so positions
     * match the adapter built from the same list.
     */
    List<Clinics2> clinicsList;

    String nameText;
    int areaId;
    int typeId;
    /**
     * True when the caller asked for nearest results; it is sent to the server as the string true
     * or false.
     */
    boolean nearsetBy;

    ProgressDialog mDialog;
    RequestQueue queue;
    /**
     * Set from the location fix, or to 0 when no nearest search is asked for; String.valueOf sends
     * a zero as 0.0.
     */
    double latitude;
    double longitude;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_view);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        lvList = (ListView)findViewById(R.id.listView);

        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.progress_loading));
        queue = Volley.newRequestQueue(this);
        // Shown before any request or location lookup; the success listener, the error listener
        // and the location failure handler all dismiss it.
        mDialog.show();

        Intent i = getIntent();
        nameText = i.getStringExtra("text");
        // The extra keyed countryId is stored in areaId and later posted as CityID; a missing
        // extra defaults to 0.
        areaId = i.getIntExtra("countryId",0);
        typeId = i.getIntExtra("typeId",0);
        nearsetBy = i.getBooleanExtra("isNearest", false);


        // With isNearest set, the search waits for the last known location; without one, or when
        // the lookup fails, the dialog closes with a message. Otherwise the coordinates are 0 and
        // the search runs at once.
        if (nearsetBy){
            ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(this);
            locationProvider
                    .getLastKnownLocation()
                    .first()
                    .subscribe(new Action1<Location>() {
                        @Override
                        public void call(Location location) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            search();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mDialog.dismiss();
                            Toast.makeText(SearchResultActivity.this, getString(R.string.message_noLocation), Toast.LENGTH_LONG).show();
                        }
                    })
            ;
        }else {
            latitude = 0;
            longitude = 0;
            search();
        }

        lvList.setOnItemClickListener(this);

    }

    private void search(){
        String url = APIs.Search;

        Map<String, String> params = new HashMap<>();
        Log.i(Tags.GeneralTrack, "post - " +
                "text: "+nameText+" , "+"area: "+areaId+" . "+"type: "+typeId+" , " +
                "nearsetBy: "+nearsetBy+" , "+"latitude: "+latitude+" , "+"longitude: "+longitude);
        // Parameter names are the server's form fields; the values are strings, e.g. nearest off
        // with no location gives nearest_by false, latitude 0.0 and longitude 0.0.
        params.put("providerName", nameText);
        params.put("CityID", String.valueOf(areaId));
        // CountryID is posted as 0 whatever the Intent held.
        params.put("CountryID", String.valueOf(0));
        params.put("HealthcareID", String.valueOf(typeId));
        params.put("nearest_by", String.valueOf(nearsetBy));
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));

        VolleyRequest volleyRequest = new VolleyRequest(Request.Method.POST, url, params, SuccessListener(), ErrorListener());
        queue.add(volleyRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }

    private Response.ErrorListener ErrorListener(){
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mDialog.dismiss();
                Toast.makeText(SearchResultActivity.this, getString(R.string.message_NetworkError), Toast.LENGTH_LONG).show();
            }
        };
    }

    private Response.Listener<String> SuccessListener(){
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("response: ", response);

                mDialog.dismiss();

                // A new list is made for each response, so a second response never appends to the
                // rows of the first.
                clinicsList = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Log.i("Lat_long", jsonObject.get(JK.Latitude)+" - "+jsonObject.get(JK.Longitude));
                        // A coordinate the server sends as JSON null reads as the string null
                        // through getString and is stored as -1.0; any other value goes through
                        // getDouble, which also parses numeric strings. Every other key is
                        // required: a missing one throws and stops the loop.
                        Clinics2 clinics = new Clinics2(jsonObject.getString(JK.ClinicsName), jsonObject.getString(JK.ClinicsType),
                                jsonObject.getString(JK.City), jsonObject.getString(JK.Country),
                                jsonObject.getString(JK.BusinessMail),
                                (jsonObject.getString(JK.Latitude).contentEquals("null") ?
                                        -1.0 : jsonObject.getDouble(JK.Latitude)),
                                (jsonObject.getString(JK.Longitude).contentEquals("null") ?
                                        -1.0 : jsonObject.getDouble(JK.Longitude)),
                                jsonObject.getString(JK.ClinicsAddress), jsonObject.getString(JK.Phone),
                                jsonObject.getString(JK.Fax));
                        clinicsList.add(clinics);
                    }

                    // The list and the no-result text are swapped so only one is visible; each
                    // response builds a new adapter instead of updating the old one.
                    if (clinicsList.size() > 0) {
                        findViewById(R.id.tvNoResult).setVisibility(View.GONE);
                        lvList.setVisibility(View.VISIBLE);
                        clinicAdapter2 = new ClinicAdapter2(SearchResultActivity.this, clinicsList);
                        lvList.setAdapter(clinicAdapter2);
                    } else {
                        findViewById(R.id.tvNoResult).setVisibility(View.VISIBLE);
                        lvList.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    // After a parse failure a message says so and the views keep their previous
                    // state. clinicsList keeps only the rows read before the failure.
                    e.printStackTrace();
                    Toast.makeText(SearchResultActivity.this, getString(R.string.message_badResponse), Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each field of the tapped row goes as an extra; latitude and longitude go as doubles, so
        // -1.0 reaches the detail screen for a row that had no coordinates.
        Intent i = new Intent(SearchResultActivity.this, HospitalDetailActivity.class);
        i.putExtra("name", clinicsList.get(position).mProviderName);
        i.putExtra("type", clinicsList.get(position).mType);
        i.putExtra("address", clinicsList.get(position).mAddress);
        i.putExtra("country", clinicsList.get(position).mCountry);
        i.putExtra("city", clinicsList.get(position).mCity);
        i.putExtra("phone", clinicsList.get(position).mPhone);
        i.putExtra("email", clinicsList.get(position).mBusinessEmail);
        i.putExtra("fax", clinicsList.get(position).mFax);
        i.putExtra("latitude", clinicsList.get(position).mLatitude);
        i.putExtra("longitude", clinicsList.get(position).mLongitude);
        startActivity(i);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        // The home arrow in the action bar acts as back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
