/*
 * Contract between the shopping-cart screen and its presenter. The presenter reads the host
 * activity and current list back through it, then pushes list, spec, quantity, select-all and
 * total-price updates.
 */
package com.alvatix.xxgj.mvp.view;

import android.support.v4.app.FragmentActivity;

import com.alvatix.base.adapter.recycleview.BaseViewHolder;
import com.alvatix.xxgj.activity.bean.ShopCartJSON;
import com.alvatix.xxgj.mvp.view.base.ShowView;
import com.alvatix.xxgj.mvp.view.base.StatusView;
import com.alvatix.xxgj.mvp.view.base.VerifyView;

import java.util.List;

public interface HomeCartView extends ShowView, StatusView, VerifyView {

    FragmentActivity getAct();

    void showShopCartList(List<ShopCartJSON> list);

    void updateSpec(ShopCartJSON item);

    void updateNum(BaseViewHolder holder, int xcId, int num);

    List<ShopCartJSON> getList();

    void updateCheckAllStatus(boolean isAll);

    void updatePrice(String price);
}
