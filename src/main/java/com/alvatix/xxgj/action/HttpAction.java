/*
 * Wraps three server calls as static methods: user info, user info update and system config. Each
 * one builds a request, runs doRequest with an ObtainCallBack, dismisses the optional progress
 * dialog on either outcome, lets VerifyCodeUtils.dispose judge the response and forwards data or
 * an error to the optional AbsHttpCallBack; a null hub and a null callBack are both allowed. The
 * two user calls end a response with onFinish, but not a failure. getSysMsg shows the dialog
 * itself, may open a rich text page and never calls onFinish.
 */
package com.alvatix.xxgj.action;

import android.support.v4.app.FragmentActivity;

import com.alvatix.base.dialog.ProgressBarDialog;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.action.bean.UpdateUserInfo;
import com.alvatix.xxgj.action.callback.AbsHttpCallBack;
import com.alvatix.xxgj.activity.RichTextWebViewActivity;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.rec.user.SysConfigRec;
import com.alvatix.xxgj.bean.rec.user.UserInfoRec;
import com.alvatix.xxgj.bean.req.BaseReq;
import com.alvatix.xxgj.bean.req.user.SysConfigReq;
import com.alvatix.xxgj.bean.req.user.UpdateUserInfoReq;
import com.alvatix.xxgj.utility.T;

public class HttpAction {

    /**
     * 获取用户信息
     */
    public static void getUserInfo(FragmentActivity activity, final AbsHttpCallBack callBack) {
        // Passes a null dialog, so no progress dialog is dismissed.
        getUserInfo(activity,null,callBack);
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(final FragmentActivity activity, final ProgressBarDialog hub, final AbsHttpCallBack callBack) {
        new BaseReq(NU.USER_INFO).doRequest(new ObtainCallBack<UserInfoRec>() {
            @Override
            public void onFailure(String msg) {
                // Network failure: the message is toasted, then onFailure is called; onFinish is
                // not called on this path.
                Tip.showShort(msg);
                if (hub != null) {
                    hub.dismiss();
                }
                if (callBack != null) {
                    callBack.onFailure(msg);
                }
            }

            @Override
            public void onResponse(Object obj, UserInfoRec rec) {
                if (hub != null) {
                    hub.dismiss();
                }
                // Only a response that dispose accepts passes its data on; otherwise the callback
                // gets onFailure with the code appended, e.g. code 5 gives "获取用户信息失败,错误码:5".
                if (VerifyCodeUtils.dispose(activity, rec)) {
                    if (callBack != null) {
                        callBack.onResponse(rec.getData());
                    }
                } else {
                    if (callBack != null) {
                        callBack.onFailure("获取用户信息失败,错误码:" + rec.getCode());
                    }
                }
                // onFinish follows either branch of a response.
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 更新用户的信息
     */
    public static void updateUserInfo(FragmentActivity activity, UpdateUserInfo info, final AbsHttpCallBack callBack) {
        updateUserInfo(activity,info,null,callBack);
    }

    /**
     * 更新用户的信息
     */
    public static void updateUserInfo(final FragmentActivity activity, UpdateUserInfo info, final ProgressBarDialog hub, final AbsHttpCallBack callBack) {
        // All seven fields are read from info, so info must be non-null.
        UpdateUserInfoReq updateUserInfoReq = new UpdateUserInfoReq(info.getHeadPic(), info.getName(),
                info.getCompanyProvince(), info.getCompanyCity(), info.getCompanyDistrict(),
                info.getCompanyDetailAddress(),info.getCompanyMobile());
        updateUserInfoReq.doRequest(new ObtainCallBack<BaseRec>() {
            @Override
            public void onFailure(String msg) {
                Tip.showShort(msg);
                if (hub != null) {
                    hub.dismiss();
                }
                if (callBack != null) {
                    callBack.onFailure(msg);
                }
            }

            @Override
            public void onResponse(Object obj, BaseRec rec) {
                if (hub != null) {
                    hub.dismiss();
                }
                // When dispose rejects the response there is no onFailure here; the caller only
                // gets onFinish.
                if (VerifyCodeUtils.dispose(activity, rec)) {
                    Tip.showShort("修改成功");
                    if (callBack != null) {
                        callBack.onResponse(rec.getData());
                    }
                }
                if (callBack != null) {
                    callBack.onFinish();
                }
            }
        });
    }

    /**
     * 获取系统可编辑的数据
     */
    public static void getSysMsg(FragmentActivity activity, @XxgjType.SysConfigType int sysConfigType, final AbsHttpCallBack callBack){
        // isSkip is false and no dialog is given, so no page opens and no progress is shown.
        getSysMsg(activity,sysConfigType,false,null,callBack);
    }

    /**
     * 获取系统可编辑的数据
     */
    public static void getSysMsg(final FragmentActivity activity, @XxgjType.SysConfigType int sysConfigType, final boolean isSkip, final ProgressBarDialog hub, final AbsHttpCallBack callBack){

        // Unlike the user calls, this method shows the dialog itself before sending, so a passed
        // hub is both shown and later dismissed here.
        if (hub != null) {
            hub.showProgress(null);
        }
        // This callback is given SysConfigRec.class, unlike the other two requests.
        new SysConfigReq(sysConfigType).doRequest(new ObtainCallBack<SysConfigRec>(SysConfigRec.class) {
            @Override
            public void onFailure(String error) {
                T.showShort(error);
                if (hub != null) {
                    hub.dismiss();
                }
                if (callBack != null) {
                    callBack.onFailure(error);
                }
            }

            @Override
            public void onResponse(Object o, SysConfigRec rec) {
                if (hub != null) {
                    hub.dismiss();
                }
                if (VerifyCodeUtils.dispose(activity, rec)) {
                    if (callBack != null) {
                        callBack.onResponse(rec.getData());
                    }
                    // With isSkip set, the rich text page opens after the callback gets the data,
                    // using the data's content and title; no onFinish is sent from this method.
                    if(isSkip){
                        RichTextWebViewActivity.start(activity,rec.getData().getContent(),rec.getData().getTitle());
                    }
                }
            }
        });
    }
}
