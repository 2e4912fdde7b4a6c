/*
 * Shares a web page to the Weibo app through the Weibo share SDK, using one lazily created
 * instance. The constructor creates the SDK API object with the app key and registers the app.
 * share and sendSingleMessage each turn a ShareBean into a webpage object with getWebpageObj, wrap
 * it in a multi-message or single-message request stamped with the current time, and send it from
 * the given activity. share first checks that the Weibo app is installed and supports the API;
 * sendSingleMessage skips those checks and shows a toast when sending fails.
 */
package com.alvatix.xxgj.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.alvatix.base.utils.ContextKeep;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.wxapi.AppUtils;
import com.alvatix.xxgj.wxapi.func.ShareBean;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 功能描述：微博分享通用类
 */
public class WeiBoShareFunc {
    private static WeiBoShareFunc mInstance;
    private IWeiboShareAPI mWeiboShareAPI;

    /**
     * 单例模式
     */
    public static WeiBoShareFunc init() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (WeiBoShareFunc.class) {
                if (mInstance == null) {
                    mInstance = new WeiBoShareFunc();
                }
            }
        }
        return mInstance;
    }

    private WeiBoShareFunc() {
        // The API is bound to the context from ContextKeep rather than to a calling activity,
        // because this static instance outlives the activities that use it.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(ContextKeep.getContext(), "YOUR_WEIBO_APP_KEY");

        // 微博初始化
        mWeiboShareAPI.registerApp();
    }

    private static final int THUMB_SIZE = 80;

    private static final int SUCCESS = 0;
    private static final int FAIL = 1;

    public void share(FragmentActivity activity, ShareBean bean, IWeiboHandler.Response response) {
        if (!AppUtils.isWeiBoAppInstalled(activity)) {
            return;
        }

        // When the Weibo app cannot handle the share API, a short tip is shown and nothing is
        // sent.
        if (!mWeiboShareAPI.isWeiboAppSupportAPI()) {
            Tip.showShort(R.string.weibosdk_demo_not_support_api_hint);
            return;
        }
        mWeiboShareAPI.getWeiboAppSupportAPI();

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        WebpageObject mediaObject = getWebpageObj(activity, bean);
        weiboMessage.mediaObject = mediaObject;

        // 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The transaction string tags the request with its send time in milliseconds.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        mWeiboShareAPI.sendRequest(activity, request);
    }

    public void sendSingleMessage(FragmentActivity activity, ShareBean bean) {
        WeiboMessage weiboMessage = new WeiboMessage();
        WebpageObject mediaObject = getWebpageObj(activity, bean);
        weiboMessage.mediaObject = mediaObject;

        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        // The toast appears only when sendRequest returns false.
        boolean success = mWeiboShareAPI.sendRequest(activity, request);
        if (!success) {
            Toast.makeText(activity, "分享出现问题", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObj(String text) {
        TextObject textObject = new TextObject();
        textObject.text = text;
        return textObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    private WebpageObject getWebpageObj(Activity activity, ShareBean bean) {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        // A null or empty title, and likewise a null or empty description below, is replaced by
        // fixed fallback text, so the webpage object always carries text.
        if (bean.getTitle() == null || bean.getTitle().equals("")) {
            mediaObject.title = "示例商城";
        } else {
            mediaObject.title = bean.getTitle();
        }

        if (bean.getDesc() == null || bean.getDesc().equals("")) {
            mediaObject.description = "接口内容为空，示例商城";
        } else {
            mediaObject.description = bean.getDesc();
        }

        // The bean's bitmap is preferred, and the resource id from getShareIcon is decoded only
        // when that bitmap is null.
        Bitmap bmp = bean.getShareLogo();
        if (bmp == null) {
            bmp = BitmapFactory.decodeResource(activity.getResources(), bean.getShareIcon());
        }
        // Scales to exactly 80 by 80 with filtering and ignores aspect ratio, so a 200 by 100 logo
        // becomes a square 80 by 80 thumbnail.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        if (thumbBmp != null && !thumbBmp.isRecycled()) {
            System.out.println(">>>thumb2>>>>" + thumbBmp);
        }
        mediaObject.setThumbImage(thumbBmp);

        // Only null falls back to the default URL; an empty string is kept as the action URL.
        if (bean.getShareUrl() == null) {
            mediaObject.actionUrl = "www.baidu.com";
        } else {
            mediaObject.actionUrl = bean.getShareUrl();
        }
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    public IWeiboShareAPI getmWeiboShareAPI() {
        return mWeiboShareAPI;
    }
}
