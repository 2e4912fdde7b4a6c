/*
 * Binds a list to a plain ViewGroup by inflating one child per item. attachTo stores the container
 * and fills it, and reloadListView edits the held list and then refills. Nothing is drawn before
 * attachTo, because fill returns while parent is null.
 */
package com.alvatix.base.adapter;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the ViewGroup containers (FlowLayout, ListLinearLayout): it rebuilds their children on change.
 */
public abstract class LayoutAdapter<T> {
    private final List<T> data;
    private final int layoutId;
    private ViewGroup parent;

    public LayoutAdapter(List<T> data, @LayoutRes int layoutId) {
        this.data = data == null ? new ArrayList<>() : data;
        this.layoutId = layoutId;
    }

    public abstract void convert(View itemView, int position, T item);

    public void reloadListView(List<T> data, boolean clear) {
        // When the caller passes back the held list itself, it is copied first. Otherwise clear
        // would empty it before addAll, and nothing would be added back.
        List<T> add = data == this.data && data != null ? new ArrayList<>(data) : data;
        if (clear) this.data.clear();
        if (add != null) this.data.addAll(add);
        fill();
    }

    public void attachTo(ViewGroup parent) {
        this.parent = parent;
        fill();
    }

    // One child per item, built anew on every change
    private void fill() {
        if (parent == null) return;
        parent.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            // With attachToRoot false the child gets layout params from the parent but is not
            // attached yet; addView attaches it after convert has bound it.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            convert(view, i, data.get(i));
            parent.addView(view);
        }
    }
}
