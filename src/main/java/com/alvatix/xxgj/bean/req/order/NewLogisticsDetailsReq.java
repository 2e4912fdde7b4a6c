/*
 * Request holding two strings, th001 and th002, stored unchanged, with NU.NEW_WULIU_DETAILS passed
 * to BaseReq.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class NewLogisticsDetailsReq extends BaseReq {
    private String th001;
    private String th002;

    public NewLogisticsDetailsReq(String th001,String th002) {
        super(NU.NEW_WULIU_DETAILS);
        this.th001=th001;
        this.th002=th002;
    }
}
