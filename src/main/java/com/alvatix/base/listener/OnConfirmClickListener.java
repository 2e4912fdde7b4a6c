/*
 * OnSelectClickListener with an empty cancel, so subclasses implement only onConfirm.
 */
package com.alvatix.base.listener;

import android.view.View;

public abstract class OnConfirmClickListener implements OnSelectClickListener {

    @Override
    public void onCancel(View v) {
    }
}
