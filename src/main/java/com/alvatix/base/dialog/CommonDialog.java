/*
 * Returns CommonDialog from setData so setters chain, and adapts a single confirm callback to the
 * two-method listener the parent takes.
 */
package com.alvatix.base.dialog;

import android.view.View;

import com.alvatix.xxgj.dialog.CommonTransDialog;

/**
 * CommonTransDialog with a confirm-only listener; cancel just closes.
 */
public class CommonDialog extends CommonTransDialog {

    @Override
    public CommonDialog setData(CharSequence title, CharSequence message,
                                CharSequence positiveButtonText, CharSequence negativeButtonText) {
        // Overridden only to narrow the return type for chaining.
        super.setData(title, message, positiveButtonText, negativeButtonText);
        return this;
    }

    public CommonDialog setListener(final OnConfirmClickListener listener) {
        // A null listener is passed through as null. Otherwise confirm clicks are forwarded and
        // cancel clicks do nothing here.
        setListener(listener == null ? null : new OnSelectClickListener() {
            @Override
            public void onCancel(View v) {
            }

            @Override
            public void onConfirm(View v) {
                listener.onConfirm(v);
            }
        });
        return this;
    }

    public interface OnConfirmClickListener {
        void onConfirm(View view);
    }
}
