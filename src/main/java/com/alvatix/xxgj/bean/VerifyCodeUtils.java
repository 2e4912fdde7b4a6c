/*
 * Decides whether a parsed server reply can be used, returning true only for the success code;
 * every other path shows feedback or opens login and returns false.
 */
package com.alvatix.xxgj.bean;

import android.content.Context;
import android.content.Intent;

import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.activity.login.LoginActivity;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.utility.T;

/**
 * 实体数据码拦截处理
 */
public class VerifyCodeUtils {

    public static boolean dispose(Context context, BaseRec rec) {
        return dispose(context, rec, false);
    }

    public static boolean dispose(Context context, BaseRec rec, boolean isNeedLogin) {
        //需要登录但用户未登录
        if (isNeedLogin && !BaseMgrImpl.getInstance().getUserMgr().isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            // Checked first, so a missing login opens the login screen without any toast, even
            // when rec is null.
            return false;
        }
        //未获取到接口数据/解析异常
        if (rec == null) {
            T.showShort("服务器错误");
            return false;
        }
        switch (rec.getCode()) {
            //成功
            case NetStatusCode.success:
                return true;
            //登录信息已过期
            case NetStatusCode.loginError:
                // After clearing the stored user this breaks out to the shared message toast, the
                // same path as any unknown code.
                BaseMgrImpl.getInstance().getUserMgr().clear();
                break;
        }
        T.showShort(rec.getMsg());
        return false;
    }
}
