/*
 * Every call opens the same private "xxgj_user" preferences file through the application context.
 * Writes use apply, so they take effect in memory at once and reach disk later, and clear removes
 * every key in the file.
 */
package com.alvatix.xxgj.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户数据存储（"data" 为令牌）
 */
public class MySharedPreference {
    private static final String NAME = "xxgj_user";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void save(String key, String value, Context context) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String get(String key, String def, Context context) {
        return sp(context).getString(key, def);
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }
}
