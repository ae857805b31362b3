/*
 * Opens the page in the WEB-VIEW-LINK extra inside this screen with JavaScript on; a missing TITLE
 * extra leaves the toolbar title empty.
 */
package com.melrerex.residentapp.Activity.Webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;

/**
 * Shows a web page (the extra "WEB-VIEW-LINK") under its title (the extra "TITLE").
 */
public class WebViewActivity extends BaseToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_web_view);
        String title = getIntent().getStringExtra("TITLE");
        setToolbarTitle(title != null ? title : "");

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps tapped links loading in this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("WEB-VIEW-LINK"));
    }
}
