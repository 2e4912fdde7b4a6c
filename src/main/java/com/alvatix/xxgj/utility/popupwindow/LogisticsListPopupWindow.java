/*
 * Builds a ListPopupWindow variant that rebuilds its row divider and content background every time
 * it is shown as a dropdown. The isSetShadows flag chooses between two divider drawables and two
 * background drawables. The decoration, rvPopup, context and isSetShadows fields come from the
 * parent class.
 */
package com.alvatix.xxgj.utility.popupwindow;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.util.AttributeSet;
import android.view.View;

import com.alvatix.base.adapter.recyclerview2.SimpleRecycleViewAdapter;
import com.alvatix.xxgj.R;

public class LogisticsListPopupWindow<T> extends ListPopupWindow<T> {

    public LogisticsListPopupWindow(Context context, SimpleRecycleViewAdapter<T> adapter) {
        super(context, adapter);
    }

    public LogisticsListPopupWindow(Context context, AttributeSet attrs, SimpleRecycleViewAdapter<T> adapter) {
        super(context, attrs, adapter);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);

        // Removes the divider added by an earlier show so repeated shows do not stack several
        // dividers on the list.
        if (decoration != null) {
            rvPopup.removeItemDecoration(decoration);
        }
        //初始化和设置分割线
        decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // isSetShadows is read at show time, so a value set any time before showing applies to
        // both the divider and the background.
        decoration.setDrawable(context.getResources().getDrawable(isSetShadows ? R.drawable.divider_bg_v_1dp : R.drawable.divider_white_v_1dp));
        rvPopup.addItemDecoration(decoration);
        getContentView().setBackground(getContentView().getResources().getDrawable(isSetShadows ? R.drawable.bg_shape_white_padding_1dp : R.drawable.bg_shape_gray_f4_padding_1dp));
    }
}
