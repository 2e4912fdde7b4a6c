/*
 * Holds a full order: delivery contact and address, invoice choice, remark, goods lines, shipment
 * lists, and both price and point totals. It also carries single-item fields for an order of one
 * point item. All fields are boxed or strings with getters only, so missing values read as null.
 */
package com.alvatix.xxgj.bean.json;

import java.util.List;

public class OrderDetailsJSON {

    private Integer id;
    private String orderNo;
    /**
     * sendType, like invoiceType below, is a bare integer code; this class defines no constants
     * for either.
     */
    private Integer sendType;
    private String username;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String detailAddress;
    private Integer invoiceType;
    private String invoiceCompanyName;
    private String invoiceTaxNum;
    private String remark;
    /**
     * Goods lines reuse ShopGoodsJSON, the same type ConfirmOrderJSON and NewOrderJSON use for
     * mallOrderItemList.
     */
    private List<ShopGoodsJSON> mallOrderItemList;
    private Integer sendNum;
    /**
     * Two shipment lists coexist: sendList uses GoodsExpressJSON and ml uses GoodsNewExpressJSON.
     * sendNum is a separate value, not derived from either list's size.
     */
    private List<GoodsExpressJSON> sendList;
    private List<GoodsNewExpressJSON> ml;
    /**
     * name, itemSpec, img, num, needPoint and pointItemId, together with sendNum, sendList and ml,
     * can be passed straight into ShopGoodsJSON's first constructor to build one point line.
     */
    private String name;
    private String itemSpec;
    private String img;
    private Integer num;
    private Integer needPoint;
    private Integer pointItemId;
    private Integer status;
    private Long createTime;
    private Integer totalPoint;
    private Integer itemCount;
    private Double discountPrice;
    private Double freightPrice;
    private Double payTotalPrice;

    public Integer getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public Double getFreightPrice() {
        return freightPrice;
    }

    public Double getPayTotalPrice() {
        return payTotalPrice;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getSendType() {
        return sendType;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public Integer getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceCompanyName() {
        return invoiceCompanyName;
    }

    public String getInvoiceTaxNum() {
        return invoiceTaxNum;
    }

    public String getRemark() {
        return remark;
    }

    public List<ShopGoodsJSON> getMallOrderItemList() {
        return mallOrderItemList;
    }

    public Integer getSendNum() {
        return sendNum;
    }

    public List<GoodsExpressJSON> getSendList() {
        return sendList;
    }

    public Integer getPointItemId() {
        return pointItemId;
    }

    public Integer getTotalPoint() {
        return totalPoint;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public Integer getNeedPoint() {
        return needPoint;
    }

    public Integer getNum() {
        return num;
    }

    public List<GoodsNewExpressJSON> getMl() {
        return ml;
    }
}
