/*
 * Product-detail view contract: a presenter shows goods data, reports the chosen SKU's
 * availability flag and price, and sets the favourite state.
 */
package com.alvatix.xxgj.mvp.view;

import android.support.v4.app.FragmentActivity;

import com.alvatix.xxgj.bean.json.ShopGoodsJSON;
import com.alvatix.xxgj.mvp.view.base.ShowView;
import com.alvatix.xxgj.mvp.view.base.StatusView;
import com.alvatix.xxgj.mvp.view.base.VerifyView;

public interface ProDetailView extends ShowView, StatusView, VerifyView {

    void showProDetails(ShopGoodsJSON data);

    void updateSelectSku(boolean hasNum, String price);

    FragmentActivity getActivity();

    void showCollectStatus(boolean isCollect);
}
