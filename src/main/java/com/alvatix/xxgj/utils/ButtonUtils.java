/*
 * One static timestamp serves all buttons: a click within 500 ms of the last accepted click counts
 * as fast and is not recorded.
 */
package com.alvatix.xxgj.utils;

import android.content.Context;

/**
 * 防止按钮连续点击
 */
public class ButtonUtils {
    private static final long DIFF = 500;
    private static long lastClickTime;

    public static boolean isFastDoubleClick(Context context) {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < DIFF) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
