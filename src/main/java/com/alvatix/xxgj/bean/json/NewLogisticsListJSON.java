/*
 * Holds one sale record for logistics listing, with three tg-prefixed strings, a boxed count and
 * its shipments. All fields have getters only.
 */
package com.alvatix.xxgj.bean.json;

import java.util.List;

public class NewLogisticsListJSON {

    /**
     * tg001Ap : 商品订单号
     * tg003Ap : 小票日期
     * num : 数量
     */
    private String tg001Ap;
    private String tg002Ap;
    private String tg003Ap;
    private Integer num;
    /**
     * Each entry is a NewExpressJSON, the same element type NewLogisticsDetailsJSON uses for its
     * expressapList.
     */
    private List<NewExpressJSON> expressapList;

    public String getTg001Ap() {
        return tg001Ap;
    }

    public String getTg002Ap() {
        return tg002Ap;
    }

    public String getTg003Ap() {
        return tg003Ap;
    }

    public Integer getNum() {
        return num;
    }

    public List<NewExpressJSON> getExpressapList() {
        return expressapList;
    }
}
