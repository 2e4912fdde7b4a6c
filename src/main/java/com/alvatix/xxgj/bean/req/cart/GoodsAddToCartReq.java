/*
 * Add-to-cart request to NU.SHOP_CART_ADD_GOODS with item id, SKU id and quantity, all fixed at
 * construction.
 */
package com.alvatix.xxgj.bean.req.cart;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class GoodsAddToCartReq extends BaseReq {

    /**
     * mallItemId(String)-商品id mallItemSkuId(int)-skuId num(int)-商品数量
     */
    private String mallItemId;
    private Integer mallItemSkuId;
    private Integer num;

    /**
     * Arguments are stored unchecked, so null or zero values reach the request as given.
     */
    public GoodsAddToCartReq(String mallItemId, Integer mallItemSkuId, Integer num) {
        super(NU.SHOP_CART_ADD_GOODS);
        this.mallItemId = mallItemId;
        this.mallItemSkuId = mallItemSkuId;
        this.num = num;
    }
}
