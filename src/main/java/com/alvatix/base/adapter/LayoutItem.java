/*
 * Pairs a view type with the layout resource that MultiRecycleViewAdapter inflates for it.
 */
package com.alvatix.base.adapter;

import android.support.annotation.LayoutRes;

public class LayoutItem {
    public final int viewType;
    public final int layoutId;

    public LayoutItem(int viewType, @LayoutRes int layoutId) {
        this.viewType = viewType;
        this.layoutId = layoutId;
    }
}
