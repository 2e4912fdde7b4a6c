package com.alvatix.base.utils.view;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Sets the selected state on the view and on all its descendants.
     */
    public static void setChildSelect(View view, boolean select) {
        view.setSelected(select);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setChildSelect(group.getChildAt(i), select);
            }
        }
    }
}
