/*
 * Personal profile screen that acts as the PersonalView of a PersonalPresenter. init creates the
 * presenter, finds the views, attaches the click listener, and then calls presenter.start, which
 * sends the data back through showUserInfo and the progress and tip methods. Each clickable row
 * opens a sub-screen, most of them with a request code. onActivityResult then writes the returned
 * name, phone, or email into the matching text view, or sends the chosen avatar to the presenter.
 * Logging out and changing the login password both clear the saved preferences and the user
 * manager's data.
 */
package com.alvatix.xxgj.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.base.utils.bitmap.BitmapUtils;
import com.alvatix.base.utils.storage.FileUtil;
import com.alvatix.base.utils.text.StringUtils;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.base.view.TitleView;
import com.alvatix.base.view.activity.PickerImageActivity;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.TitleActivity;
import com.alvatix.xxgj.activity.login.LoginActivity;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.constants.DF;
import com.alvatix.xxgj.bean.json.UserInfoJSON;
import com.alvatix.xxgj.common.MyDialog;
import com.alvatix.xxgj.common.MyDialogOnClick;
import com.alvatix.xxgj.dialog.CommonDialog;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.mvp.presenter.PersonalPresenter;
import com.alvatix.xxgj.mvp.view.PersonalView;
import com.alvatix.xxgj.utils.MySharedPreference;

/**
 * 个人信息
 */
public class PersonalActivity extends TitleActivity implements PersonalView {
    /**
     * Public name of this screen.
     */
    public static final String TAG = "PersonalActivity";

    /**
     * The request codes are distinct values, so onActivityResult can tell every returning screen
     * apart.
     */
    private static final int REQ_IMAGE = 0x1001; // 选择图片
    private static final int REQ_EDIT_PWD = 0x1002; // 修改登录密码成功
    private static final int REQUEST_CODE_NAME = 0x1003; // 修改姓名
    private static final int REQUEST_CODE_PHONE = 0x1004; // 修改手机号码
    private static final int REQUEST_CODE_BINDIND_EMAIL = 0x1005; // 修改邮箱1
    private static final int REQ_BIND_EMAIL = 0x1006; // 修改邮箱2 (绑定)

    private PersonalPresenter presenter;

    private ImageView ivHead;
    private TextView tvName;
    TextView tvPhone;
    TextView tvEmail;
    MyDialog myDialog;

