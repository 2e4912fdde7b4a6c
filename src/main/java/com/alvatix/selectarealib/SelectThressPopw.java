/*
 * Shows a full-screen popup, placed at the bottom of a given view, with two or three non-cyclic
 * wheels filled from the lists passed to init. showPopw stores the callback and calls initPopw,
 * which builds a new window, inflates the layout and fills the wheels on every call. The three
 * wheel listeners share the index fields: each one records its own wheel's position, sends all
 * three positions to sureOnClick and rebuilds the label text from the arrays. The back control
 * dismisses the window and then calls cancleOnClick.
 */
package com.alvatix.selectarealib;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Bottom-sheet picker with up to three wheels. Call init before showPopw. The lists are
 * copied into arrays only when the window is shown, so later list edits need another showPopw.
 */
public class SelectThressPopw {
    //获取上下文
    Activity activity;
    //回调接口
    SelectThressPopwOnClick onClick;
    //popwindow
    PopupWindow popWT;
    //选中后的值
    TextView tv_value;
    //滚轮
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;
    //滚轮数据
    private List<String> provinceList = new ArrayList<String>();
    private List<String> cityList = new ArrayList<String>();
    private List<String> regionList = new ArrayList<String>();
    //滚轮数据数组
    private String[] provinceArray;
    private String[] cityArray;
    /**
     * Rebuilt on each show; regionArray is only reassigned when the region list has items.
     */
    private String[] regionArray;
    //三个滚轮当前选中的位置
    int index = 0;
    int index2 = 0;
    /**
     * -1 means no region position yet; the callback carries -1 until the third wheel's listener
     * sets it, and the label skips the region while it is -1.
     */
    int index3 = -1;

    /**
     * 对象创建时，传入相关数
     *
     * @param activity     上下文
     * @param provinceList 省份
     * @param cityList     城市
     * @param regionList   地区
     */

    public void init(Activity activity, List<String> provinceList, List<String> cityList, List<String> regionList) {
        //获取上下文
        this.activity = activity;
        //获取滚轮数据
        this.provinceList = provinceList;
        // The lists are kept by reference; provinceList and cityList must be non-null because
        // initPopw calls size() on them, while regionList may be null or empty to hide the third
        // wheel.
        this.cityList = cityList;
        this.regionList = regionList;
    }

    /**
     * 显示popwindow
     *
     * @param ll_parent 作为传参，popwindow将从屏幕下方弹出
     * @param onClick   回调接口
     */

    public PopupWindow showPopw(View ll_parent, SelectThressPopwOnClick onClick) {
        //回调接口赋值
        this.onClick = onClick;
        //显示popwindow
        initPopw();
        //将popwindow显示到屏幕底部
        popWT.showAtLocation(ll_parent, Gravity.BOTTOM, 0, 0);

        // Every call builds a fresh PopupWindow, so the returned object belongs to this showing
        // only, and popWT is overwritten on the next call.
        return popWT;
    }

