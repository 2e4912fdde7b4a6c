/*
 * Lets the user pick a diameter from a list of values passed in as JSON, using three wheels: one
 * for the integer part, one for the first decimal digit and one for the second decimal digit. init
 * parses the values into three de-duplicated lists and fills one wheel from each. It then
 * registers listeners that rebuild the label from the shared indices index, index2 and index3
 * whenever a wheel moves. The confirm button returns the label's text to the caller as the "size"
 * result.
 */
package com.alvatix.xxgj.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectSize extends AActivity {
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.wheel1)
    WheelView wheel1;
    @BindView(R.id.wheel2)
    WheelView wheel2;
    @BindView(R.id.wheel3)
    WheelView wheel3;

    private List<String> provinceList = new ArrayList<String>();//整数部分集合
    private List<String> cityList = new ArrayList<String>();//第一位小数
    private List<String> regionList = new ArrayList<String>();//第二位小数
    /**
     * Array copies of the three lists, built once in init; the listeners index them by wheel
     * position.
     */
    private String[] provinceArray;
    private String[] cityArray;
    private String[] regionArray;
    /**
     * index, index2 and index3 are shared by all three listeners, so each listener also reads the
     * positions the other wheels last reported. index3 starts at -1, so the second decimal digit
     * is left out of the label until wheel3 reports a change.
     */
    int index = 0;//滑轮1的角标
    int index2 = 0;//滑轮2的角标
    int index3 = -1;//滑轮3的角标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag already holds when the base class's onCreate runs.
        isCanSlideClose = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_select_size;
    }

    @Override
    public void init() {
        // The lists are recreated here, so entries from any earlier call are dropped.
        provinceList = new ArrayList<String>();//整数部分集合
        cityList = new ArrayList<String>();//第一位小数
        regionList = new ArrayList<String>();//第二位小数
        // Expected to be a JSON array of objects, each with a string "value" field holding a
        // number.
        String jsonArray = getIntent().getStringExtra("jsonArray");
        try {
            JSONArray valueArray = new JSONArray(jsonArray);
            Log.e("lllllll4", valueArray + "");
            for (int i = 0; i < valueArray.length(); i++) {
                JSONObject jsonObject = valueArray.getJSONObject(i);
                String value = jsonObject.getString("value");
                Log.e("lllllll5", value);
                // Each value is rounded to two decimals and split at the point, whatever the
                // device's locale. For example, "12.5" becomes "12.50", which gives "12", "5" and "0".
                String valueFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.valueOf(value)).toString();
                // Integer part is everything before the point, e.g. "12" from "12.50".
                String provinv = valueFormat.substring(0, valueFormat.indexOf("."));
                String xd = valueFormat.substring(valueFormat.indexOf("."), valueFormat.indexOf(".") + 1);
                // First decimal digit runs from after the point up to, but not including, the last
                // character; with two decimals this is one digit, "5" in the example.
                String city = valueFormat.substring(valueFormat.indexOf(".") + 1, valueFormat.length() - 1);
                // Second decimal digit is the last character, "0" in the example.
                String region = valueFormat.substring(valueFormat.indexOf(".") + 2, valueFormat.length());
                provinceList.add(provinv);
                cityList.add(city);
                regionList.add(region);
            }
            // Duplicates are dropped per list, so the values 12.50 and 12.75 give a single "12"
            // entry on wheel1.
            removeDuplicate(provinceList);
            removeDuplicate(cityList);
            removeDuplicate(regionList);
            // The label starts with the first entry's raw string as sent, not the formatted one.
            // An empty array makes getJSONObject(0) throw, and the catch below absorbs it, leaving
            // the label unset.
            tvValue.setText("已选直径：" + valueArray.getJSONObject(0).getString("value"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        provinceArray = new String[provinceList.size()];
        for (int i = 0; i < provinceList.size(); i++) {
            provinceArray[i] = provinceList.get(i);
        }
        wheel1.setCyclic(false);
        wheel1.setViewAdapter(new ArrayWheelAdapter<String>(activity, provinceArray));
        wheel1.setCurrentItem(0);
        wheel1.setVisibleItems(5);//显示条目
        //第二个滑轮
        cityArray = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            cityArray[i] = cityList.get(i);
        }
        wheel2.setCyclic(false);
        wheel2.setViewAdapter(new ArrayWheelAdapter<String>(activity, cityArray));
        wheel2.setCurrentItem(0);
        wheel2.setVisibleItems(5);
        //第三个滑轮
        if (regionList != null && regionList.size() > 0) {
            wheel3.setVisibility(View.VISIBLE);
            regionArray = new String[regionList.size()];
            for (int i = 0; i < regionList.size(); i++) {
                regionArray[i] = regionList.get(i);
            }
            wheel3.setViewAdapter(new ArrayWheelAdapter<String>(activity, regionArray));
            wheel3.setCurrentItem(0);
            wheel3.setVisibleItems(5);
        } else {
            wheel3.setVisibility(View.GONE);
        }

        // Each listener stores its own new position, then rebuilds the whole text from all three
        // indices: integer part, point, first decimal, then the second decimal if index3 is set.
        // Example: with provinceArray {"12","13"}, cityArray {"5"}, index2 0 and index3 -1, moving
        // wheel1 to 1 shows "13.5".
        wheel1.addChangingListener((wheel, oldValue, newValue) -> {
            index = newValue;
            String proValue = "";
            if (index != -1) {
                proValue = provinceArray[index];
            }
            if (index2 != -1) {
                String proValue2 = cityArray[index2];
                if (index != -1) {
                    proValue = proValue + "." + proValue2;
                } else {
                    proValue = "0." + proValue2;
                }
            }
            if (index3 != -1) {
                String proValue3 = regionArray[index3];
                proValue = proValue + proValue3;
            }
            tvValue.setText("已选直径：" + proValue);

        });
        // Same rebuild as wheel1's listener, but records wheel2's position in index2.
        wheel2.addChangingListener((wheel, oldValue, newValue) -> {
            index2 = newValue;
            String proValue2 = "";
            if (index != -1) {
                proValue2 = provinceArray[index];
            }
            if (index2 != -1) {
                String proValue = cityArray[index2];
                if (index != -1) {
                    proValue2 = proValue2 + "." + proValue;
                } else {
                    proValue2 = "0." + proValue;
                }
            }
            if (index3 != -1)

            {
                String proValue3 = regionArray[index3];
                proValue2 = proValue2 + proValue3;
            }
            tvValue.setText("已选直径：" + proValue2);
        });
        // Records wheel3's position in index3; from then on every listener appends the second
        // digit, so "13.5" becomes "13.50" with regionArray {"0"}.
        wheel3.addChangingListener((wheel, oldValue, newValue) ->

        {
            index3 = newValue;
            String proValue2 = "";
            if (index != -1) {
                proValue2 = provinceArray[index];
            }
            if (index2 != -1) {
                String proValue = cityArray[index2];
                if (index != -1) {
                    proValue2 = proValue2 + "." + proValue;
                } else {
                    proValue2 = "0." + proValue;
                }
            }
            if (index3 != -1) {
                String proValue3 = regionArray[index3];
                proValue2 = proValue2 + proValue3;
            }
            tvValue.setText("已选直径：" + proValue2);
        });
    }

    /**
     * Removes duplicates in place through a LinkedHashSet, keeping the first occurrence of each
     * string in its original order; ["12","13","12"] becomes ["12","13"]. It returns the same list
     * it was given, so init can ignore the return value.
     */
    public static List<String> removeDuplicate(List<String> list) {
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Closes without calling setResult, so the caller gets no "size" extra.
     */
    @OnClick(R.id.lay_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.yes)
    public void BtnSure() {
        Intent intent = new Intent();
        // Sends the label's whole text, including its "已选直径：" prefix, not only the number.
        intent.putExtra("size", tvValue.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
