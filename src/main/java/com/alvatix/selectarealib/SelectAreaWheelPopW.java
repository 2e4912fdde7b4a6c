/*
 * Province, city and district picker built in code. init loads the province tree, setCurrentItem
 * optionally moves the stored positions, and showPopw builds the view and fills the three wheels
 * from those positions. A province change refills cities and districts from their first entry, and
 * a city change refills districts. The three index fields are the only state kept between
 * showings; setCurrentItem and confirm write them, scrolling and cancel never do. init must come
 * first, because the views are built with the stored activity.
 */
package com.alvatix.selectarealib;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.selectarealib.utils.AnalysisJson;
import com.base.pickerview.bean.CityBean;
import com.base.pickerview.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Bottom popup with linked province, city and district wheels over assets/area.json. The
 * selection is handed back only on confirm; the confirmed position is kept for the next showing.
 */
public class SelectAreaWheelPopW {
    private Activity activity;
    /**
     * Starts empty, so setCurrentItem before init matches nothing and returns.
     */
    private List<ProvinceBean> provinces = new ArrayList<>();
    /**
     * Positions from the last confirm or setCurrentItem, used as the starting wheel positions.
     * setItems falls back to 0 when one is too large for its list.
     */
    private int provinceIndex;
    private int cityIndex;
    private int regionIndex;
    /**
     * Rebuilt by each showPopw. name reads the live positions from these wheels, not the stored
     * indices.
     */
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;

    public void init(Activity activity) {
        this.activity = activity;
        // Replaces the province list with the parsed asset but keeps the stored indices, which
        // setItems later clamps if they run past the new lists.
        provinces = AnalysisJson.analysisJson(activity, "area.json", ProvinceBean[].class);
    }

