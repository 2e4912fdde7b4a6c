package com.alvatix.selectarealib;

/**
 * 回调接口，用于popwindow
 */

public interface SelectThressPopwOnClick {
    /**
     * 确认按钮
     * @param index 省份位置
     * @param index2 城市位置
     * @param index3 地区位置
     */
     void sureOnClick(int index, int index2, int index3);

    /**
     * 取消按钮
     */
    void cancleOnClick();
}
