package com.alvatix.base.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Calls scrollEnd when the last item comes into view: once per item count on layout, and again on
 * each further downward scroll at the end.
 */
public class OnScrollListenerTag extends RecyclerView.OnScrollListener {
    private final ScrollCallback callback;
    private int endCount = -1;

    public OnScrollListenerTag(ScrollCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int count = lm == null ? 0 : lm.getItemCount();
        if (count == 0) return;
        boolean atEnd = lm instanceof LinearLayoutManager
                ? ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= count - 1
                : !recyclerView.canScrollVertically(1);
        if (atEnd && (count != endCount || dy > 0)) {
            endCount = count;
            callback.scrollEnd();
        }
    }
}
