/*
 * Starts a WeChat app payment from parameters supplied by the server.
 */
package com.alvatix.xxgj.wxapi.pay;

import android.app.Activity;

import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.wxapi.WXJSON;
import com.alvatix.xxgj.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayUtils {

    /**
     * The result comes back to WXPayEntryActivity, which checks the order given here.
     */
    public static void executeWXPay(@XxgjType.PaymentMethod int paymentMethod, int orderId, WXJSON json, Activity activity) {
        // These static fields must be set before sendReq. A later payment overwrites them, so only
        // the most recent order is remembered.
        WXPayEntryActivity.paymentMethod = paymentMethod;
        WXPayEntryActivity.orderId = orderId;
        // A new API object is created and registered on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        // Each WXJSON value is copied unchanged and unchecked into the matching PayReq field.
        PayReq req = new PayReq();
        req.appId = json.getAppid();
        req.partnerId = json.getPartnerid();
        req.prepayId = json.getPrepayid();
        req.nonceStr = json.getNoncestr();
        req.timeStamp = json.getTimestamp();
        req.packageValue = json.getPackageValue();
        req.sign = json.getSign();
        api.sendReq(req);
    }
}