    /**
     * One listener serves every clickable row and dispatches on the id of the clicked view.
     */
    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            switch (v.getId()) {
                case R.id.layout_head: // 更换头像
                    // Builds a cache-file path for the head picture and passes it to the picker as
                    // the save target; the picker's result carries the output path back under
                    // "outPath".
                    String savePath = FileUtil.getCacheFilePath(DF.headPicName, "IMG");
                    PickerImageActivity.start(activity, REQ_IMAGE, savePath);
                    break;
                case R.id.layout_name: // 更换姓名
                    startActivityForResult(EditNameActivity.class, REQUEST_CODE_NAME);
                    break;
                case R.id.layout_phone: // 更换手机号码
                    ChangePhoneActivity.start(activity, REQUEST_CODE_PHONE, tvPhone.getText().toString());
                    break;
                case R.id.tv_company: // 公司信息
                    startActivity(PersonalCompanyActivity.class);
                    break;
                case R.id.layout_email:

                    // The trimmed email decides the flow: text that is non-empty goes to the
                    // change-email screen, and text that is empty or only spaces asks whether to
                    // bind one.
                    String email = tvEmail.getText().toString().trim();
                    if (!TextUtils.isEmpty(email)) {
                        ChangeEmail1Activity.start(activity, REQUEST_CODE_BINDIND_EMAIL, email);
                    } else {
                        myDialog = new MyDialog(activity, -1, "提示", "您还未绑定邮箱，\n是否立即设置？", "设置", "取消", null, new MyDialogOnClick() {
                            @Override
                            public void sureOnClick(View view) {
                                startActivityForResult(BindingEmailActivity.class, REQ_BIND_EMAIL);
                            }

                            @Override
                            public void cancelOnClick(View view) {
                            }
                        });
                        myDialog.show();
                    }


                    break;
                case R.id.btn_logout: // 退出账号
                    // After confirmation, clears the saved preferences and the user manager's
                    // data, returns RESULT_OK to the caller, and closes this screen.
                    new CommonDialog().setData("提示", "是否退出当前账号", null, null)
                            .setListener(view -> {
                                MySharedPreference.clear(activity);
                                BaseMgrImpl.getInstance().getUserMgr().clear();
                                setResult(Activity.RESULT_OK);
                                finish();
                            })
                            .show(getSupportFragmentManager(), "CommonDialog");
                    break;
                case R.id.tv_update_login_pwd: // 修改登录密码
                    startActivityForResult(ChangeLoginPWActivity.class, REQ_EDIT_PWD);
                    break;
                case R.id.tv_update_pay_pwd: // 修改/设置支付密码
                    // Reads the pay-password flag from the user info cached in the user manager,
                    // not from this screen's views.
                    if (!BaseMgrImpl.getInstance().getUserMgr().getUserInfo().isSetPayPassword()) {
                        myDialog = new MyDialog(activity, -1, "提示", "您还未设置过支付密码，\n是否立即设置？", "设置", "取消", null, new MyDialogOnClick() {
                            @Override
                            public void sureOnClick(View view) {
                                startActivity(SetPayPWActivity.class);
                            }

                            @Override
                            public void cancelOnClick(View view) {
                            }
                        });
                        myDialog.show();
                    } else {
                        startActivity(ChangePayPWActivity.class);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化
     */
    protected void init(TitleView titleView) {
        titleView.setTitle("个人信息");

        // The presenter must exist before presenter.start, and initView must run before it,
        // because showUserInfo writes into the views found there.
        presenter = new PersonalPresenter(this);
        initView();
        initListener();
        presenter.start();
    }

    private void initView() {
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvEmail = findViewById(R.id.tv_email);
    }

    private void initListener() {
        findViewById(R.id.layout_head).setOnClickListener(onClickListener); // 更换头像
        findViewById(R.id.layout_name).setOnClickListener(onClickListener); // 更换姓名
        findViewById(R.id.tv_company).setOnClickListener(onClickListener); // 公司信息
        findViewById(R.id.layout_phone).setOnClickListener(onClickListener); // 更换手机号码
        findViewById(R.id.layout_email).setOnClickListener(onClickListener); // 更换邮箱
        findViewById(R.id.tv_update_login_pwd).setOnClickListener(onClickListener); // 修改登录密码
        findViewById(R.id.tv_update_pay_pwd).setOnClickListener(onClickListener); // 修改/设置支付密码
        findViewById(R.id.btn_logout).setOnClickListener(onClickListener); // 退出账号
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored for every request, including a cancelled image pick.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQ_IMAGE: // 选择图片
                if (data != null) {
                    String path = data.getStringExtra("outPath");
                    int size = DisplayUtils.size2px(TypedValue.COMPLEX_UNIT_DIP, 50);
                    // Decodes a preview sampled to about 50 dp square and shows it circle-cropped.
                    // The file at the path is uploaded even when decoding gives null.
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromPath(path, size, size);
                    if (bitmap != null) {
                        Glide.with(activity).load(bitmap).apply(RequestOptions.circleCropTransform()).into(ivHead);
                    }
                    presenter.uploadHead(path);
                }
                break;
            // Unlike logout, this opens the login screen directly instead of returning a result to
            // the caller.
            case REQ_EDIT_PWD: // 修改登录密码成功,重新登录
                MySharedPreference.clear(activity);
                BaseMgrImpl.getInstance().getUserMgr().clear();
                startActivity(LoginActivity.class);
                finish();
                break;
            case REQUEST_CODE_NAME: // 修改姓名
                if (data != null) {
                    tvName.setText(data.getStringExtra("name"));
                }
                break;
            case REQUEST_CODE_PHONE: // 修改手机号码
                if (data != null) {
                    tvPhone.setText(data.getStringExtra("phone"));
                }
                break;
            // The change-email flow and the bind-email flow both return the new address under
            // "email".
            case REQUEST_CODE_BINDIND_EMAIL:
                if (data != null) {
                    tvEmail.setText(data.getStringExtra("email"));
                }
                break;

            case REQ_BIND_EMAIL:
                if (data != null) {
                    tvEmail.setText(data.getStringExtra("email"));
                }
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfoJSON result) {
        // 显示数据
        tvName.setText(StringUtils.getValueByDefault(result.getName()));
        // Each value passes through StringUtils.getValueByDefault before it is shown.
        tvPhone.setText(StringUtils.getValueByDefault(result.getMobile()));
        tvEmail.setText(StringUtils.getValueByDefault(result.getEmail()));
        // Saves the displayed email text to preferences under "email".
        MySharedPreference.save("email", tvEmail.getText().toString(), activity);
        // 显示头像
        if (!TextUtils.isEmpty(result.getHeadPic())) {
            // The avatar is loaded only when the URL is non-empty; otherwise the current image
            // stays.
            Glide.with(activity).load(result.getHeadPic()).apply(RequestOptions.circleCropTransform()).into(ivHead);
        }
    }

    @Override
    public void updateSuccess() {
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public void showInfo(String message) {
        Tip.showShort(message);
    }

    @Override
    public void showProgress(String message) {
        mHub.showProgress(message);
    }

    /**
     * Shows the same hub progress as showProgress.
     */
    @Override
    public void startLoad(String message) {
        mHub.showProgress(message);
    }

    @Override
    public void finished() {
        mHub.dismiss();
    }

    @Override
    public boolean verifyCode(final BaseRec result, boolean isUI) {
        // Checks the result code through VerifyCodeUtils; isUI is passed straight through.
        return VerifyCodeUtils.dispose(activity, result, isUI);
    }

    @Override
    public boolean verifyCode(final BaseRec result) {
        // Uses isUI false when no flag is given.
        return verifyCode(result, false);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_personal;
    }

}
