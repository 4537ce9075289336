/*
 * Sets the Activity's decor-view flags. Entering full screen hides the status and navigation bars
 * in sticky immersive mode, so bars swiped in hide again. Leaving clears all flags so the bars
 * show.
 */
package com.dradaria.androidyoutubeplayer.utils;

import android.app.Activity;
import android.view.View;

/**
 * Hides the screen's system bars for a full-screen player, and shows them again.
 */
public class FullScreenHelper {

    private final Activity activity;

    public FullScreenHelper(Activity activity) {
        this.activity = activity;
    }

    public void enterFullScreen() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void exitFullScreen() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
