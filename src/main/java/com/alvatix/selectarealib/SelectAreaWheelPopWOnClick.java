package com.alvatix.selectarealib;

/**
 * 省市区选择回调, called only on confirm or cancel.
 */
public interface SelectAreaWheelPopWOnClick {
    void sureOnClick(int provinceIndex, int cityIndex, int regionIndex, String provinceName, String cityName, String regionName);

    void cancleOnClick();
}
