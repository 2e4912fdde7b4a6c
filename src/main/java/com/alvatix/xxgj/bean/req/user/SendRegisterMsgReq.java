/*
 * Request sent under NU.getCode, whose typed constructor also reads the mobile number from
 * BaseMgrImpl.getPhone at construction time.
 */
package com.alvatix.xxgj.bean.req.user;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;

public class SendRegisterMsgReq extends BaseReq {
    private Integer type;
    private String mobile;

    public SendRegisterMsgReq(Integer type) {
        super(NU.getCode);
        this.type = type;
        this.mobile = BaseMgrImpl.getPhone();
    }

    /**
     * Leaves both type and mobile null.
     */
    public SendRegisterMsgReq() {
        super(NU.getCode);
    }

}
