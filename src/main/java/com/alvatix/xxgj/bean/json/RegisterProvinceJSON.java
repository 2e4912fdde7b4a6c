/*
 * Supplies picker rows. getPickerViewText returns mr004, so the picker text is mr004 and is null
 * when that field is unset.
 */
package com.alvatix.xxgj.bean.json;

import com.base.wheelview.interfaces.IPickerViewData;

public class RegisterProvinceJSON implements IPickerViewData {
    private String mr002;
    private String mr004;

    public String getMr002() {
        return mr002;
    }

    public String getMr004() {
        return mr004;
    }

    @Override
    public String getPickerViewText() {
        return mr004;
    }
}
