/*
 * Lets the user type a payment password twice and submits it once both entries match. The confirm
 * click checks the fields, then setPayPass posts the session token and the password to the server.
 * A reply with code 0 marks the user manager as having a pay password and closes the screen. Any
 * other code shows the reply's msg, and a failure shows the error, both as toasts.
 */
package com.alvatix.xxgj.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.ButtonUtils;
import com.alvatix.xxgj.utils.MyToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置支付密码
 */

public class SetPayPWActivity extends AActivity {
    public static final String TAG = "SetPayPWActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_ps_pay_pw1)
    EditText etPsPayPw1;
    @BindView(R.id.et_ps_pay_pw2)
    EditText etPsPayPw2;
    @Override
    public int setLayout() {
        return R.layout.activity_set_pay_pw;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        tvTitle.setText("设置支付密码");

    }

    @OnClick(R.id.btn_ps_pay_confirm)
    public void onViewClicked() {
        // Taps that isFastDoubleClick flags as too quick are ignored, so a burst of taps sends
        // only one request.
        if (!ButtonUtils.isFastDoubleClick(this)) {
            String pw2 = etPsPayPw2.getText().toString();
            String pw1 = etPsPayPw1.getText().toString();
            // Rejects both a mismatch, such as "1234" against "1243", and an empty second entry
            // with the same message, then clears both fields.
            if (TextUtils.isEmpty(pw2) || !pw1.equals(pw2)) {
                MyToast.makeText(getApplicationContext(),"两次输入的密码不一样,请重新输入");
                etPsPayPw1.setText("");
                etPsPayPw2.setText("");
            } else {
                setPayPass();
            }
        }
    }

    /**
     * 设置支付密码
     *
     */
    public void setPayPass() {
        Map<String, String> map = new HashMap<>();
        map.put("token", BaseMgrImpl.getToken());
        // The first field is sent. When the method is reached from the confirm click, that field
        // equals the second.
        map.put("payPassword", etPsPayPw1.getText().toString());
        MyHttpUtils.post(activity, "/user/setPayPassword", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String error) {
                showToast(error);
                Log.e(TAG, "onFailure:" + error);
            }

            @Override
            public void onResponse(String results) throws JSONException {
                JSONObject jsonObject = new JSONObject(results);
                // A reply without code makes getInt throw JSONException, which this method passes
                // on.
                if (jsonObject.getInt("code") == 0) {
                    showToast("设置成功");
                    BaseMgrImpl.getInstance().getUserMgr().setPayPassword(true);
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
