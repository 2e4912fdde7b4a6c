/*
 * Request carrying one mall order id for NU.ORDER_DETAILS; the id is stored unchanged, null
 * included.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class OrderDetailsReq extends BaseReq {
    private Integer mallOrderId;

    public OrderDetailsReq(Integer mallOrderId) {
        super(NU.ORDER_DETAILS);
        this.mallOrderId = mallOrderId;
    }

}
