package com.alvatix.xxgj.bean.req.user;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class SysConfigReq extends BaseReq {
    private Integer id;

    /**
     * id is passed through unchanged, with no range or null check.
     */
    public SysConfigReq(Integer id) {
        super(NU.SYS_MSG);
        this.id=id;
    }
}
