/*
 * Popup that shows a vertical list: the constructor inflates the list layout, hands the caller's
 * adapter to its RecyclerView and routes the adapter's item clicks to an OnMenuItemClickListener
 * set later. The listener receives the popup, the clicked view, the adapter and the position, so
 * it can read the item and dismiss the popup itself.
 */
package com.alvatix.xxgj.utility.popupwindow;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.alvatix.base.adapter.recyclerview2.SimpleRecycleViewAdapter;
import com.alvatix.xxgj.R;

/**
 * 列表弹窗
 */
public class ListPopupWindow<T> extends BasePopupWindow {
    protected Context context;
    protected RecyclerView rvPopup;
    protected DividerItemDecoration decoration;
    protected boolean isSetShadows;
    private OnMenuItemClickListener<T> onMenuItemClickListener;

    public ListPopupWindow(Context context, SimpleRecycleViewAdapter<T> adapter) {
        this(context, null, adapter);
    }

    public ListPopupWindow(Context context, AttributeSet attrs, final SimpleRecycleViewAdapter<T> adapter) {
        super(context, attrs);
        this.context = context;
        setContentView(View.inflate(context, R.layout.popup_window_list, null));
        rvPopup = getContentView().findViewById(R.id.rv_popup);
        rvPopup.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvPopup.setAdapter(adapter);
        // The listener field is read at click time, so it may be set after construction; with none
        // set, clicks do nothing and the popup stays open.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (onMenuItemClickListener != null) {
                onMenuItemClickListener.onMenuItemClick(this, view, adapter, position);
            }
        });
    }

    public void setSetShadows(boolean setShadows) {
        isSetShadows = setShadows;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener<T> l) {
        onMenuItemClickListener = l;
    }

    /**
     * Callback for a row click; position is the value passed in by the adapter's own item-click
     * event.
     */
    public interface OnMenuItemClickListener<T> {
        void onMenuItemClick(ListPopupWindow<T> popupWindow, View menuView, SimpleRecycleViewAdapter<T> adapter, int position);
    }
}
