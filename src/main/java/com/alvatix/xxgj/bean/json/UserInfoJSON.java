/*
 * Holds one user's profile, company address, point count, balance and pay-password flag, as
 * carried by UserInfoRec; only id and isSetPayPassword have setters, and every other field has a
 * getter alone.
 */
package com.alvatix.xxgj.bean.json;

/**
 * @description 用户信息
 */
public class UserInfoJSON {

    /**
     * Kept as a primitive long starting at 0 while getId and setId use Long, so the getter boxes
     * it and setId(null) throws NullPointerException on unboxing.
     */
    private long id = 0;
    /**
     * 单位名字
     */
    private String companyName;
    /**
     * 昵称
     */
    private String name;
    /**
     * 手机号码
     */
    private String mobile;
    /**
     * 头像
     */
    private String headPic;
    /**
     * 省
     */
    private String companyProvince;
    /**
     * 城市
     */
    private String companyCity;
    /**
     * 区
     */
    private String companyDistrict;
    /**
     * 详细地址
     */
    private String companyDetailAddress;
    /**
     * 邮箱
     */
    private String email;
    /**
     * 积分数量
     */
    private Integer pointNum;
    /**
     * 余额
     */
    private Double balance;
    /**
     * 是否设置过支付密码
     */
    private Integer isSetPayPassword;

    private String icbcAcct;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadPic() { return headPic;   }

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

    public String getEmail() {
        return email;
    }

    public Integer getPointNum() {
        return pointNum;
    }

    public Double getBalance() {
        return balance;
    }

    /**
     * Raw flag value, which may be null; isSetPayPassword below turns it into a boolean.
     */
    public Integer getIsSetPayPassword() { return isSetPayPassword;  }

    /**
     * True only when the flag equals 1; the null check comes first because comparing a null
     * Integer with 1 unboxes and would throw, so null, 0 or 2 all give false.
     */
    public boolean isSetPayPassword() { return isSetPayPassword != null && isSetPayPassword == 1; }

    public void setIsSetPayPassword(Integer isSetPayPassword) { this.isSetPayPassword = isSetPayPassword; }

    public String getIcbcAcct() { return icbcAcct; }
}
