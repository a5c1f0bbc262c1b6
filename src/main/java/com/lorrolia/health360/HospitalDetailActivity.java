/*
 * Fills the detail labels straight from string extras and, when coordinates are present, makes the
 * map row open a map app at them. City and country share one label, joined by a comma.
 */
package com.lorrolia.health360;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the provider that SearchResultActivity hands on in its extras.
 */
public class HospitalDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_detail);

        // Declared final so the click listener can read the provider name when tapped.
        final Intent i = getIntent();
        ((TextView) findViewById(R.id.tvHospitalName)).setText(i.getStringExtra("name"));
        ((TextView) findViewById(R.id.tvType)).setText(i.getStringExtra("type"));
        ((TextView) findViewById(R.id.tvAddress)).setText(i.getStringExtra("address"));
        ((TextView) findViewById(R.id.tvArea)).setText(i.getStringExtra("city") + ", " + i.getStringExtra("country"));
        ((TextView) findViewById(R.id.tvPhone)).setText(i.getStringExtra("phone"));
        ((TextView) findViewById(R.id.tvFax)).setText(i.getStringExtra("fax"));
        ((TextView) findViewById(R.id.tvEmail)).setText(i.getStringExtra("email"));

        // A missing extra also yields -1. The map row stays only when both values differ from -1;
        // either one at -1 hides it.
        final double latitude = i.getDoubleExtra("latitude", -1);
        final double longitude = i.getDoubleExtra("longitude", -1);
        View lloMapLocation = findViewById(R.id.lloMapLocation);
        // -1 marks a provider without known coordinates
        if (latitude != -1 && longitude != -1) {
            lloMapLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A geo URI with a query point: latitude 26.2, longitude 50.5 and name X give
                    // geo:26.2,50.5?q=26.2,50.5(X), which centres the map there and labels the
                    // point with the name.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latitude + "," + longitude
                            + "?q=" + latitude + "," + longitude + "(" + i.getStringExtra("name") + ")")));
                }
            });
        } else {
            lloMapLocation.setVisibility(View.GONE);
        }
    }
}
