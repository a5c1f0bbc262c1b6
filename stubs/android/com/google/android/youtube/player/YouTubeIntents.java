/*
 * Stand-in for the YouTube Android Player API, which no registry serves: only the members the app
 * calls. No video is played; the player view shows the id of the video it cued.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;

public class YouTubeIntents {
    /** The installed YouTube app's version name, or null when it is not installed. */
    public static String getInstalledYouTubeVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.google.android.youtube", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
