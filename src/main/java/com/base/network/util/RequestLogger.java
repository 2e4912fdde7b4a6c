/*
 * Writes one "key: value" line to the debug log.
 */
package com.base.network.util;

import android.util.Log;

public class RequestLogger {
    public static void log(String key, String value) {
        Log.d("RequestLogger", key + ": " + value);
    }
}
