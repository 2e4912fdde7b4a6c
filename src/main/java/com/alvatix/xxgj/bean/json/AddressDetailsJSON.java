/*
 * Read-only address in which id and isDefault are boxed Integers that may be null. Compare with
 * Integer.valueOf(1).equals(getIsDefault()) rather than unboxing. The strings hold the name,
 * mobile and address parts.
 */
package com.alvatix.xxgj.bean.json;

/**
 * Item of /userAddress/list and data of /userAddress/get; isDefault 1 marks the default address.
 */
public class AddressDetailsJSON {
    private Integer id;
    private String username;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String detailAddress;
    private Integer isDefault;

    public Integer getId() { return id; }

    public String getUsername() { return username; }

    public String getMobile() { return mobile; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getDetailAddress() { return detailAddress; }

    public Integer getIsDefault() { return isDefault; }
}
