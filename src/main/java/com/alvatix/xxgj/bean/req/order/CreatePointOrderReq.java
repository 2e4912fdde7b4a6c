/*
 * Point-order creation request with two constructor forms that share NU.POINT_CREATE_ORDER: one
 * carries a goods list, the other a single point item with a quantity.
 */
package com.alvatix.xxgj.bean.req.order;

import com.alvatix.xxgj.bean.bean.GoodsTransData;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

import java.util.List;

public class CreatePointOrderReq extends BaseReq {
    private Integer userAddressId;
    private Integer sendType;
    private String remark;

    private Integer num;
    private Integer pointItemId;

    private List<GoodsTransData> items;

    /**
     * List form, in which num and pointItemId stay null.
     */
    public CreatePointOrderReq(Integer userAddressId, Integer sendType, List<GoodsTransData> items, String remark) {
        super(NU.POINT_CREATE_ORDER);
        this.userAddressId = userAddressId;
        this.sendType = sendType;
        this.items = items;
        this.remark = remark;
    }

    /**
     * Single-item form, in which items stays null, so each constructor sets exactly one of the two
     * item descriptions.
     */
    public CreatePointOrderReq(Integer userAddressId, Integer sendType, String remark, Integer num,Integer pointItemId) {
        super(NU.POINT_CREATE_ORDER);
        this.userAddressId = userAddressId;
        this.sendType = sendType;
        this.remark = remark;

        this.num = num;
        this.pointItemId = pointItemId;
    }


}
