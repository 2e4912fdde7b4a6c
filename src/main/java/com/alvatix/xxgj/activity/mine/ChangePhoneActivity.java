/*
 * Screen for replacing the account's phone number. A caller opens it through start with the
 * current number, which init displays. The user enters a new number, requests a code with
 * changeMobileCode, and confirms with changeMobile. Both requests send a token read from
 * MySharedPreference together with the new number. On a code 0 reply the code request starts a
 * 60-second countdown on the code button, and the change request stores the new number and returns
 * it to the caller.
 */
package com.alvatix.xxgj.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.base.bean.RegularUtils;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.ButtonUtils;
import com.alvatix.xxgj.utils.MySharedPreference;
import com.alvatix.xxgj.utils.MyVerifyCodeCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneActivity extends AActivity {

    public static final String TAG = "ChangePhoneActivity";
    /**
     * Extra key used both for the current number passed in by start and for the new number sent
     * back in the result intent.
     */
    public static final String PHONE = "phone";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_ps_phone_new)
    EditText etPsPhoneNew;
    @BindView(R.id.et_ps_phone_yzm)
    EditText etPsPhoneYzm;
    @BindView(R.id.btn_ps_phone_yzm)
    TextView btnPsPhoneYzm;
    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;

    private MyVerifyCodeCountDownTimer codeCountDownTimer = new MyVerifyCodeCountDownTimer(60000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void init() {
        tvTitle.setText("更换手机号");

        // getStringExtra returns null when the extra is absent, and setText then shows an empty
        // label.
        tvOldPhone.setText(getIntent().getStringExtra(PHONE));
    }

    @OnClick({R.id.btn_ps_phone_yzm, R.id.btn_ps_phone_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ps_phone_yzm:
                // The empty check runs before isMobile so an empty field gets its own prompt.
                if (etPsPhoneNew.getText().toString().equals("")) {
                    showToast("请输入手机号");
                    return;

                }
                if (!RegularUtils.isMobile(etPsPhoneNew.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                changeMobileCode();
                break;
            case R.id.btn_ps_phone_confirm:
                // Only the confirm path adds ButtonUtils' fast-double-click guard on top of the
                // binding's debounce.
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                if (etPsPhoneNew.getText().toString().equals("")) {
                    showToast("请输入新手机号");
                    return;

                }

                if (!RegularUtils.isMobile(etPsPhoneNew.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }

                if (etPsPhoneYzm.getText().toString().equals("")) {
                    showToast("请输入验证码");
                    return;
                }
                changeMobile();

                break;

        }


    }

    public void changeMobileCode() {
        Map<String, String> map = new HashMap<>();
        // The token comes from the shared preference under key "data" rather than from
        // BaseMgrImpl.
        map.put("token", MySharedPreference.get("data", "", activity));
        map.put("newMobile", etPsPhoneNew.getText().toString());


        MyHttpUtils.post(activity, "/user/sendModifyMobileMessage", map, new MyHttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // A code of 0 marks success. Otherwise the server's msg is shown and the button
                // stays clickable.
                if (jsonObject.getInt("code") == 0) {

                    showToast("验证码已发送");
                    codeCountDownTimer.start(btnPsPhoneYzm);
                } else {
                    showToast(jsonObject.getString("msg"));
                }

            }

            @Override
            public void onFailure(String message) {
                showToast(message);
                Log.e(TAG, "onFailure:" + message);
            }


        });

    }

    public void changeMobile() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MySharedPreference.get("data", "", activity));
        map.put("newMobile", etPsPhoneNew.getText().toString());
        // The code is sent untrimmed, unlike the code sent on the payment-password screen.
        map.put("code", etPsPhoneYzm.getText().toString());


        MyHttpUtils.post(activity, "/user/modifyMobile", map, new MyHttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("code") == 0) {
                    // The number is read from the field again at reply time, so an edit made while
                    // the request is in flight is what gets stored and returned.
                    BaseMgrImpl.getInstance().getUserMgr().setPhone(etPsPhoneNew.getText().toString());
                    Intent intent = new Intent();
                    intent.putExtra(PHONE, etPsPhoneNew.getText().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    showToast(jsonObject.getString("msg"));
                }

            }

            @Override
            public void onFailure(String message) {
                showToast(message);
                Log.e(TAG, "onFailure:" + message);
            }


        });

    }

    /**
     * startActivityForResult lets the caller receive the new number under PHONE in
     * onActivityResult, matched by requestCode.
     */
    public static void start(Activity activity, int requestCode, String phone) {
        Intent intent = new Intent(activity, ChangePhoneActivity.class);
        intent.putExtra(PHONE, phone);
        activity.startActivityForResult(intent, requestCode);
    }

}
