/*
 * Reuses the exam-report layout with its no-internet image and message hidden. It loads the
 * "webUrl" extra in a JavaScript-enabled WebView and uses the "toolBarTitle" extra as the title.
 * The progress bar is hidden when a page finishes loading and is never shown again.
 */
package com.dradaria.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.myclasscampus.dradaria.R;

/**
 * A portal web page in the app: loads "webUrl" under the title "toolBarTitle".
 */
public class ChooseWebviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_result_report_card);
        setUpToolbar();
        setTitle(getIntent().getStringExtra("toolBarTitle"));
        findViewById(R.id.imgNoInternet).setVisibility(View.GONE);
        findViewById(R.id.txtNoInternetMassage).setVisibility(View.GONE);
        View progress = findViewById(R.id.progressBarLibrary);
        WebView webView = findViewById(R.id.webViewExamResultReport);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }
}
