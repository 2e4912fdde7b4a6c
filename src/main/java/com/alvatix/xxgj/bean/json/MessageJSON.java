package com.alvatix.xxgj.bean.json;

/**
 * Row of /message/list; isRead 0 is unread, createTime is epoch millis.
 */
public class MessageJSON {
    private Integer id;
    private String title;
    private String content;
    private Integer isRead;
    private Long createTime;

    public Integer getId() { return id; }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public Integer getIsRead() { return isRead; }

    public Long getCreateTime() { return createTime; }
}
