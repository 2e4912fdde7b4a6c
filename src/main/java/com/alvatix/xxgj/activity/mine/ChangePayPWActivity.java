/*
 * Screen for changing the payment password with a verification code. init sets the title and asks
 * sysMsg for the customer-service number. It also makes the code link check the three password
 * fields before requesting a code, and a successful request starts a 60-second countdown on that
 * link. onViewClicked either opens a dialog that dials the stored number, or runs the same checks
 * plus a non-empty code and then calls changePayPass. The mobile field is shared: sysMsg
 * overwrites it when its reply arrives, and the dial dialog reads it.
 */
package com.alvatix.xxgj.activity.mine;

import android.content.Intent;
import android.net.Uri;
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
import com.alvatix.xxgj.common.MyDialog;
import com.alvatix.xxgj.common.MyDialogOnClick;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.MyVerifyCodeCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePayPWActivity extends AActivity {

    public static final String TAG = "ChangePayPWActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_ps_pay_oldpw)
    EditText etPsPayOldpw;
    @BindView(R.id.et_ps_pay_newpw)
    EditText etPsPayNewpw;
    @BindView(R.id.et_ps_pay_newpw2)
    EditText etPsPayNewpw2;
    @BindView(R.id.et_yzm)
    EditText etCode;
    @BindView(R.id.tv_get_yzm)
    TextView tvSendCode;
    /**
     * 60 * 1000 ms in total with 1000 ms ticks, so a started countdown runs for 60 one-second
     * ticks on the view passed to start.
     */
    private MyVerifyCodeCountDownTimer verifyCodeCountDownTimer = new MyVerifyCodeCountDownTimer(60 * 1000, 1000);

    /**
     * Shown and dialed until sysMsg's reply replaces it. It stays unchanged if that request fails
     * or returns a non-zero code.
     */
    private String mobile = "400-000-0000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_pay_pw;
    }

    @Override
    public void init() {
        tvTitle.setText("更换支付密码");
        sysMsg();
        tvSendCode.setOnClickListener(new SingleOnClickListener() {
            @Override
            public void onClickSub(View v) {
                // The checks stop at the first failure, so each tap shows at most one prompt.
                if (etPsPayOldpw.getText().toString().equals("")) {
                    showToast("请输入原支付密码");
                    return;
                }

                if (etPsPayNewpw.getText().toString().equals("")) {
                    showToast("请输入新密码");
                    return;
                }
                if (etPsPayNewpw2.getText().toString().equals("")) {
                    showToast("请输入确认密码");
                    return;
                }

                // On a mismatch only the two new-password fields are cleared, so the user retypes
                // both while the old password is kept.
                if (!etPsPayNewpw.getText().toString().equals(etPsPayNewpw2.getText().toString())) {
                    showToast("两次输入的密码不一样,请重新输入");
                    etPsPayNewpw.setText("");
                    etPsPayNewpw2.setText("");
                    return;
                }

                // The countdown is started only inside onResponse, so the link is not locked
                // unless the request reports a response.
                new SendRegisterMsgReq(1).doRequest(true, new MyObtainCallBack(activity) {
                    @Override
                    public void onResponse(BaseRec rec) {
                        Tip.showShort("验证码已发送");
                        verifyCodeCountDownTimer.start(tvSendCode);
                    }
                });
            }
        });
    }

    @OnClick({R.id.tv_kf, R.id.btn_ps_pay_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kf:
                // The dialog text takes mobile when the dialog is built, but sureOnClick reads the
                // field again at tap time. ACTION_DIAL opens the dialer with the number filled in;
                // it does not place the call.
                new MyDialog(this, -1, null,
                        mobile, "呼叫", "取消", null, new MyDialogOnClick() {
                    @Override
                    public void sureOnClick(View view) {

                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + mobile);
                        intent.setData(data);
                        startActivity(intent);
                    }

                    @Override
                    public void cancelOnClick(View view) {

                    }
                }).show();

                break;
            case R.id.btn_ps_pay_confirm:
                // The password checks are repeated because the fields may have changed since a
                // code was requested. This path also requires a non-empty code.
                if (etPsPayOldpw.getText().toString().equals("")) {
                    showToast("请输入原支付密码");
                    return;
                }

                if (etPsPayNewpw.getText().toString().equals("")) {
                    showToast("请输入新密码");
                    return;
                }

                if (etPsPayNewpw2.getText().toString().equals("")) {
                    showToast("请输入确认密码");
                    return;
                }

                if (!etPsPayNewpw.getText().toString().equals(etPsPayNewpw2.getText().toString())) {
                    showToast("两次输入的密码不一样,请重新输入");
                    etPsPayNewpw.setText("");
                    etPsPayNewpw2.setText("");
                    return;
                }
                if (etCode.getText().toString().equals("")) {
                    showToast("请输入验证码");
                    return;
                }
                changePayPass();
                break;
        }
    }

    /**
     * Only the code is trimmed. Both passwords are sent exactly as typed, including any
     * surrounding spaces.
     */
    public void changePayPass() {
        Map<String, String> map = new HashMap<>();
        map.put("token", BaseMgrImpl.getToken());
        map.put("oldPayPassword", etPsPayOldpw.getText().toString());
        map.put("newPayPassword", etPsPayNewpw.getText().toString());
        map.put("mobile", BaseMgrImpl.getPhone());
        map.put("code", etCode.getText().toString().trim());
        MyHttpUtils.post(activity, "/user/modifyPayPassword", map, new MyHttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) {
                // The body is not parsed here: any call that reaches onResponse shows the toast
                // and closes the screen.
                showToast("修改成功");
                finish();
            }

            @Override
            public void onFailure(String message) {
                // On failure the screen stays open with the fields intact, so the user can retry.
                showToast(message);
                Log.e(TAG, "onFailure:" + message);
            }


        });

    }

    // Loads the customer service number shown in the call dialog
    public void sysMsg() {
        Map<String, String> map = new HashMap<>();
        // The fixed id selects which config entry is fetched; that entry's content becomes mobile.
        map.put("id", "3");
        MyHttpUtils.post(activity, "/sysConfig/get", map, new MyHttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // A code of 0 marks success in this reply format. getInt and getJSONObject throw
                // JSONException if a key is missing, which onResponse declares.
                if (jsonObject.getInt("code") == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    mobile = data.getString("content");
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
}
