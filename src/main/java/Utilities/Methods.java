/*
 * Static helpers for activities: a connectivity check, a relaunch of the current activity, and a
 * dialog that leads to the system location settings.
 */
package Utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.lorrolia.health360.R;

public class Methods {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // unavailable, as does a network that exists but is not connected.
        return info != null && info.isConnected();
    }

    /**
     * Starts the activity again, so the menu and the content follow the login state.
     */
    public static void reload(Activity activity) {
        Intent intent = activity.getIntent();
        // The intent that started the activity is reused, so its extras carry over; the new
        // instance runs onCreate again and reads the current state.
        activity.finish();
        activity.startActivity(intent);
    }

    public static void showEnableGPSDialog(final Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage(R.string.message_enableGPS);
        dialog.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        // A null listener makes the cancel button just close the dialog.
        dialog.setNegativeButton(android.R.string.cancel, null);
        dialog.show();
    }
}
