package com.alvatix.xxgj.bean.rec;

import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.bean.json.ShopGoodsJSON;

import java.util.List;

/**
 * @description 相关商品
 */
public class UtilityRec extends BaseRec<List<ShopGoodsJSON>> {
}
