/*
 * Entry of date, time, a receiver flag, a state and a message, set only in the constructor and
 * read through getters.
 */
package com.alvatix.xxgj.activity.bean;

public class PSDetailsBean {
    private String date;
    private String time;
    private boolean receiver;
    private String state;
    private String msg;

    /**
     * Stores each argument unchanged; any string may be null.
     */
    public PSDetailsBean(String date, String time, boolean receiver, String state, String msg) {
        this.date = date;
        this.time = time;
        this.receiver = receiver;
        this.state = state;
        this.msg = msg;
    }

    public String getDate() { return date; }

    public String getTime() { return time; }

    public boolean isReceiver() { return receiver; }

    public String getState() { return state; }

    public String getMsg() { return msg; }
}
