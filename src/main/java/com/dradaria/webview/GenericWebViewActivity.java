/*
 * Opens the URL passed in the launching intent's "url" extra in a Chrome Custom Tab, not in the
 * layout's WebView. onCreate inflates the layout and then calls initialization. initialization
 * hides the progress bar and the no-internet views and hands the URL to launchCustomTab.
 * launchCustomTab binds the Chrome package's custom-tabs service, then builds and launches a tab
 * with its title shown and the primary color on the toolbar. onDestroy unbinds the connection
 * stored by launchCustomTab.
 */
package com.dradaria.webview;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradaria.activity.BaseActivity;
import com.myclasscampus.dradaria.R;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

public class GenericWebViewActivity extends BaseActivity {


    private String url;

    private WebView webView;
    private ProgressBar progressBar;
    private ImageView noInternetImage;
    private TextView noInternetText;
    private String logTag = "TakeFeesActivity";


    // Chrome custom tab connection state
    CustomTabsClient customTabsClient;
    /**
     * The client and session are written from the service connection callbacks, which run after
     * binding completes, and are read when the tab intent is built.
     */
    CustomTabsSession customTabsSession;
    CustomTabsServiceConnection serviceConnection;
    CustomTabsIntent customTabsIntent;

    /**
     * Any exception while binding, building or launching is caught and only printed, so on failure
     * the activity stays open with its status views hidden.
     */
    private void launchCustomTab(String uri) {

        try {

            String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";

            serviceConnection = new CustomTabsServiceConnection() {

                @Override
                public void onServiceDisconnected(ComponentName name) {

                    // Only the client is cleared on disconnect; the session field keeps its last
                    // value.
                    customTabsClient = null;
                }

                @Override
                public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {

                    customTabsClient = client;
                    customTabsSession = client.newSession(new CustomTabsCallback());

                }
            };
            // Binding only requests the connection; onCustomTabsServiceConnected runs later, once
            // the service is connected.
            CustomTabsClient.bindCustomTabsService(this, CUSTOM_TAB_PACKAGE_NAME, serviceConnection);

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabsSession);
            builder.setShowTitle(true);
            builder.setToolbarColor(getResources().getColor(R.color.primary));

            customTabsIntent = builder.build();
            customTabsIntent.launchUrl(mActivity, Uri.parse(uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initialization() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.createInquiry);
        // Without a "url" extra, no view is looked up and no tab is launched, so serviceConnection
        // stays null.
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            webView = (WebView) findViewById(R.id.webViewExamResultReport);
            progressBar = (ProgressBar) findViewById(R.id.progressBarLibrary);
            progressBar.setVisibility(View.GONE);
            noInternetImage = (ImageView) findViewById(R.id.imgNoInternet);
            noInternetText = (TextView) findViewById(R.id.txtNoInternetMassage);
            noInternetText.setVisibility(View.GONE);
            noInternetImage.setVisibility(View.GONE);
            launchCustomTab(url);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result_report_card);
        initialization();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check skips unbinding when launchCustomTab never ran, for example when the
        // intent had no "url" extra.
        if (serviceConnection != null) unbindService(serviceConnection);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // True is returned for every item, not just home, so every menu selection is reported as
        // handled.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
