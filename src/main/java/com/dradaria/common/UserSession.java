/*
 * Thin session wrapper whose only lookup reads the institute user id from AppUtils.UserPrefs; the
 * context passed in is not kept.
 */
package com.dradaria.common;

import android.content.Context;

import com.dradaria.Utils.AppUtils;

/**
 * The signed-in user's session.
 */
public class UserSession {

    public UserSession(Context context) {
    }

    public String getInstituteUserId() {
        return AppUtils.UserPrefs.getInstituteUserId();
    }
}
