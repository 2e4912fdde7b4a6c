/*
 * init loads the app's default SharedPreferences from ContextKeep's context into the static sp,
 * and it must run before sp is read.
 */
package com.alvatix.base.utils.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alvatix.base.utils.ContextKeep;

public class SPUtils {
    private static SharedPreferences sp;

    public static void init() {
        sp = PreferenceManager.getDefaultSharedPreferences(ContextKeep.getContext());
    }
}
