/*
 * Record in which pointNum and balanceNum are boxed, and either may be null. createTime is kept as
 * text.
 */
package com.alvatix.xxgj.activity.bean;

/**
 * Point or balance record; type "1" adds, "2" reduces.
 */
public class ScoreDetailBean {
    private String type;
    private Integer pointNum;
    private Double balanceNum;
    private String createTime;

    public String getType() { return type; }

    public Integer getPointNum() { return pointNum; }

    public Double getBalanceNum() { return balanceNum; }

    public String getCreateTime() { return createTime; }
}
