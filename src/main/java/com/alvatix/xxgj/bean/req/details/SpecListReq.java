/*
 * Spec-list request whose URL depends on a step number given to the constructor and resolved by
 * getUrl; SpecReqNum names the three accepted numbers.
 */
package com.alvatix.xxgj.bean.req.details;

import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.req.BaseReq;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SpecListReq extends BaseReq {


    /**
     * 第一次获取 mallItemId(String)-商品id
     * 第二次获取 mallItemId(String)-商品id specValue(String)-所选的第一个规格的规格名和规格值
     * 第三次获取 mallItemId(String)-商品id specValue(String)-所选的第一、二个规格的规格名和规格值
     */
    private String mallItemId;
    private String specValue;

    /**
     * getUrl is static and runs inside the super call, before the fields are set; a site outside 0
     * to 2 leaves the request with an empty URL.
     */
    public SpecListReq(int site, String mallItemId, String specValue) {
        super(getUrl(site));
        this.mallItemId = mallItemId;
        this.specValue = specValue;
    }

    /**
     * SOURCE retention means the annotation is gone at runtime, so it does not stop other int
     * values from being passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpecReqNum {
        int first = 0;
        int second = 1;
        int third = 2;
    }

    /**
     * Maps 0 to NU.startSpecList, 1 to NU.secondSpecList and 2 to NU.thirdSpecList; for example,
     * site 3 or -1 falls to default and returns "".
     */
    public static String getUrl(@SpecReqNum int site) {
        switch (site) {
            case SpecReqNum.first:
                return NU.startSpecList;
            case SpecReqNum.second:
                return NU.secondSpecList;
            case SpecReqNum.third:
                return NU.thirdSpecList;
            default:
                return "";
        }
    }
}
