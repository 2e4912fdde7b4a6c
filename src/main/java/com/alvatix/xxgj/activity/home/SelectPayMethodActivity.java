/*
 * Lets the user pay one mall order by wallet balance, ICBC, Alipay or WeChat; the order id and
 * price arrive as intent extras. Clicking a payment row records the chosen PayMode and updates the
 * displayed total. The submit listener either asks for the wallet password and posts to
 * /mallOrder/pay, or posts to /mallOrder/getPayParam and hands the returned parameters to the
 * matching payment SDK. Success paths open PaySucessActivity and finish with RESULT_OK. After the
 * BankABCCaller hand-off, onResume re-checks the order status, and a confirmation dialog
 * intercepts back presses until the user chooses to abandon.
 */
package com.alvatix.xxgj.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.annotation.StringDef;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.EnvUtils;
import com.example.caller.BankABCCaller;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.WeakHandler;
import com.alvatix.base.utils.view.ViewUtils;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.TitleActivity;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.activity.home.bean.PayParameterRec;
import com.alvatix.xxgj.activity.mine.SetPayPWActivity;
import com.alvatix.xxgj.alipay.PayResult;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.json.IcbcPayParams;
import com.alvatix.xxgj.bean.rec.order.OrderStatusRec;
import com.alvatix.xxgj.bean.req.order.OrderStatusReq;
import com.alvatix.xxgj.dialog.CommonDialog;
import com.alvatix.xxgj.dialog.CommonTransDialog;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.request.RecCallBack;
import com.alvatix.xxgj.utility.DecimalUtils;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.utility.utils.RequestMapUtils;
import com.alvatix.xxgj.utils.MySharedPreference;
import com.alvatix.xxgj.views.PayPassWordPopw;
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

public class SelectPayMethodActivity extends TitleActivity {


    private View selectPayView;
    private View selectLineView;
    /**
     * Chooses between the online payment flow and the branch that goes straight to PaySucessTwo;
     * when false, the displayed total reads ¥0.00.
     */
    private boolean isPayOnLine = true;
    /**
     * Starts false, so the first back press always shows the abandon dialog.
     */
    private boolean isCanExit;//允许退出不支付
    private String mallOrderId;
    private String price;
    private TextView tvTotal;
    private PayPassWordPopw passWordPopw;
    /**
     * The selected payment mode. It starts as balance, is overwritten by each row click, and is
     * read by both the submit listener and the getPayParam response handler.
     */
    @PayMode
    private String payType = PayMode.balance;
    private static final String MALL_ORDER_ID = "mallOrderId";
    private static final String PRICE = "price";

    //支付回调
    private static final int PAY_WHAT = 1;
    private PayHandler mHandler = new PayHandler(this);
    /**
     * Set when the UnionPay branch launches BankABCCaller, so that the next onResume checks the
     * order status; that onResume then clears it.
     */
    private boolean isBankABCCaller;

    @Override
    public int setLayout() {
        return R.layout.activity_select_pay_method;
    }

    @Override
    protected void init(TitleView tv) {
        tv.setTitle("选择支付方式");

        // Without an order id there is nothing to pay, so the screen closes before any view is
        // wired.
        mallOrderId = getIntent().getStringExtra(MALL_ORDER_ID);
        if (TextUtils.isEmpty(mallOrderId)) {//待支付的订单id
            finish();
            return;
        }
        initView();
        initListener();
    }

    private void initView() {
        price = getIntent().getStringExtra(PRICE);//支付总金额
        tvTotal = findViewById(R.id.tv_all);
    }

