/*
 * View for the points-order list: a presenter supplies orders along with a refresh flag and
 * reports when a deletion has completed.
 */
package com.alvatix.xxgj.mvp.view;

import android.support.v4.app.FragmentActivity;

import com.alvatix.xxgj.bean.json.IntegralOrderJSON;
import com.alvatix.xxgj.mvp.view.base.BaseView;

import java.util.List;

public interface IntegralOrderView extends BaseView{

    void showOrderList(List<IntegralOrderJSON> orderList, boolean isRefresh);

    FragmentActivity getAct();

    void deleteSuccess();
}
