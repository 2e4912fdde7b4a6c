/*
 * Counterpart of GoodsExpressJSON in which the number is expTrackNum and the time is expReceDate.
 * OrderDetailsJSON and ShopGoodsJSON hold lists of it as ml.
 */
package com.alvatix.xxgj.bean.json;

public class GoodsNewExpressJSON {

    private String expTrackNum;
    private Integer status;
    private Integer num;
    private Long expReceDate;

    public Integer getNum() {
        return num;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getExpReceDate() {
        return expReceDate;
    }

    public String getExpTrackNum() {
        return expTrackNum;
    }
}
