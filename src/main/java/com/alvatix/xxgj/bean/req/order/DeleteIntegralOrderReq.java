/*
 * Request carrying one integral order id, sent under NU.INTEGRAL_ORDER_DEL through the BaseReq
 * constructor.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class DeleteIntegralOrderReq extends BaseReq {
    private Integer id;
    public DeleteIntegralOrderReq(Integer id) {
        super(NU.INTEGRAL_ORDER_DEL);
        this.id=id;
    }
}
