/*
 * A second payment result screen with no timer. It sets the title, hides the back button, and
 * leaves only by opening MainActivity, either on a tv1 tap or on a back press.
 */
package com.alvatix.xxgj.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xxgj.MainActivity;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;

public class PaySucessTwo extends AActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView     tvTitle;
    @BindView(R.id.tv11)
    TextView     tv11;
    @BindView(R.id.tv22)
    TextView     tv22;
    @BindView(R.id.tv33)
    TextView     tv33;


    @Override
    public int setLayout() {
        return R.layout.activity_pay_sucess_two;
    }

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after super.onCreate, so they must be bound by then; init
        // does nothing in this class.
        super.onCreate(savedInstanceState);
        tvTitle.setText("支付成功");
        llBack.setVisibility(View.INVISIBLE);


    }

    /**
     * tv1 has no field here; the binding looks it up only to attach this handler.
     */
    @OnClick(R.id.tv1)
    public void onViewClicked() {

        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is always consumed. Only the first key-down opens MainActivity and finishes; the up
        // event and repeats do nothing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                finish();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }
}
