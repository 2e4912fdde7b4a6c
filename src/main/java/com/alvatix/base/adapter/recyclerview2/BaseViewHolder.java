/*
 * RecyclerView holder with a per-holder cache of child views, plus chainable setters built on that
 * cache.
 */
package com.alvatix.base.adapter.recyclerview2;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        // SparseArray returns null both for a missing id and for a stored null. An id not in the
        // layout is therefore searched again on every call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: V must match the view's real type, or the caller gets a
        // ClassCastException.
        return (V) view;
    }

    public BaseViewHolder setText(@IdRes int id, CharSequence text) {
        this.<TextView>getView(id).setText(text);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int id, @DrawableRes int res) {
        this.<ImageView>getView(id).setImageResource(res);
        return this;
    }
}
