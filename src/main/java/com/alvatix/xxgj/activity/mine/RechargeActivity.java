/*
 * Recharges the user's balance: the user enters an amount, picks one of four payment channels and
 * taps recharge. The amount is converted to cents, a recharge order is created on the server, and
 * the reply's payment parameters are passed to the SDK or external app for the chosen channel. The
 * selected channel lives in payType, and setSelect keeps one channel row highlighted through
 * mLastView. For the bank-app channel, isBankABCCaller makes onResume query the order status once
 * when the user returns. PayHandler calls the same status query when a PAY_WHAT message carries a
 * "9000" result.
 */
package com.alvatix.xxgj.activity.mine;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.EnvUtils;
import com.example.caller.BankABCCaller;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.WeakHandler;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.base.utils.view.EditTextUtils;
import com.alvatix.base.utils.view.ViewUtils;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.TitleActivity;
import com.alvatix.xxgj.activity.home.PaySucessActivity;
import com.alvatix.xxgj.alipay.PayResult;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.json.IcbcPayParams;
import com.alvatix.xxgj.bean.rec.recharge.RechargeOrderStatusRec;
import com.alvatix.xxgj.bean.req.recharge.CreateRechargeOrderReq;
import com.alvatix.xxgj.bean.req.recharge.RechargeOrderStatusReq;
import com.alvatix.xxgj.wxapi.AppUtils;
import com.alvatix.xxgj.wxapi.WXJSON;
import com.alvatix.xxgj.wxapi.pay.WXPayUtils;
import com.icbc.paysdk.AliPayAPI;
import com.icbc.paysdk.ICBCAPI;
import com.icbc.paysdk.model.PayReq;
import com.icbc.paysdk.model.ThirdPayReq;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends TitleActivity {
    @BindView(R.id.et_recharge_sum)
    EditText etRechargeSum;
    // 1_银联付款，2_微信付款，3_支付宝付款，5_工行iCBC
    @PayType private int payType = PayType.aliPay;
    /**
     * The only message what value PayHandler acts on; messages with other values are ignored.
     */
    private static final int PAY_WHAT = 0x01;
    private Gson gson;
    private PayHandler mHandler = new PayHandler(this);
    /**
     * Set to true only after the unionPay branch launches the external bank app, and cleared by
     * onResume once the status query has started.
     */
    private boolean isBankABCCaller;
    /**
     * Filled from the order response for the weChat and unionPay channels only; reqOrderStatus
     * sends it to look up the order.
     */
    private Integer rechargeOrderId;

    /**
     * Int constants used as payType values; the chosen one is sent with the amount when the order
     * is created.
     */
    public @interface PayType {
        int aliPay = 3;
        int weChat = 2;
        int unionPay = 1;
        int icbc = 5;
    }

    private static class PayHandler extends WeakHandler<RechargeActivity> {

        public PayHandler(RechargeActivity activity) {
            super(activity);
        }

        @Override
        public void handlerMessageEx(Message msg, RechargeActivity activity) {
            switch (msg.what) {
                case PAY_WHAT:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    Log.e("支付回调是", payResult.getResult());

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        activity.reqOrderStatus();
                    } else {
                        // For any status other than success, the result's memo text is shown and
                        // no status query runs.
                        com.alvatix.xxgj.utility.T.showShort(payResult.getMemo());
                    }
                    break;
            }
        }
    }

    @Override
    protected void init(TitleView mTitleView) {
        mTitleView.setTitle("余额充值");
        gson = new Gson();
        initView();
    }

    private void initView(){
        etRechargeSum = findViewById(R.id.et_recharge_sum);
        // Input is limited to two decimals so that multiplying by 100 and rounding later yields whole cents.
        EditTextUtils.setInputFilterNumDecimal(etRechargeSum, 2);
        findViewById(R.id.lay_pay_zhifubao).setOnClickListener(onClickListener);
        findViewById(R.id.lay_pay_weixin).setOnClickListener(onClickListener);
        findViewById(R.id.lay_pay_yinlian).setOnClickListener(onClickListener);
        findViewById(R.id.lay_pay_icbc).setOnClickListener(onClickListener);
        // This highlights the view with that id, but payType keeps its field default of aliPay
        // until a channel row is tapped.
        setSelect(findViewById(R.id.rb_recharge_gonghang));

        findViewById(R.id.tv_recharge).setOnClickListener(onClickListener);
    }

    /**
     * Takes the amount in cents and creates the order. The response must pass
     * VerifyCodeUtils.dispose before the channel branch runs, and the progress indicator is closed
     * after every response, whether or not that check passes.
     */
    private void payData(int rechargeOrderSum) {

        mHub.showProgress(null);
        new CreateRechargeOrderReq(rechargeOrderSum, payType).doRequest(new ObtainCallBack<BaseRec>() {
            @Override
            public void onFailure(String msg) {
                mHub.dismiss();
                Tip.showShort(msg);
            }

            @Override
            public void onResponse(Object ext, BaseRec baseRec) {
                if (VerifyCodeUtils.dispose(activity, baseRec)) {
                    try {
                        // The data object is written back to JSON and parsed again so that fields
                        // can be read by key, whatever Java type Gson gave it.
                        JSONObject jsonObject = new JSONObject(gson.toJson(baseRec.getData()));
                        switch (payType) {
                            case PayType.aliPay:
                                isBankABCCaller = false;
                                // The whole record is parsed again as BaseRec<IcbcPayParams> to
                                // get typed signing fields; the icbc branch below does the same.
                                BaseRec<IcbcPayParams> aliPayRec = gson.fromJson(gson.toJson(baseRec),
                                        new TypeToken<BaseRec<IcbcPayParams>>() {
                                        }.getType());
                                IcbcPayParams icbcPayParams = aliPayRec.getData();
                                EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);
                                ThirdPayReq req = new ThirdPayReq();
                                req.setInterfaceName("ICBC_WAPB_THIRD");
                                req.setInterfaceVersion("1.0.0.0");
                                req.setTranData(icbcPayParams.getTranData());
                                req.setMerSignMsg(icbcPayParams.getMerSignMsg());
                                req.setMerCert(icbcPayParams.getMerCert());
                                req.setClientType("24");
                                // This channel reports its result only through this callback, and
                                // it never runs reqOrderStatus: "9000" opens the payment success
                                // screen, "6001" shows a cancellation toast, and any other code
                                // shows a failure toast.
                                AliPayAPI.getInstance().doAliPay2(RechargeActivity.this, req, new AliPayAPI.AliPayResultCallBack() {
                                    @Override
                                    public void onResp(String ret) {
                                        if ("9000".equals(ret)) {
                                            Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(RechargeActivity.this, PaySucessActivity.class);
                                            startActivity(intent);
                                        } else if ("6001".equals(ret)) {
                                            Toast.makeText(RechargeActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                });
                                break;
                            case PayType.weChat:
                                isBankABCCaller = false;
                                try {
                                    // getInt throws if "rechargeOrderId" is missing; the catch
                                    // below then skips the payment call entirely.
                                    rechargeOrderId = jsonObject.getInt("rechargeOrderId");
                                    Gson gson = new Gson();
                                    WXJSON wxjson = gson.fromJson(jsonObject.getString("param"), WXJSON.class);
                                    WXPayUtils.executeWXPay(XxgjType.PaymentMethod.RECHARGE, rechargeOrderId, wxjson, activity);
                                } catch (org.json.JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case PayType.unionPay:
                                isBankABCCaller = true;
                                // optInt gives 0 when the key is absent. The bank app is given
                                // this activity's class name, and the flag set above makes
                                // onResume poll the order status when the user comes back.
                                rechargeOrderId = jsonObject.optInt("rechargeOrderId");
                                BankABCCaller.startBankABC(activity,
                                        activity.getPackageName(),
                                        activity.getPackageName() + ".activity.mine.RechargeActivity",
                                        "pay",
                                        jsonObject.optString("param"));
                                break;
                            case PayType.icbc:
                                // The icbc branch leaves isBankABCCaller and rechargeOrderId
                                // unchanged, so returning from it starts no status query.
                                BaseRec<IcbcPayParams> icbcRec = gson.fromJson(gson.toJson(baseRec),
                                        new TypeToken<BaseRec<IcbcPayParams>>() {
                                        }.getType());
                                IcbcPayParams icbcParams = icbcRec.getData();
                                PayReq payReq = new PayReq();
                                payReq.setInterfaceName("ICBC_WAPB_THIRD");
                                payReq.setInterfaceVersion("1.0.0.0");
                                payReq.setTranData(icbcParams.getTranData());
                                payReq.setMerSignMsg(icbcParams.getMerSignMsg());
                                payReq.setMerCert(icbcParams.getMerCert());
                                ICBCAPI.getInstance().sendReq(RechargeActivity.this, payReq);
                                break;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mHub.dismiss();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after the query starts, so each bank-app launch leads to exactly one
        // status check.
        if (isBankABCCaller) {
            reqOrderStatus();
            isBankABCCaller = false;
        }
    }

    /**
     * 请求订单状态
     */
    private void reqOrderStatus() {
        mHub.showProgress(null);
        // A status value of 2 is the only one that shows success, opens SetSuccActivity with
        // START_TYPE_TWO and finishes this screen; any other value shows the server's message.
        new RechargeOrderStatusReq(rechargeOrderId).doRequest(new ObtainCallBack<RechargeOrderStatusRec>() {

            @Override
            public void onFailure(String msg) {
                Tip.showShort(msg);
                mHub.dismiss();
            }

            @Override
            public void onResponse(Object ext, RechargeOrderStatusRec baseRec) {
                mHub.dismiss();
                if (VerifyCodeUtils.dispose(activity, baseRec)) {
                    if (baseRec.getData() == 2) {
                        com.alvatix.xxgj.utility.T.showShort("支付成功");
                        Intent intent = new Intent(getApplicationContext(), SetSuccActivity.class);
                        intent.putExtra("startType", SetSuccActivity.START_TYPE_TWO);
                        startActivity(intent);
                        finish();
                    } else {
                        Tip.showShort(baseRec.getMsg());
                    }
                }
            }
        });
    }


    /**
     * Selects the children of the new view and clears the selection on the previous one, so
     * exactly one channel row appears selected after the first call.
     */
    private void setSelect(View view) {
        ViewUtils.setChildSelect(view, true);
        if (mLastView != null) {
            ViewUtils.setChildSelect(mLastView, false);
        }
        mLastView = view;
    }

    private View mLastView;

    private SingleOnClickListener onClickListener = new SingleOnClickListener() {

        @Override
        public void onClickSub(View v) {
            // A tap on a view that is already selected is ignored, so tapping the current channel
            // again does nothing.
            if (v.isSelected()) return;
            switch (v.getId()) {
                case R.id.lay_pay_zhifubao:
                    payType = PayType.aliPay;
                    setSelect(v);
                    break;
                case R.id.lay_pay_weixin:
                    payType = PayType.weChat;
                    setSelect(v);
                    break;
                case R.id.lay_pay_yinlian:
                    payType = PayType.unionPay;
                    setSelect(v);
                    break;
                case R.id.lay_pay_icbc:
                    payType = PayType.icbc;
                    setSelect(v);
                    break;
                case R.id.tv_recharge:
                    // An empty amount is rejected. The aliPay, unionPay and weChat channels also
                    // stop if the required app is not installed, while icbc has no such check.
                    String rechargeOrderSum = etRechargeSum.getText().toString().trim();
                    if (TextUtils.isEmpty(rechargeOrderSum)) {
                        Tip.showShort("请输入充值金额");
                        return;
                    }
                    switch (payType) {
                        case PayType.aliPay:
                            if (!AppUtils.checkAliPayInstalled(activity)) return;
                            break;
                        case PayType.unionPay:
                            if (!AppUtils.isBankABCInstalled(activity)) return;
                            break;
                        case PayType.weChat:
                            if (!AppUtils.isWXAppInstalled(activity)) return;
                            break;

                        default:
                            break;
                    }
                    // amount in cents
                    payData((int) Math.round(Double.valueOf(rechargeOrderSum) * 100));

                    break;

            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_recharge;
    }
}
