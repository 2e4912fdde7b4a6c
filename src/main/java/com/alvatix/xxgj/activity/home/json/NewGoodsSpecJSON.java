/*
 * Read-only holder of a specification name, an int isRoll, and two separate string lists, values
 * and value.
 */
package com.alvatix.xxgj.activity.home.json;

import java.util.List;

public class NewGoodsSpecJSON {

    private String specName;
    private int isRoll;
    private List<String> values;
    private List<String> value;

    public List<String> getValues() {
        return values;
    }

    public List<String> getValue() {
        return value;
    }

    public String getSpecName() {
        return specName;
    }

    public int getIsRoll() {
        return isRoll;
    }
}
