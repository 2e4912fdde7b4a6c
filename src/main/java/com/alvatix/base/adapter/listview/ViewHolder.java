/*
 * Caches child views of a ListView row by id, so repeated binds skip findViewById.
 */
package com.alvatix.base.adapter.listview;

import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
        // The tag lets CommonAdapter get this holder back from a recycled row.
        convertView.setTag(this);
    }

    public ViewHolder setText(@IdRes int viewId, CharSequence text) {
        // The cast assumes viewId names a TextView.
        TextView view = (TextView) views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        view.setText(text);
        return this;
    }
}
