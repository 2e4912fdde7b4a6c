package com.alvatix.xxgj.bean.rec.goods;

import com.alvatix.xxgj.bean.json.ShopGoodsJSON;
import com.alvatix.xxgj.bean.rec.PageRec;

/**
 * @description 商品列表
 */
public class GoodsListRec extends PageRec<ShopGoodsJSON> {
}
