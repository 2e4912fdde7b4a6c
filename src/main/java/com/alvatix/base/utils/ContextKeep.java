/*
 * Static holder for one Context, the application context when there is one. getContext returns
 * null until init is called.
 */
package com.alvatix.base.utils;

import android.content.Context;

public class ContextKeep {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
