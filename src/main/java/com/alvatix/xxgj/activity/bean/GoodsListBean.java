/*
 * Read-only item data: id, name, image, and two boxed Double prices, lprice and hprice, either of
 * which can be null.
 */
package com.alvatix.xxgj.activity.bean;

/**
 * Mall item row shown by RecommendProductAdapter.
 */
public class GoodsListBean {
    private String id;
    private String name;
    private String img;
    private Double lprice;
    private Double hprice;

    public String getId() { return id; }

    public String getName() { return name; }

    public String getImg() { return img; }

    public Double getLprice() { return lprice; }

    public Double getHprice() { return hprice; }
}
