/*
 * Stand-in for the YouTube Android Player API, which no registry serves: only the members the app
 * calls. No video is played; the player view shows the id of the video it cued.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
