/*
 * Pairs a param string with a recharge order id; both stay null when unset.
 */
package com.alvatix.xxgj.bean.json;

public class CreateRechargeOrderJSON {

    private String param;
    private Integer rechargeOrderId;

    public String getParam() {
        return param;
    }

    public Integer getRechargeOrderId() {
        return rechargeOrderId;
    }
}
