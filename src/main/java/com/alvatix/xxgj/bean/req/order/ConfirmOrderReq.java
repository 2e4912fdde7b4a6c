/*
 * Order-confirmation request whose target and content both depend on the isIntegral flag.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.bean.GoodsTransData;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

import java.util.List;

public class ConfirmOrderReq extends BaseReq {

    private List<GoodsTransData> items;
    private Integer userAddressId;
    private Integer sendType;

    public ConfirmOrderReq(List<GoodsTransData> items, Integer userAddressId, Integer sendType,boolean isIntegral) {
        // isIntegral picks NU.INTEGRAL_CONFIRM_ORDER; otherwise NU.ORDER_CONFIRM is used.
        super(isIntegral ? NU.INTEGRAL_CONFIRM_ORDER : NU.ORDER_CONFIRM);
        this.items = items;
        this.userAddressId = userAddressId;
        // For integral confirmations sendType stays null even when a value is passed, so it is
        // never carried on that path.
        if(!isIntegral){
            this.sendType = sendType;
        }

    }

}
