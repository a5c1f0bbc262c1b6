/*
 * Reads the stored profile through SharedPreferencesClass and shows it as one block of labelled
 * lines in a single TextView.
 */
package com.lorrolia.health360;

import Utilities.SharedPreferencesClass;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the stored data of the logged-in member.
 */
public class MyProfileActivty extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // Absent values come back as empty strings, so such a line shows only its label, such as
        // "Name: "; the last line has no trailing newline.
        SharedPreferencesClass setting = new SharedPreferencesClass(this);
        ((TextView) findViewById(R.id.tvProfile)).setText(
                "Name: " + setting.getName() + "\n" +
                "Mobile No: " + setting.getMobileNumber() + "\n" +
                "Employee Code: " + setting.getEmpCode() + "\n" +
                "Date Of Birth: " + setting.getDob() + "\n" +
                "Gender: " + setting.getGender() + "\n" +
                "CPR: " + setting.getCpr() + "\n" +
                "Effective Date: " + setting.getEffectiveDate() + "\n" +
                "Expiry Date: " + setting.getExpiryDate() + "\n" +
                "Network: " + setting.getNetwork() + "\n" +
                "Min Deduct: " + setting.getMinDeduct());
    }
}
