/*
 * Web page screen. start puts the content string and title into the intent. init reads them back,
 * sets the title, enables JavaScript and DOM storage, and exposes AndroidToJs to page scripts
 * under the name android. It then keeps navigation inside the WebView and hands the content to
 * load. Subclasses change only how content is shown by overriding load, and the WebView follows
 * the activity's resume, pause and destroy.
 */
package com.alvatix.xxgj.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvatix.base.view.TitleView;
import com.alvatix.xxgj.AndroidToJs;
import com.alvatix.xxgj.R;

/**
 * 网页
 */
public class BaseWebViewActivity extends TitleActivity {
    protected static final String CONTENT = "content";
    protected static final String TITLE = "title";
    protected WebView webView;

    public static void start(Context context, String url, String title) {
        start(context, BaseWebViewActivity.class, url, title);
    }

    /**
     * Shared with subclasses so each can launch its own class with the same two extras.
     */
    protected static void start(Context context, Class<? extends BaseWebViewActivity> cls, String content, String title) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(CONTENT, content);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init(TitleView title) {
        title.setTitle(getIntent().getStringExtra(TITLE));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new AndroidToJs(), "android");
        // A plain WebViewClient makes links open inside this WebView rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        load(getIntent().getStringExtra(CONTENT));
    }

    protected void load(String content) {
        // Treats content as a URL; null leaves the page blank.
        if (content != null) {
            webView.loadUrl(content);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        // The WebView pauses before the activity's own pause handling runs.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
