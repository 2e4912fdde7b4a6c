/*
 * Serializable carrier of an item id, SKU id and quantity; the fields are public, and only the
 * quantity also has a setter.
 */
package com.alvatix.xxgj.bean.bean;

import java.io.Serializable;

public class GoodsTransData implements Serializable {
    public Integer mallItemId;
    public Integer mallItemSkuId;
    public Integer num;
    public GoodsTransData(Integer mallItemId,Integer mallItemSkuId,Integer num){
        this.mallItemId = mallItemId;
        this.mallItemSkuId = mallItemSkuId;
        this.num = num;

    }
    public void setNum(Integer num){
        this.num = num;
    }
}
