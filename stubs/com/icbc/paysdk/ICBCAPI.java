// Stand-in for the ICBC pay SDK (com.icbc.paysdk): the ICBC app is not here, so a payment request goes nowhere and nothing is paid.
package com.icbc.paysdk;

import android.app.Activity;

import com.icbc.paysdk.model.PayReq;

public class ICBCAPI {
    private static final ICBCAPI INSTANCE = new ICBCAPI();

    public static ICBCAPI getInstance() {
        return INSTANCE;
    }

    public void sendReq(Activity activity, PayReq req) {
    }
}
