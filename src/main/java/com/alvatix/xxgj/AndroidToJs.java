package com.alvatix.xxgj;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alvatix.xxgj.utility.T;

public class AndroidToJs {
    //需用JavascriptInterface这个注解进行修饰
    @JavascriptInterface
    public void hello(String msg) {
        // Called from page JavaScript on a WebView thread, not the main thread: toast on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> T.showShort(msg));
    }
}
