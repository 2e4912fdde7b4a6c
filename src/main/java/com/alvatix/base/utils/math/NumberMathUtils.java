/*
 * Steps a number shown in a TextView. Clicks on the minus or plus view change curNum within its
 * bounds, redraw it and notify the listener.
 */
package com.alvatix.base.utils.math;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A -/+ stepper over a number text, clamped to [min, max].
 */
public class NumberMathUtils implements View.OnClickListener {
    private final TextView tvSub;
    private final TextView tvNum;
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    private int curNum;
    private OnNumberChangeListener listener;

    public NumberMathUtils(Context context, TextView sub, TextView add, TextView num) {
        tvSub = sub;
        tvNum = num;
        sub.setOnClickListener(this);
        add.setOnClickListener(this);
    }

    public NumberMathUtils setMinOrMaxNum(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public NumberMathUtils setCurNum(int num) {
        // Clamps using the bounds already set, so call setMinOrMaxNum first. The listener is not
        // told.
        curNum = Math.max(min, Math.min(max, num));
        tvNum.setText(String.valueOf(curNum));
        return this;
    }

    public NumberMathUtils setListener(OnNumberChangeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Every clicked view except tvSub counts up. With range 0..5 and the value at 5, plus does
        // nothing and minus gives 4.
        int num = v == tvSub ? curNum - 1 : curNum + 1;
        if (num < min || num > max) return;
        curNum = num;
        tvNum.setText(String.valueOf(curNum));
        if (listener != null) listener.onNumChange(curNum);
    }

    public interface OnNumberChangeListener {
        void onNumChange(int num);
    }
}
