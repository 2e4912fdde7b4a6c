/*
 * Sends a user id and an items string to NU.setNum, both fixed at construction.
 */
package com.alvatix.xxgj.bean.req.details;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

/**
 * @description 数量折扣
 */
public class DiscountForNumReq extends BaseReq {

    /**
     * userId(long)-用户id
     * items(String)
     */
    private long userId;
    private String items;

    /**
     * userId is a primitive long, so it can never be null, unlike the items string.
     */
    public DiscountForNumReq(long userId, String items) {
        super(NU.setNum);
        this.userId = userId;
        this.items = items;
    }
}
