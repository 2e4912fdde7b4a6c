/*
 * Holds one cart line as data: item and sku ids, name, image, spec texts, unit price, discount,
 * points price and quantity. CartFragment displays these values, keys selection and lookups on
 * xcId, and changes only num, through setNum.
 */
package com.alvatix.xxgj.activity.bean;

public class ShopCartJSON {
    private Integer mallItemId;
    private Integer mallItemSkuId;
    private String name;
    private String img;
    private String specValue;
    private Double price;
    private Integer num;
    private String ph;
    private Integer specNum;
    /**
     * Key that CartFragment and its presenter use to match a line for selection, count changes and
     * spec replacement.
     */
    private Integer xcId;
    private Integer needPoint;//积分价格
    private String itemSpec;
    /**
     * Multiplied by price to get the amount shown in the normal cart; both must be non-null there
     * or unboxing throws.
     */
    private Double discount;
    private String sqlServerSpec;

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getMallItemId() {
        return mallItemId;
    }

    public Integer getMallItemSkuId() {
        return mallItemSkuId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getSpecValue() {
        return specValue;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getNum() {
        return num;
    }

    public String getPh() {
        return ph;
    }

    public Integer getSpecNum() {
        return specNum;
    }

    public Integer getXcId() {
        return xcId;
    }

    public Integer getNeedPoint() {
        return needPoint;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public Double getDiscount() {
        return discount;
    }

    public String getSqlServerSpec() {
        return sqlServerSpec;
    }
}
