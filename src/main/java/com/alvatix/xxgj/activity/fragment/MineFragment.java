/*
 * Drives the profile tab. It fetches the user's name, phone and avatar whenever the tab becomes
 * visible, and the customer-service number once at init. Profile entries bound through @OnClick
 * first send a logged-out user to login. The service and settings rows use a separate single-click
 * listener with no login check. The service row opens the dialer with the current mobile value,
 * and a successful return from settings clears the shown profile.
 */
package com.alvatix.xxgj.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.action.HttpAction;
import com.alvatix.xxgj.action.callback.HttpCallBack;
import com.alvatix.xxgj.activity.login.LoginActivity;
import com.alvatix.xxgj.activity.mine.CollectionActivity;
import com.alvatix.xxgj.activity.mine.MyScoreActivity;
import com.alvatix.xxgj.activity.mine.PersonalActivity;
import com.alvatix.xxgj.activity.mine.ReceiptActivity;
import com.alvatix.xxgj.activity.mine.ReceiveAddressActivity;
import com.alvatix.xxgj.activity.mine.RemainSumActivity;
import com.alvatix.xxgj.activity.mine.SettingActivity;
import com.alvatix.xxgj.bean.json.UserInfoJSON;
import com.alvatix.xxgj.common.MyDialog;
import com.alvatix.xxgj.common.MyDialogOnClick;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.ButtonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseLazyFragment{

    /**
     * Shared by activityStart and the dial action; each use overwrites it before starting an
     * activity.
     */
    private Intent intent;
    @BindView(R.id.iv_head)
    ImageView ivHead;//头像
    @BindView(R.id.tv_name)
    TextView tvName;//昵称
    @BindView(R.id.tv_phone)
    TextView tvPhone;//手机号

    /**
     * Default service number, shown until sysMsg replaces it with the configured content.
     */
    private String mobile ="400-000-0000";

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        // The default avatar stays in place until getUserInfo returns a non-empty headPic.
        ivHead.setImageResource(R.mipmap.toux);
        sysMsg();
        findById(R.id.lay3).setOnClickListener(onClickListener);
        // These two rows use onClickListener rather than onViewClicked, so they bypass the login
        // check.
        findById(R.id.lay4).setOnClickListener(onClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            getUserInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike onResume, this refreshes on every show, with no first-time skip.
        if (!hidden) {
            getUserInfo();
        }
    }


    private void activityStart(Class<?> cls){
        // A too-quick repeat tap returns without starting anything.
        if (ButtonUtils.isFastDoubleClick(getActivity()))return;
        intent = new Intent(getContext(),   cls);
        startActivity(intent);
    }


    @OnClick({R.id.iv_head, R.id.lay1, R.id.lay2, R.id.lay_jifen, R.id.lay_shouca, R.id.lay_yue})
    public void onViewClicked(View view) {
        // A logged-out user is sent to login and the tapped entry is not opened.
        if(!BaseMgrImpl.getInstance().getUserMgr().isLogin()){
            LoginActivity.start(getActivity(),true);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_head:
                activityStart(PersonalActivity.class);
                break;
            case R.id.lay1://发票管理
                activityStart(ReceiptActivity.class);
                break;
            case R.id.lay2://地址管理
                // The address screen starts for a result with REQ_ADDRESS, but onActivityResult
                // acts on REQ_SETTING only.
                ReceiveAddressActivity.start(this, REQ_ADDRESS, false);
                break;
            case R.id.lay_jifen://我的积分
                activityStart(MyScoreActivity.class);
                break;
            case R.id.lay_shouca://我的收藏
                activityStart(CollectionActivity.class);
                break;
            case R.id.lay_yue://余额
                activityStart(RemainSumActivity.class);
                break;
        }
    }

    private static final int REQ_SETTING = 17; //跳转设置
    private static final int REQ_ADDRESS = 18; //跳转地址管理

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from settings clears the displayed profile; every other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_SETTING: {
                    showNullDetails();

                }
                break;
            }
        }
    }



    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            switch (v.getId()) {
                case R.id.lay3://联系客服
                {
                    new MyDialog(getActivity(), -1, null, mobile, "呼叫", "取消", null, new MyDialogOnClick() {
                        @Override
                        public void sureOnClick(View view) {
                            // ACTION_DIAL opens the dialer with the number filled in without
                            // placing the call. mobile is read at tap time, so it uses the fetched
                            // number once sysMsg has succeeded.
                            intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + mobile));
                            startActivity(intent);
                        }

                        @Override
                        public void cancelOnClick(View view) {

                        }
                    }).show();
                }
                break;
                case R.id.lay4://设置
                    startActivityForResult(new Intent(getActivity(), SettingActivity.class), REQ_SETTING);
                    break;
            }
        }
    };

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        HttpAction.getUserInfo(mActivity, null, new HttpCallBack<UserInfoJSON>() {

            @Override
            public void onResponse(UserInfoJSON response) {
                // Name and phone are always overwritten. The avatar is replaced only when headPic
                // is non-empty; otherwise the previous image stays, loaded as a circle crop.
                tvName.setText(response.getName());
                tvPhone.setText(response.getMobile());
                if (!TextUtils.isEmpty(response.getHeadPic()))
                    Glide.with(mActivity).load(response.getHeadPic()).apply(RequestOptions.circleCropTransform()).into(ivHead);
            }
            @Override
            public void onFailure(String msg) {
                // On failure, name and phone are cleared and the avatar is reset to the default.
                showNullDetails();
            }
        });
    }

    public void showNullDetails() {
        tvName.setText("");
        tvPhone.setText("");
        ivHead.setImageResource(R.mipmap.toux);
    }

    /**
     * 获取客服手机号
     */
    public void sysMsg() {
        Map<String, String> map = new HashMap<>();
        // Asks for config entry id "3"; its "content" field becomes the dialled number.
        map.put("id","3");
        MyHttpUtils.post(mActivity, "/sysConfig/get", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                Log.e("", "onFailure:" + msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                // Only code 0 updates mobile; any other code shows the server message and keeps
                // the current number.
                if (jsonObject.getInt("code") == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    mobile = data.getString("content");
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
