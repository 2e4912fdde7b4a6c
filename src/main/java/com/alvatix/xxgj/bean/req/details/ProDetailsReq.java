/*
 * Details request for one id; isIntegralDetails true uses NU.INTEGRAL_GOODS_DETAILS and false
 * NU.GOODS_DETAILS, with the same id field either way.
 */
package com.alvatix.xxgj.bean.req.details;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

/**
 * @description 商品详情
 */
public class ProDetailsReq extends BaseReq {

    private String id;

    public ProDetailsReq(String id, boolean isIntegralDetails) {
        super(isIntegralDetails ? NU.INTEGRAL_GOODS_DETAILS : NU.GOODS_DETAILS);
        this.id = id;
    }
}