    /**
     * 按名称预选; null or unknown names are ignored.
     */
    public void setCurrentItem(String provinceName, String cityName, String regionName) {
        // The loop does not break, so with duplicate names the last match wins. A null or unknown
        // provinceName leaves p at -1.
        int p = -1;
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getName().equals(provinceName)) p = i;
        }
        // An unknown province leaves all three stored indices as they were.
        if (p < 0) return;
        provinceIndex = p;
        // An unknown city falls back to the first city. For example, a province found at 2 with an
        // unmatched city and district gives 2, 0, 0.
        cityIndex = 0;
        List<CityBean> cities = cities(p);
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getName().equals(cityName)) cityIndex = i;
        }
        // indexOf gives -1 for an unknown or null district name, and max raises that to 0.
        regionIndex = Math.max(areas(p, cityIndex).indexOf(regionName), 0);
    }

    public PopupWindow showPopw(View parent, SelectAreaWheelPopWOnClick onClick) {
        // Full-screen column with bottom gravity, so the bar and wheels sit at the bottom while
        // the translucent black background dims the rest.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(0x66000000);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xfff5f5f5);
        // Clickable so taps on the bar stop here and do not reach the root's cancel listener. The
        // wheel row does the same.
        bar.setClickable(true);
        TextView tvCancel = text("取消");
        TextView tvValue = text(null);
        tvValue.setGravity(Gravity.CENTER);
        TextView tvSure = text("确定");
        bar.addView(tvCancel);
        // Width 0 with weight 1 gives the value label all the space between the cancel and confirm
        // labels.
        bar.addView(tvValue, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(tvSure);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setBackgroundColor(Color.WHITE);
        wheels.setClickable(true);
        wheel1 = wheel(wheels);
        wheel2 = wheel(wheels);
        wheel3 = wheel(wheels);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        PopupWindow popW = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popW.setFocusable(true);
        popW.setBackgroundDrawable(new BitmapDrawable());

        String[] provinceNames = new String[provinces.size()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = provinces.get(i).getName();
        }
        // Wheels start at the stored indices. A city or district index too large for its list is
        // reset to 0 in setItems.
        setItems(wheel1, provinceNames, provinceIndex);
        setItems(wheel2, cityNames(provinceIndex), cityIndex);
        setItems(wheel3, areas(provinceIndex, cityIndex).toArray(new String[0]), regionIndex);
        // The label joins the three current names with no separator, and an empty level adds
        // nothing.
        Runnable showValue = () -> tvValue.setText(name(0) + name(1) + name(2));
        showValue.run();

        wheel1.addChangingListener((wheel, oldValue, newValue) -> {
            // A new province resets both lower wheels to their first entries, and the districts
            // come from city 0 of that province.
            setItems(wheel2, cityNames(newValue), 0);
            setItems(wheel3, areas(newValue, 0).toArray(new String[0]), 0);
            showValue.run();
        });
        wheel2.addChangingListener((wheel, oldValue, newValue) -> {
            // Districts follow the current province and the new city position.
            setItems(wheel3, areas(wheel1.getCurrentItem(), newValue).toArray(new String[0]), 0);
            showValue.run();
        });
        wheel3.addChangingListener((wheel, oldValue, newValue) -> showValue.run());

        tvSure.setOnClickListener(v -> {
            // Indices are saved only here, so scrolling and then cancelling keeps the previous
            // selection for the next showing.
            provinceIndex = wheel1.getCurrentItem();
            cityIndex = wheel2.getCurrentItem();
            regionIndex = wheel3.getCurrentItem();
            popW.dismiss();
            // Names are read from the wheels, which keep their positions after dismiss.
            onClick.sureOnClick(provinceIndex, cityIndex, regionIndex,
                    name(0), name(1), name(2));
        });
        View.OnClickListener cancel = v -> {
            popW.dismiss();
            onClick.cancleOnClick();
        };
        tvCancel.setOnClickListener(cancel);
        // Tapping the dimmed area outside the bar and wheels cancels just like the cancel label.
        root.setOnClickListener(cancel);

        popW.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popW;
    }

    private List<CityBean> cities(int p) {
        // An out-of-range p, or a province with a null city list, yields an empty list, so callers
        // can size arrays and loop without null checks.
        List<CityBean> cities = p >= 0 && p < provinces.size() ? provinces.get(p).getCity() : null;
        return cities == null ? Collections.emptyList() : cities;
    }

    private String[] cityNames(int p) {
        List<CityBean> cities = cities(p);
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        return names;
    }

    private List<String> areas(int p, int c) {
        List<CityBean> cities = cities(p);
        // Same guard one level down: a bad c or a null area list gives an empty list.
        List<String> areas = c >= 0 && c < cities.size() ? cities.get(c).getArea() : null;
        return areas == null ? Collections.emptyList() : areas;
    }

    /**
     * level 0 province, 1 city, 2 district; "" when that wheel has no item.
     */
    private String name(int level) {
        // Reads live wheel positions and checks each level's own range. A province with no cities
        // therefore yields its name followed by two empty strings.
        int p = wheel1.getCurrentItem();
        if (level == 0) return p >= 0 && p < provinces.size() ? provinces.get(p).getName() : "";
        int c = wheel2.getCurrentItem();
        List<CityBean> cities = cities(p);
        if (level == 1) return c >= 0 && c < cities.size() ? cities.get(c).getName() : "";
        int r = wheel3.getCurrentItem();
        List<String> areas = areas(p, c);
        return r >= 0 && r < areas.size() ? areas.get(r) : "";
    }

    private void setItems(WheelView wheel, String[] items, int current) {
        wheel.setViewAdapter(new ArrayWheelAdapter<>(activity, items));
        // Clamps only the high side; for example, current 4 with 3 items becomes 0.
        wheel.setCurrentItem(current < items.length ? current : 0);
    }

    private WheelView wheel(LinearLayout parent) {
        WheelView wheel = new WheelView(activity);
        wheel.setCyclic(false);
        // Non-cyclic with five rows visible. Weight 1 in a zero-width slot makes the three wheels
        // share the width equally.
        wheel.setVisibleItems(5);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView text(String text) {
        TextView tv = new TextView(activity);
        // 15dp converted to pixels by screen density, for example 30px at density 2.0. The text
        // size is 16sp.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, activity.getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(text);
        return tv;
    }
}
