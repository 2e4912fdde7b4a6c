/*
 * Paged integral order request: PageReq gets NU.INTEGRAL_ORDER_LIST and the page number, and
 * status is carried as given.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.PageReq;

public class IntegralOrderReq extends PageReq {
    private Integer status;

    public IntegralOrderReq(Integer currentPage, Integer status) {
        super(NU.INTEGRAL_ORDER_LIST, currentPage);
        this.status=status;
    }

}
