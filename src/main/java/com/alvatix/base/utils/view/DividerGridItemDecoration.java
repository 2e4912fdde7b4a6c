/*
 * Draws dividers in a RecyclerView grid. The gap sizes are fixed pixel values handed to
 * DividerGridSpacingItemDecoration.setGridOffsets, which sets each item's offsets. onDraw then
 * paints the gaps around each visible child with the two drawables. The bands above and below a
 * child span its full decorated width, so they also fill the corners. The side bands cover only
 * the child's height.
 */
package com.alvatix.base.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid dividers, edges included: column gaps of hSpacePx filled with vDivider, row gaps of
 * vSpacePx filled with hDivider.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable vDivider;
    private final Drawable hDivider;
    private final int hSpace;
    private final int vSpace;
    /**
     * Reused for every child so onDraw does not allocate on each frame.
     */
    private final Rect bounds = new Rect();

    public DividerGridItemDecoration(Context context, @DrawableRes int vDivider, @DrawableRes int hDivider, int hSpacePx, int vSpacePx) {
        this.vDivider = ContextCompat.getDrawable(context, vDivider);
        this.hDivider = ContextCompat.getDrawable(context, hDivider);
        hSpace = hSpacePx;
        vSpace = vSpacePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        DividerGridSpacingItemDecoration.setGridOffsets(outRect, view, parent, hSpace, vSpace);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include the item offsets and margins. The strip between these
            // bounds and the child's own edges is where each divider is painted.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            int left = child.getLeft(), top = child.getTop(), right = child.getRight(), bottom = child.getBottom();
            draw(c, hDivider, bounds.left, bounds.top, bounds.right, top);
            draw(c, hDivider, bounds.left, bottom, bounds.right, bounds.bottom);
            draw(c, vDivider, bounds.left, top, left, bottom);
            draw(c, vDivider, right, top, bounds.right, bottom);
        }
    }

    private static void draw(Canvas c, Drawable d, int left, int top, int right, int bottom) {
        // Skips a null drawable and any empty band, such as the top band of an item below the
        // first row, which has no top offset.
        if (d == null || right <= left || bottom <= top) return;
        d.setBounds(left, top, right, bottom);
        d.draw(c);
    }
}
