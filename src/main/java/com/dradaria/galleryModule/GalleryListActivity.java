/*
 * Shows the gallery screen and keeps a process-wide flag, readable through isActive(), that is
 * true only between onResume and onPause.
 */
package com.dradaria.galleryModule;

import android.os.Bundle;

import com.dradaria.activity.BaseActivity;
import com.myclasscampus.dradaria.R;

/**
 * The gallery screen; while it is shown, the uploads tell it to refresh.
 */
public class GalleryListActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance of the screen rather than held per activity.
     */
    private static boolean active;

    public static boolean isActive() {
        return active;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.gallery);
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        active = false;
        super.onPause();
    }
}
