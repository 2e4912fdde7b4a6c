/*
 * Second registration step: takes the province, company and name passed in from RegisterOActivity,
 * then collects phone, SMS code and a password typed twice before posting everything to
 * /user/register. init also asks /sysConfig/get for the user agreement link that the agreement
 * text opens. A verification code is requested only for a phone number that passes
 * RegularUtils.isMobile, and a success reply starts the countdown on the get-code text. On a
 * successful registration the screen opens LoginActivity and returns RESULT_OK so
 * RegisterOActivity closes as well, then finishes.
 */
package com.alvatix.xxgj.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.base.bean.RegularUtils;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.activity.RichTextWebViewActivity;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.ButtonUtils;
import com.alvatix.xxgj.utils.MyVerifyCodeCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterTActivity extends AActivity {

    public static final String TAG = "RegisterTActivity";
    /**
     * Replaced by the intent extras in init; they become null if an extra is missing, because
     * getStringExtra returns null for absent keys.
     */
    String companyName = "";
    String name = "";
    String provinceName = "";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.et_newpw)
    EditText etNewpw;
    @BindView(R.id.iv_newpw_visiable)
    ImageView ivNewpwVb;
    @BindView(R.id.et_confirmpw)
    EditText etConfirmpw;
    @BindView(R.id.iv_confirmpw_visiable)
    ImageView ivConfirmpwVb;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    /**
     * Whether the new-password field currently shows plain text; each tap on its eye icon flips
     * it.
     */
    private boolean newpwIsVisiable = false;
    private boolean confirmpwIsVisiable = false;
    /**
     * Built with 60000 ms in total and 1000 ms steps; started only after the server confirms the
     * code was sent.
     */
    private MyVerifyCodeCountDownTimer codeCountDownTimer = new MyVerifyCodeCountDownTimer(60 * 1000, 1000);
    /**
     * Starts as true, so the agreement box is preselected and registration is allowed until the
     * user unticks it.
     */
    private boolean ischeck=true;
    /**
     * Stays null until the sysMsg response arrives; a tap on the agreement text before that passes
     * null to RichTextWebViewActivity.
     */
    private String userAgreementUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_register_t;
    }

    @Override
    public void init() {
        tvTitle.setText("注册");
        // The confirm check reads the selected state of ivAgree, so that state must mirror ischeck
        // from the start.
        ivAgree.setSelected(ischeck);
        provinceName = getIntent().getStringExtra("provinceName");
        companyName = getIntent().getStringExtra("companyName");
        name = getIntent().getStringExtra("name");
        // Sends the agreement request as soon as the screen opens, so the link can be ready before
        // it is tapped.
        sysMsg();
    }


    @OnClick({R.id.btn_confirm, R.id.iv_newpw_visiable, R.id.iv_confirmpw_visiable, R.id.tv_get_yzm, R.id.iv_agree, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                } else {
                    // Empty checks run in field order and stop at the first failure; the phone
                    // format is checked only when asking for a code.
                    if (etPhone.getText().toString().equals("")) {
                        showToast("请输入手机号");
                        return;
                    }
                    if (etYzm.getText().toString().equals("")) {
                        showToast("请输入验证码");
                        return;
                    }
                    if (etNewpw.getText().toString().equals("")) {
                        showToast("请输入密码");
                        return;
                    }
                    if (etConfirmpw.getText().toString().equals("")) {
                        showToast("请再次确认密码");
                        return;
                    }
                    // Example: "abc123" and "abc124" differ, so the mismatch toast shows and
                    // nothing is sent; the agreement box is checked only once the passwords match.
                    if (!etConfirmpw.getText().toString().equals(etNewpw.getText().toString())) {
                        showToast("两次输入的密码不同，请重新输入");
                        return;
                    } else if (!ivAgree.isSelected()){
                        showToast("请先同意用户协议");
                    } else{
                        register();
                    }
                }
                break;
            case R.id.iv_agree:
                // The flag and the icon's selected state are toggled together so they never
                // disagree.
                ischeck=!ischeck;
                ivAgree.setSelected(ischeck);
                break;
            case R.id.iv_newpw_visiable:
                if (newpwIsVisiable == false) {
                    ivNewpwVb.setImageResource(R.mipmap.yj2);
                    newpwIsVisiable = true;
                    // Shows the characters as typed; the else branch restores the masked
                    // text-password type.
                    etNewpw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ivNewpwVb.setImageResource(R.mipmap.yj1);
                    newpwIsVisiable = false;
                    etNewpw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the cursor, so it is placed back after the last
                // character.
                etNewpw.setSelection(etNewpw.getText().length());
                break;
            case R.id.iv_confirmpw_visiable:
                if (confirmpwIsVisiable == false) {
                    ivConfirmpwVb.setImageResource(R.mipmap.yj2);
                    confirmpwIsVisiable = true;
                    etConfirmpw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    ivConfirmpwVb.setImageResource(R.mipmap.yj1);
                    confirmpwIsVisiable = false;
                    etConfirmpw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                etConfirmpw.setSelection(etConfirmpw.getText().length());
                break;
            case R.id.tv_get_yzm:
                String phone = etPhone.getText().toString().trim();
                // A trimmed number that is empty or rejected by RegularUtils.isMobile gets a
                // format toast and no request.
                if (TextUtils.isEmpty(phone) || !RegularUtils.isMobile(phone)) {
                    showToast("手机号格式不正确");
                } else {
                    getCode();
                }
                break;
            case R.id.tv_xieyi:
                RichTextWebViewActivity.start(activity,userAgreementUrl,"用户协议");
                break;

            default:
                break;
        }
    }

    public void getCode() {
        Map<String, String> params = new HashMap<>();
        // The request sends the trimmed text, the same the check above used.
        params.put("mobile", etPhone.getText().toString().trim());

        MyHttpUtils.post(activity, "/user/sendRegisterMessage", params, new MyHttpCallBack() {
            @Override
            public void onResponse(String s) throws JSONException {
                // The reply is parsed as JSON: code 0 means success and any other code shows the
                // server's msg text. A body that is not JSON throws JSONException out of
                // onResponse.
                JSONObject object = new JSONObject(s);
                if (object.getInt("code") == 0) {
                    showToast("验证码已发送");
                    // The countdown takes tvGetYzm as its display, which ties the timer to the
                    // get-code text.
                    codeCountDownTimer.start( tvGetYzm);
                } else {
                    showToast(object.getString("msg"));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A network failure only reports the message, and the countdown is not started.
                showToast(errorMsg);
                Log.e(TAG, "onFailure:" + errorMsg);
            }

            @Override
            public void onFinish() {
            }
        });

    }

    public void register() {
        Map<String, String> params = new HashMap<>();
        // Step-one values come from the intent and the rest from this screen; the password sent is
        // the new-password field, already checked to equal the confirmation.
        params.put("provinceName", provinceName);
        params.put("companyName", companyName);
        params.put("name", name);
        params.put("mobile", etPhone.getText().toString());
        params.put("code", etYzm.getText().toString());
        params.put("password", etNewpw.getText().toString());

        MyHttpUtils.post(activity, "/user/register", params, new MyHttpCallBack() {
            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject object = new JSONObject(s);
                if (object.getInt("code") == 0) {
                    showToast("注册成功");
                    //注册完成finish本页面
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                    // The result is set before finish so that RegisterOActivity's onActivityResult
                    // sees RESULT_OK and closes too.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showToast(object.getString("msg"));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
                Log.e(TAG, "onFailure:" + errorMsg);
            }

            @Override
            public void onFinish() {
            }
        });

    }

    public void sysMsg() {
        Map<String, String> params = new HashMap<>();
        // The request asks for the config entry with id 1, and the content field of its data is
        // read as the agreement link.
        params.put("id", "1");
        MyHttpUtils.post(activity, "/sysConfig/get", params, new MyHttpCallBack() {
            @Override
            public void onResponse(String s) throws JSONException {
                JSONObject object = new JSONObject(s);
                if (object.getInt("code") == 0) {
                    JSONObject dataObj = object.getJSONObject("data");
                    // This value becomes the URL that the agreement text passes to
                    // RichTextWebViewActivity.
                    userAgreementUrl = dataObj.getString("content");
                } else {
                    showToast(object.getString("msg"));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                showToast(errorMsg);
                Log.e(TAG, "onFailure:" + errorMsg);
            }

            @Override
            public void onFinish() {
            }
        });

    }
}
