/*
 * Second step of changing the email. The user enters a new address, asks the server to send a code
 * to it, then submits the address and code to bind it. Both requests read the address field at the
 * moment of the tap, so editing it between sending and confirming posts a different address. On
 * success the new email is saved in preferences under "email", the key step one's requests read.
 * It is also returned under EMAIL with RESULT_OK before the screen closes.
 */
package com.alvatix.xxgj.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.ButtonUtils;
import com.alvatix.xxgj.utils.MySharedPreference;
import com.alvatix.xxgj.utils.MyVerifyCodeCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEmail2Activity extends AActivity {
    public final static String TAG = "ChangeEmail2Activity";
    /**
     * Same key string as ChangeEmail1Activity.EMAIL, which step one uses to read this result.
     */
    public final static String EMAIL = "email";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_ps_email2_new)
    EditText etPsEmail2New;
    @BindView(R.id.et_ps_email2_yzm)
    EditText etPsEmail2Yzm;
    @BindView(R.id.btn_ps_email2_yzm)
    TextView btnPsEmail2Yzm;

    /**
     * Same 60-second countdown with 1-second ticks as in step one, shown on this screen's send
     * button.
     */
    private MyVerifyCodeCountDownTimer codeCountDownTimer = new MyVerifyCodeCountDownTimer(60000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_email2;
    }

    @Override
    public void init() {
        tvTitle.setText("更换邮箱");
    }

    @OnClick({R.id.btn_ps_email2_yzm, R.id.btn_ps_email2_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ps_email2_yzm:
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                bindingEmailCode();
                break;
            case R.id.btn_ps_email2_confirm:
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // Both fields are checked in order, address first, so only one toast appears per
                // tap.
                if (etPsEmail2New.getText().toString().equals("")) {
                    showToast("请输入新的邮箱");
                    return;
                }
                if (etPsEmail2Yzm.getText().toString().equals("")) {
                    showToast("请输入验证码");
                    return;
                }
                bindingEmail();
                break;
        }
    }

    /**
     * 发送新邮箱验证码
     */
    public void bindingEmailCode() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MySharedPreference.get("data", "", activity));
        // The address is read from the input field rather than preferences, so the code goes to
        // the new address.
        map.put("email", etPsEmail2New.getText().toString());
        MyHttpUtils.post(activity, "/user/sendBindEmail", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                showToast(message);
                Log.e(TAG, "onFailure:" + message);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // The code is read as an int here, so no string copy of it is kept between
                // requests.
                if (jsonObject.getInt("code") == 0) {
                    showToast("验证码发送成功");
                    codeCountDownTimer.start(btnPsEmail2Yzm);
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 绑定新邮箱
     */
    public void bindingEmail() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MySharedPreference.get("data", "", activity));
        map.put("email", etPsEmail2New.getText().toString());
        map.put("code", etPsEmail2Yzm.getText().toString());
        MyHttpUtils.post(activity, "/user/bindEmail", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                showToast(message);
                Log.e(TAG, "onFailure:" + message);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("code") == 0) {
                    showToast("修改成功");
                    // Saving the address means later requests that read "email" from preferences
                    // use the new one.
                    MySharedPreference.save("email", etPsEmail2New.getText().toString(), activity);
                    Intent i = new Intent();
                    // The field is read again here, so the returned address is whatever the field
                    // holds when the response arrives.
                    i.putExtra(EMAIL, etPsEmail2New.getText().toString());
                    // Qualified with the outer class because this runs inside the anonymous
                    // callback.
                    ChangeEmail2Activity.this.setResult(RESULT_OK, i);
                    finish();
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
