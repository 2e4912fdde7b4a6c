/*
 * Holds the item id, SKU id and quantity of one order entry, set once in the constructor and
 * exposed by no getter.
 */
package com.alvatix.xxgj.activity.home.json;

public class GoodsItemJSON {
    /**
     * 商品详情定单提交数据
     */
    private long mallItemId;
    private int mallItemSkuId;
    private int num;

    public GoodsItemJSON(String mallItemId, int mallItemSkuId, int num) {
        // A null or non-numeric id is caught and printed, leaving mallItemId at 0.
        try {
            this.mallItemId = Long.parseLong(mallItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.mallItemSkuId = mallItemSkuId;
        this.num = num;
    }
}
