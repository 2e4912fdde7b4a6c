/*
 * Holds the three strings merCert, merSignMsg and tranData, read through getters.
 */
package com.alvatix.xxgj.bean.json;

import com.google.gson.annotations.SerializedName;

public class IcbcPayParams {

    private String merCert;
    private String merSignMsg;
    /**
     * Gson reads and writes this field under the key tranData1, so JSON keyed tranData would leave
     * it null.
     */
    @SerializedName("tranData1")
    private String tranData;

    public String getMerSignMsg() {
        return merSignMsg;
    }

    public String getTranData() {
        return tranData;
    }

    public String getMerCert() {
        return merCert;
    }
}
