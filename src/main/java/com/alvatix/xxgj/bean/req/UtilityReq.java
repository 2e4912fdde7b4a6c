/*
 * Request to NU.GENERAL_UTILITY whose only field, ph, is set once in the constructor.
 */
package com.alvatix.xxgj.bean.req;

import com.alvatix.xxgj.bean.constants.NU;

/**
 * @description 相关商品
 */
public class UtilityReq extends BaseReq {

    private String ph;


    public UtilityReq(String ph) {
        super(NU.GENERAL_UTILITY);
        this.ph = ph;
    }
}
