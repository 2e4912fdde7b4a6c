/*
 * Read-only node of a goods specification tree. Getters expose its price, inventory and SKU ids,
 * its values, a nested GoodsSpecSubJSON, and the same-typed nodes sub1 and d. Only isSelected can
 * be changed, through setSelected.
 */
package com.alvatix.xxgj.activity.home.json;

import java.util.List;

/**
 * 商品规格
 */

public class GoodsSpecListJSON {
    private GoodsSpecListJSON d;
    private GoodsSpecSubJSON sub;
    private String formatValue;
    private String invId;
    private String skuId;
    private String value;
    private String v;
    private Double price;
    private List<GoodsSpecListJSON> sub1;

    public GoodsSpecSubJSON getSub() {
        return sub;
    }

    public Double getPrice() {
        return price;
    }

    public String getInvId() {
        return invId;
    }

    public String getValue() {
        return value;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getFormatValue() {
        return formatValue;
    }

    public List<GoodsSpecListJSON> getSub1() {
        return sub1;
    }

    public GoodsSpecListJSON getD() {
        return d;
    }

    public String getV() {
        return v;
    }

    /**
     * The only field with a setter; it defaults to false and belongs to no getter-backed data
     * field.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
