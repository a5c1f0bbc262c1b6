/*
 * Plays a single video in an embedded player and shows its title, upload date and description from
 * the launching Intent. onCreate initializes the player view with the developer key and this
 * activity as the listener; on success the video is cued unless the player state was restored. The
 * button opens the video in the installed YouTube app through a vnd.youtube URI, or shows a
 * message when that app is absent.
 */
package com.lorrolia.health360;

import Utilities.Constant;
import Utilities.YouTubeFailureRecoveryActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubeActivity extends YouTubeFailureRecoveryActivity{

    TextView tvYoutubeTitle;
    TextView tvYoutubeUploadDate;
    TextView tvYoutubeDescription;
    Button bYoutubeApp;

    String videoId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_youtube);

        Intent i = getIntent();
        videoId = i.getStringExtra("videoId");

        YouTubePlayerView youTubeView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // videoId is read before this call, so it is already set when onInitializationSuccess cues
        // it.
        youTubeView.initialize(Constant.YOUTUBE_DEVELOPER_KEY, this);

        tvYoutubeTitle = (TextView)findViewById(R.id.tvYoutubeTitle);
        tvYoutubeUploadDate = (TextView) findViewById(R.id.tvYoutubeUploadDate);
        tvYoutubeDescription = (TextView) findViewById(R.id.tvYoutubeDescription);

        tvYoutubeTitle.setText(i.getStringExtra("title"));
        // Only the first ten characters of the date extra are shown, so a timestamp starting with
        // yyyy-MM-dd keeps just that date part.
        tvYoutubeUploadDate.setText("Upload date: "+i.getStringExtra("date").substring(0,10));
        tvYoutubeDescription.setText(i.getStringExtra("desc"));

        bYoutubeApp = (Button)findViewById(R.id.bYoutubeApp);
        bYoutubeApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String youtubeInstalledVersionName = YouTubeIntents.getInstalledYouTubeVersionName(YoutubeActivity.this);
                // A null version name means the YouTube app is not installed, so no intent is
                // started.
                if (youtubeInstalledVersionName != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("vnd.youtube:" + videoId));
                    startActivity(intent);
                } else {
                    Toast.makeText(YoutubeActivity.this, getResources().getString(R.string.youtube_not_installed), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        // Returns the same player view that onCreate initialized, found again by its id.
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        if (!wasRestored) {
            // cueVideo loads the video without starting playback; a restored player already holds
            // its video, so it is not cued again.
            youTubePlayer.cueVideo(videoId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
