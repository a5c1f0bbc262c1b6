/*
 * Shows an emergency dialog with two actions: calling an emergency number, or sending the member's
 * details and location. The phone action asks whether the user is inside or outside Bahrain and
 * places the call directly. The message action fetches the last known location, then requires GPS
 * to be enabled, and sends by email when a network is available or offers an SMS otherwise. All
 * message text is built from the member details held by setting.
 */
package Dialog;

import Constant.Info;

import Utilities.Methods;
import Utilities.SharedPreferencesClass;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorrolia.health360.R;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;

import rx.functions.Action1;

/**
 * Uses the platform DialogFragment, not the support one, which is why MainFragment shows it
 * through the platform fragment manager.
 */
public class SOSDialog extends DialogFragment {
    LinearLayout lloPhone,lloEmail;
    /**
     * Created in onCreateView and read by every message builder, so those builders must not run
     * before the view exists.
     */
    SharedPreferencesClass setting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog is shown, so it is done first, ahead of inflating the
        // content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view=inflater.inflate(R.layout.dialog_sos,container);
        setting=new SharedPreferencesClass(getActivity());
        lloPhone=(LinearLayout)view.findViewById(R.id.lloPhone);
        lloEmail=(LinearLayout)view.findViewById(R.id.lloEmail);

        lloPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The positive button is "Inside Bahrain" and the negative one "Outside Bahrain",
                // each choosing its number from Info.
                AlertDialog.Builder dialog=new AlertDialog.Builder(getActivity());
                dialog.setTitle("Choose your location");
                dialog.setPositiveButton("Inside Bahrain", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SOSCall(Info.AppNumberInside);
                    }
                });
                dialog.setNegativeButton("Outside Bahrain", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SOSCall(Info.AppNumberOutside);
                    }
                });
                dialog.show();
            }
        });
        lloEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReactiveLocationProvider locationProvider=new ReactiveLocationProvider(getActivity());
                // Without a last known fix the location is null, and the message goes without coordinates.
                locationProvider.getLastKnownLocation().defaultIfEmpty(null).subscribe(new Action1<Location>() {
                    @Override
                    public void call(Location location) {
                        // GPS must be enabled even when a last known location was already found;
                        // otherwise the fetched location is discarded and only the enable-GPS
                        // prompt appears.
                        LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            String currentMessage=getSosMessage(location);
                            // With a network the email chooser opens at once; without one the user
                            // must confirm before any SMS is sent.
                            if(Methods.isNetworkAvailable(getActivity()))
                                sendEmailIntent(currentMessage);
                            else
                            showSmsDialog(location);
                        } else {
                            Methods.showEnableGPSDialog(getActivity());
                        }
                    }
                });

            }
        });



        return view;
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, which requires the
     * CALL_PHONE permission.
     */
    private void SOSCall(String number)    {
        Intent callIntent=new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        startActivity(callIntent);
    }

    /**
     * Receives the raw location rather than a built message, because the SMS uses its own shorter
     * text than the email.
     */
    private void showSmsDialog(final Location location) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("SMS send confirmation");
        dialog.setMessage("There is no network connection do you want to send the SOS by SMS?");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sendSms(location);
            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }

    private void sendSms(Location location) {
        SmsManager smsManager = SmsManager.getDefault();
        // Holds only name, CPR, employee code and coordinates; with a null location the
        // coordinates line ends empty, for example "Coordination: " instead of "Coordination:
        // 26.2,50.5".
        String message = "SOS Message" + "\n" +
                "Name: " + setting.getName() + "\n" +
                "CPR: " + setting.getCpr() + "\n" +
                "Employee Code: " + setting.getEmpCode() + "\n" +
                "Coordination: " + (location != null ? location.getLatitude() + "," + location.getLongitude() : "");

        // No sent or delivery intents are given, so no result is reported and the toast below
        // appears regardless of outcome.
        smsManager.sendTextMessage(Info.SOSNumber, null, message, null, null);
        Toast.makeText(getActivity(), "SOS sms sent", Toast.LENGTH_LONG).show();
        // Only the SMS path closes the SOS dialog; the email path leaves it open behind the
        // chooser.
        getDialog().dismiss();
    }
    private void sendEmailIntent(String message) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{Info.ClaimEmail});
        email.putExtra(Intent.EXTRA_SUBJECT, "SOS From: "+setting.getUserName());
        email.putExtra(Intent.EXTRA_TEXT, message);
        // The message/rfc822 type limits the chooser to apps that handle email.
        email.setType("message/rfc822");
        startActivity(Intent.createChooser(email, "Choose an Email client :"));
    }

    /**
     * Builds the email body: coordinates and a map link first, then a blank area for the user to
     * write in, then the member details. For latitude 26.2 and longitude 50.5 the coordinates read
     * "26.2,50.5" and the link ends "q=loc:26.2,50.5"; with a null location both stay empty
     * strings.
     */
    private String getSosMessage(Location location){
        String coordinates="";
        String link="";
        if(location!=null){
            coordinates = location.getLatitude() + "," + location.getLongitude();
            link="https://maps.google.com/maps?mrt=websearch&q=loc:" + coordinates;

        }
        String message = "User Info" + "\n\n" +
                "Name: " + setting.getName() + "\n" +
                "Mobile No: " + setting.getMobileNumber()  + "\n" +
                "Employee Code: " + setting.getEmpCode()  + "\n" +
                "Date Of Birth: " + setting.getDob()  + "\n" +
                "Gender: " + setting.getGender()  + "\n" +
                "CPR: " + setting.getCpr()  + "\n" +
                "Effective Date: " + setting.getEffectiveDate()  + "\n" +
                "Expiry Date: " + setting.getExpiryDate() + "\n" +
                "Network: " + setting.getNetwork() + "\n" +
                "Min Deduct: " + setting.getMinDeduct() + "\n";

        return "User coordination: " + coordinates + "\n"+
                "Link: " + link + "\n\n"+
                "Write your extra message below: " + "\n\n\n"
                + message;
    }
}
