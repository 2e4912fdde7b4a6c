package com.alvatix.xxgj.activity.bean;

/**
 * Banner row of /index/get carousels. type 2 opens linkUrl, 3 shows the article, 4 opens product linkId.
 */
public class CarouselsBean {
    private String url;
    private int type;
    private String linkUrl;
    private String title;
    private String articleContent;
    private String articleTitle;
    private String linkId;

    public String getUrl() { return url; }

    public int getType() { return type; }

    public String getLinkUrl() { return linkUrl; }

    public String getTitle() { return title; }

    public String getArticleContent() { return articleContent; }

    public String getArticleTitle() { return articleTitle; }

    public String getLinkId() { return linkId; }
}
