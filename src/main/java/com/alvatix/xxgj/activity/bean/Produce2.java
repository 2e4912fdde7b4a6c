/*
 * Read-only item row. needPoint is a boxed Integer, so it can be null and must be checked before
 * unboxing.
 */
package com.alvatix.xxgj.activity.bean;

/**
 * Row of /pointItem/list.
 */
public class Produce2 {
    private String id;
    private String name;
    private String img;
    private String itemSpec;
    private Integer needPoint;

    public String getId() { return id; }

    public String getName() { return name; }

    public String getImg() { return img; }

    public String getItemSpec() { return itemSpec; }

    public Integer getNeedPoint() { return needPoint; }
}
