/*
 * Describes one shipment by express number, integer status, count and a Long time.
 * GoodsNewExpressJSON has the same shape under other field names.
 */
package com.alvatix.xxgj.bean.json;

public class GoodsExpressJSON {

    private String expressNo;
    private Integer status;
    private Integer num;
    private Long time;

    public String getExpressNo() {
        return expressNo;
    }

    public Integer getNum() {
        return num;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getTime() {
        return time;
    }
}
