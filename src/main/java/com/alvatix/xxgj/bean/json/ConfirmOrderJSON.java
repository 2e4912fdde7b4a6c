/*
 * Carries the totals for an order being confirmed: an item count, several Double price amounts and
 * a point total. It also holds two ShopGoodsJSON lists, one for mall items and one for point
 * items. There are only getters, so any value missing from the source stays null and must be
 * checked before unboxing.
 */
package com.alvatix.xxgj.bean.json;

import java.util.List;

public class ConfirmOrderJSON {

    private Integer itemCount;
    private Double discountPrice;
    private Double totalPrice;
    private Double freightPrice;
    private Double payTotalPrice;
    private Integer totalPoint;
    private List<ShopGoodsJSON> mallOrderItemList;
    private List<ShopGoodsJSON> pointItemOrderList;
    private Double discount;

    private Double price;

    public Integer getItemCount() {
        return itemCount;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public Double getFreightPrice() {
        return freightPrice;
    }

    public Double getPayTotalPrice() {
        return payTotalPrice;
    }

    public List<ShopGoodsJSON> getMallOrderItemList() {
        return mallOrderItemList;
    }

    public Integer getTotalPoint() {
        return totalPoint;
    }

    public List<ShopGoodsJSON> getPointItemOrderList() {
        return pointItemOrderList;
    }

    public Double getDiscount() {
        return discount;
    }

    public Double getPrice() {
        return price;
    }
}
