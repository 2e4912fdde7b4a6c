/*
 * Adapter whose rows all use one layout whatever the view type. Binding is left to BindData in the
 * subclass.
 */
package com.alvatix.base.adapter.recyclerview2;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleRecycleViewAdapter<T> extends BaseAdapter<T> {
    private final int layoutId;

    public SimpleRecycleViewAdapter(Context context, List<T> data, @LayoutRes int layoutId) {
        super(data);
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies its layout params.
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }
}
