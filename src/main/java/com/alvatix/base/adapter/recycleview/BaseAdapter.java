/*
 * RecyclerView adapter base over a held list, like the one in recyclerview2, but its click
 * listener receives only the view and the position. Subclasses create holders and bind in
 * BindData, which both onBindViewHolder forms reach.
 */
package com.alvatix.base.adapter.recycleview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<T> mData;
    private OnItemClickListener onItemClickListener;

    public BaseAdapter(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Changes the list given to the constructor in place.
     */
    public void reloadListView(List<T> data, boolean clear) {
        // The held list passed back in is copied first, because clearing it would otherwise leave
        // addAll nothing to add.
        List<T> add = data == mData && data != null ? new ArrayList<>(data) : data;
        if (clear) mData.clear();
        if (add != null) mData.addAll(add);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Routes the plain bind through the payload form with no payloads.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (onItemClickListener != null) {
            // The listener is replaced on each bind. On a click it reads the holder's current
            // adapter position, not the bound one.
            holder.itemView.setOnClickListener(v -> onItemClickListener.OnItemClick(v, holder.getAdapterPosition()));
        }
        BindData(holder, getItem(position), position, payloads);
    }

    public abstract void BindData(BaseViewHolder holder, T item, int position, @NonNull List<Object> payloads);
}
