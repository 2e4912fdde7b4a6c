/*
 * Adapter with several row layouts. The subclass maps each item to a view type, and
 * onCreateViewHolder finds that type's layout in the LayoutItem array.
 */
package com.alvatix.base.adapter.recyclerview2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvatix.base.adapter.LayoutItem;

import java.util.List;

public abstract class MultiRecycleViewAdapter<T> extends BaseAdapter<T> {
    private final LayoutItem[] layouts;

    public MultiRecycleViewAdapter(Context context, List<T> data, LayoutItem[] layouts) {
        super(data);
        this.layouts = layouts;
    }

    public abstract int getItemViewType(T item, int position);

    @Override
    public int getItemViewType(int position) {
        // Hands the decision to the subclass's item-based overload.
        return getItemViewType(getItem(position), position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = 0;
        // layouts needs an entry for every type that getItemViewType can return. If several
        // entries share a type, the last one wins.
        for (LayoutItem item : layouts) {
            if (item.viewType == viewType) layoutId = item.layoutId;
        }
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }
}
