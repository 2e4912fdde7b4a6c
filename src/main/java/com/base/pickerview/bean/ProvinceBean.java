/*
 * Read-only holder of a province name and the CityBean list beneath it.
 */
package com.base.pickerview.bean;

import java.util.List;

public class ProvinceBean {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }
}
