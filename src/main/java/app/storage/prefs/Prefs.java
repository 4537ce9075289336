/*
 * Reads go straight to the default SharedPreferences of the application context. Puts and removes
 * collect in one shared editor, which is created on the first write and is committed only by
 * apply(). After committing, apply() drops the editor, so the next write starts a new one. Until
 * apply() runs, pending writes are not seen by getString, getInt, getBoolean or contains.
 */
package app.storage.prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dradaria.webserviceConstant.MyApplication;

/**
 * The app's one preferences store, over the default SharedPreferences: puts are kept until {@link #apply()}.
 */
public final class Prefs {

    /**
     * Holds the editor collecting writes since the last apply(); it is null when no write is
     * pending.
     */
    private static SharedPreferences.Editor pending;

    private Prefs() {
    }

    private static SharedPreferences store() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
    }

    /**
     * edit() and apply() share the class lock, so creating the editor and dropping it cannot
     * interleave.
     */
    private static synchronized SharedPreferences.Editor edit() {
        if (pending == null) pending = store().edit();
        return pending;
    }

    public static String getString(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return store().getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }

    public static boolean contains(String key) {
        return store().contains(key);
    }

    public static void putString(String key, String value) {
        edit().putString(key, value);
    }

    public static void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public static void remove(String key) {
        edit().remove(key);
    }

    public static synchronized void apply() {
        // With nothing pending this does nothing. Clearing the field means a later put opens a new
        // editor instead of reusing one that was already committed.
        if (pending != null) pending.apply();
        pending = null;
    }
}
