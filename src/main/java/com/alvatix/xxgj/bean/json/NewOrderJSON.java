/*
 * Summarises one order: id, order number, its ShopGoodsJSON lines, two counts, a Double total, a
 * point total, a status code and a Long creation time. Every field may be null when the source
 * omits it.
 */
package com.alvatix.xxgj.bean.json;

import java.util.List;

public class NewOrderJSON {

    private Integer id;
    private String orderNo;
    private List<ShopGoodsJSON> mallOrderItemList;
    /**
     * totalNum and num are separate counts; nothing here keeps them equal or derives one from the
     * other.
     */
    private Integer totalNum;
    private Double totalPrice;
    private Integer num;
    private Long createTime;
    private Integer totalPoint;
    private Integer status;

    public Integer getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public List<ShopGoodsJSON> getMallOrderItemList() {
        return mallOrderItemList;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getTotalPoint() {
        return totalPoint;
    }

    public Integer getNum() {
        return num;
    }

    public Integer getStatus() {
        return status;
    }
}
