/*
 * Read-only record of one specification's details. It holds an id, an owning item id, a value, a
 * price, a delete flag, creation and update times and user ids. It also holds string fields td1 to
 * td3, firstLineTd1 to firstLineTd3 and tdNum. Each field has a plain getter and no setter, and
 * nothing in the class assigns them.
 */
package com.alvatix.xxgj.activity.home.json;

public class SpecDetailsJSON {

    /**
     * Numeric fields use boxed Integer and Double, so their getters can return null when a value
     * was never set.
     */
    private Integer id;
    private String mallItemId;
    private String ph;
    private String specValue;
    private Double price;//规格金额
    private Integer isDel;
    /**
     * Times and user ids are kept as raw strings; the class does no parsing or formatting of them.
     */
    private String createTime;//创建时间
    private String updateTime;//更新时间
    private String createUserId;//创建人id
    private String updateUserId;//更新人id
    private String dw;//单位
    private String jz;
    private String ck;
    private String firstLineTd1;
    private String firstLineTd2;
    private String firstLineTd3;
    private String td1;
    private String td2;
    private String td3;
    private String tdNum;
    private String inid;


    public Integer getId() {
        return id;
    }

    public String getMallItemId() {
        return mallItemId;
    }

    public String getPh() {
        return ph;
    }

    public String getSpecValue() {
        return specValue;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getIsDel() {
        return isDel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public String getDw() {
        return dw;
    }

    public String getJz() {
        return jz;
    }

    public String getCk() {
        return ck;
    }

    public String getFirstLineTd1() {
        return firstLineTd1;
    }

    public String getFirstLineTd2() {
        return firstLineTd2;
    }

    public String getFirstLineTd3() {
        return firstLineTd3;
    }

    public String getTd1() {
        return td1;
    }

    public String getTd2() {
        return td2;
    }

    public String getTd3() {
        return td3;
    }

    public String getTdNum() {
        return tdNum;
    }

    public String getInid() {
        return inid;
    }
}
