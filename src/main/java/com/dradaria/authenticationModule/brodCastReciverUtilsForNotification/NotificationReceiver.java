/*
 * Forwards the app's notification broadcast to a screen. The screen creates the receiver with
 * itself and a callback. It calls register while it should hear broadcasts and unregister before
 * it goes away. Between those calls, each matching broadcast reaches onReceive, which passes only
 * the broadcast's type extra on to the callback.
 */
package com.dradaria.authenticationModule.brodCastReciverUtilsForNotification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dradaria.authenticationModule.callback.ResultCallback;

/**
 * While registered, hears the app's push-notification broadcast ("firebaseNotificationResponce") and tells
 * the screen through its callback, with the broadcast's "type" extra.
 */
public class NotificationReceiver extends BroadcastReceiver {

    public static final String ACTION = "firebaseNotificationResponce";

    private final Activity activity;
    private final ResultCallback<String> callback;

    public NotificationReceiver(Activity activity, ResultCallback<String> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void register() {
        // Each register needs exactly one later unregister. Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        activity.registerReceiver(this, new IntentFilter(ACTION));
    }

    public void unregister() {
        activity.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The type is null when the broadcast carries no such extra, and the callback receives it
        // as is.
        callback.onResult(intent.getStringExtra("type"));
    }
}
