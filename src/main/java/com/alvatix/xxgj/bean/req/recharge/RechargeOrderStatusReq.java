/*
 * Status query for one recharge order, in which the id is stored as given and
 * NU.RECHARGE_ORDER_STATUS goes to BaseReq.
 */
package com.alvatix.xxgj.bean.req.recharge;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class RechargeOrderStatusReq extends BaseReq {
    private Integer rechargeOrderId;

    public RechargeOrderStatusReq(Integer rechargeOrderId) {
        super(NU.RECHARGE_ORDER_STATUS);
        this.rechargeOrderId = rechargeOrderId;
    }
}
