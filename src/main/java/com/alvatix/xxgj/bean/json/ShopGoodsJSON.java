/*
 * A single goods model whose many boxed fields cover listing, detail, order-line and
 * point-exchange data, as the field notes show. Each source fills only some fields, so any getter
 * may return null. ConfirmOrderJSON, NewOrderJSON and OrderDetailsJSON hold lists of it. Because
 * it declares Serializable, Java serialization writes every field, including spec1 and the nested
 * lists, so their element types must be serializable as well.
 */
package com.alvatix.xxgj.bean.json;

import com.alvatix.xxgj.activity.home.json.GoodsSpecSubJSON;

import java.io.Serializable;
import java.util.List;

public class ShopGoodsJSON implements Serializable {

    private String name;//名称
    private String img;//图片
    private Double price;//折扣之前价格
    private Double lprice;//最低价格
    private Double hprice;//最高价格
    private Integer specNum;//规格数量（一个规格，多个规格）
    private GoodsSpecSubJSON spec1;//如果当前项只有一个规格，则此项不为空
    private Integer id;//商品id
    private String ph;
    private String shortIntroduction;//简短描述
    private String spec;//规格

    private String productionAddress;//产地
    private String imgs;//商品相关轮播列表
    private String itemParam;//商品参数
    private String textDetail;//商品描述
    private String videoIntro;//视频描述
    private String videoUrl;//视频地址
    private Double discount;//折扣

    /**
     * isCollec is an Integer, not a boolean, and no constants here define which values mean
     * collected.
     */
    private Integer isCollec;//是否收藏

    /**
     * totalPrice, disprice and discountPrice are read as given; no getter here computes one from
     * price and discount.
     */
    private Double totalPrice;
    private Integer mallItemId;//ID
    private String no;//订单号
    private String pm;//订单名称
    private Double disprice;
    /**
     * Holds BillSaleJSON records. setCopthapList is the only setter in the class.
     */
    private List<BillSaleJSON> copthapList;

    /**
     * The no-argument constructor leaves every field null, for sources that fill fields
     * themselves.
     */
    public ShopGoodsJSON() {
    }

    /**
     * Builds a point-exchange line from the same values OrderDetailsJSON exposes for a point item.
     * The price, id, mallItemId and sku fields stay null.
     */
    public ShopGoodsJSON(String name, Integer pointItemId, Integer num, String img, String itemSpec, Integer needPoint, Integer sendNum, List<GoodsExpressJSON> sendList, List<GoodsNewExpressJSON> ml) {
        this.name = name;
        this.pointItemId = pointItemId;
        this.num = num;
        this.img = img;
        this.itemSpec = itemSpec;
        this.needPoint = needPoint;
        this.sendNum = sendNum;
        this.sendList = sendList;
        this.ml = ml;
    }

    /**
     * Builds an order line for one chosen sku. specValue is the selected spec text, and discount
     * is stored as given, not applied to price. name, img and the point fields stay null.
     */
    public ShopGoodsJSON(Integer mallItemId, Integer specNum, Integer mallItemSkuId, Double price, String ph, String specValue, Integer num, Double discount) {
        this.mallItemId = mallItemId;
        this.mallItemSkuId = mallItemSkuId;
        this.price = price;
        this.discount = discount;
        this.specNum = specNum;
        this.ph = ph;
        this.num = num;
        this.specValue = specValue;
    }

    /**
     * Declared after the constructors that set them; this placement has no effect because no field
     * has an initializer.
     */
    private Integer mallItemSkuId;
    private Integer num;
    // 积分兑换时的参数
    private Integer pointItemId;
    private String itemSpec;
    private Integer needPoint;
    private Integer sendNum;
    private List<GoodsExpressJSON> sendList;
    private List<GoodsNewExpressJSON> ml;
    // 支付时的参数
    private Double freightPrice;  //快递的费用

    private Double discountPrice;

    private String mallItemCategoryName2;//商品类型名称
    private String specValue;//规格名称

    public Integer getPointItemId() {
        return pointItemId;
    }

    public Integer getMallItemId() {
        return mallItemId;
    }

    public Integer getMallItemSkuId() {
        return mallItemSkuId;
    }

    public String getShortIntroduction() {
        return shortIntroduction;
    }

    public String getSpec() {
        return spec;
    }

    public String getName() {
        return name;
    }

    public Integer getNum() {
        return num;
    }

    public String getImg() {
        return img;
    }

    public Double getPrice() {
        return price;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public Integer getId() {
        return id;
    }

    public Double getLprice() {
        return lprice;
    }

    public Double getHprice() {
        return hprice;
    }

    public Integer getSpecNum() {
        return specNum;
    }

    public GoodsSpecSubJSON getSpec1() {
        return spec1;
    }

    public String getProductionAddress() {
        return productionAddress;
    }

    public String getImgs() {
        return imgs;
    }

    public String getItemParam() {
        return itemParam;
    }

    public String getTextDetail() {
        return textDetail;
    }

    public String getVideoIntro() {
        return videoIntro;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Double getDiscount() {
        return discount;
    }

    public Double getFreightPrice() {
        return freightPrice;
    }

    public Integer getIsCollec() {
        return isCollec;
    }

    public String getItemSpec() {
        return itemSpec;
    }

    public Integer getNeedPoint() {
        return needPoint;
    }

    public String getNo() {
        return no;
    }

    public Integer getSendNum() {
        return sendNum;
    }

    public List<GoodsExpressJSON> getSendList() {
        return sendList;
    }

    public String getPh() {
        return ph;
    }

    public List<GoodsNewExpressJSON> getMl() {
        return ml;
    }

    public String getPm() {
        return pm;
    }

    public List<BillSaleJSON> getCopthapList() {
        return copthapList;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    /**
     * Returns this so the call can be chained, as in new ShopGoodsJSON().setCopthapList(list). The
     * list reference is stored as passed, not copied.
     */
    public ShopGoodsJSON setCopthapList(List<BillSaleJSON> copthapList) {
        this.copthapList = copthapList;
        return this;
    }

    public Double getDisprice() {
        return disprice;
    }

    public String getMallItemCategoryName2() {
        return mallItemCategoryName2;
    }

    public String getSpecValue() {
        return specValue;
    }
}
