/*
 * One-method callback that is handed a View through customLayout.
 */
package com.base.pickerview.listener;

import android.view.View;

public interface OnCustomListener {
    void customLayout(View v);
}
