package com.dradaria.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Spinner;

import androidx.drawerlayout.widget.DrawerLayout;

import com.myclasscampus.dradaria.R;

import app.storage.prefs.Prefs;

/**
 * Asks the user to confirm an institute switch, stores the choice in Prefs and reports the outcome
 * through changeInstituteStatus.
 */
public abstract class InstituteSwitcher {

    public void changeInstitute(Activity activity, String instituteName, String newInstituteId, String uniqueClassOrSection, Spinner spinner, DrawerLayout drawerLayout) {
        // Check if network is available
        if (!AppUtils.isNetworkAvailable(activity)) {
            // Without a network, nothing is shown or stored and the switch is reported as not
            // done.
            changeInstituteStatus(false, uniqueClassOrSection);
            return;
        }

        // Create and show the dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        // The dialog cannot be dismissed by back or outside touch, so exactly one button callback
        // always runs.
        alert.setCancelable(false);
        alert.setMessage(activity.getString(R.string.instituteChangeDialogMessage));

        // Set positive button (OK)
        alert.setPositiveButton(activity.getString(R.string.ok_upper), (dialog, which) -> {
            if (drawerLayout != null) {
                drawerLayout.closeDrawers();
            }

            // Update institute ID
            Prefs.putString("institute_id", newInstituteId);

            // Update institute name
            Prefs.putString("institute_name", instituteName);
            // The institute id and name are written together before the subclass is told, so it
            // reads the new values.
            Prefs.apply();

            // Call the changeInstituteStatus method
            changeInstituteStatus(true, uniqueClassOrSection);
        });

        // Set neutral button (CANCEL)
        alert.setNeutralButton(activity.getString(R.string.historyAttendanceCancel), (dialog, which) -> {
            // Call changeInstituteStatus with 'false' and dismiss the dialog
            changeInstituteStatus(false, uniqueClassOrSection);
            dialog.dismiss();
        });

        // Create and show the dialog
        alert.create();
        alert.show();
    }

    // Abstract method to be implemented by subclasses
    protected abstract void changeInstituteStatus(boolean isChanged, String uniqueClassOrSection);
}
