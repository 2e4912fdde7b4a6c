/*
 * Paged request in which NU.NEW_WULIU_LIST and the page number go to PageReq, and the status
 * filter is stored as given.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.PageReq;

public class NewLogisticsListReq extends PageReq {
    private Integer status;

    public NewLogisticsListReq(Integer currentPage, Integer status) {
        super(NU.NEW_WULIU_LIST, currentPage);
        this.status=status;
    }
}
