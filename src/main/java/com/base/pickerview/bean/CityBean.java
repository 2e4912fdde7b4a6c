/*
 * Read-only holder of a city name and its list of area name strings.
 */
package com.base.pickerview.bean;

import java.util.List;

public class CityBean {

    private String name;
    private List<String> area;

    public String getName() {
        return name;
    }

    public List<String> getArea() {
        return area;
    }
}
