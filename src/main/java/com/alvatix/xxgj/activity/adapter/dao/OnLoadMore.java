/*
 * Declares one callback, onLoadMore, which receives an int position from its caller.
 */
package com.alvatix.xxgj.activity.adapter.dao;

public interface OnLoadMore {
    void onLoadMore(int position);
}
