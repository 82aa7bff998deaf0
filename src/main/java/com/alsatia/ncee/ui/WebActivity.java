/*
 * Shows a web page in a ProgressWebView with JavaScript and DOM storage turned on, taking the
 * title and address from a Bundle in the launching intent. BaseActivity calls initViews before
 * initData, so the views and settings are ready before the page loads. Back, from either the title
 * bar or the system, walks the page history before it closes the screen, and the web view is
 * destroyed together with the activity.
 */
package com.alsatia.ncee.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.base.BaseActivity;
import com.alsatia.ncee.ui.view.ProgressWebView;

/**
 * Shows a web page: the "webActivity" extra is a Bundle with the page's "adUrl" and the "title"
 * shown in the title bar (user agreement, grammar points, H5 pushes).
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;
    private ImageButton backButton;
    private ProgressWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.title_iframe_title_tv);
        backButton = (ImageButton) findViewById(R.id.title_iframe_back_btn);
        webView = (ProgressWebView) findViewById(R.id.activity_web_webview);
        backButton.setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    @Override
    protected void initData() {
        // Without the Bundle nothing is loaded and the title stays as the layout sets it. A Bundle
        // without an address still sets the title.
        Bundle bundle = getIntent().getBundleExtra("webActivity");
        if (bundle == null) {
            return;
        }
        titleText.setText(bundle.getString("title"));
        String url = bundle.getString("adUrl");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_iframe_back_btn) {
            onBackPressed();
        }
    }

    /**
     * Back goes back in the page's history first.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity finishes, so its page work ends with the
        // screen.
        webView.destroy();
        super.onDestroy();
    }
}
