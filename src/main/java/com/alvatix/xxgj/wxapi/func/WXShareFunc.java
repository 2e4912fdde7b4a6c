/*
 * Shares a ShareBean to WeChat as a webpage message. shareWX creates the API object, stops if
 * WeChat is missing, builds the message with an 80x80 thumbnail, picks the scene from ShareType
 * and sends the request. The api field is static and replaced on each call, so it holds the
 * instance from the latest share.
 */
package com.alvatix.xxgj.wxapi.func;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.IntDef;
import android.support.v4.app.FragmentActivity;

import com.alvatix.xxgj.wxapi.AppUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXShareFunc {
    private static final int THUMB_SIZE = 80;
    private static IWXAPI api;


    /**
     * Makes a request id from the current millisecond count, prefixed with type when one is given.
     * shareWX passes null, so its id is just the digits.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * @param activity
     * @param wxShareType 分享类型
     * @param bean
     */
    public static void shareWX(FragmentActivity activity, @ShareType int wxShareType, ShareBean bean) {
        final String APP_ID = "YOUR_WX_APP_ID";
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(activity, APP_ID, true);

        boolean wxAppInstalled = AppUtils.isWXAppInstalled(activity);
        if (!wxAppInstalled) return;

        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = bean.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = bean.getTitle();
        msg.description = bean.getDesc();

        Bitmap bmp;
        // A bean with only shareLogoUrl has no Bitmap, so its drawable shareIcon is decoded
        // instead.
        if(bean.getShareLogo()==null){
            bmp = BitmapFactory.decodeResource(activity.getResources(), bean.getShareIcon());
        }else{
            bmp = bean.getShareLogo();
        }

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        // Only bitmaps made here are recycled, and the source not while it is the thumbnail. A
        // caller-supplied shareLogo stays usable, even when it is already 80x80.
        if (bmp != bean.getShareLogo() && bmp != thumbBmp) bmp.recycle();
        if (thumbBmp != null && !thumbBmp.isRecycled()) {
            // The flag is false only when the scaled bitmap is the caller's own logo.
            // createScaledBitmap can return its source unchanged when it is already 80x80.
            msg.thumbData = Util.bmpToByteArray(thumbBmp, thumbBmp != bean.getShareLogo());
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(null);
        req.message = msg;
        switch (wxShareType) {
            case ShareType.shareWeChat:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case ShareType.shareTimeLine:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case ShareType.shareFavorite:
                req.scene = SendMessageToWX.Req.WXSceneFavorite;
                break;
            // An unknown type returns here, after the thumbnail work, without sending.
            default:
                return;
        }
        api.sendReq(req);
    }


    @IntDef({
            ShareType.shareWeChat,
            ShareType.shareTimeLine,
            ShareType.shareFavorite,
    })
    public @interface ShareType {
        int shareWeChat = 0;
        int shareTimeLine = 1;
        int shareFavorite = 2;
    }
}
