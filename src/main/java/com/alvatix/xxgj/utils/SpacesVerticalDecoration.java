/*
 * Gives every item the same offsets, first and last included, so two neighbours sit space + top
 * apart; space 10 and top 4 leave 14 px between them.
 */
package com.alvatix.xxgj.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表间距：每项底部留 space，其余三边依次为 top、left、right
 */
public class SpacesVerticalDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int top;
    private int left;
    private int right;

    public SpacesVerticalDecoration(int space, int top, int left, int right) {
        this.space = space;
        this.top = top;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, space);
    }
}
