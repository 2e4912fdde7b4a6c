package com.alvatix.xxgj.bean.rec.cart;

import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.activity.bean.ShopCartJSON;

import java.util.List;

/**
 * @description 购物车
 */
public class ShopCartRec extends BaseRec<List<ShopCartJSON>> {

}
