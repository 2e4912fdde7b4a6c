/*
 * Cart-list request to NU.SHOP_CART_GOODS_LIST_BY_ID carrying one id, fixed at construction and
 * with no setter.
 */
package com.alvatix.xxgj.bean.req.cart;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

/**
 * @description 购物车列表
 */
public class CartListByIdReq extends BaseReq {

    private Integer id;

    public CartListByIdReq(Integer id) {
        super(NU.SHOP_CART_GOODS_LIST_BY_ID);
        this.id = id;
    }
}
