/*
 * Final registration screen: it shows a success title with the back row hidden, and a tap on the
 * success layout opens LoginActivity and closes this screen.
 */
package com.alvatix.xxgj.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.utils.ButtonUtils;

public class RegisterSuccActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lay_register_succ)
    LinearLayout layRegisterSucc;
    @BindView(R.id.ll_back)
    LinearLayout llBack;


    @Override
    public int setLayout() {
        return R.layout.activity_register_succ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        tvTitle.setText("注册成功");
        // The back row is hidden, which leaves the success layout as the on-screen way to
        // continue.
        llBack.setVisibility(View.GONE);
    }

    @OnClick(R.id.lay_register_succ)
    public void onViewClicked() {
        // A fast repeated tap returns early, so the login screen is not started twice.
        if (ButtonUtils.isFastDoubleClick(this)) {
            return;
        } else {
            //返回登录
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
