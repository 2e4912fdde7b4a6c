/*
 * Wraps a LogisticsJSON result with the status, msg, reclive and sendDate strings. getResult
 * returns null when the source carries no result, so check it before reading tracking details.
 */
package com.alvatix.xxgj.bean.json;

public class LogisticsListJSON {

    private LogisticsJSON result;
    private String status;
    private String reclive;
    private String sendDate;
    private String msg;

    public LogisticsJSON getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getReclive() {
        return reclive;
    }

    public String getMsg() {
        return msg;
    }

    public String getSendDate() {
        return sendDate;
    }
}
