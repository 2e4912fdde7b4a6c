/*
 * Read-only name and selected flag; selected defaults to false.
 */
package com.alvatix.xxgj.activity.bean;

public class ProviceBean {
    private String name;
    private boolean selected;

    public String getName() { return name; }

    public boolean isSelected() { return selected; }
}
