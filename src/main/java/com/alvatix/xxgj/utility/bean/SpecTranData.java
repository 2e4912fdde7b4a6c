/*
 * Holds the product spec and SKU a user has picked, so one object can be updated as the choices
 * change and then turned into a share query string.
 */
package com.alvatix.xxgj.utility.bean;

/**
 * 功能描述：规格传输数据
 */
public class SpecTranData {
    public boolean isPoint;//是否积分商品
    public Integer skuId;
    public Double price; //商品单价，可能是积分
    public Double discount; //商品折扣
    public String ph;

    public String mallItemId;
    public int specNum;
    public int currentNum = 1;//用户选择的数量
    public StringBuilder specDesc = new StringBuilder();

    /**
     * Resets only the SKU fields; item id, spec count, quantity, discount and description stay as
     * they were.
     */
    public void clearSku() {
        skuId = null;
        price = null;
        ph = null;
    }

    public void setSku(Integer skuId, Double price, String ph) {
        this.skuId = skuId;
        this.price = price;
        this.ph = ph;
    }

    public SpecTranData updateSku(String mallItemId, int specNum, Integer skuId
            , Double price, String ph, String desc, Integer currentNum, Double discount) {
        this.mallItemId = mallItemId;
        this.specNum = specNum;
        this.skuId = skuId;
        this.price = price;
        this.ph = ph;

        // The builder is emptied and reused, and a null desc would append the text "null".
        specDesc.delete(0, specDesc.length());
        specDesc.append(desc);

        // currentNum is unboxed here, so passing null throws NullPointerException.
        this.currentNum = currentNum;
        this.discount = discount;

        return this;
    }

    public String getShareString() {
        // Values are joined as they are, without encoding, and null fields appear as the text
        // "null".
        return "id=" + mallItemId
                + "&specNum=" + specNum
                + "&mallItemSkuId=" + skuId
                + "&price=" + price
                + "&ph=" + ph
                + "&specDesc=" + specDesc
                + "&currentNum=" + currentNum
                + "&discount=" + discount;
    }
}
