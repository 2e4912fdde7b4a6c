/*
 * Shows the remittance account taken from the user's profile. init sets the title and calls
 * getUserInfo. getUserInfo shows a progress indicator, fetches the user's info, and writes the
 * getIcbcAcct value into tv_icbc_account using a fixed label format.
 */
package com.alvatix.xxgj.activity.mine;

import android.widget.TextView;

import com.alvatix.base.view.TitleView;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.action.HttpAction;
import com.alvatix.xxgj.action.callback.HttpCallBack;
import com.alvatix.xxgj.activity.TitleActivity;
import com.alvatix.xxgj.bean.json.UserInfoJSON;

public class IcbcDetailsActivity extends TitleActivity {

    @Override
    protected void init(TitleView titleView) {
        titleView.setTitle("账户充值说明");
        getUserInfo();
    }

    private void getUserInfo() {
        // Progress is shown before the request, and the same hub is passed to getUserInfo along
        // with the callback.
        mHub.showProgress("加载中...");
        HttpAction.getUserInfo(activity, mHub, new HttpCallBack<UserInfoJSON>() {
            @Override
            public void onResponse(UserInfoJSON userInfoJSON) {
                ((TextView) findViewById(R.id.tv_icbc_account)).setText(String.format("汇款账号：%s", userInfoJSON.getIcbcAcct()));
            }
        });
    }


    @Override
    public int setLayout() {
        return R.layout.activity_icbc_details;
    }


}
