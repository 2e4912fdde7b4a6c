/*
 * Holds one tile's name, ename and url strings. There are no setters, so the values are read-only
 * through this class.
 */
package com.alvatix.xxgj.activity.bean;

/**
 * Category tile of /index/get totalCategories.
 */
public class HomeGoods {
    private String name;
    private String ename;
    private String url;

    public String getName() { return name; }

    public String getEname() { return ename; }

    public String getUrl() { return url; }
}
