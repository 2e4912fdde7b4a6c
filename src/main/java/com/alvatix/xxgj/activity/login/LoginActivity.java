/*
 * Signs a user in with two chained requests. login posts the phone and password and, on code 0,
 * stores the returned data string as the session token; userInfo then posts that token to fetch
 * the profile. The profile fields are cached in shared preferences and in the user manager before
 * the screen returns RESULT_OK and closes. Callers open it through start so that the result
 * reaches them under REQ_IS_Mine, and the register and forgot-password links open their screens
 * through activityStart.
 */
package com.alvatix.xxgj.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.ButtonUtils;
import com.alvatix.xxgj.utils.MySharedPreference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AActivity {
    /**
     * Request code that start passes to startActivityForResult; the caller's onActivityResult
     * receives it together with RESULT_OK on success.
     */
    private static final int REQ_IS_Mine = 0x112;
    private static final String IS_MineFragment = "isMineFragment";
    public static final String TAG = "LoginActivity";
    @BindView(R.id.et_login_phone)
    EditText etPhone;
    @BindView(R.id.et_login_password)
    EditText etPassword;

    @BindView(R.id.iv_login_visiable)
    ImageView ivVisiable;
    @BindView(R.id.btn_login_enter)
    Button btnEnter;
    @BindView(R.id.btn_login_regist)
    Button btnRegist;
    @BindView(R.id.tv_login_forget)
    TextView tvLoginForget;

    /**
     * Mirrors whether the password is currently shown; each tap on the eye icon flips it together
     * with the icon and the input type.
     */
    private boolean passwordIsVisiable = false;
    private boolean isMineFragment = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        // Defaults to false when the extra is absent, as when the screen is opened by a plain
        // startActivity.
        isMineFragment = getIntent().getBooleanExtra(IS_MineFragment, false);
    }

    @OnClick({R.id.btn_login_enter, R.id.iv_login_visiable, R.id.btn_login_regist, R.id.tv_login_forget})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_enter:
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // Phone and password are trimmed only for this emptiness check; login sends the
                // untrimmed text.
                if (etPhone.getText().toString().trim().equals("")) {
                    showToast("手机号不能为空");
                    return;
                } else if (etPassword.getText().toString().trim().equals("")) {
                    showToast("密码不能为空");
                    return;
                }
                login();
                break;
            case R.id.iv_login_visiable:
                if (!passwordIsVisiable) {
                    ivVisiable.setImageResource(R.mipmap.yj2);
                    passwordIsVisiable = true;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                } else {
                    ivVisiable.setImageResource(R.mipmap.yj1);
                    passwordIsVisiable = false;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                // After either switch the caret is placed back at the end of the existing text.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.btn_login_regist:
                activityStart(RegisterOActivity.class);
                break;
            case R.id.tv_login_forget:
                activityStart(FindPActivity.class);

                break;
        }
    }

    /**
     * Drops a rapid repeat tap on register or forgot-password, so only one screen is started.
     */
    private void activityStart(Class<?> clazz) {
        if (!ButtonUtils.isFastDoubleClick(this)) {

            startActivity(new Intent(this, clazz));

        }
    }

    //登录1
    public void login() {

        Map<String, String> map = new HashMap<>();
        final String account = etPhone.getText().toString();

        // The account is captured in a final variable, so the callback passes the user manager the
        // same phone that was sent even if the field changes meanwhile.
        map.put("mobile", account);
        map.put("password", etPassword.getText().toString());
        MyHttpUtils.post(activity, "/user/login", map, new MyHttpCallBack() {
            @Override
            public void onResponse(String res) throws JSONException {
                JSONObject object = new JSONObject(res);
                final int code = object.getInt("code");

                // On a non-zero code only a log line is written, with no toast, and userInfo is
                // not called, so the screen stays open.
                if (code == 0) {
                    final String data = object.getString("data");
                    // Saved under the key data because userInfo reads its token back from there,
                    // so this save must come before that call.
                    MySharedPreference.save("data", data, activity);
                    BaseMgrImpl.getInstance().getUserMgr().updateUserInfo(account, data);
                    userInfo();
                } else {
                    Log.e(TAG, "code1错误，code为：" + code);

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

    public void userInfo() {

        HashMap<String, String> map = new HashMap<>();
        // Reads the token written by login; if the key is absent, the default empty string is
        // sent.
        map.put("token", MySharedPreference.get("data", "", activity));
        MyHttpUtils.post(activity, "/user/get", map, new MyHttpCallBack() {
            @Override
            public void onResponse(String res) throws JSONException {
                JSONObject object = new JSONObject(res);
                final int code = object.getInt("code");
                if (code == 0) {
                    JSONObject data = object.getJSONObject("data");
                    // 个人
                    String companyName = data.getString("companyName");
                    String name = data.getString("name");
                    String mobile = data.getString("mobile");

                    String pointNum = data.getString("pointNum");
                    String balance = data.getString("balance");
                    String isSetPayPassword = data.getString("isSetPayPassword");
                    /**
                     * 企业地址
                     */
                    String companyDetailAddress = data.getString("companyDetailAddress");
                    String companyDistrict = data.getString("companyDistrict");
                    String companyCity = data.getString("companyCity");
                    String companyProvince = data.getString("companyProvince");
                    /**
                     * 头像
                     */
                    String headPic = data.getString("headPic");
                    String email = data.getString("email");

                    MySharedPreference.save("companyDetailAddress", companyDetailAddress, activity);
                    MySharedPreference.save("companyDistrict", companyDistrict, activity);
                    MySharedPreference.save("companyCity", companyCity, activity);
                    MySharedPreference.save("companyProvince", companyProvince, activity);
                    MySharedPreference.save("headPic", headPic, activity);

                    MySharedPreference.save("pointNum", pointNum, activity);


                    MySharedPreference.save("balance", balance, activity);

                    MySharedPreference.save("isSetPayPassword", isSetPayPassword, activity);
                    MySharedPreference.save("email", email, activity);
                    MySharedPreference.save("companyName", companyName, activity);
                    MySharedPreference.save("name", name, activity);
                    MySharedPreference.save("mobile", mobile, activity);
                    // "1" marks a payment password as set and any other number as not set; a
                    // non-numeric value makes Integer.valueOf throw NumberFormatException after
                    // the profile strings are already saved.
                    BaseMgrImpl.getInstance().getUserMgr().setPayPassword(Integer.valueOf(isSetPayPassword) == 1);
                    BaseMgrImpl.getInstance().getUserMgr().setUserId(data.getLong("id"));
                    // Set only here, after both requests succeed, so a caller opened through start
                    // sees RESULT_OK only once the profile and user id are cached.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Log.e(TAG, "code2错误，code为：" + code);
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
     * 以 startActivityForResult 打开登录界面，登录成功后返回 RESULT_OK
     */
    public static void start(Activity activity, boolean isMineFragment) {
        // The flag travels in the intent under IS_MineFragment and is read back in init.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(IS_MineFragment, isMineFragment);
        activity.startActivityForResult(intent, REQ_IS_Mine);

    }
}
