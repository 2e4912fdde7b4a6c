/*
 * Gson-mapped WeChat pay fields, all kept as strings (timestamp included), which are copied one
 * for one into a pay request.
 */
package com.alvatix.xxgj.wxapi;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat app-pay parameters: the "param" string of /mallOrder/getPayParam and /rechargeOrder/add.
 */
public class WXJSON {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * "package" is a Java keyword, so the annotation maps that JSON key onto packageValue.
     */
    @SerializedName("package")
    private String packageValue;
    private String sign;

    public String getAppid() { return appid; }

    public String getPartnerid() { return partnerid; }

    public String getPrepayid() { return prepayid; }

    public String getNoncestr() { return noncestr; }

    public String getTimestamp() { return timestamp; }

    public String getPackageValue() { return packageValue; }

    public String getSign() { return sign; }
}