    /**
     * 封装popwindow
     */
    private void initPopw() {
        // Each window starts its wheels at 0, so the positions start again too.
        index = 0;
        index2 = 0;
        index3 = -1;
        //加载布局
        View popView = LayoutInflater.from(activity).inflate(R.layout.popw_select_three, null);
        //将view添加到popwindow中
        popWT = new PopupWindow(popView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        //使popwindow可获取焦点
        popWT.setFocusable(true);
        //点击时会消失
        popWT.setBackgroundDrawable(new BitmapDrawable());
        //PopupWindow软键盘相关
        popWT.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //找到选中文本框控件
        tv_value = popView.findViewById(R.id.tv_value);

        //初始化滚轮
        wheel1 = popView.findViewById(R.id.wheel1);
        wheel2 = popView.findViewById(R.id.wheel2);
        wheel3 = popView.findViewById(R.id.wheel3);

        //将省份列表转为数组
        provinceArray = new String[provinceList.size()];
        for (int i = 0; i < provinceList.size(); i++) {
            provinceArray[i] = provinceList.get(i);
        }
        //关闭滚轮循环
        wheel1.setCyclic(false);
        //为滚轮设置适配器
        wheel1.setViewAdapter(new ArrayWheelAdapter<String>(activity, provinceArray));
        //默认选中第一项
        wheel1.setCurrentItem(0);
        //默认显示个数
        wheel1.setVisibleItems(5);

        // The city wheel gets the same setup as the province wheel: non-cyclic, first item
        // selected, five rows visible.
        cityArray = new String[cityList.size()];
        for (int i = 0; i < cityList.size(); i++) {
            cityArray[i] = cityList.get(i);
        }
        wheel2.setCyclic(false);
        wheel2.setViewAdapter(new ArrayWheelAdapter<String>(activity, cityArray));
        wheel2.setCurrentItem(0);
        wheel2.setVisibleItems(5);

        // The third wheel appears only with a non-null, non-empty region list; otherwise it is
        // GONE and regionArray keeps whatever it held before.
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

        //添加滚轮监听器
        wheel1.addChangingListener(new OnWheelChangedListener() {
            // Runs whenever the first wheel reports a change; sureOnClick is called on every
            // change, not only on a confirm, and before the label is rebuilt.
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                //记录当前滚轮位置
                index = newValue;
                //回调
                onClick.sureOnClick(index, index2, index3);
                // Label example: province "A" at index, city "B" at index2 and index3 at -1 give
                // "A.B"; with region "C" picked it becomes "A.BC", because the region is appended
                // with no separator.
                String str = "";
                if (index != -1) {
                    str = provinceArray[index];
                }
                if (index2 != -1) {
                    String city = cityArray[index2];
                    if (index != -1) {
                        str = str + "." + city;
                    } else {
                        // With no province position, the city is shown after a "0." prefix, e.g.
                        // "0.B".
                        str = "0." + city;
                    }
                }

                if (index3 != -1) {
                    str = str + regionArray[index3];
                }
                tv_value.setText(str);
            }
        });
        //添加滚轮监听器
        wheel2.addChangingListener(new OnWheelChangedListener() {
            // Same as the first wheel's listener, except that it stores the position in index2.
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                //记录当前滚轮位置
                index2 = newValue;
                //回调
                onClick.sureOnClick(index, index2, index3);
                String str = "";
                if (index != -1) {
                    str = provinceArray[index];
                }
                if (index2 != -1) {
                    String city = cityArray[index2];
                    if (index != -1) {
                        str = str + "." + city;
                    } else {
                        str = "0." + city;
                    }
                }
                if (index3 != -1) {
                    str = str + regionArray[index3];
                }
                tv_value.setText(str);
            }
        });
        //添加滚轮监听器
        wheel3.addChangingListener(new OnWheelChangedListener() {
            // Same text building again; this listener is the only place index3 gets a value other
            // than -1.
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                //记录当前滚轮位置
                index3 = newValue;
                //回调
                onClick.sureOnClick(index, index2, index3);
                String str = "";
                if (index != -1) {
                    str = provinceArray[index];
                }
                if (index2 != -1) {
                    String city = cityArray[index2];
                    if (index != -1) {
                        str = str + "." + city;
                    } else {
                        str = "0." + city;
                    }
                }
                if (index3 != -1) {
                    str = str + regionArray[index3];
                }
                tv_value.setText(str);
            }
        });
        //退出按钮。
        popView.findViewById(R.id.lay_back).setOnClickListener(new View.OnClickListener() {
            // The window is dismissed first, then cancleOnClick is called; no positions are
            // reported on this path.
            @Override
            public void onClick(View v) {
                //关闭ppw
                popWT.dismiss();
                //调用取消回调
                onClick.cancleOnClick();
            }
        });
    }
}
