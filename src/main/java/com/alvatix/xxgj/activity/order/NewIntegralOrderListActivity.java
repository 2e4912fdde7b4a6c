package com.alvatix.xxgj.activity.order;

import com.alvatix.base.base.BaseActivity;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.fragment.NewOrderFragment;

/**
 * 新积分订单列表页
 */
public class NewIntegralOrderListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_integral_order_list;
    }

    @Override
    protected void init() {
        // NewOrderFragment fills fl_container of this layout, with the flag passed as true.
        NewOrderFragment.start(mActivity, R.id.fl_container, true);
    }
}
