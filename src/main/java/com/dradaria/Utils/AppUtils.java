/*
 * Gathers stateless helpers plus one piece of shared state: the single progress dialog in a static
 * field. Because of that field, showProgressDialog replaces any earlier dialog and
 * dismissProgressDialog can close it from anywhere. The user's values are read through Prefs under
 * fixed keys and come back as "" or "0" when nothing was stored. generateUserToken joins four of
 * those values with the resource salt and hashes them with md5. getRealmUserList copies Realm rows
 * into a plain list before closing the Realm.
 */
package com.dradaria.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.android.volley.VolleyError;
import com.dradaria.webserviceConstant.MyApplication;
import com.myclasscampus.dradaria.R;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model.RealmUser;
import app.storage.prefs.Prefs;
import io.realm.Realm;

/**
 * The app's shared helpers: network state, dialogs, toasts, URL and file-name handling, request tokens,
 * and the signed-in user's stored values ({@link UserPrefs}).
 */
public final class AppUtils {

    /**
     * Only one dialog exists at a time, and it keeps the Activity it was built with until it is
     * dismissed.
     */
    private static ProgressDialog progressDialog;

    private AppUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A server answer worth parsing: a JSON object or array. */
    public static boolean isValidResponse(String response) {
        // Null reads as empty, and leading whitespace is ignored. So "  {...}" passes, while "" or
        // an HTML page fails.
        String text = response == null ? "" : response.trim();
        return text.startsWith("{") || text.startsWith("[");
    }

    /** The salt of the portal's MD5 request tokens, a setting of the app's resources. */
    public static String getTokenSuffix() {
        return MyApplication.getAppContext().getString(R.string.token_suffix);
    }

    /**
     * Hashes the UTF-8 bytes and pads the result to 32 hex digits. BigInteger drops leading zeros,
     * so a digest starting with byte 0x0f would otherwise print as only 31 characters.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm of the Java platform, so this only wraps an exception
            // that is not expected.
            throw new IllegalStateException(e);
        }
    }

    /** The signed-in user's token for the portal's web pages. */
    public static String generateUserToken() {
        // Concatenates the parts with no separators, in the order institute, department, year,
        // institute user, salt. For example, institute "12", department 3, year 5 and user "77"
        // hash "123577" followed by the salt. An unset year or department contributes "0".
        return md5(UserPrefs.getInstituteId() + UserPrefs.getSelectedDeptId() + UserPrefs.getSelectedYearId()
                + UserPrefs.getInstituteUserId() + getTokenSuffix());
    }

    public static String removeWhitespace(String text) {
        // The \s pattern removes spaces, tabs and line breaks anywhere in the text, not just at
        // the ends.
        return text == null ? null : text.replaceAll("\\s", "");
    }

    public static String encodeSpaces(String url) {
        return url == null ? null : url.replace(" ", "%20");
    }

    public static String getFileNameFromUrl(String url) {
        // For "a/b/c.pdf" this returns "c.pdf". With no slash, lastIndexOf gives -1 and the whole
        // string comes back; null gives "".
        return url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
    }

    /** The extension after the last dot of the file name, without the dot; "" when there is none. */
    public static String getFileExtension(String path) {
        String name = getFileNameFromUrl(path);
        // Searches only the file name, so for "v1.2/readme" the dot in the folder is ignored and
        // the result is "". For "file.tar.gz" the result is "gz".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    public static String getFileExtensionLower(String path) {
        return getFileExtension(path).toLowerCase();
    }

    public static void logRequest(String tag, String url, Map<String, String> params) {
        Log.d(tag, url + " " + params);
    }

    public static ProgressDialog showProgressDialog(Activity activity, String message) {
        // Closes any dialog left by an earlier call first, since the static field can hold only
        // one.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        // The back key and outside taps do not close it; it needs dismissProgressDialog or the
        // returned reference.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        // The field is cleared even when the dialog was not showing, so the next call starts from
        // nothing.
        progressDialog = null;
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Does nothing when no view has focus, because the focused view's window token is what the
        // keyboard is hidden from.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showToast(String message) {
        // Uses the application context, so it can be called without an Activity.
        Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showNoInternetToast(Context context) {
        Toast.makeText(context, R.string.msg_no_internet, Toast.LENGTH_SHORT).show();
    }

    public static void showNotFoundError(VolleyError error, Context context) {
        Toast.makeText(context, R.string.error_from_server_, Toast.LENGTH_SHORT).show();
    }

    public static void handleError(Throwable error) {
        showToast(MyApplication.getAppContext().getString(R.string.network_error));
    }

    public static String getDeviceModelName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The signed-in user's values, as the sign-in stores them. */
    public static final class UserPrefs {

        private UserPrefs() {
        }

        public static String getInstituteId() {
            return Prefs.getString("institute_id", "");
        }

        public static String getInstituteUserId() {
            return Prefs.getString("institute_user_id", "");
        }

        public static String getStoredUserId() {
            return Prefs.getString("user_id", "");
        }

        public static String getSelectedYearId() {
            // The value is stored as an int, so a missing entry comes back as "0".
            return String.valueOf(Prefs.getInt("selected_year_id", 0));
        }

        public static String getSelectedDeptId() {
            return String.valueOf(Prefs.getInt("selected_dept_id", 0));
        }

        public static String getRole() {
            return Prefs.getString("role", "0");
        }

        public static String getSubrole() {
            return Prefs.getString("subrole_id", "0");
        }

        public static String getStudentId() {
            return Prefs.getString("student_id", "");
        }

        /** Role "4" is a student's sign-in; the others are staff. */
        public static boolean isStaffRole() {
            // An absent role reads as "0", so it counts as staff.
            return !"4".equals(getRole());
        }

        public static String getActiveUserId() {
            return getInstituteUserId();
        }

        public static String getCurrentUserId() {
            return getStoredUserId();
        }

        public static String getInstituteUserName() {
            return Prefs.getString("institute_user_name", "");
        }

        public static String getDatabaseId() {
            return Prefs.getString("database_id", "");
        }

        public static String getDeviceConfigId() {
            return Prefs.getString("device_config_id", "");
        }

        /** The users stored for offline use (the signed-in user's students). */
        public static List<RealmUser> getRealmUserList() {
            // The list is copied before the finally block closes the Realm, and that close runs on
            // both return and exception.
            Realm realm = Realm.getDefaultInstance();
            try {
                return new ArrayList<>(realm.where(RealmUser.class).findAll());
            } finally {
                realm.close();
            }
        }
    }

    /** Opens a page in a Custom Tab (any browser where Chrome is missing). */
    public static final class ChromeTabHelper {

        private ChromeTabHelper() {
        }

        public static void openChromeTab(Context context, String url) {
            // Null or empty URLs are ignored rather than parsed.
            if (TextUtils.isEmpty(url)) return;
            new CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url));
        }
    }
}
