/*
 * Request that sends a list of GoodsTransData items to change cart quantities.
 */
package com.alvatix.xxgj.bean.req.cart;

import com.alvatix.xxgj.bean.bean.GoodsTransData;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

import java.util.List;

/**
 * @description 修改商品数量
 */
public class CartSetGoodsNumReq extends BaseReq {

    private List<GoodsTransData> items;


    /**
     * isRecharge picks the URL, true giving NU.SHOP_CART_SET_POINT_NUM and false
     * NU.SHOP_CART_SET_NUM; the list reference is kept as passed.
     */
    public CartSetGoodsNumReq(List<GoodsTransData> items, boolean isRecharge) {
        super(isRecharge ? NU.SHOP_CART_SET_POINT_NUM : NU.SHOP_CART_SET_NUM);
        this.items = items;
    }

}
