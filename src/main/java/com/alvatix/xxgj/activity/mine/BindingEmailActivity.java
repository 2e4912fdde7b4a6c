/*
 * Binds an email to the account identified by the stored token, in two steps. First, the code
 * button asks /user/sendBindEmail to send a verification code to the typed email. Then the confirm
 * button posts the email and code to /user/bindEmail. Both requests read the token from preference
 * key data. On code 0, the second step returns RESULT_OK with the email under the EMAIL extra and
 * closes the screen; any other code shows the server's msg.
 */
package com.alvatix.xxgj.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

public class BindingEmailActivity extends AActivity {



    @BindView(R.id.tv_title)//标题
            TextView tvTitle;
    @BindView(R.id.et_ps_email)//邮箱
            EditText etPsEmail;
    @BindView(R.id.et_ps_email_yzm)//邮箱验证码
            EditText etPsEmailYzm;
    @BindView(R.id.btn_ps_email_yzm)//邮箱验证码按钮
            TextView btnPsEmailYzm;
    @BindView(R.id.btn_bd_confirm)//确定按钮
            Button btnBdConfirm;
    /**
     * 邮箱验证码倒计时
     */
    private MyVerifyCodeCountDownTimer codeCountDownTimer =
            new MyVerifyCodeCountDownTimer(60000, 1000);

    /**
     * Extra key under which the bound email is returned to the caller.
     */
    public static final String EMAIL = "email";
    public static final String TAG = "BindingEmailActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("绑定邮箱");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_binding_email;
    }

    @Override
    public void init() {
    }


    @OnClick({R.id.btn_bd_confirm, R.id.btn_ps_email_yzm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_bd_confirm://绑定邮箱
                bindingEmail();
                break;
            case R.id.btn_ps_email_yzm://绑定邮箱验证码
                // Taps on the code button are ignored while ButtonUtils reports a fast double
                // click; the confirm branch has no such check.
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                bindingEmailCode();
                break;
        }
    }


    //获取绑定邮箱验证码
    public void bindingEmailCode() {
        // The countdown starts before the request is posted, so it runs whatever the request's
        // outcome.
        codeCountDownTimer.start(btnPsEmailYzm);
        Map<String, String> params = new HashMap<>();
        params.put("token", MySharedPreference.get("data", "", activity));
        // The email is sent as typed, with no trimming or format check in this method.
        params.put("email", etPsEmail.getText().toString());
        MyHttpUtils.post(activity, "/user/sendBindEmail", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                showToast(e);
                Log.e(TAG, "onFailure:" + e);
            }

            @Override
            public void onResponse(String string) throws JSONException {
                JSONObject jsonObject = new JSONObject(string);
                if (jsonObject.getInt("code") == 0) {
                    showToast("验证码已发送");
                } else {
                    showToast(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //绑定邮箱
    public void bindingEmail() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MySharedPreference.get("data", "", activity));
        params.put("email", etPsEmail.getText().toString());
        // Email and code are both sent as typed and untrimmed.
        params.put("code", etPsEmailYzm.getText().toString());
        MyHttpUtils.post(activity, "/user/bindEmail", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                showToast(e);
                Log.e(TAG, "onFailure:" + e);
            }

            @Override
            public void onResponse(String string) throws JSONException {
                JSONObject jsonObject = new JSONObject(string);
                if (jsonObject.getInt("code") == 0) {
                    Intent intent = new Intent();
                    // The returned email is read from the field when the reply arrives, not when
                    // the request was sent.
                    intent.putExtra(EMAIL, etPsEmail.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // For a non-zero code the screen stays open and shows the server's message.
                    showToast(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
