/*
 * Request keyed by an order number string rather than a numeric id, and sent under
 * NU.NEW_INTEGRAL_ORDER_DETAILS.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class NewIntegralOrderDetailsReq extends BaseReq {
    private String orderNo;

    public NewIntegralOrderDetailsReq(String orderNo) {
        super(NU.NEW_INTEGRAL_ORDER_DETAILS);
        this.orderNo = orderNo;
    }
}
