/*
 * Shows a result screen whose texts depend on the "startType" extra. Type 1 reports that the pay
 * password was set. Type 2 reports a successful payment and closes itself after a countdown. init
 * reads the type and fills the views, onResume starts the countdown for type 2 only, onPause
 * cancels any pending tick, and the button closes the screen.
 */
package com.alvatix.xxgj.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.utils.ButtonUtils;

/**
 * 操作结果提示界面
 */

public class SetSuccActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.btn_continue)
    Button btnContinue;

    private int type;

    public static final int START_TYPE_ONE = 1;
    public static final int START_TYPE_TWO = 2;
    @BindView(R.id.tv_00)
    TextView tv00;

    @Override
    public int setLayout() {
        return R.layout.activity_set_succ;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // Any other value, including the default 0 when the extra is missing, matches no case and
        // leaves the layout's own texts.
        type = getIntent().getIntExtra("startType", 0);
        switch (type) {
            case START_TYPE_ONE:
                llBack.setVisibility(View.GONE);
                btnContinue.setText("继续");
                tvTitle.setText("提示");
                tv00.setText("支付密码设置成功");
                break;
            case START_TYPE_TWO:
                llBack.setVisibility(View.GONE);
                btnContinue.setText("返回5s");
                tvTitle.setText("支付成功");
                tv00.setText("支付成功");

                break;
        }
    }

    @OnClick(R.id.btn_continue)
    public void onViewClicked() {
        if (!ButtonUtils.isFastDoubleClick(this)) {
            finish();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending tick so the countdown cannot finish the activity while it is paused.
        // time is kept, so resuming continues from the remaining count.
        if (timeHandler.hasMessages(0)){
            timeHandler.removeMessages(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 开启倒计时 (only the pay success screen counts down and closes itself)
        if (type == START_TYPE_TWO) timeHandler.sendEmptyMessageDelayed(0,1000);
    }

    int time = 5;
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Trace from time = 5: ticks one to four lower it to 4, 3, 2 and 1 and update the
                // label, and the fifth tick sees 1 and finishes. The screen therefore closes about
                // five seconds after onResume.
                if (time > 1) {
                    time--;
                    btnContinue.setText("返回" + time + "s");
                    timeHandler.sendEmptyMessageDelayed(0,1000);
                } else {
                    finish();
                }

            }
        }
    };
    public static void activityStart(Context context, int startType) {
        Intent intent = new Intent(context, SetSuccActivity.class);
        intent.putExtra("startType", startType);
        context.startActivity(intent);
    }
}
