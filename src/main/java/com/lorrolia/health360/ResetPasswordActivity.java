/*
 * Collects a user's account and card details in a form, posts them to a server endpoint and
 * reports the outcome. onCreate binds the fields and wires a date picker whose choice fills the
 * expiry field. It also wires the submit button, which checks the network, shows the progress
 * dialog and calls changePassword. changePassword builds the POST map from the field text and
 * queues a VolleyRequest. The success listener reads the JSON status and either shows
 * successMessage and finishes, or shows the server's error text. The error listener only dismisses
 * the dialog and shows a network message.
 */
package com.lorrolia.health360;

import Constant.APIs;
import Constant.JK;
import Constant.Posts;
import Constant.Tags;

import Utilities.Methods;
import Utilities.VolleyRequest;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordActivity extends Activity{

    EditText etUsername;
    EditText etPassword;
    EditText etEmpCode;
    EditText etCpr;
    EditText etMobile;
    EditText etCvv;
    EditText etExpiryDate;
    Button bChangePassword;
    LinearLayout lloDatePicker;

    ProgressDialog mDialog;
    // One queue for the screen, stopped when it is destroyed.
    RequestQueue queue;
    // RegisterActivity posts the same form to APIs.Register.
    protected String url = APIs.ChangePassword;
    /**
     * String resource id shown in the toast when the server reports success; only the success
     * listener reads it, so together with url it is the only per-screen setting the submit flow
     * uses.
     */
    protected int successMessage = R.string.password_changed;


    /**
     * Holds the last picked date and starts at the current date; it also seeds the picker each
     * time it opens, so reopening shows the previous choice.
     */
    Calendar myCalendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_reset_password);

        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.progress_loading));
        queue = Volley.newRequestQueue(this);


        etUsername = (EditText)findViewById(R.id.etUsername);
        etPassword = (EditText)findViewById(R.id.etPassword);
        etEmpCode = (EditText)findViewById(R.id.etEmpCode);
        etCpr = (EditText)findViewById(R.id.etCpr);
        etMobile = (EditText)findViewById(R.id.etMobile);
        etCvv = (EditText)findViewById(R.id.etCvv);
        etExpiryDate = (EditText)findViewById(R.id.etExpiryDate);
        bChangePassword = (Button)findViewById(R.id.bRegister);
        lloDatePicker = (LinearLayout)findViewById(R.id.lloPickDate);


        myCalendar = Calendar.getInstance();

        // Copies the picked date into myCalendar before formatting, so the text field and the next
        // picker opening agree; monthOfYear is zero-based like Calendar.MONTH, so it needs no
        // shift.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                setDateToEditText();
            }

        };

        lloDatePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(ResetPasswordActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        bChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this check fails, no dialog is shown and no request is sent.
                if (Methods.isNetworkAvailable(ResetPasswordActivity.this)){
                    // The dialog is shown before the request is queued, and both the success and
                    // error listeners dismiss it, so a finished request always closes it.
                    mDialog.show();
                    changePassword();
                }
            }
        });
    }

    private void setDateToEditText(){
        // Calendar keeps months zero-based but the MM pattern prints them one-based, so month
        // index 2 with day 5 prints as -03-05; Locale.US keeps the digits ASCII on any device
        // locale.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        etExpiryDate.setText(sdf.format(myCalendar.getTime()));
    }

    private void changePassword(){
        // Every field is sent as typed, including empty strings; nothing is validated on the
        // device before the POST.
        Map<String,String> params = new HashMap<>();
        params.put(Posts.Username, etUsername.getText().toString());
        params.put(Posts.Password, etPassword.getText().toString());
        params.put(Posts.EmployeeCode, etEmpCode.getText().toString());
        params.put(Posts.Cpr, etCpr.getText().toString());
        params.put(Posts.Mobile, etMobile.getText().toString());
        params.put(Posts.Cvv, etCvv.getText().toString());
        params.put(Posts.ExpiryDate, etExpiryDate.getText().toString());

        // Fresh listener objects are built for each request; Volley delivers their callbacks on
        // the main thread, so they can touch the dialog and show toasts directly.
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
                Toast.makeText(ResetPasswordActivity.this, getString(R.string.message_errorNetwork), Toast.LENGTH_LONG).show();
            }
        };
    }

    private Response.Listener<String> SuccessListener(){
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mDialog.dismiss();
                Log.i(Tags.GeneralTrack,"response : "+response);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // A true status finishes the activity, returning to the previous screen. A
                    // false status keeps the form filled so it can be corrected and resent, and
                    // the toast shows the text of the server's JK.ErrorMessage field.
                    if (jsonObject.getBoolean(JK.Status)){
                        Toast.makeText(ResetPasswordActivity.this, getString(successMessage), Toast.LENGTH_LONG).show();
                        finish();
                    }else {
                        Toast.makeText(ResetPasswordActivity.this, jsonObject.getString(JK.ErrorMessage), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    // A malformed response or a missing key is logged and shown as a message. The
                    // dialog is already dismissed and the screen stays open.
                    e.printStackTrace();
                    Toast.makeText(ResetPasswordActivity.this, getString(R.string.message_badResponse), Toast.LENGTH_LONG).show();
                }


            }
        };
    }

}
