/*
 * Narrows TabLayout tabs to their text width by reflection after layout. It takes the first
 * LinearLayout field declared by TabLayout and treats its children as tab views. In each tab view
 * it reads the first TextView field, then rewrites the tab's padding, width and margins. Any
 * exception is printed and the remaining tabs are left unchanged.
 */
package com.alvatix.base.utils.view;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

public class TabLayoutUtils {

    /**
     * Sets each tab view's width to its text width plus marginDp on both sides, so the indicator
     * matches the text.
     */
    public static void reflex(final TabLayout tabLayout, final int marginDp) {
        // Posting runs the work after the TabLayout has been attached and laid out, so getWidth
        // usually returns the real text width.
        tabLayout.post(() -> {
            try {
                LinearLayout strip = (LinearLayout) findField(TabLayout.class, LinearLayout.class).get(tabLayout);
                // Converts marginDp to pixels for the current screen density.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp,
                        tabLayout.getResources().getDisplayMetrics());
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    TextView textView = (TextView) findField(tabView.getClass(), TextView.class).get(tabView);
                    // Padding is cleared so the tab width equals the text width exactly.
                    tabView.setPadding(0, 0, 0, 0);
                    int width = textView.getWidth();
                    if (width == 0) {
                        // A measure spec of 0 is UNSPECIFIED with size 0, so this measures the
                        // text at its natural, unwrapped width.
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Returns the first field of the given type declared by cls itself, made accessible.
     * Superclass fields are not searched.
     */
    private static Field findField(Class<?> cls, Class<?> type) throws NoSuchFieldException {
        for (Field field : cls.getDeclaredFields()) {
            if (type.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                return field;
            }
        }
        // Thrown when no field matches, and caught by the try block in reflex.
        throw new NoSuchFieldException(type.getName());
    }
}
