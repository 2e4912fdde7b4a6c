/*
 * Spaces the items of a grid evenly, with gaps at the outer edges too. The gap sizes come from the
 * drawables' intrinsic width and height. setGridOffsets holds the offset arithmetic, which
 * DividerGridItemDecoration also calls with fixed sizes.
 */
package com.alvatix.base.utils.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even grid spacing, edges included: the column gap is the width of hDivider, the row gap the
 * height of vDivider.
 */
public class DividerGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int hSpace;
    private final int vSpace;

    public DividerGridSpacingItemDecoration(Context context, @DrawableRes int hDivider, @DrawableRes int vDivider) {
        Drawable h = ContextCompat.getDrawable(context, hDivider);
        Drawable v = ContextCompat.getDrawable(context, vDivider);
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables with no intrinsic size,
        // such as a ColorDrawable, so the value is clamped to 0.
        hSpace = h == null ? 0 : Math.max(h.getIntrinsicWidth(), 0);
        vSpace = v == null ? 0 : Math.max(v.getIntrinsicHeight(), 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        setGridOffsets(outRect, view, parent, hSpace, vSpace);
    }

    static void setGridOffsets(Rect outRect, View view, RecyclerView parent, int hSpace, int vSpace) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1) means the view has no adapter position, for example while it is being
        // removed, so outRect is left untouched.
        if (position < 0) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager that is not a grid is treated as a single column.
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
        int column = position % spanCount;
        // Example with spanCount 3 and hSpace 30: column 0 gets left 30 and right 10, column 1
        // gets 20 and 20, and column 2 gets 10 and 30. Every item loses 40 px, so the columns stay
        // equal. Each gap between neighbours adds up to 30.
        outRect.left = hSpace - column * hSpace / spanCount;
        outRect.right = (column + 1) * hSpace / spanCount;
        // Only the first row gets a top gap, and every row gets a bottom gap, so rows sit vSpace
        // apart.
        outRect.top = position < spanCount ? vSpace : 0;
        outRect.bottom = vSpace;
    }
}
