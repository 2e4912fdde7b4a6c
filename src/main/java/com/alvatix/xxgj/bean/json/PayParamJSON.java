/*
 * Pairs a param string with a mallOrderId; like CreateRechargeOrderJSON, it has only getters.
 */
package com.alvatix.xxgj.bean.json;

public class PayParamJSON {

    private String param;
    private Integer mallOrderId;

    public String getParam() {
        return param;
    }

    public Integer getMallOrderId() {
        return mallOrderId;
    }
}
