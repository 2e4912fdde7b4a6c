/*
 * Logistics lookup request that holds an express number and a company name, both stored as given
 * and sent under NU.LOGISTICS_DETAILS.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class LogisticsDetailsReq extends BaseReq {
    private String expressNum;
    private String expCompName;

    public LogisticsDetailsReq(String expressNum, String expCompName) {
        super(NU.LOGISTICS_DETAILS);
        this.expressNum = expressNum;
        this.expCompName = expCompName;
    }
}
