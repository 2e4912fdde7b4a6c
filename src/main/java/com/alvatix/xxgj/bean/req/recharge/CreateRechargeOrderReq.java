/*
 * Recharge order request that turns a channel code into a payType and clientType pair, with
 * deviceType fixed at 1.
 */
package com.alvatix.xxgj.bean.req.recharge;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class CreateRechargeOrderReq extends BaseReq {
    private Integer money;
    private Integer deviceType;
    private Integer payType;
    private Integer clientType;


    public CreateRechargeOrderReq(Integer money, Integer channel) {
        super(NU.RECHARGE_CREATE_ORDER);
        this.money = money;
        this.deviceType = 1;


        // channel is unboxed for ==, so null throws; 5 maps to payType 5 and clientType 12, 2 to 2
        // and 23, 3 to 5 and 24, and any other code leaves both fields null.
        if (channel == Integer.parseInt("5")) {
            this.payType = 5;
            this.clientType = 12;


        } else if (channel == Integer.parseInt("2")) {
            this.payType = 2;
            this.clientType = 23;

        } else if (channel == Integer.parseInt("3")) {
            this.payType = 5;
            this.clientType = 24;

        }


    }
}
