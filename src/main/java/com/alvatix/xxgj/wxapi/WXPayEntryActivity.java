/*
 * Receives WeChat payment results and confirms them with the server. handleIntent passes pay
 * responses to onResp. On success, the static paymentMethod chooses between a goods order query
 * (0) and a recharge order query (1) for the static orderId. A status of 2 opens the matching
 * success screen, and any other status shows the server message. Both request callbacks end in
 * finished(), which closes the progress dialog shown before the request and then the activity.
 */
package com.alvatix.xxgj.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.alvatix.base.utils.text.StringUtils;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.activity.home.PaySucessActivity;
import com.alvatix.xxgj.activity.mine.SetSuccActivity;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.rec.order.OrderStatusRec;
import com.alvatix.xxgj.bean.rec.recharge.RechargeOrderStatusRec;
import com.alvatix.xxgj.bean.req.order.OrderStatusReq;
import com.alvatix.xxgj.bean.req.recharge.RechargeOrderStatusReq;
import com.alvatix.xxgj.utility.T;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AActivity implements IWXAPIEventHandler {
    /**
     * These fields are static and are read only when the response arrives, so they must already
     * hold the values for the payment now in progress.
     */
    public static int orderId;
    @XxgjType.PaymentMethod
    public static int paymentMethod;

    private IWXAPI api;

    @Override
    public int setLayout() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unlike the login entry, this api is created without the signature-check argument.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored, and the activity stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                // Codes 0, -1 and -2 are the SDK's ERR_OK, ERR_COMM and ERR_USER_CANCEL values.
                // Any other code does nothing and leaves the activity open.
                case 0:
                    // A paymentMethod other than 0 or 1 starts no query, and the activity stays
                    // open.
                    switch (paymentMethod) {
                        case 0:
                            // The progress dialog stays up until finished() runs in one of the
                            // callbacks below.
                            showProDialog();
                            new OrderStatusReq(orderId).doRequest(new ObtainCallBack<OrderStatusRec>() {
                                @Override
                                public void onFailure(String message) {
                                    T.showShort(message);
                                    finished();
                                }

                                @Override
                                public void onResponse(Object callBackObj, OrderStatusRec rec) {
                                    // When VerifyCodeUtils.dispose returns false, no message is
                                    // shown here, but finished() still runs.
                                    if (VerifyCodeUtils.dispose(activity, rec)) {
                                        // status 2: paid
                                        if (rec.getData() == 2) {
                                            T.showShort("支付成功");
                                            Intent intent = new Intent(WXPayEntryActivity.this, PaySucessActivity.class);
                                            startActivity(intent);
                                        } else {
                                            Tip.showShort(rec.getMsg());
                                        }
                                    }

                                    finished();
                                }
                            });
                            break;
                        case 1:
                            showProDialog();
                            new RechargeOrderStatusReq(orderId).doRequest(new ObtainCallBack<RechargeOrderStatusRec>() {
                                @Override
                                public void onFailure(String message) {
                                    Tip.showShort(message);
                                    finished();

                                }

                                @Override
                                public void onResponse(Object callBackObj, RechargeOrderStatusRec rec) {
                                    if (VerifyCodeUtils.dispose(activity, rec)) {
                                        // status 2: paid
                                        if (rec.getData() == 2) {
                                            T.showShort("支付成功");
                                            // startType 2 is passed to SetSuccActivity.
                                            Intent intent = new Intent(getApplicationContext(), SetSuccActivity.class);
                                            intent.putExtra("startType", 2);
                                            startActivity(intent);
                                        } else {
                                            Tip.showShort(rec.getMsg());
                                        }
                                    }

                                    finished();
                                }
                            });
                            break;
                    }
                    break;
                case -1:
                    // StringUtils.getValueByDefault supplies the text when errStr is empty.
                    T.showShort(String.format("支付失败 %s", StringUtils.getValueByDefault(resp.errStr)));
                    finish();
                    break;
                case -2:
                    T.showShort("支付已取消");
                    finish();
                    break;
            }
        }
    }

    /**
     * Dismisses the progress dialog before finishing, so it is not left attached to a closing
     * window. Plain finish() is used in the failure and cancel cases because no dialog was shown
     * there.
     */
    public void finished() {
        dismissProDialog();
        finish();
    }
}
