/*
 * Keeps curNum in step with an editable field. Button clicks step the number and rewrite the
 * field, typed text is parsed and clamped, and each accepted change goes to the listener. showNum
 * marks its own writes so afterTextChanged ignores them.
 */
package com.alvatix.base.utils.math;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A -/+ stepper over an editable number field, clamped to [min, max].
 */
public class NumEditMathUtils implements View.OnClickListener, TextWatcher {
    private final TextView tvSub;
    private final TextView tvAdd;
    private final EditText etNum;
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    private int curNum;
    private boolean canDeleteNull;
    /**
     * Set while showNum writes, so the text watcher skips the change that write causes.
     */
    private boolean selfUpdate;
    private OnNumberChangeListener listener;

    public NumEditMathUtils(TextView sub, TextView add, EditText num) {
        tvSub = sub;
        tvAdd = add;
        etNum = num;
        sub.setOnClickListener(this);
        add.setOnClickListener(this);
        num.addTextChangedListener(this);
    }

    public NumEditMathUtils setMinOrMaxNum(int min, int max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public NumEditMathUtils setCurNum(int num) {
        // Clamps using the bounds already set, so set them first. The listener is not notified.
        curNum = Math.max(min, Math.min(max, num));
        showNum();
        return this;
    }

    public NumEditMathUtils setCanDeleteNull(boolean canDeleteNull) {
        this.canDeleteNull = canDeleteNull;
        return this;
    }

    public NumEditMathUtils setListener(OnNumberChangeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view other than tvSub steps up; a step past min or max is ignored.
        int num = v == tvSub ? curNum - 1 : curNum + 1;
        if (num < min || num > max) return;
        curNum = num;
        showNum();
        notifyChange();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (selfUpdate) return;
        String text = s.toString();
        // With canDeleteNull, an empty field stays empty and curNum keeps its old value.
        if (TextUtils.isEmpty(text) && canDeleteNull) return;
        int num;
        try {
            num = TextUtils.isEmpty(text) ? min : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Text that does not parse as an int, such as too many digits, becomes max.
            num = max;
        }
        int clamped = Math.max(min, Math.min(max, num));
        curNum = clamped;
        // Rewrites the field only when the typed value changed: with range 1..10, typing 25 shows
        // 10, while typing 7 is left as typed.
        if (clamped != num || TextUtils.isEmpty(text)) {
            showNum();
        }
        notifyChange();
    }

    private void showNum() {
        selfUpdate = true;
        etNum.setText(String.valueOf(curNum));
        etNum.setSelection(etNum.getText().length());
        selfUpdate = false;
    }

    private void notifyChange() {
        if (listener != null) listener.onNumChange(curNum);
    }

    public interface OnNumberChangeListener {
        void onNumChange(int currentNum);
    }
}