    /**
     * Wires the four option rows to the selection listener and the submit button to the commit
     * listener. It then fires a click on the balance row, so a mode and total show before any user
     * input. initView must run first because that click reads price and tvTotal.
     */
    private void initListener() {
        findViewById(R.id.lay_pay_balance).setOnClickListener(onClickListener);
        findViewById(R.id.lay_pay_icbc).setOnClickListener(onClickListener);
        findViewById(R.id.lay_pay_zhifubao).setOnClickListener(onClickListener);
        findViewById(R.id.lay_pay_weixin).setOnClickListener(onClickListener);
        findViewById(R.id.tv_submit).setOnClickListener(commitOnClickListener);//提交支付

        // 默认选择余额支付
        onClickListener.onClick(findViewById(R.id.lay_pay_balance));
    }

    private View.OnClickListener onClickListener = v -> {
        // A click on the row that is already selected does nothing, so setPrice is not run again
        // for the same mode.
        if (v.isSelected()) {
            return;
        }
        switch (v.getId()) {
            case R.id.lay_pay_icbc://工商银行
                setSelectPayView(v);
                setPrice(price);
                payType = PayMode.icbc;
                break;
            case R.id.lay_pay_weixin://微信支付
                setSelectPayView(v);
                setPrice(price);
                payType = PayMode.WeChat;
                break;
            case R.id.lay_pay_zhifubao://支付宝支付
                setSelectPayView(v);
                setPrice(price);
                payType = PayMode.aliPay;
                break;
            case R.id.lay_pay_balance://余额支付
                setSelectPayView(v);
                payType = PayMode.balance;
                findViewById(R.id.tv_tishi).setVisibility(View.GONE);
                // Balance shows the plain price with no fee notice, unlike the other rows, which
                // go through setPrice; for example price "100" is shown via
                // DecimalUtils.getTwoSignPrice(100.0).
                tvTotal.setText(isPayOnLine ? DecimalUtils.getTwoSignPrice(Double.valueOf(price)) : "¥0.00");
                break;
        }
    };

