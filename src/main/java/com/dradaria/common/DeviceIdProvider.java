package com.dradaria.common;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's id (Android's ANDROID_ID), the fallback user id of requests made before sign-in.
 */
public class DeviceIdProvider {

    private final Context context;

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    public String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
