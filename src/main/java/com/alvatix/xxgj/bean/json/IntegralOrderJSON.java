/*
 * Read-only summary of one order that carries a point total instead of a price. Every field is
 * boxed or a string, so any field missing from the source reads as null.
 */
package com.alvatix.xxgj.bean.json;

public class IntegralOrderJSON {

    private Integer id;
    private String orderNo;
    private String img;
    private Integer num;
    private Integer totalPoint;
    private Integer status;
    private Long createTime;

    public Integer getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getImg() {
        return img;
    }

    public Integer getNum() {
        return num;
    }

    public Integer getTotalPoint() {
        return totalPoint;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getCreateTime() {
        return createTime;
    }
}
