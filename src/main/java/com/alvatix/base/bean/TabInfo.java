/*
 * Mutable holder for a tab's position, its name and whether it is selected.
 */
package com.alvatix.base.bean;

public class TabInfo {
    public int position;
    public String name;
    public boolean isSelected;

    public TabInfo(int position, String name, boolean isSelected) {
        this.position = position;
        this.name = name;
        this.isSelected = isSelected;
    }
}
