/*
 * Implements the player's failure callback and the result hook that retries, leaving the success
 * callback and the provider to subclasses.
 */
package Utilities;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.lorrolia.health360.R;

/**
 * Base of a player screen: a recoverable initialisation failure shows the player's own dialog, and
 * the player is initialised again when that dialog returns; any other failure gives a toast.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Request code that ties the recovery dialog's result back to onActivityResult.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            Toast.makeText(this, getString(R.string.error_player, errorReason.toString()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Runs for any result code, a cancelled dialog included; the retry passes the stored
            // key and this activity as listener, so a new failure comes back to
            // onInitializationFailure.
            getYouTubePlayerProvider().initialize(Constant.YOUTUBE_DEVELOPER_KEY, this);
        }
    }

    /**
     * Subclasses return the player view or fragment to initialise again.
     */
    protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}
