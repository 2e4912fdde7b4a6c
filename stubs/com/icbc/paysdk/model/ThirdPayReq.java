// Stand-in for the ICBC pay SDK (com.icbc.paysdk): an Alipay payment request made through ICBC.
package com.icbc.paysdk.model;

public class ThirdPayReq extends PayReq {
    private String clientType;

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
