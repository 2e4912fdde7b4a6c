/*
 * Request to NU.getDetailSpec with an item id, a discount and a specValue string, all stored as
 * given.
 */
package com.alvatix.xxgj.bean.req.details;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

/**
 * @description 查看实时商品详情
 */
public class SpecDetailsReq extends BaseReq {

    private String mallItemId;
    /**
     * Boxed Double, so it may be null; no range is checked here.
     */
    private Double discount;
    private String specValue;

    public SpecDetailsReq(String mallItemId, Double discount, String specValue) {
        super(NU.getDetailSpec);
        this.mallItemId = mallItemId;
        this.discount = discount;
        this.specValue = specValue;
    }
}
