/*
 * Extends AbsReq directly rather than BaseReq, passing NU.checkUpdate and holding the current
 * version string.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.network.xxgj.req.AbsReq;
import com.alvatix.xxgj.bean.constants.NU;

import java.util.Map;

/**
 * 获取版本更新信息
 */
public class GetCheckUpdateOrderReq extends AbsReq {
    private String old_version;
    public GetCheckUpdateOrderReq(String old_version) {
        super(NU.checkUpdate);
        this.old_version = old_version;

    }

    /**
     * Supplies no header map, because this override returns null.
     */
    @Override
    protected Map<String, String> addHeaders() {
        return null;
    }
}
