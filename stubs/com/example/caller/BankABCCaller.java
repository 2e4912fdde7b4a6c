// Stand-in for the ABC bank app caller (com.example.caller): the bank app is never installed here, so nothing is paid.
package com.example.caller;

import android.content.Context;

public class BankABCCaller {
    public static boolean isBankABCAvaiable(Context context) {
        return false;
    }

    public static void startBankABC(Context context, String appPackage, String callbackActivity, String method, String tokenId) {
    }
}
