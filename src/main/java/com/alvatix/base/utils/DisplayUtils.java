/*
 * Helpers for screen size and unit conversion. Instances cache the display metrics of the given
 * context, while the static methods read them on each call. The no-argument constructor and
 * size2px without a context need ContextKeep.init first.
 */
package com.alvatix.base.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class DisplayUtils {
    private final DisplayMetrics metrics;

    public DisplayUtils() {
        this(ContextKeep.getContext());
    }

    public DisplayUtils(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public int screenWidth() {
        return metrics.widthPixels;
    }

    public int screenHeight() {
        return metrics.heightPixels;
    }

    public int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 is
        // 26.25 and gives 26, while 1.5 dp at density 3 is 4.5 and gives 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f);
    }

    public static int size2px(int unit, float size) {
        return size2px(ContextKeep.getContext(), unit, size);
    }

    public static int size2px(Context context, int unit, float size) {
        return (int) (TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setStatusBarHeight(Activity activity, View view) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Uses the system status bar height dimension, or 0 when the platform has none. The view
        // must already have layout params.
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
