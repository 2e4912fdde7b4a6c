/*
 * Base request type that hands its URL to AbsReq and attaches a token header.
 */
package com.alvatix.xxgj.bean.req;

import com.alvatix.network.xxgj.req.AbsReq;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseReq extends AbsReq {
    public BaseReq(String url) {
        super(url);
    }

    /**
     * The token is fetched from BaseMgrImpl when this method runs, not stored at construction.
     */
    @Override
    protected Map<String, String> addHeaders() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("token", BaseMgrImpl.getToken());
        return map;
    }


}