    private SingleOnClickListener commitOnClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            if (isPayOnLine) {//账单为线上支付，则走下面流程
                // WeChat and Alipay continue only when their app check passes. Balance branches
                // off to the password flow, and any other mode falls through to payData.
                switch (payType) {
                    case PayMode.WeChat:
                        if (!AppUtils.isWXAppInstalled(activity)) {
                            return;
                        }
                        break;
                    case PayMode.aliPay:
                        if (!AppUtils.checkAliPayInstalled(activity)) {
                            return;
                        }
                        break;
                    case PayMode.balance:
                        payByBalance(v);
                        return;
                }
                // This progress indicator is dismissed in the request's response, failure and
                // finish callbacks.
                mHub.showProgress(null);
                payData(payType);
            } else {//账单为线下支付，则走该流程
                Intent intent = new Intent(activity, PaySucessTwo.class);
                startActivity(intent);
                finish();
            }
        }
    };


    private void payByBalance(View v) {
        // A user with no payment password is offered SetPayPWActivity instead of the keypad, and
        // the order is left unpaid.
        if (!BaseMgrImpl.getInstance().getUserMgr().getUserInfo().isSetPayPassword()) {
            new CommonDialog().setData("提示", "您还未设置过支付密码，\n是否立即设置？", null, null)
                    .setListener(v1 -> startActivity(new Intent(activity, SetPayPWActivity.class)))
                    .show(getSupportFragmentManager(), "CommonDialog");
        } else {
            passWordPopw = new PayPassWordPopw(activity);
            passWordPopw.ShowPopw(v);
            // An empty password only shows a toast and leaves the popup open. Otherwise the wallet
            // request is sent and the popup is closed.
            passWordPopw.setOnPayPass(payPass -> {
                if (payPass.equals("")) {
                    showToast("请输入支付密码");
                } else {
                    mHub.showProgress(null);
                    // 钱包支付
                    payWallet(payPass);
                    passWordPopw.DissPopw();
                }
            });
        }
    }


    /**
     * 提交支付申请
     */
    public void payData(@PayMode String payType) {
        // Builds the request from the token saved under preference key "data", the order id and
        // the selected mode.
        String[] strKey = new String[]{"token", MALL_ORDER_ID, "payType"};
        Map<String, String> mapData = RequestMapUtils.getReqMapData(strKey, MySharedPreference.get("data", "", activity),
                mallOrderId, payType);

        // ICBC and Alipay requests get extra clientType and related fields, and Alipay also
        // overwrites the payType field with "5".
        if (payType.equals(PayMode.icbc)) {
            // 工商银行支付
            mapData.put("clientType", "12");
            mapData.put("deviceType", "1");
        } else if (payType.equals(PayMode.aliPay)) {
            mapData.put("clientType", "24");
            mapData.put("payType", "5");
        }

        MyHttpUtils.post(activity, "/mallOrder/getPayParam", mapData, new RecCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                mHub.dismiss();
                Gson gson = new Gson();
                BaseRec rec = gson.fromJson(response, new TypeToken<BaseRec>() {
                }.getType());
                if (rec.getCode() == 0) {
                    // The branch is chosen from the activity's payType field, not the method
                    // argument, so the two must match for the right SDK to be used.
                    switch (SelectPayMethodActivity.this.payType) {
                        case PayMode.UnionPay:// 银联支付
                            // The flag is set before the ABC hand-off, so onResume queries the
                            // order status once the user comes back to this activity.
                            isBankABCCaller = true;
                            PayParameterRec parameterRec = gson.fromJson(response, new TypeToken<PayParameterRec>() {
                            }.getType());
                            //  银联支付(农行支付)
                            BankABCCaller.startBankABC(SelectPayMethodActivity.this, activity.getPackageName(), activity.getPackageName() +
                                    ".activity.home.SelectPayMethodActivity", "pay", parameterRec.getData().getParam());
                            break;
                        case PayMode.WeChat:// 微信支付
                            isBankABCCaller = false;
                            // WeChat parameters come from re-serialising the generic data object
                            // and reading its param string, which is parsed into WXJSON. The
                            // mallOrderId in the same data must be an integer for getInt.
                            JSONObject jsonObject = new JSONObject(gson.toJson(rec.getData()));
                            String param = jsonObject.getString("param");
                            WXJSON wxjson = new Gson().fromJson(param, WXJSON.class);
                            WXPayUtils.executeWXPay(XxgjType.PaymentMethod.BUY_GOODS, jsonObject.getInt("mallOrderId"), wxjson, activity);
                            break;
                        case PayMode.aliPay:// 支付宝支付
                            isBankABCCaller = false;
                            // Alipay goes through the ICBC SDK: the server's tranData, merSignMsg
                            // and merCert are copied into a ThirdPayReq and passed to
                            // AliPayAPI.doAliPay2, after the Alipay SDK is set to its online
                            // environment.
                            BaseRec<IcbcPayParams> icbcRec2 = gson.fromJson(response, new TypeToken<BaseRec<IcbcPayParams>>() {
                            }.getType());
                            IcbcPayParams icbcData2 = icbcRec2.getData();
                            EnvUtils.setEnv(EnvUtils.EnvEnum.ONLINE);//环境设置
                            ThirdPayReq thirdPayReq = new ThirdPayReq();
                            thirdPayReq.setInterfaceName("ICBC_WAPB_THIRD");
                            thirdPayReq.setInterfaceVersion("1.0.0.0");
                            thirdPayReq.setTranData(icbcData2.getTranData());
                            thirdPayReq.setMerSignMsg(icbcData2.getMerSignMsg());
                            thirdPayReq.setMerCert(icbcData2.getMerCert());
                            thirdPayReq.setClientType("24");
                            AliPayAPI.getInstance().doAliPay2(SelectPayMethodActivity.this, thirdPayReq, new AliPayAPI.AliPayResultCallBack() {
                                // Result "9000" is treated as success (PaySucessActivity,
                                // RESULT_OK, finish), "6001" as cancelled and anything else as
                                // failure. None of these paths calls reqOrderStatus.
                                @Override
                                public void onResp(String resultcode) {
                                    // 处理支付宝支付结果
                                    if (TextUtils.equals(resultcode, "9000")) {
                                        Toast.makeText(SelectPayMethodActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                        Intent msgIntent = new Intent(SelectPayMethodActivity.this, PaySucessActivity.class);
                                        startActivity(msgIntent);
                                        setResult(RESULT_OK);
                                        finish();
                                    } else if (TextUtils.equals(resultcode, "6001")) {
                                        Toast.makeText(SelectPayMethodActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(SelectPayMethodActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            break;
                        // ICBC sends the same three signed fields in a PayReq through ICBCAPI, and
                        // no result for it is handled in this class.
                        case PayMode.icbc://工商银行支付
                            BaseRec<IcbcPayParams> icbcRec = gson.fromJson(response, new TypeToken<BaseRec<IcbcPayParams>>() {
                            }.getType());
                            IcbcPayParams icbcData = icbcRec.getData();
                            PayReq req = new PayReq();
                            req.setInterfaceName("ICBC_WAPB_THIRD");
                            req.setInterfaceVersion("1.0.0.0");
                            req.setTranData(icbcData.getTranData());
                            req.setMerSignMsg(icbcData.getMerSignMsg());
                            req.setMerCert(icbcData.getMerCert());
                            ICBCAPI.getInstance().sendReq(SelectPayMethodActivity.this, req);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A non-zero code keeps the user on this screen and shows the server's
                    // message.
                    T.showShort(rec.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast(msg);
                mHub.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mHub.dismiss();
            }
        });
    }

    /**
     * 钱包支付
     */
    public void payWallet(String payPassword) {
        // Uses the same token and order id as payData, with the entered password in place of the
        // mode. A zero code goes to paySuccess, which closes the screen.
        String[] strKey = new String[]{"token", MALL_ORDER_ID, "payPassword"};
        Map<String, String> mapData = RequestMapUtils.getReqMapData(strKey, MySharedPreference.get("data", "", activity),
                mallOrderId, payPassword);
        MyHttpUtils.post(activity, "/mallOrder/pay", mapData, new RecCallBack() {
            @Override
            public void onResponse(String response) throws JSONException {
                mHub.dismiss();
                Gson gson = new Gson();
                BaseRec rec = gson.fromJson(response, new TypeToken<BaseRec>() {
                }.getType());
                if (rec.getCode() == 0) {
                    paySuccess();
                } else {
                    T.showShort(rec.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                mHub.dismiss();
                showToast(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mHub.dismiss();
            }
        });
    }

    /**
     * 支付成功
     */
    private void paySuccess() {
        // Opens the success screen, returns RESULT_OK to the activity or fragment that used
        // start(), then closes.
        startActivity(new Intent(activity, PaySucessActivity.class));
        setResult(RESULT_OK);
        finish();
    }

    //=====================支付回调==========================================================================================================

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per ABC hand-off: the flag is cleared after the query, so later resumes skip
        // it.
        if (isBankABCCaller) {
            reqOrderStatus(); // 查询订单支付状态
            isBankABCCaller = false;
        }
    }

    /**
     * Handler that hands the activity back as reference to handlerMessageEx. A PAY_WHAT message
     * carries the raw result map read by PayResult, and only status "9000" leads to a server-side
     * status check.
     */
    private static class PayHandler extends WeakHandler<SelectPayMethodActivity> {

        public PayHandler(SelectPayMethodActivity reference) {
            super(reference);
        }

        @Override
        public void handlerMessageEx(Message msg, SelectPayMethodActivity reference) {
            // 回调主要针对支付宝支付结果
            switch (msg.what) {
                case PAY_WHAT:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝跳转支付成功，然后需要向服务器验证该条信息（里面包括商家的id，订单id，签名等。需要客户自行保管好，以备最后核对）
                    Log.e("支付回调是", payResult.getResult());
                    String resultStatus = payResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000")) {
                        reference.reqOrderStatus(); // 查询订单支付状态
                    } else {
                        T.showShort("支付失败");
                    }
                    break;
            }
        }
    }

    private void reqOrderStatus() {
        mHub.showProgress(null);
        // Integer.valueOf needs mallOrderId to be numeric; init has already rejected an empty id.
        new OrderStatusReq(Integer.valueOf(mallOrderId))
                .doRequest(new ObtainCallBack<OrderStatusRec>() {
                    @Override
                    public void onFailure(String msg) {
                        T.showShort(msg);
                        mHub.dismiss();
                    }

                    @Override
                    public void onResponse(Object resp, OrderStatusRec rec) {
                        // data 为 2 表示已支付
                        if (VerifyCodeUtils.dispose(activity, rec)) {
                            // Any other status only hides the progress, with no message, so the
                            // user stays here.
                            if (rec.getData() == 2) {
                                T.showShort("支付成功");
                                paySuccess();
                            }
                        }
                        mHub.dismiss();
                    }
                });
    }

    //========================辅助方法=================================================================================================

    /**
     * 设置选择支付状态
     */
    private void setSelectPayView(View v) {
        // Selects the new row's children and deselects the previous row's, so only one row stays
        // highlighted; selectPayView is null only before the first selection.
        ViewUtils.setChildSelect(v, true);
        if (selectPayView != null) {
            ViewUtils.setChildSelect(selectPayView, false);//选择别的支付方式，需要把上个设置成未选中的状态
        }

        selectPayView = v;
    }

    //支付金额随着费率而变化
    private void setPrice(String price) {
        // Non-balance modes show the fee notice and add 6/1000 of the price: for price "100", 100
        // + 100 × 6 / 1000 = 100.6, which DecimalUtils.getTwoSignPrice then formats.
        findViewById(R.id.tv_tishi).setVisibility(View.VISIBLE);
        Double priceD = Double.valueOf(price);
        priceD += priceD * 6d / 1000;
        tvTotal.setText(isPayOnLine ? DecimalUtils.getTwoSignPrice(priceD) : "¥0.00");
    }


    /**
     * Both start variants put the order id and price into the extras read by init and initView,
     * and launch for a result so the caller receives RESULT_OK after payment.
     */
    public static void start(Activity activity, int request, String mallOrderId, String price) {
        Intent intent = new Intent(activity, SelectPayMethodActivity.class);
        intent.putExtra(MALL_ORDER_ID, mallOrderId);
        intent.putExtra(PRICE, price);
        activity.startActivityForResult(intent, request);
    }

    public static void start(Fragment fragment, int request, String mallOrderId, String price) {
        Intent intent = new Intent(fragment.getContext(), SelectPayMethodActivity.class);
        intent.putExtra(MALL_ORDER_ID, mallOrderId);
        intent.putExtra(PRICE, price);
        fragment.startActivityForResult(intent, request);
    }


    @Override
    public void onBackPressed() {
        // Until the user picks 暂时放弃, a back press only shows the dialog, and 继续支付 (onConfirm)
        // leaves the screen as it is. Abandoning sets isCanExit and finishes directly.
        if (!isCanExit) {//未完成支付，不允许退出
            // 提示
            new CommonTransDialog().setData("确认放弃付款吗", "你尚未完成支付的商品可能会被抢空哦~", "继续支付", "暂时放弃")
                    .setListener(new CommonTransDialog.OnSelectClickListener() {
                        @Override
                        public void onConfirm(View v) {
                        }

                        @Override
                        public void onCancel(View v) {
                            isCanExit = true;
                            finish();
                        }
                    }).show(getSupportFragmentManager(), "CommonDialog");
        } else {
            super.onBackPressed();
        }
    }

    @StringDef({
            PayMode.balance,
            PayMode.WeChat,
            PayMode.UnionPay,
            PayMode.icbc,
            PayMode.aliPay
    })
    public @interface PayMode {
        String UnionPay = "1";
        String WeChat = "2";
        String aliPay = "3";
        String balance = "4";
        String icbc = "5";
    }

}
