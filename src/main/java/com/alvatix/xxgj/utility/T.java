/*
 * Shows toasts against the context from ContextKeep, and every method does nothing while the
 * global isShow flag is false. The int overloads take a string resource id, not a number to print.
 */
package com.alvatix.xxgj.utility;

import android.widget.Toast;

import com.alvatix.base.utils.ContextKeep;

public class T {
    private T() {
        // Throwing here makes even reflective instantiation fail, since the class holds only
        // static helpers.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Public and mutable, so any caller can silence every toast shown through this class.
     */
    public static boolean isShow = true;

    /**
     * 文字提示框
     */
    public static void showShort(CharSequence message) {
        if (isShow)
            Toast.makeText(ContextKeep.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int message) {
        if (isShow)
            Toast.makeText(ContextKeep.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence message) {
        if (isShow)
            Toast.makeText(ContextKeep.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int message) {
        if (isShow)
            Toast.makeText(ContextKeep.getContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void show(CharSequence message, int duration) {
        if (isShow)
            Toast.makeText(ContextKeep.getContext(), message, duration).show();
    }

    public static void show(int messageIn, int duration) {
        if (isShow) {
            Toast.makeText(ContextKeep.getContext(), messageIn, duration).show();
        }
    }

}
