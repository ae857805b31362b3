/*
 * Shows one attachment in a WebView, taking the toolbar title, URL and MIME type from intent
 * extras. Image types load directly and reveal the view when the page finishes. Any other type
 * goes through the Google Drive embedded viewer via loadPage; once a load has both started and
 * finished, a script removes the viewer's toolbar and the content is revealed. Until showContent
 * runs, the loading text and progress bar stay visible.
 */
package com.melrerex.residentapp.Activity.DocumentsAndForms;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseToolbarActivity;

public class DocumentsAndFormsDisplayActivity extends BaseToolbarActivity {

    private WebView webView;
    /**
     * Loaded as a javascript: URL, this removes the first element whose role is toolbar from the
     * current page.
     */
    private String hideToolbarScript = "javascript:(function() {document.querySelector('[role=\"toolbar\"]').remove();})()";
    private boolean isLoaded = false;

    private void showContent() {
        findViewById(R.id.TxtLoading).setVisibility(View.GONE);
        findViewById(R.id.webView).setVisibility(View.VISIBLE);
        findViewById(R.id.ProgressbarLoading).setVisibility(View.GONE);
    }

    /**
     * Each call installs a new client with its own pageStarted flag. A finish seen before any
     * start on that client calls loadPage again with the finished URL; a finish after a start
     * hides the toolbar and shows the content.
     */
    private void loadPage(String url)
    {
        webView.invalidate();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            boolean pageStarted = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                if (pageStarted) {
                    webView.loadUrl(hideToolbarScript);
                    showContent();
                }
                else {
                    loadPage(url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageStarted = true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.a_documents_and_forms_display);
        // Only sets the toolbar title, so it can run before the WebView is looked up.
        loadAttachment();

        webView = findViewById(R.id.webView);
        webView.invalidate();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);

        String url = getIntent().getStringExtra("DocumentsAndFormsDisplayActivity.ATTACHMENT_URL_KEY");
        String attachmentType = getIntent().getStringExtra("DocumentsAndFormsDisplayActivity.ATTACHMENT_TYPE_KEY");

        if (isImageType(attachmentType))
        {
            // The image shows in place of the loading text once it has loaded.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    showContent();
                }
            });
            webView.loadUrl(url);
        }
        else
        {
            // The attachment URL, with /view appended, becomes the viewer's url parameter.
            loadPage("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url + "/view");
        }


    }

    /**
     * Null counts as an image. Any type containing png, jpg or jpeg returns true, so image/png and
     * image/jpeg pass while image/gif and application/pdf return false.
     */
    public boolean isImageType(String type) {
        if (type == null) {
            return true;
        }
        if (type.equals("image/png")) {
            return true;
        }
        else if (type.equals("image/jpg")) {
            return true;
        }
        else if (type.equals("image/jpeg")) {
            return true;
        }
        else if (type.contains("png")) {
            return true;
        }
        else if (type.contains("jpg")) {
            return true;
        }
        else if (type.contains("jpeg")) {
            return true;
        }
        return false;
    }

    public void loadAttachment()
    {
        setToolbarTitle(getIntent().getStringExtra("DocumentsAndFormsDisplayActivity.ATTACHMENT_NAME_KEY"));
    }
}
