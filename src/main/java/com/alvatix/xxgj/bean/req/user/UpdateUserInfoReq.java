/*
 * Profile update request in which headPic, name and five company address and contact strings are
 * copied from the constructor into fields, with NU.USER_UPDATE_INFO passed to BaseReq.
 */
package com.alvatix.xxgj.bean.req.user;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

public class UpdateUserInfoReq extends BaseReq {
    private String headPic;
    private String name;

    private String companyProvince, companyCity, companyDistrict;
    private String companyDetailAddress, companyMobile;

    /**
     * All seven parameters are Strings, so arguments passed in the wrong order still compile, and
     * each one is stored as given.
     */
    public UpdateUserInfoReq(String headPic, String name, String companyProvince, String companyCity, String companyDistrict, String companyDetailAddress, String companyMobile) {
        super(NU.USER_UPDATE_INFO);
        this.headPic = headPic;
        this.name = name;
        this.companyProvince = companyProvince;
        this.companyCity = companyCity;
        this.companyDistrict = companyDistrict;
        this.companyDetailAddress = companyDetailAddress;
        this.companyMobile = companyMobile;
    }

}
