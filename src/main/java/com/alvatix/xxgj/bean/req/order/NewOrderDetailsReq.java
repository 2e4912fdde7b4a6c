/*
 * Order details request whose constructor overload picks the target: an Integer fills orderId, and
 * a String fills orderNo.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class NewOrderDetailsReq extends BaseReq {
    private Integer orderId;
    private String orderNo;
    public NewOrderDetailsReq(Integer id) {
        super(NU.NEW_ORDER_DETAILS);
        this.orderId=id;
    }
    /**
     * Uses NU.NEW_COMPLETE_ORDER_DETAILS, and orderId stays null here.
     */
    public NewOrderDetailsReq(String id) {
        super(NU.NEW_COMPLETE_ORDER_DETAILS);
        this.orderNo=id;
    }
}
