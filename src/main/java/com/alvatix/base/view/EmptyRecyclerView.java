/*
 * Shows a separate empty view in place of the list while the adapter has no items. The adapter
 * observer and every setter call checkEmpty. It shows the empty view when there is no adapter or
 * no items, and hides the list unless showEmptyRv is set. With no empty view set, visibility is
 * never changed.
 */
package com.alvatix.base.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the empty view while the adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;
    private boolean showEmptyRv;

    /**
     * Only these callbacks change the item count. Range changes and moves keep the count, so they
     * need no check.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        // The observer is moved off the old adapter so that adapter's later changes stop driving
        // visibility.
        if (old != null) old.unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        checkEmpty();
    }

    /**
     * True when no empty view is set, the case in which checkEmpty changes nothing.
     */
    public boolean isNoEmptyView() {
        return emptyView == null;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    public void setShowEmptyRv(boolean showEmptyRv) {
        this.showEmptyRv = showEmptyRv;
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView == null) return;
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        // Example: when the list is empty with showEmptyRv false, the list is GONE and the empty
        // view VISIBLE. With showEmptyRv true, both are visible.
        setVisibility(empty && !showEmptyRv ? GONE : VISIBLE);
    }
}
