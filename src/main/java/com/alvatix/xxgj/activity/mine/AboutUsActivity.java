/*
 * Shows the about-us screen by supplying its layout resource, binding the title view with
 * ButterKnife after the base onCreate, and setting the title text in init.
 */
package com.alvatix.xxgj.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void init() {
        tvTitle.setText("关于我们");
    }
}
