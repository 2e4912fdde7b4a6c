package com.alvatix.xxgj.activity.home.bean;

import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.bean.json.ShopGoodsJSON;

/**
 * 商品详情
 */

public class ProDetailsRec extends BaseRec<ShopGoodsJSON> {

}
