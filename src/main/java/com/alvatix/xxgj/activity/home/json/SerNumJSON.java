package com.alvatix.xxgj.activity.home.json;

/**
 * Item of /mallItem/setNum: the discount for the requested quantity.
 */
public class SerNumJSON {
    private Double discount;

    public Double getDiscount() { return discount; }
}
