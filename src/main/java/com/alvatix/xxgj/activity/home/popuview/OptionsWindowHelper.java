/*
 * Reads the area asset into province beans and turns them into three nested lists for the picker.
 * options1 holds the province names, options2.get(i) the city names of province i, and
 * options3.get(i).get(j) the district list of city j in province i.
 */
package com.alvatix.xxgj.activity.home.popuview;

import com.alvatix.selectarealib.utils.AnalysisJson;
import com.base.pickerview.bean.CityBean;
import com.base.pickerview.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

import cn.jeesoft.widget.pickerview.CharacterPickerView;

/**
 * Fills a three-column picker with province, city and district from the area asset.
 */
public class OptionsWindowHelper {

    public static void setPickerData(CharacterPickerView view) {
        List<ProvinceBean> provinces = AnalysisJson.analysisJson(view.getContext(), "area.json", ProvinceBean[].class);
        List<String> options1 = new ArrayList<>();
        List<List<String>> options2 = new ArrayList<>();
        List<List<List<String>>> options3 = new ArrayList<>();
        // Each province adds one entry to every list at the same index, so positions stay aligned
        // across the three levels.
        for (ProvinceBean province : provinces) {
            options1.add(province.getName());
            List<String> cities = new ArrayList<>();
            List<List<String>> areas = new ArrayList<>();
            for (CityBean city : province.getCity()) {
                cities.add(city.getName());
                // Adds the list that getArea returns, at the same index j as the city's name.
                areas.add(city.getArea());
            }
            options2.add(cities);
            options3.add(areas);
        }
        view.setPicker(options1, options2, options3);
    }
}
