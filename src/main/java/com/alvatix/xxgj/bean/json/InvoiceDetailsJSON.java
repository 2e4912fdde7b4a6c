/*
 * Holds invoice details in two blocks: the company block, from companyName to bankNo, and the
 * receive block with the receiver's name, mobile and address. Every field is a string or a boxed
 * Integer with only a getter, so absent values read as null.
 */
package com.alvatix.xxgj.bean.json;

public class InvoiceDetailsJSON {

    /**
     * type is a boxed code, and this class defines no constants for it. Compare it with equals, or
     * unbox only after a null check.
     */
    private Integer type;
    private String companyName;
    private String taxNum;
    private String contactWay;
    private String companyProvince;
    private String companyCity;
    private String companyDistrict;
    private String companyDetailAddress;
    private String bankName;
    private String bankNo;

    /**
     * The receive address, like the company one, is four separate strings for province, city,
     * district and detail. This class does not join them.
     */
    private String receiveName;
    private String receiveMobile;
    private String receiveProvince;
    private String receiveCity;
    private String receiveDistrict;
    private String receiveDetailAddress;

    public Integer getType() {
        return type;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getCompanyProvince() {
        return companyProvince;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public String getCompanyDistrict() {
        return companyDistrict;
    }

    public String getCompanyDetailAddress() {
        return companyDetailAddress;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public String getReceiveDistrict() {
        return receiveDistrict;
    }

    public String getReceiveDetailAddress() {
        return receiveDetailAddress;
    }
}
