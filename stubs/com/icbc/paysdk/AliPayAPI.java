// Stand-in for the ICBC pay SDK (com.icbc.paysdk): Alipay through ICBC; every payment answers "6001" (cancelled by the user), so nothing is paid.
package com.icbc.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.icbc.paysdk.model.ThirdPayReq;

public class AliPayAPI {
    private static final AliPayAPI INSTANCE = new AliPayAPI();

    public interface AliPayResultCallBack {
        void onResp(String resultCode);
    }

    public static AliPayAPI getInstance() {
        return INSTANCE;
    }

    public void doAliPay2(Activity activity, ThirdPayReq req, AliPayResultCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> callBack.onResp("6001"));
    }
}
