/*
 * Request to NU.SHOP_MODIFY_MALL_CART that changes an existing cart entry, picked by its id, to a
 * new spec and quantity.
 */
package com.alvatix.xxgj.bean.req.cart;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

/**
 * @description  从购物车详情信修改
 */
public class ModifyMallCartReq extends BaseReq {

    /**
     * id(int)-购物车id specValue(String)-规格名和规格值 mallItemId(String)-商品id num(int)-商品数量
     */
    private Integer id;
    private String specValue;
    private String mallItemId;
    private Integer num ;

    /**
     * All four values are stored as given; specValue arrives already built as a string and is not
     * assembled here.
     */
    public ModifyMallCartReq(Integer id, String specValue, String mallItemId, Integer num) {
        super(NU.SHOP_MODIFY_MALL_CART);
        this.id = id;
        this.specValue = specValue;
        this.mallItemId = mallItemId;
        this.num = num;
    }
}
