/*
 * Plays one YouTube video, passed as the videoId extra, in an embedded player with back,
 * fullscreen and picture-in-picture controls. onCreate shows a toast and finishes when the extra
 * is missing. Otherwise initPlayer registers the view as a lifecycle observer, adds the PiP button
 * and initializes the player. The player's callback attaches a PlayerReadyListener, which calls
 * back into loadVideo once the player is ready. Entering and leaving fullscreen locks the
 * orientation and adds or hides a custom pause action; entering PiP forces fullscreen with the
 * player UI hidden.
 */
package com.dradaria.activity;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.dradaria.androidyoutubeplayer.player.YouTubePlayer;
import com.dradaria.androidyoutubeplayer.player.YouTubePlayerView;
import com.dradaria.androidyoutubeplayer.player.listeners.FullScreenListener;
import com.dradaria.androidyoutubeplayer.utils.FullScreenHelper;
import com.myclasscampus.dradaria.R;

public class YoutubeViewPlayerActivity extends BaseActivity {
    private YouTubePlayerView playerView;
    private FullScreenHelper orientationHelper = new FullScreenHelper(this);
    /**
     * Package-private so that PlayerReadyListener can read it when the player becomes ready.
     */
    String videoId = "";
    private ImageView backButton;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the player menu on each configuration change delivered to the activity, such as
        // the landscape switch on entering fullscreen.
        playerView.getPlayerUIController().getMenu().dismiss();
    }


    private void setPlayPauseButton(final YouTubePlayer youTubePlayer) {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_pause_36dp);
        // Shows a pause icon whose click only pauses the player captured when fullscreen was
        // entered.
        playerView.getPlayerUIController().setCustomAction(drawable, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (youTubePlayer != null)
                    youTubePlayer.pause();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        // A null extra takes the else branch and finishes, so playerView stays null and no player
        // is set up.
        if (getIntent().getStringExtra("videoId") != null) {
            videoId = getIntent().getStringExtra("videoId");
            playerView = (YouTubePlayerView) findViewById(R.id.youtube_player_view);
            backButton = (ImageView) findViewById(R.id.imgBack);
            initPlayer();
        } else {
            Toast.makeText(mContext, R.string.msg_something_went_wrong, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Initialization players
     */
    private void initPlayer() {
        // Registering the view as an observer lets it receive this activity's lifecycle events.
        getLifecycle().addObserver(playerView);
        addPictureInPictureButton(playerView);
        // The callback receives the created player, so the ready and fullscreen listeners can only
        // be attached here.
        playerView.initialize(youTubePlayer -> {
            youTubePlayer.addListener(new PlayerReadyListener(YoutubeViewPlayerActivity.this, youTubePlayer));
            setupFullscreenListener(youTubePlayer);
        }, true);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setupFullscreenListener(final YouTubePlayer youTubePlayer) {
        playerView.addFullScreenListener(new FullScreenListener() {

            @Override
            public void onEnterFullScreen() {
                // Orientation is locked to landscape in fullscreen and back to portrait on exit,
                // together with the helper's own fullscreen changes.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                orientationHelper.enterFullScreen();
                setPlayPauseButton(youTubePlayer);
            }

            @Override
            public void onExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                orientationHelper.exitFullScreen();
                // Hides the pause action that onEnterFullScreen added.
                hideControls();
            }
        });
    }

    private void hideControls() {
        playerView.getPlayerUIController().showCustomAction(false);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen and only closes the activity from normal mode.
        if (playerView.isFullScreen())
            playerView.exitFullScreen();
        else
            super.onBackPressed();
    }

    /**
     * Add picture-in-picture(PIP) button to player view.
     *
     * @param playerView youtube player view, should be already initialized.
     */
    private void addPictureInPictureButton(YouTubePlayerView playerView) {
        ImageView pipButton = new ImageView(this);
        pipButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_picture_in_picture_24dp));
        // Picture-in-picture needs API 24 (N), so the button is invisible on older devices;
        // INVISIBLE still keeps its space.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            pipButton.setVisibility(View.VISIBLE);
        else
            pipButton.setVisibility(View.INVISIBLE);

        pipButton.setOnClickListener(view -> {
            // On N and later nothing happens if the device lacks the PiP feature; the dialog
            // branch can only run where the button is invisible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (getPackageManager()
                        .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    enterPictureInPictureMode();
                }
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("Can't enter picture in picture mode")
                        .setMessage("In order to enter picture in picture mode you need a SDK version >= N.")
                        .show();
            }
        });

        playerView.getPlayerUIController().addView(pipButton);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // In PiP the small window shows the video fullscreen without controls; leaving PiP
        // restores normal size and controls.
        if (isInPictureInPictureMode) {
            playerView.enterFullScreen();
            playerView.getPlayerUIController().showUI(false);
        } else {
            playerView.exitFullScreen();
            playerView.getPlayerUIController().showUI(true);
        }
    }


    /**
     * Called by PlayerReadyListener from onReady with the videoId field; both branches start from
     * position 0.
     */
    final void loadVideo(YouTubePlayer youTubePlayer, String videoId) {
        // start playing only while resumed, otherwise just cue the video
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            youTubePlayer.loadVideo(videoId, 0);
        } else {
            youTubePlayer.cueVideo(videoId, 0);
        }
    }
}
