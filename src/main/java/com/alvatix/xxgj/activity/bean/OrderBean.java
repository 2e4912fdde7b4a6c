/*
 * Read-only order row. The price, count and status arrive as strings that callers parse or compare
 * as text. orderState is a separate int.
 */
package com.alvatix.xxgj.activity.bean;

/**
 * Row of /mallOrder/list; payTotalPrice is in cents, status "1".."8".
 */
public class OrderBean {
    private String id;
    private String orderNo;
    private String payTotalPrice;
    private String itemCount;
    private String img;
    private String status;
    private int orderState;
    /**
     * Boxed, so it is null when absent and must be checked before unboxing.
     */
    private Long createTime;

    public String getId() { return id; }

    public String getOrderNo() { return orderNo; }

    public String getPayTotalPrice() { return payTotalPrice; }

    public String getItemCount() { return itemCount; }

    public String getImg() { return img; }

    public String getStatus() { return status; }

    public int getOrderState() { return orderState; }

    public Long getCreateTime() { return createTime; }
}
