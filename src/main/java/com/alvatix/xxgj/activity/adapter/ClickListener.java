/*
 * Callback for list clicks, giving the view plus group and child positions.
 */
package com.alvatix.xxgj.activity.adapter;

import android.view.View;

/**
 * Title:ClickListener
 * Description: 列表的点击
 */
public interface ClickListener {

    void onClick(View v, int group, int child);

}
