/*
 * Both overloads pass a message string or a string resource id unchanged to T.showShort.
 */
package com.alvatix.base.utils.text;

import android.support.annotation.StringRes;

import com.alvatix.xxgj.utility.T;

public class Tip {

    public static void showShort(String msg) {
        T.showShort(msg);
    }

    public static void showShort(@StringRes int resId) {
        T.showShort(resId);
    }
}
