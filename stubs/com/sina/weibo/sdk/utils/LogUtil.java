// Stand-in for the Weibo share SDK (com.sina.weibo.sdk, v3 API): logging.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
