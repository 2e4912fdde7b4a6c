/*
 * Items of this type fill ShopGoodsJSON's copthapList. It has getters only, so saleDate stays an
 * unparsed string and num may be null.
 */
package com.alvatix.xxgj.bean.json;

public class BillSaleJSON {

    private String th001Ap;
    private String th002Ap;
    private String saleDate;
    private Integer num;

    public String getTh001Ap() {
        return th001Ap;
    }

    public String getTh002Ap() {
        return th002Ap;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public Integer getNum() {
        return num;
    }
}
