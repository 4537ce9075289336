package com.dradaria.transportation.location;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Shared preference helper for the location-updates flag.
 */
public class LocationPrefs {

    /**
     * Stores the location updates state in SharedPreferences.
     * @param requestingLocationUpdates The location updates state.
     */
    static void setRequestingLocationUpdates(Context context, boolean requestingLocationUpdates) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("requesting_locaction_updates", requestingLocationUpdates)
                .apply();
    }
}
