package com.alvatix.base.adapter;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the ViewGroup containers (FlowLayout, ListLinearLayout): they rebuild their children on change.
 */
public abstract class LayoutAdapter<T> {
    private final List<T> data;
    private final int layoutId;
    private Runnable observer;

    public LayoutAdapter(List<T> data, @LayoutRes int layoutId) {
        this.data = data == null ? new ArrayList<>() : data;
        this.layoutId = layoutId;
    }

    public abstract void convert(View itemView, int position, T item);

    public void reloadListView(List<T> data, boolean clear) {
        List<T> add = data == this.data && data != null ? new ArrayList<>(data) : data;
        if (clear) this.data.clear();
        if (add != null) this.data.addAll(add);
        if (observer != null) observer.run();
    }

    public int getCount() {
        return data.size();
    }

    public View getView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        convert(view, position, data.get(position));
        return view;
    }

    public void setObserver(Runnable observer) {
        this.observer = observer;
    }
}
