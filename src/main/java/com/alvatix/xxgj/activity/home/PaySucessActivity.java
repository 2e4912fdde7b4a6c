/*
 * A payment result screen that returns to MainActivity by itself after a countdown, or sooner when
 * the user taps tv1 or presses back. init hides the back button, sets the title and starts the
 * timer, and each tick writes the seconds left into tv1. The tap and back paths cancel the timer
 * before they start MainActivity and finish.
 */
package com.alvatix.xxgj.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xxgj.MainActivity;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;

public class PaySucessActivity extends AActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id.tv_score)
    TextView     tvScore;
    @BindView(R.id.tv1)
    TextView     tv1;

    int Times = 5;

    Handler handler;
    @Override
    public int setLayout() {
        return R.layout.activity_pay_sucess;
    }

    @Override
    public void init() {
        llBack.setVisibility(View.INVISIBLE);
        tvTitle.setText("支付成功");
        countDownTimer.start();

    }

    /**
     * 定时倒数5秒 返回
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // tv1 is null before binding and after unbind, and a tick at either time would
            // otherwise throw.
            if (tv1!=null) {
                // The seconds shown are the whole part of the remaining time; for example, 4987 ms
                // left shows 4.
                tv1.setText(String.format("返回%sS", (millisUntilFinished / 1000)));
            }
        }
        @Override
        public void onFinish() {
                    // No cancel is needed here because the timer has already run out.
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    finish();
        }
    };




    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // The countdown goes with the screen, so it cannot open the main screen after it.
        countDownTimer.cancel();
        super.onDestroy();
    }


    @OnClick(R.id.tv1)
    public void onViewClicked() {
        // Cancelling first keeps onFinish from starting MainActivity a second time while this
        // screen is finishing.
        countDownTimer.cancel();
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        finish();
    }




    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is fully consumed: true is returned for both the down and the up event, so the
        // default back handling never closes the screen without opening MainActivity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first key-down acts; the up event and auto-repeats are swallowed, so
            // holding the key opens MainActivity once.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                countDownTimer.cancel();
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                finish();
            }
            return true;
        }


        return super.dispatchKeyEvent(event);
    }
}
