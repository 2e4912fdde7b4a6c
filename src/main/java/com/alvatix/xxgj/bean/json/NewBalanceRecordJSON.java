/*
 * Wraps one account-detail record and turns its string code acctdetTdudf01Ap into display text.
 * The three derived getters each trim and parse that code on their own, then switch on the
 * RecordSourceStatus constants. getBalanceStr puts a sign before the amount acctdetTd015Ap,
 * getSourceName gives a source label, and getStatus gives the kind of entry. They share no state
 * beyond the fields, so they can be called in any order and repeatedly, and a parse failure prints
 * a stack trace on every call.
 */
package com.alvatix.xxgj.bean.json;

import android.util.Log;

import com.alvatix.xxgj.utility.DecimalUtils;

public class NewBalanceRecordJSON {

    private String acctdetCreatedateAp;
    private String acctdetTc003Ap;
    private String acctdetTdudf01Ap;
    private Double acctdetTd015Ap;

    public String getAcctdetTdudf01Ap() {
        return acctdetTdudf01Ap;
    }

    public Double getAcctdetTd015Ap() {
        return acctdetTd015Ap;
    }

    public String getAcctdetTc003Ap() {
        return acctdetTc003Ap;
    }

    /**
     * The only setter in the class, so acctdetTc003Ap is the one field callers can replace after
     * construction.
     */
    public void setAcctdetTc003Ap(String acctdetTc003Ap) {
        this.acctdetTc003Ap = acctdetTc003Ap;
    }

    public String getAcctdetCreatedateAp() {
        return acctdetCreatedateAp;
    }

    //如果有特殊情况可以修改
    public String getBalanceStr() {
        // If the code is null or not a number, the parse throws, the catch keeps 0, which has no
        // case, and the result gets no sign.
        int value = 0;
        try {
            value = Integer.parseInt(acctdetTdudf01Ap.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder str = new StringBuilder();
        // Codes 1 to 5, 8 and 9 give "+", codes 6 and 7 give "-", and code 10 adds nothing. For
        // example, code "7" becomes "-" followed by the formatted amount.
        switch (value) {
            case RecordSourceStatus.weChat:
                str.append("+");
                break;
            case RecordSourceStatus.aliPay:
                str.append("+");
                break;
            case RecordSourceStatus.bank:
                str.append("+");
                break;
            case RecordSourceStatus.bill:
                str.append("+");
                break;
            case RecordSourceStatus.cash:
                str.append("+");
                break;
            case RecordSourceStatus.onLinePay:
                str.append("-");
                break;
            case RecordSourceStatus.offlinePay:
                str.append("-");
                break;
            case RecordSourceStatus.refund:
                str.append("+");
                break;
            case RecordSourceStatus.aliPay02:
                str.append("+");
                break;
            case RecordSourceStatus.serviceCharge:
                str.append("");
                break;
        }
        // The amount is appended after every switch outcome, signed or not. A null acctdetTd015Ap
        // is passed straight to priceSec.
        str.append(DecimalUtils.priceSec(acctdetTd015Ap));
        return str.toString();
    }

    //如果有特殊情况可以修改
    public String getSourceName() {
        int value = 1;
        try {
            // The code is trimmed, as in the other two methods, so " 6" parses to 6.
            value = Integer.parseInt(acctdetTdudf01Ap.trim());
        } catch (Exception e) {
            e.printStackTrace();
            // A null or non-numeric code ends the method here with an empty string, the same
            // result as an unmatched code.
            return "";
        }
        // Codes 8 and 10, and any code outside 1-10, have no case here and return an empty
        // string.
        String status = "";
        switch (value) {
            // Codes 2 and 9 map to the same label, so two distinct source codes display
            // identically.
            case RecordSourceStatus.weChat:
                status = "微信";
                break;
            case RecordSourceStatus.aliPay:
                status = "支付宝";
                break;
            case RecordSourceStatus.bank:
                status = "银行";
                break;
            case RecordSourceStatus.bill:
                status = "票据";
                break;
            case RecordSourceStatus.cash:
                status = "现金";
                break;
            case RecordSourceStatus.onLinePay:
                status = "线上消费";
                break;
            case RecordSourceStatus.offlinePay:
                status = "线下消费";
                break;
            case RecordSourceStatus.aliPay02:
                status = "支付宝";
                break;
        }
        return status;
    }

    /**
     * Unlike getSourceName, a parse failure here is logged with the raw code and returns a fixed
     * error label, not an empty string. Every code from 1 to 10 has a case.
     */
    public String getStatus() {
        int value = 1;
        try {
            value = Integer.parseInt(acctdetTdudf01Ap.trim());
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf turns a null code into the text "null" for the log line.
            Log.e("异常数据----->", String.valueOf(acctdetTdudf01Ap));
            return "异常";
        }
        // Codes outside 1 to 10, such as 0 or 11, keep this default label.
        String status = "未知";
        switch (value) {
            case RecordSourceStatus.weChat:
                status = "充值";
                break;
            case RecordSourceStatus.aliPay:
                status = "充值";
                break;
            case RecordSourceStatus.bank:
                status = "充值";
                break;
            case RecordSourceStatus.bill:
                status = "充值";
                break;
            case RecordSourceStatus.cash:
                status = "充值";
                break;
            case RecordSourceStatus.onLinePay:
                status = "消费";
                break;
            case RecordSourceStatus.offlinePay:
                status = "消费";
                break;
            case RecordSourceStatus.refund:
                status = "退款";
                break;
            case RecordSourceStatus.aliPay02:
                status = "充值";
                break;
            case RecordSourceStatus.serviceCharge:
                status = "手续费";
                break;
        }
        return status;
    }

    /**
     * An annotation type used only to hold int constants. Its fields are implicitly static final,
     * which makes them valid case labels in the three switch statements above.
     */
    public
    @interface RecordSourceStatus {
        // 来源：1:微信 2:支付宝 3:银行 4:票据 5:现金 6:线上消费 7:线下消费 8:退款 9:支付宝 10:手续费
        int weChat = 1;
        int aliPay = 2;
        int bank = 3;
        int bill = 4;
        int cash = 5;
        int onLinePay = 6;
        int offlinePay = 7;
        int refund = 8;
        int aliPay02 = 9;
        int serviceCharge = 10;
    }

}
