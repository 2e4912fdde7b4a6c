/*
 * Passes only the text, not the context, to T.showShort.
 */
package com.alvatix.xxgj.utils;

import android.content.Context;

import com.alvatix.xxgj.utility.T;

public class MyToast {

    public static void makeText(Context context, String text) {
        T.showShort(text);
    }
}
