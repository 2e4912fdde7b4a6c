package com.alvatix.xxgj.activity.bean;

/**
 * Row of /mallItemCollec/list; id is the mallItemId.
 */
public class CollectBean {
    private Integer id;
    private String name;
    private String img;

    public Integer getId() { return id; }

    public String getName() { return name; }

    public String getImg() { return img; }
}
