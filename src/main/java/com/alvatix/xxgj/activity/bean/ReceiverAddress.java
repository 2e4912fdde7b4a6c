/*
 * Every field is a string, isDefault included, so callers compare text, for example
 * "1".equals(getIsDefault()). AddressDetailsJSON holds the same fields, with id and isDefault as
 * Integer.
 */
package com.alvatix.xxgj.activity.bean;

/**
 * Row of /userAddress/list as the address screens read it; isDefault is "0" or "1".
 */
public class ReceiverAddress {
    private String id;
    private String username;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String detailAddress;
    private String isDefault;

    public String getId() { return id; }

    public String getUsername() { return username; }

    public String getMobile() { return mobile; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getDetailAddress() { return detailAddress; }

    public String getIsDefault() { return isDefault; }
}
