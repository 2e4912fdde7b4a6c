/*
 * Drives a password-reset screen. The user picks a recovery mode from a three-entry menu, requests
 * an SMS code for a phone number, then submits the phone, the code, a new password and an identity
 * value (a tax number or an ID card) to the server. init builds the menu, selects the first entry
 * and calls sysMsg, which fetches the support phone number that the manual-recovery dialog later
 * dials. The selected row is kept in lastView and the support number in mobile, and the menu
 * callbacks share both. Network calls go through MyHttpUtils.post and report back through
 * MyHttpCallBack.
 */
package com.alvatix.xxgj.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.base.adapter.LayoutAdapter;
import com.alvatix.base.bean.RegularUtils;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.view.ListLinearLayout;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.common.MyDialog;
import com.alvatix.xxgj.common.MyDialogOnClick;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.ButtonUtils;
import com.alvatix.xxgj.utils.MyVerifyCodeCountDownTimer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPActivity extends AActivity {
    public static final String TAG = "FindPActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.et_newpw)
    EditText etNewpw;
    @BindView(R.id.et_confirmpw)
    EditText etConfirmpw;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.layout_menu)
    ListLinearLayout layoutMenu;

    /**
     * The menu rows follow this list's order; init passes the first child to switchMenu(true,
     * ...), which relies on the company entry being at index 0.
     */
    private List<String> menuList = new ArrayList<>(Arrays.asList(UserType.company, UserType.personal, UserType.service));
    private LayoutAdapter<String> menuAdapter;
    /**
     * One timer per screen with a 60000 ms span and a 1000 ms tick, so up to 60 ticks; it is
     * started on tvGetYzm only after the server confirms the code was sent.
     */
    private MyVerifyCodeCountDownTimer codeCountDownTimer = new MyVerifyCodeCountDownTimer(60000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        tvTitle.setText("忘记密码");
        // Each menu row stores its label as the view tag, so the click handler can recover which
        // UserType was tapped by switching on that string.
        menuAdapter = new LayoutAdapter<String>(menuList, R.layout.item_find_password_sort) {
            @Override
            public void convert(View itemView, int position, String item) {
                TextView tv = itemView.findViewById(R.id.tv_text);
                tv.setText(item);
                tv.setTag(item);
                tv.setOnClickListener(new SingleOnClickListener() {
                    @Override
                    public void onClickSub(View v) {
                        // The tag equals one of the UserType strings; any other value falls
                        // through the switch with no action.
                        String type = (String) v.getTag();
                        switch (type) {
                            case UserType.company:
                                switchMenu(true, v);
                                break;
                            case UserType.personal:
                                switchMenu(false, v);
                                break;
                            case UserType.service:
                                // Reads mobile at tap time, so the dialog and the dial intent show
                                // the server-provided number if sysMsg has already answered with
                                // code 0, and the default number otherwise.
                                new MyDialog(activity, -1, "请联系客服修改密码", mobile, "呼叫", "取消", null, new MyDialogOnClick() {
                                    @Override
                                    public void sureOnClick(View v) {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in; the user still has to place the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + mobile);
                                        intent.setData(data);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void cancelOnClick(View v) {

                                    }
                                }).show();
                                break;
                        }
                    }
                });
            }
        };
        layoutMenu.setAdapter(menuAdapter);
        // Starts in company mode, where the hint and label ask for a tax number and the first row
        // is marked selected; this needs setAdapter to have added the rows already, since the
        // child passed here has setSelected called on it in setLastView.
        switchMenu(true, layoutMenu.getChildAt(0));

        // Runs once per init; the reply only updates mobile, so until it arrives the service
        // dialog uses the default number.
        sysMsg();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_find_p;
    }

    /**
     * Tracks the currently highlighted menu row so that selecting another row can clear it first.
     */
    private View lastView;

    /**
     * Deselects the previous row before selecting v; on the first call lastView is null, so only v
     * is selected. v must not be null.
     */
    public void setLastView(View v) {
        if (lastView != null) {
            lastView.setSelected(false);
        }
        lastView = v;
        lastView.setSelected(true);
    }

    /**
     * Only the identity field's hint and label change; the same etIdCard value is sent as taxNum
     * in both modes, and onViewClicked shows this hint as its error toast when the field is blank.
     */
    public void switchMenu(boolean enterpriseNo, View v) {
        etIdCard.setHint(enterpriseNo ? "请输入社会统一信用代码/税号信息" : "请输入身份证信息");
        tvTitleText.setText(enterpriseNo ? "税号信息" : "身份证");
        setLastView(v);
    }


    @OnClick({R.id.tv_get_yzm, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_yzm:
                // Returns early on a rapid repeat tap as judged by ButtonUtils, on top of the
                // binding's own debouncing.
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                String sPhone = etPhone.getText().toString().trim();
                // The phone is trimmed for this check only; codeForPass reads the raw field text
                // again, so surrounding spaces are still sent.
                if (TextUtils.isEmpty(sPhone) || !RegularUtils.isMobile(sPhone)) {
                    showToast("手机号格式不正确");
                } else {
                    codeForPass();
                }
                break;
            case R.id.btn_confirm:
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // Checks run in a fixed order and the first failure wins: with the phone and code
                // filled but the new password blank, only the new-password toast shows. Phone,
                // code and passwords are compared untrimmed, so a field holding only spaces
                // passes, while the identity field is trimmed.
                if (etPhone.getText().toString().equals("")) {
                    showToast("请输入手机号");
                } else if (etYzm.getText().toString().equals("")) {
                    showToast("请输入验证码");
                } else if (etNewpw.getText().toString().equals("")) {
                    showToast("请输入新密码");
                } else if (etConfirmpw.getText().toString().equals("")) {
                    showToast("请输入确认密码");
                } else if (!etNewpw.getText().toString().equals(etConfirmpw.getText().toString())) {
                    showToast("两次输入密码不相同");
                } else if (TextUtils.isEmpty(etIdCard.getText().toString().trim())) {
                    // Uses the current hint as the message, so the prompt matches the mode chosen
                    // in switchMenu.
                    showToast(etIdCard.getHint().toString());
                } else {
                    changePass();
                }
                break;
        }
    }

    /**
     * Support number shown and dialled by the manual-recovery option; sysMsg overwrites it with
     * the content the server returns.
     */
    private String mobile = "400-000-0000";

    /**
     * Posts only the phone; the countdown on tvGetYzm starts only when the reply code is 0, so a
     * failed send leaves the button ready for another try.
     */
    public void codeForPass() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString());


        MyHttpUtils.post(activity, "/user/sendResetPasswordMessage", map, new MyHttpCallBack() {
            @Override
            public void onResponse(String res) throws JSONException {
                JSONObject object = new JSONObject(res);
                // getInt throws JSONException if code is missing, and the callback's signature
                // lets that propagate.
                final int code = object.getInt("code");
                if (code == 0) {
                    showToast("验证码已发送");
                    codeCountDownTimer.start(tvGetYzm);
                }
            }

            @Override
            public void onFailure(String err) {
                showToast(err);
                Log.e(TAG, "onFailure:" + err);
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Sends the phone, code, new password and trimmed identity value (under taxNum) whichever mode
     * is selected; onViewClicked calls it only after every field has passed its checks.
     */
    public void changePass() {

        Map<String, String> map = new HashMap<>();
        map.put("mobile", etPhone.getText().toString());
        map.put("code", etYzm.getText().toString());
        map.put("password", etNewpw.getText().toString());
        map.put("taxNum", etIdCard.getText().toString().trim());
        MyHttpUtils.post(activity, "/user/resetPassword", map, new MyHttpCallBack() {
            @Override
            public void onResponse(String res) throws JSONException {
                JSONObject object = new JSONObject(res);
                final int code = object.getInt("code");
                if (code == 0) {
                    showToast("密码修改成功");
                    // The screen closes only on code 0. MyHttpUtils hands other codes to onFailure,
                    // which shows the server's message.
                    finish();
                }
            }

            @Override
            public void onFailure(String err) {
                showToast(err);
                Log.e(TAG, "onFailure:" + err);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Requests config entry id 3 and stores its content string in mobile; on a non-zero code the
     * server's msg is toasted and mobile keeps its previous value.
     */
    public void sysMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "3");

        MyHttpUtils.post(activity, "/sysConfig/get", map, new MyHttpCallBack() {

            @Override
            public void onResponse(String res) throws JSONException {
                JSONObject object = new JSONObject(res);
                int code = object.getInt("code");
                if (code == 0) {
                    JSONObject data = object.getJSONObject("data");
                    mobile = data.getString("content");

                } else {
                    showToast(object.getString("msg"));
                }
            }

            @Override
            public void onFailure(String err) {
                showToast(err);
                Log.e("", "onFailure:" + err);
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Holds the three menu labels as constant strings, which lets them serve as case labels in the
     * click switch while also being the text shown on each row.
     */
    public @interface UserType {
        String company = "企业代码找回";
        String personal = "个人身份证找回";
        String service = "人工找回";
    }
}
