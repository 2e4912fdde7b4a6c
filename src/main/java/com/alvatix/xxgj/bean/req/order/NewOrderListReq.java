/*
 * Paged order list request in which isIntegral picks NU.NEW_INTEGRAL_ORDER_LIST or
 * NU.NEW_ORDER_LIST, and status carries the XxgjType.NewOrderStatus annotation.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.PageReq;

public class NewOrderListReq extends PageReq {
    private Integer status;

    public NewOrderListReq(Integer currentPage, boolean isIntegral, @XxgjType.NewOrderStatus Integer status) {
        super(isIntegral ?NU.NEW_INTEGRAL_ORDER_LIST : NU.NEW_ORDER_LIST, currentPage);
        this.status = status;
    }


}
