/*
 * Sets up a WebView with JavaScript, DOM storage and UTF-8 text, and forwards lifecycle calls to
 * it.
 */
package com.alvatix.base.utils;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils {
    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewUtils(WebView webView) {
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        // Blanks the page and history, detaches the view from its parent, and only then destroys
        // it. The WebView cannot be used afterwards.
        webView.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
        webView.clearHistory();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
