/*
 * Shows its layout and places a NewOrderFragment into the fl_container frame, passing true to
 * NewOrderFragment.start when init runs.
 */
package com.alvatix.xxgj.activity.order;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.activity.fragment.NewOrderFragment;

/**
 * 新积分订单列表页
 */
public class NewIntegralOrderListActivity extends AActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_new_integral_order_list;
    }

    @Override
    public void init() {
        NewOrderFragment.start(activity, R.id.fl_container, true);
    }
}
