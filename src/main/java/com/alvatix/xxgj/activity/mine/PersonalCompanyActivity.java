/*
 * Form for viewing and editing the user's company phone and address. On init it loads the user
 * info to fill in the company name, phone, detail address and region text, and moves the area
 * wheel to the saved region. Picking a region stores its three parts in fields. Submit checks the
 * phone and the detail address, then sends those fields with the inputs in an update request and
 * closes the screen when the request succeeds.
 */
package com.alvatix.xxgj.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.base.bean.RegularUtils;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.base.view.TitleView;
import com.alvatix.selectarealib.SelectAreaWheelPopW;
import com.alvatix.selectarealib.SelectAreaWheelPopWOnClick;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.action.HttpAction;
import com.alvatix.xxgj.action.bean.UpdateUserInfo;
import com.alvatix.xxgj.action.callback.HttpCallBack;
import com.alvatix.xxgj.activity.TitleActivity;
import com.alvatix.xxgj.bean.json.UserInfoJSON;

/**
 * 所在公司信息
 */
public class PersonalCompanyActivity extends TitleActivity {

    private TextView tvCompanyAddr;

    /**
     * Area wheel popup, initialised in initView and moved to the saved region once the user info
     * arrives.
     */
    private SelectAreaWheelPopW selectAreaWheelPopW;

    /**
     * Region parts to submit; they are written only when the wheel picker is confirmed.
     */
    private String province, city, region;

    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            switch (v.getId()) {
                case R.id.layout_company_address: // 公司所在地区
                    // Hides the soft keyboard before showing the area wheel.
                    hideKeyboard(v);
                    selectAreaWheelPopW.showPopw(v, new SelectAreaWheelPopWOnClick() {
                        @Override
                        public void sureOnClick(int position1, int position2, int position3, String province, String city, String region) {
                            // Shows the parts joined with no separator, e.g. province A, city B,
                            // region C → "ABC".
                            tvCompanyAddr.setText(String.format("%s%s%s", province, city, region));
                            PersonalCompanyActivity.this.province = province;
                            PersonalCompanyActivity.this.city = city;
                            PersonalCompanyActivity.this.region = region;
                        }

                        @Override
                        public void cancleOnClick() {
                        }
                    });
                    break;
                case R.id.tv_confirm: // 提交
                    String phone = ((TextView) findViewById(R.id.et_phone)).getText().toString().trim();
                    String addr = ((EditText) findViewById(R.id.et_detail_address)).getText().toString().trim();
                    // The phone is checked first. The first failed check shows a tip and returns,
                    // so no request is sent.
                    if (!RegularUtils.isMobile(phone)) {
                        Tip.showShort("请输入正确的手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(addr)) {
                        Tip.showShort("请输入详细地址");
                        return;
                    }

                    // Shows progress before the update and passes mHub into the request call.
                    mHub.showProgress(null);
                    UpdateUserInfo userInfo = new UpdateUserInfo(province, city, region, addr, phone);
                    HttpAction.updateUserInfo(activity, userInfo, mHub, new HttpCallBack() {
                        @Override
                        public void onResponse(Object result) {
                            // Closes the screen only when the update succeeds.
                            finish();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void init(TitleView titleView) {
        titleView.setTitle("所在公司信息");

        initView();
        reqData();
    }

    private void initView() {
        findViewById(R.id.layout_company_address).setOnClickListener(onClickListener);// 公司所在地区
        findViewById(R.id.tv_confirm).setOnClickListener(onClickListener);// 提交
        tvCompanyAddr = findViewById(R.id.tv_company_address);

        selectAreaWheelPopW = new SelectAreaWheelPopW();
        // The wheel must be initialised before reqData calls setCurrentItem on it.
        selectAreaWheelPopW.init(activity);
    }

    private void reqData() {
        mHub.showProgress(null);
        HttpAction.getUserInfo(activity, mHub, new HttpCallBack<UserInfoJSON>() {
            @Override
            public void onResponse(UserInfoJSON result) {
                ((TextView) findViewById(R.id.tv_name)).setText(result.getCompanyName());
                ((TextView) findViewById(R.id.et_phone)).setText(result.getMobile());
                ((EditText) findViewById(R.id.et_detail_address)).setText(result.getCompanyDetailAddress());

                // Builds the region text from the saved province, city and district; a null part
                // is formatted as the text "null".
                tvCompanyAddr.setText(String.format("%s%s%s", result.getCompanyProvince(), result.getCompanyCity(),
                        result.getCompanyDistrict()));
                // Moves the wheel to the saved region, so reopening it starts from the current
                // value.
                selectAreaWheelPopW.setCurrentItem(result.getCompanyProvince(), result.getCompanyCity(), result.getCompanyDistrict());

            }
        });


    }

    @Override
    public int setLayout() {
        return R.layout.activity_personal_company;
    }
}
