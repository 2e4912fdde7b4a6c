/*
 * Countdown bound to one TextView; start it through start(TextView) so the view is set before any
 * tick.
 */
package com.alvatix.xxgj.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时：计时期间按钮不可点，结束后恢复
 */
public class MyVerifyCodeCountDownTimer extends CountDownTimer {
    private TextView view;

    public MyVerifyCodeCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void start(TextView v) {
        view = v;
        view.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left, rounded down, so 59500 ms displays as 59.
        view.setText((millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onFinish() {
        // The button is enabled again only here, when the time runs out.
        view.setText("重新获取");
        view.setEnabled(true);
    }
}
