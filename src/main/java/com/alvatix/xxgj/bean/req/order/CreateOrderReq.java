/*
 * Order-creation request in which the isIntegral flag chooses between two NU constants and decides
 * whether sendType is kept, while the other arguments are stored as given.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.bean.GoodsTransData;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

import java.util.List;

public class CreateOrderReq extends BaseReq {
    private Integer userAddressId;
    private Integer sendType;

    private Integer isInvoice;

    private List<GoodsTransData> items;

    private String remark;

    private Integer isFromCart;

    public CreateOrderReq(Integer userAddressId, Integer sendType, List<GoodsTransData> items, Integer isInvoice, String remark, Integer isFromCart,boolean isIntegral) {
        super(isIntegral ? NU.INTEGRAL_CREATE_ORDER : NU.ORDER_CREATE);
        this.userAddressId = userAddressId;
        // When isIntegral is true the sendType argument is ignored and the field stays null, so
        // (1, 2, items, 0, "", 1, true) still leaves sendType null.
        if(!isIntegral){
            this.sendType = sendType;
        }

        this.isInvoice = isInvoice;
        this.items = items;
        this.remark = remark;
        this.isFromCart = isFromCart;
    }
}
