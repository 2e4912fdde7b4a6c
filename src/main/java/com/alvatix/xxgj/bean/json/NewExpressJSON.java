/*
 * Describes one express shipment record with an id, creation and receive times as Longs, tracking
 * number, company name and a String status. GoodsNewExpressJSON, by contrast, has an Integer
 * status.
 */
package com.alvatix.xxgj.bean.json;

public class NewExpressJSON {

    private Integer expRecId;
    private Long expCreateDate;
    private String expTrackNum;
    private String expCompName;
    private Long expReceDate;
    private String status;

    public Integer getExpRecId() {
        return expRecId;
    }

    public Long getExpCreateDate() {
        return expCreateDate;
    }

    public String getExpTrackNum() {
        return expTrackNum;
    }

    public String getExpCompName() {
        return expCompName;
    }

    public Long getExpReceDate() {
        return expReceDate;
    }

    public String getStatus() {
        return status;
    }
}
