/*
 * Changes the login password after a verification code. The send-code link first requires the old,
 * new and repeated passwords to be filled and equal, then requests a code through
 * SendRegisterMsgReq and starts a 60-second countdown when it answers. The confirm button repeats
 * those checks, adds a non-empty code, and changePass posts the token, both passwords, the phone
 * from BaseMgrImpl and the trimmed code. A server code of 0 sets RESULT_OK and closes; any other
 * code shows the server's msg.
 */
package com.alvatix.xxgj.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.req.user.SendRegisterMsgReq;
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

public class ChangeLoginPWActivity extends AActivity {
    public static final String TAG = "ChangeLoginPWActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_ps_loginpw_oldpw)
    EditText etPsLoginpwOldpw;
    @BindView(R.id.et_ps_loginpw_newpw)
    EditText etPsLoginpwNewpw;
    @BindView(R.id.et_ps_loginpw_newpw2)
    EditText etPsLoginpwNewpw2;
    @BindView(R.id.et_yzm)
    EditText etCode;  //验证码
    @BindView(R.id.tv_get_yzm)
    TextView tvSendCode;  //获取验证码

    /**
     * 1000 * 60 gives 60000 ms in total, counted in 1000 ms ticks.
     */
    private MyVerifyCodeCountDownTimer verifyCodeCountDownTimer = new MyVerifyCodeCountDownTimer(1000 * 60, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_login_pw;
    }

    @Override
    public void init() {
        tvTitle.setText("更换登录密码");
        // This link uses SingleOnClickListener with onClickSub instead of the ButtonUtils
        // double-click guard used by confirm.
        tvSendCode.setOnClickListener(new SingleOnClickListener() {
            @Override
            public void onClickSub(View v) {
                if (etPsLoginpwOldpw.getText().toString().equals("")) {
                    showToast("请输入原密码");
                    return;
                }
                if (etPsLoginpwNewpw.getText().toString().equals("")) {
                    showToast("请输入新密码");
                    return;
                }
                if (etPsLoginpwNewpw2.getText().toString().equals("")) {
                    showToast("请输入确认密码");
                    return;
                }
                // Passwords are compared exactly, so "abc" and "abc " count as different.
                if (!etPsLoginpwNewpw.getText().toString().equals(etPsLoginpwNewpw2.getText().toString())) {
                    showToast("两次输入的密码不一致");
                    return;
                }
                // Only onResponse is overridden, so the tip and countdown run just on that path;
                // other outcomes are left to MyObtainCallBack.
                new SendRegisterMsgReq(1).doRequest(true, new MyObtainCallBack<BaseRec>(activity) {
                    @Override
                    public void onResponse(BaseRec response) {
                        Tip.showShort("验证码已发送");
                        verifyCodeCountDownTimer.start(tvSendCode);
                    }
                });
            }
        });
    }

    /**
     * Bound to a single id, so the handler needs no View parameter.
     */
    @OnClick(R.id.btn_ps_loginpw_confirm)
    public void onViewClicked() {
        if (ButtonUtils.isFastDoubleClick(activity)) {
            return;
        }
        if (etPsLoginpwOldpw.getText().toString().equals("")) {
            showToast("请输入原密码");
            return;
        }
        if (etPsLoginpwNewpw.getText().toString().equals("")) {
            showToast("请输入新密码");
            return;
        }
        if (etPsLoginpwNewpw2.getText().toString().equals("")) {
            showToast("请输入确认密码");
            return;
        }
        // The match check runs before the code check, so a mismatch is reported even when the code
        // is empty.
        if (!etPsLoginpwNewpw.getText().toString().equals(etPsLoginpwNewpw2.getText().toString())) {
            showToast("两次输入的密码不一致");
            return;
        }
        if (etCode.getText().toString().equals("")) {
            showToast("请输入验证码");
            return;
        }
        changePass();
    }

    public void changePass() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MySharedPreference.get("data", "", activity));
        // Passwords are sent untrimmed, while the code below is trimmed: " 1234 " is sent as
        // "1234".
        map.put("oldPassword", etPsLoginpwOldpw.getText().toString());
        map.put("newPassword", etPsLoginpwNewpw.getText().toString());
        // The phone number comes from BaseMgrImpl, not from any field on this screen.
        map.put("mobile", BaseMgrImpl.getPhone());//手机号
        map.put("code", etCode.getText().toString().trim());
        MyHttpUtils.post(activity, "/user/modifyPassword", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                showToast(message);
                Log.e(TAG, "onFailure:" + message);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("code") == 0) {
                    Tip.showShort("修改成功");
                    // The result carries no data Intent, only RESULT_OK.
                    ChangeLoginPWActivity.this.setResult(RESULT_OK);
                    ChangeLoginPWActivity.this.finish();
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
