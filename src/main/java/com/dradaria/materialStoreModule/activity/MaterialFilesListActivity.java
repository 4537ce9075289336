/*
 * Tracks, in one static flag shared by every instance, whether this screen is between onResume and
 * onPause, and lets other code read that flag through isActive.
 */
package com.dradaria.materialStoreModule.activity;

import android.os.Bundle;

import com.dradaria.activity.BaseActivity;
import com.myclasscampus.dradaria.R;

/**
 * The material store screen; while it is shown, the uploads tell it to refresh.
 */
public class MaterialFilesListActivity extends BaseActivity {

    private static boolean active;

    public static boolean isActive() {
        return active;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.material_store);
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, the mirror of onResume, which sets it after super.
        active = false;
        super.onPause();
    }
}
