/*
 * Carries one order number; the caller chooses the path, which is passed unchanged to BaseReq.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.req.BaseReq;

public class BuyAgainOrderReq extends BaseReq {
    private String orderNo;

    public BuyAgainOrderReq(String orderNo, String apiPath) {
        super(apiPath);
        this.orderNo = orderNo;
    }
}
