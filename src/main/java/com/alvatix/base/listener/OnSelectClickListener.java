/*
 * Pair of callbacks for a confirm click and a cancel click, each given the clicked view.
 */
package com.alvatix.base.listener;

import android.view.View;

public interface OnSelectClickListener {
    void onConfirm(View v);

    void onCancel(View v);
}
