/*
 * First step of changing the bound email. It shows the current address from the launching Intent,
 * asks the server to send a code to the email saved in preferences, and then checks the code the
 * user types. Both requests post the saved token and that stored email, and each response
 * overwrites codes, which the confirm button reads to decide whether to verify at all. After a
 * successful check it opens ChangeEmail2Activity for a result. When that screen returns RESULT_OK,
 * this one passes the new address back to its own caller under the same "email" key and closes.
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

public class ChangeEmail1Activity extends AActivity {
    public final static String TAG = "ChangeEmail1Activity";
    public final static String EMAIL = "email";
    /**
     * Request code used both to start ChangeEmail2Activity and to recognise its reply in
     * onActivityResult.
     */
    private final static int REQ_NEW_EMAIL = 0x11;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_ps_email1_yzm)
    EditText etPsEmail1Yzm;
    @BindView(R.id.btn_ps_email1_yzm)
    TextView btnPsEmail1Yzm;
    @BindView(R.id.tv_old_email)
    TextView tvOldEmail;
    /**
     * Holds the last "code" string returned by either request. It starts empty, so confirm does
     * nothing until a send-code request has answered "0". A verify answer other than "0" also
     * blocks confirm until a later send succeeds and sets "0" again.
     */
    String codes = "";
    /**
     * Counts down 60000 ms in 1000 ms ticks, for 60 steps; it is started on the send button only
     * after the server accepts a send.
     */
    private MyVerifyCodeCountDownTimer codeCountDownTimer = new MyVerifyCodeCountDownTimer(60000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_change_email1;
    }

    @Override
    public void init() {
        tvTitle.setText("更换邮箱");
        // The old address shown comes only from the EMAIL extra put in by start, while both
        // requests send the email saved in preferences.
        tvOldEmail.setText(getIntent().getStringExtra(EMAIL));
    }

    @OnClick({R.id.btn_ps_email1_yzm, R.id.btn_ps_email1_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ps_email1_yzm:
                // Repeated fast taps return here before any request is posted.
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                bindingEmailCode();
                break;
            case R.id.btn_ps_email1_confirm:
                if (ButtonUtils.isFastDoubleClick(this)) {
                    return;
                }
                // An empty code is rejected locally, so no verify request is made.
                if (etPsEmail1Yzm.getText().toString().equals("")) {
                    showToast("请输入验证码");
                    return;
                }
                // Verifies only when the latest server code was "0"; in any other case the tap has
                // no visible effect.
                if (codes.equals("0")) {
                    verifyEmail1Yzm();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from the second step is forwarded; a cancelled second step
        // leaves this screen open.
        if (requestCode == REQ_NEW_EMAIL && resultCode == RESULT_OK) {
            // Relays the new address from step two to this screen's caller under the same "email"
            // key.
            String email = data.getStringExtra(ChangeEmail2Activity.EMAIL);
            Intent i = new Intent();
            i.putExtra(ChangeEmail2Activity.EMAIL, email);
            this.setResult(RESULT_OK, i);
            finish();
        }
    }

    /**
     * 发送绑定邮箱验证码
     */
    public void bindingEmailCode() {
        Map<String, String> map = new HashMap<>();
        // The token is stored under the preference key "data", and the email comes from
        // preferences, so the code goes to the current address.
        map.put("token", MySharedPreference.get("data", "", activity));
        map.put("email", MySharedPreference.get("email", "", activity));
        MyHttpUtils.post(activity, "/user/sendBindEmail", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                showToast(message);
                Log.e(TAG, "onFailure:" + message);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // The code is kept as a string for the confirm check before being parsed as a
                // number here.
                codes = jsonObject.getString("code");
                if (Integer.valueOf(codes) == 0) {
                    showToast("验证码发送成功");
                    codeCountDownTimer.start(btnPsEmail1Yzm);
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
     * 验证邮箱验证码
     */
    private void verifyEmail1Yzm() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MySharedPreference.get("data", "", activity));
        map.put("email", MySharedPreference.get("email", "", activity));
        // The typed code is sent as entered, without trimming.
        map.put("code", etPsEmail1Yzm.getText().toString());
        MyHttpUtils.post(activity, "/user/verifyEmail", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String message) {
                showToast(message);
                Log.e(TAG, "onFailure:" + message);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                codes = jsonObject.getString("code");
                if (Integer.valueOf(codes) == 0) {
                    // Starting with REQ_NEW_EMAIL lets onActivityResult pick up the new address
                    // when step two finishes.
                    startActivityForResult(ChangeEmail2Activity.class, REQ_NEW_EMAIL);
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
     * Launches this screen for a result; email is shown as the old address, and the caller's
     * requestCode is answered with the new address in the "email" extra.
     */
    public static void start(Activity activity, int requestCode, String email) {
        Intent i = new Intent(activity, ChangeEmail1Activity.class);
        i.putExtra(EMAIL, email);
        activity.startActivityForResult(i, requestCode);
    }
}
