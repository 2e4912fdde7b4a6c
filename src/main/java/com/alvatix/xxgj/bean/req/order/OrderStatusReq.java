/*
 * Same shape as OrderDetailsReq, but sent under NU.ORDER_STATUS and carrying a single mall order
 * id.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class OrderStatusReq extends BaseReq {
    private Integer mallOrderId;
    public OrderStatusReq(Integer mallOrderId) {
        super(NU.ORDER_STATUS);
        this.mallOrderId = mallOrderId;
    }
}
