/*
 * Persists an FCM token, a flag recording whether that token was updated, and an integer version
 * code in one private SharedPreferences file taken from the application instance. Each setter
 * opens an editor and commits synchronously, so a getter called right after sees the new value.
 * Getters fall back to false, 0 and null for keys never written.
 */
package com.dradaria.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradaria.webserviceConstant.MyApplication;

public class AppPreferences {

   private SharedPreferences sharedPreferences;
   /**
    * File name shared by every instance, so all of them read and write the same stored values.
    */
   private String prefName =  "GlobalSharedPreference";

    public AppPreferences()
    {
        sharedPreferences = MyApplication.getInstance().getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public void setFcmTokenUpdated(Boolean fcmTokenUpdated)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("fcmTokenUpdated", fcmTokenUpdated);
        editor.commit();
    }

    public Boolean  getFcmTokenUpdated()
    {
        return sharedPreferences.getBoolean("fcmTokenUpdated", false);
    }

    public int getVersionCode()
    {
        return sharedPreferences.getInt("versionCode", 0);
    }

    public String getFcmToken()
    {
        return sharedPreferences.getString("fcmToken", null);
    }

    public void setFcmToken(String fcmToken)
    {
       SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("fcmToken", fcmToken);
        editor.commit();
    }

    public void setVersionCode(int  versionCode)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("versionCode", versionCode);
        editor.commit();
    }
}
