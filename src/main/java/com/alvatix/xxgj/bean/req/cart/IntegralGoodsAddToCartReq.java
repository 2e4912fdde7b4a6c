/*
 * Counterpart of GoodsAddToCartReq for NU.SHOP_CART_ADD_POINT_GOODS: it carries pointItemId and
 * num, and no SKU id.
 */
package com.alvatix.xxgj.bean.req.cart;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class IntegralGoodsAddToCartReq extends BaseReq {

    private String pointItemId;
    private Integer num;

    public IntegralGoodsAddToCartReq(String pointItemId, Integer num) {
        super(NU.SHOP_CART_ADD_POINT_GOODS);
        this.pointItemId = pointItemId;
        this.num = num;
    }
}
