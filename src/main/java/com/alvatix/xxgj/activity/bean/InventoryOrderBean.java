package com.alvatix.xxgj.activity.bean;

/**
 * Order row whose number, state, image, name, size and int price are set only by the constructor.
 * There are no setters.
 */
public class InventoryOrderBean {
    private String orderNum;
    private int orderState;
    private String orderImg;
    private String orderName;
    private String orderSize;
    private int orderPrice;

    /**
     * Stores each argument as given, with no checks, in the order the fields are declared.
     */
    public InventoryOrderBean(String orderNum, int orderState, String orderImg, String orderName, String orderSize, int orderPrice) {
        this.orderNum = orderNum;
        this.orderState = orderState;
        this.orderImg = orderImg;
        this.orderName = orderName;
        this.orderSize = orderSize;
        this.orderPrice = orderPrice;
    }

    public String getOrderNum() { return orderNum; }

    public int getOrderState() { return orderState; }

    public String getOrderName() { return orderName; }

    public String getOrderSize() { return orderSize; }

    public int getOrderPrice() { return orderPrice; }
}
