/*
 * Holds one tracking result as strings: the number and type, a list of progress entries,
 * deliverystatus and issign, and carrier and courier contact details. LogisticsListJSON wraps it
 * as its result.
 */
package com.alvatix.xxgj.bean.json;

import java.util.List;

public class LogisticsJSON {

    private String number;
    private String type;
    /**
     * Entries are LogisticsProgressJSON, whose time is a String, not the Long used by the express
     * types.
     */
    private List<LogisticsProgressJSON> list;
    private String deliverystatus;
    private String issign;
    private String expName;
    private String expSite;
    private String expPhone;
    private String logo;
    private String courier;
    private String courierPhone;

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public List<LogisticsProgressJSON> getList() {
        return list;
    }

    public String getDeliverystatus() {
        return deliverystatus;
    }

    public String getIssign() {
        return issign;
    }

    public String getExpName() {
        return expName;
    }

    public String getExpSite() {
        return expSite;
    }

    public String getExpPhone() {
        return expPhone;
    }

    public String getLogo() {
        return logo;
    }

    public String getCourier() {
        return courier;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    /**
     * A non-static inner class, so creating one with new from Java code needs an enclosing
     * LogisticsJSON instance.
     */
    public class LogisticsProgressJSON {

        private String time;
        private String status;

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }
    }
}
