/*
 * Describes one goods line in logistics data: string identifiers, spec text and a boxed count.
 * NewLogisticsDetailsJSON keeps two lists of it, mapList and pointList.
 */
package com.alvatix.xxgj.bean.json;

public class LogisticsOrderJSON {

    /**
     * orderNo : 商品订单号
     * no : 商品单号
     * img : 商品图片地址
     * num : 数量
     */
    private String orderNo;
    private String no;
    private String img;
    private String pm;
    /**
     * spec and itemSpec are separate strings; neither getter falls back to the other when one is
     * null.
     */
    private String spec;
    private String itemSpec;
    private String ph;
    private Integer num;

    public String getOrderNo() {
        return orderNo;
    }

    public String getNo() {
        return no;
    }

    public String getImg() {
        return img;
    }

    public Integer getNum() {
        return num;
    }

    public String getPh() {
        return ph;
    }

    public String getPm() {
        return pm;
    }

    public String getSpec() {
        return spec;
    }

    public String getItemSpec() {
        return itemSpec;
    }
}
