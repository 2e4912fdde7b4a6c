package com.alvatix.base.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alvatix.base.adapter.LayoutAdapter;

/**
 * One child per adapter item, built at once in setAdapter and again on every reload.
 */
public class ListLinearLayout extends LinearLayout {
    public ListLinearLayout(Context context) {
        super(context);
    }

    public ListLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(LayoutAdapter<?> adapter) {
        adapter.attachTo(this);
    }
}
