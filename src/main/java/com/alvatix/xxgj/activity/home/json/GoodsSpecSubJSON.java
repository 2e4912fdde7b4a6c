/*
 * Specification group whose list holds GoodsSpecListJSON nodes, which point back to this type
 * through getSub, so the two types can nest. Every field is read-only.
 */
package com.alvatix.xxgj.activity.home.json;

import java.util.List;

public class GoodsSpecSubJSON {
    private List<GoodsSpecListJSON> list;
    private Double price;//商品规格的价格
    private String invId;//库存id
    private String value;//规格值
    private String skuId;//规格id
    private String spec;//规格名称
    /**
     * isRoll is kept as a string here, while NewGoodsSpecJSON holds its isRoll as an int.
     */
    private String isRoll;

    public List<GoodsSpecListJSON> getList() {
        return list;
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

    public String getSpec() {
        return spec;
    }

    public String getIsRoll() {
        return isRoll;
    }
}
