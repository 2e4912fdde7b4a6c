/*
 * Overrides the base web view screen's load so that each content string is either fetched by the
 * web view as a URL or rendered as inline HTML.
 */
package com.alvatix.xxgj.activity;

import android.content.Context;

/**
 * 富文本页面：链接按网址加载，其余按HTML显示
 */
public class RichTextWebViewActivity extends BaseWebViewActivity {

    public static void start(Context context, String content, String title) {
        start(context, RichTextWebViewActivity.class, content, title);
    }

    @Override
    protected void load(String content) {
        if (content != null && (content.startsWith("http://") || content.startsWith("https://"))) {
            webView.loadUrl(content);
        } else {
            // Null content gives an empty page, and the null base URL makes the web view treat the
            // page as about:blank.
            webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "UTF-8", null);
        }
    }
}
