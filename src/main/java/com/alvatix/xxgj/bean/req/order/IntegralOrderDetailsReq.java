/*
 * Request carrying one integral order id, set once in the constructor and sent under
 * NU.INTEGRAL_ORDER_DETAILS.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class IntegralOrderDetailsReq extends BaseReq {
    private  Integer id;
    public IntegralOrderDetailsReq(Integer id) {
        super(NU.INTEGRAL_ORDER_DETAILS);
        this.id=id;
    }
}
