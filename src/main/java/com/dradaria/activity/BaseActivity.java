/*
 * Gives each screen mContext and mActivity, both set to the screen itself in onCreate, so
 * subclasses must call super.onCreate before using them. The progress dialog is built on the first
 * showProgressDialog and reused by later calls. The up arrow enabled by setUpToolbar leads to
 * onBackPressed.
 */
package com.dradaria.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.myclasscampus.dradaria.R;

/**
 * The base of the app's screens: their context, a shared progress dialog and the action bar's up arrow.
 */
public class BaseActivity extends AppCompatActivity {

    public Context mContext;
    public Activity mActivity;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
        }
        // Showing is skipped once the screen is finishing, since its window may be going away.
        if (!isFinishing()) progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public void setUpToolbar() {
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
