/*
 * Adapter base that keeps the item list and delegates holder creation and binding to
 * onCreateHolder and onBind. It adds item clicks and a load-more trigger. Load more fires when the
 * last item is bound while loadingMore is false, and it then sets that flag. The caller must call
 * setLoadingMore(false) after the next page arrives to allow another trigger.
 */
package com.alvatix.xxgj.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alvatix.xxgj.activity.adapter.dao.OnLoadMore;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有调用方的列表，条目点击与加载更多
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    private List<T> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnLoadMore onLoadMore;
    private boolean loadingMore;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBind(VH holder, int position, T data);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        final T data = datas.get(position);
        // Set again on every bind. A click reports the holder's position at click time, but the
        // data captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), data);
            }
        });
        onBind(holder, position, data);
        // For example, with 20 items, binding position 19 calls onLoadMore(19) once. Later binds
        // of 19 do nothing until the flag is cleared.
        if (position == datas.size() - 1 && onLoadMore != null && !loadingMore) {
            loadingMore = true;
            onLoadMore.onLoadMore(position);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setDatas(List<T> list) {
        // Keeps the caller's list itself, not a copy, and null becomes a new empty list.
        datas = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void addDatas(List<T> list) {
        // Appends to the list given to setDatas, so the caller's list grows too. A null list
        // throws NullPointerException.
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        // Returns the live list, so changes made through it show after the next notify.
        return datas;
    }

    public int getDataSize() {
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMore l) {
        onLoadMore = l;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void showToast(String info) {
        com.alvatix.xxgj.utility.T.showShort(info);
    }

    public interface OnItemClickListener {
        /**
         * data arrives as Object, so listeners cast it to the adapter's item type.
         */
        void onItemClick(int position, Object data);
    }
}
