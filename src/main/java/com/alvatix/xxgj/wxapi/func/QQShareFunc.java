/*
 * Sends QQ chat and Qzone shares through the Tencent SDK. Each bean overload unpacks a QQShareBean
 * into the matching parameter overload. That overload returns early unless the QQ package is
 * installed, fills a Bundle with the SDK keys and hands it to the instance created in the field
 * initializer. A null listener argument falls back to the shared default listener.
 * onActivityResultData forwards the activity result so that the passed listener, or the default,
 * receives the outcome.
 */
package com.alvatix.xxgj.wxapi.func;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alvatix.base.utils.ContextKeep;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.wxapi.AppUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQShareFunc {
    private Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", ContextKeep.getContext());
    /**
     * Default listener: passes the success text or the SDK error message to T.showShort, and does
     * nothing on cancel.
     */
    private IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            T.showShort("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            T.showShort(uiError.errorMessage);
        }

        @Override
        public void onCancel() {

        }
    };

    public void shareToQQ(QQShareBean bean, FragmentActivity activity, IUiListener uiListener) {
        // bean.shareType is a primitive int boxed here, so this path never reaches the default of
        // 1. A bean from the list constructor sends 0.
        shareToQQ(bean.shareTitle, bean.shareSummary, bean.shareTargetUrl, bean.shareImageUrl, bean.shareAppName,
                bean.shareType, activity, uiListener);
    }

    public void shareToQQ(String shareTitle, String shareSummary, String shareTargetUrl, String shareImageUrl,
                String shareAppName, Integer shareType, FragmentActivity activity, IUiListener uiListener) {

        // If QQ (package com.tencent.mobileqq) is missing, AppUtils gets a download prompt and
        // page, and no share is sent.
        boolean appInstalled = AppUtils.isAppInstalled(activity, "com.tencent.mobileqq",
                true, "是否下载并安装qq?", "https://im.qq.com/");
        if (!appInstalled) return;

        Bundle params = new Bundle();
        // share type defaults to 1 when none is given
        params.putInt("req_type", shareType != null ? shareType : 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareSummary);
        params.putString("imageUrl", shareImageUrl);
        params.putString("targetUrl", shareTargetUrl);
        params.putString("appName", shareAppName);
        mTencent.shareToQQ(activity, params, uiListener == null ? iUiListener : uiListener);
    }

    public void shareToQzone(QQShareBean bean, FragmentActivity activity, IUiListener uiListener) {
        shareToQzone(bean.shareTitle, bean.shareSummary, bean.shareTargetUrl, bean.shareImageUrlList, activity, uiListener);
    }

    public void shareToQzone(String shareTitle, String shareSummary, String shareTargetUrl, ArrayList<String> shareImageUrlList, FragmentActivity activity, IUiListener uiListener) {
        boolean appInstalled = AppUtils.isAppInstalled(activity, "com.tencent.mobileqq",
                true, "是否下载并安装qq?", "https://im.qq.com/");
        if (!appInstalled) return;
        Bundle params = new Bundle();
        // Qzone requests always use type 0, carry the image list under "imageUrl" instead of a
        // single URL, and have no appName.
        params.putInt("req_type", 0);
        params.putString("title", shareTitle);
        params.putString("summary", shareSummary);
        params.putString("targetUrl", shareTargetUrl);
        params.putStringArrayList("imageUrl", shareImageUrlList == null ? new ArrayList<String>() : shareImageUrlList);
        mTencent.shareToQzone(activity, params, uiListener == null ? iUiListener : uiListener);
    }

    public void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener uiListener) {
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener == null ? iUiListener : uiListener);
    }
}
