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

import d.c.b.c_2;
import d.c.b.d_2;
import d.c.b.e_2;

public class GenericWebViewActivity extends BaseActivity {


    private String url;

    private WebView webView;
    private ProgressBar progressBar;
    private ImageView noInternetImage;
    private TextView noInternetText;
    private String logTag = "TakeFeesActivity";


    // Chrome custom tab connection state
    d.c.b.b customTabsClient;
    e_2 customTabsSession;
    d_2 serviceConnection;
    c_2 customTabsIntent;

    private void launchCustomTab(String uri) {

        try {

            String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";

            serviceConnection = new d_2() {

                @Override
                public void onServiceDisconnected(ComponentName name) {

                    customTabsClient = null;
                }

                @Override
                public void a(ComponentName name, d.c.b.b client) {

                    customTabsClient = client;
                    customTabsSession = client.a(new d.c.b.a());

                }
            };
            d.c.b.b.a(this, CUSTOM_TAB_PACKAGE_NAME, serviceConnection);

            c_2.a builder = new c_2.a(customTabsSession);
            builder.a(true);
            builder.a(getResources().getColor(R.color.primary));

            customTabsIntent = builder.a();
            customTabsIntent.a(mActivity, Uri.parse(uri));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initialization() {
        getSupportActionBar().d(true);
        getSupportActionBar().b(R.string.createInquiry);
        if (getIntent().hasExtra("url")) {
            url = getIntent().getStringExtra("url");
            webView = (WebView) findViewById(R.id.webViewExamResultReport);
            progressBar = (ProgressBar) findViewById(R.id.progressBarLibrary);
            progressBar.setVisibility(View.GONE);
            noInternetImage = (ImageView) findViewById(R.id.imgNoInternet);
            noInternetText = (TextView) findViewById(R.id.txtNoInternetMassage);
            noInternetText.setVisibility(View.GONE);
            noInternetImage.setVisibility(View.GONE);
            String msg = "initialization: url >> " + url;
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
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
