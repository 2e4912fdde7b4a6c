/*
 * Callback pair for a dialog's confirm and cancel buttons.
 */
package com.alvatix.xxgj.common;

import android.view.View;

/**
 *@function:包含提示button的dialog点击事件接口
 */

public interface MyDialogOnClick {
    public void sureOnClick(View view);
    public void cancelOnClick(View view);
}
