/*
 * Displays the user agreement screen. onCreate binds the title view through ButterKnife and sets
 * it to "用户协议". init adds nothing, so the remaining content is whatever activity_user_agree holds.
 */
package com.alvatix.xxgj.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;

/**
 * 我的-用户协议
 */

public class UserAgreeActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @Override
    public int setLayout() {
        return R.layout.activity_user_agree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(activity);
        tvTitle.setText("用户协议");
    }

    @Override
    public void init() {

    }


}
