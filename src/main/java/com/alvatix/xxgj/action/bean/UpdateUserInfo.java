/*
 * Profile change payload in which any field left null is an item not being changed. Only headPic
 * and name have setters. The company address parts and mobile can be set only through the
 * five-argument constructor, and every field has a getter.
 */
package com.alvatix.xxgj.action.bean;

/**
 * 修改用户信息的内容，未设置的项为 null
 */
public class UpdateUserInfo {
    private String headPic;
    private String name;
    private String companyProvince;
    private String companyCity;
    private String companyDistrict;
    private String companyDetailAddress;
    private String companyMobile;

    public UpdateUserInfo() {
    }

    /**
     * Sets the four company address parts and the mobile, while headPic and name stay null.
     */
    public UpdateUserInfo(String companyProvince, String companyCity, String companyDistrict, String companyDetailAddress, String companyMobile) {
        this.companyProvince = companyProvince;
        this.companyCity = companyCity;
        this.companyDistrict = companyDistrict;
        this.companyDetailAddress = companyDetailAddress;
        this.companyMobile = companyMobile;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getCompanyMobile() {
        return companyMobile;
    }
}
