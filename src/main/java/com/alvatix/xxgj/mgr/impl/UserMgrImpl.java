/*
 * Keeps the login session in MySharedPreference, storing the token, phone, user id and
 * pay-password flag as strings under their own keys. Each getter reads back what the matching
 * setter last saved. Being logged in just means a non-empty token, and clear wipes all of these
 * keys at once.
 */
package com.alvatix.xxgj.mgr.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alvatix.base.utils.ContextKeep;
import com.alvatix.xxgj.bean.json.UserInfoJSON;
import com.alvatix.xxgj.mgr.UserMgr;
import com.alvatix.xxgj.utils.MySharedPreference;

/**
 * 用户管理器：令牌与旧接口共用 MySharedPreference 的 "data"
 */
public class UserMgrImpl implements UserMgr {
    private static final String TOKEN = "data";
    private static final String PHONE = "mobile";
    private static final String USER_ID = "userId";
    private static final String PAY_PASSWORD = "isSetPayPassword";

    /**
     * The constructor is package-private, so instances are made from within this package.
     */
    UserMgrImpl() {
    }

    private static Context ctx() {
        return ContextKeep.getContext();
    }

    @Override
    public UserInfoJSON getUserInfo() {
        UserInfoJSON info = new UserInfoJSON();
        // Only the pay-password flag is filled in: a stored "1" gives 1, while "0", a missing key
        // or any other text gives 0.
        info.setIsSetPayPassword("1".equals(MySharedPreference.get(PAY_PASSWORD, "0", ctx())) ? 1 : 0);
        return info;
    }

    @Override
    public void updateUserInfo(String phone, String token) {
        setPhone(phone);
        MySharedPreference.save(TOKEN, token, ctx());
    }

    @Override
    public void clear() {
        MySharedPreference.clear(ctx());
    }

    @Override
    public String getToken() {
        return MySharedPreference.get(TOKEN, "", ctx());
    }

    @Override
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    @Override
    public String getPhone() {
        return MySharedPreference.get(PHONE, "", ctx());
    }

    @Override
    public void setPhone(String phone) {
        MySharedPreference.save(PHONE, phone, ctx());
    }

    @Override
    public void setUserId(long userId) {
        MySharedPreference.save(USER_ID, String.valueOf(userId), ctx());
    }

    @Override
    public long getUserId() {
        // The id is stored as text; with nothing saved, the "0" default parses to 0.
        return Long.parseLong(MySharedPreference.get(USER_ID, "0", ctx()));
    }

    @Override
    public void setPayPassword(boolean yesOrNo) {
        MySharedPreference.save(PAY_PASSWORD, yesOrNo ? "1" : "0", ctx());
    }
}
