/*
 * Groups status code sets as annotation types holding int or String constants, plus static helpers
 * that turn those codes into display labels or request values. Each helper is one switch over a
 * single set, with its own fallback for unknown input: a default label, an empty string or null.
 * The annotations on parameters only mark which set a value belongs to; the values stay plain ints
 * and strings at runtime.
 */
package com.alvatix.xxgj.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 枚举
 */
public class XxgjType {
    /**
     * SOURCE retention drops the annotation after compiling; the nested ints remain ordinary
     * compile-time constants usable as case labels.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogisticsStatus {
        int notDeliver = 1;//      未发货
        int delivering = 2;//      发货中
        int complete = 3;//        已完成
        int all = 4;//             全部
    }

    public @interface ExpressSendStatus {
       // 1-未发运
       int NO_SEND=1;
       // 2-已发运
        int SEND = 2;
       // 3-已完成
        int FINISH = 3;
    }

    /**
     * The values are the display labels themselves, so a label string can be passed straight to
     * getIntegralOrderReqStatus.
     */
    public @interface IntegralOrderReqStatus {
        String ALL = "全部";
        String NO_DELIVER = "未发货";
        String DELIVER = "已发货";
        String CONFIRM_RECEIPT = "确认收货";
    }

    /**
     * 全部-->null, 未发货-->2, 已发货-->6, 确认收货-->7
     */
    public static Integer getIntegralOrderReqStatus(@XxgjType.IntegralOrderReqStatus String status) {
        // Switching on a String calls hashCode, so a null status throws NullPointerException
        // instead of returning null.
        switch (status) {
            case XxgjType.IntegralOrderReqStatus.ALL:
                return null;
            case XxgjType.IntegralOrderReqStatus.NO_DELIVER:
                return 2;
            case XxgjType.IntegralOrderReqStatus.DELIVER:
                return 6;
            case XxgjType.IntegralOrderReqStatus.CONFIRM_RECEIPT:
                return 7;
        }
        // Any other string also returns null, which the caller cannot tell apart from ALL.
        return null;
    }

    public static String getExpressSendStatus(@ExpressSendStatus int status) {
        switch (status) {
            case ExpressSendStatus.NO_SEND:
                return "未发运";
            case ExpressSendStatus.SEND:
                return "已发运";
            case ExpressSendStatus.FINISH:
                return "已完成";
            default:
                // Unknown codes, e.g. 0 or 4, fall back to the label for 1.
                return "未发运";
        }
    }

    /**
     * Unlike the other helpers this has no annotation on its parameter and returns an empty string
     * for unknown codes, e.g. 5 gives "".
     */
    public static String getLogisticsStatusName(int status) {
        switch (status) {
            case LogisticsStatus.notDeliver:
                return "未发货";
            case LogisticsStatus.delivering:
                return "发货中";
            case LogisticsStatus.complete:
                return "已完成";
            case LogisticsStatus.all:
                return "全部";
            default:
                return "";
        }
    }

    /**
     * Code 3 has no OrderStatus constant, so 3 and any other unlisted value land on default and
     * read as unpaid.
     */
    public static String getOrderStatus(@OrderStatus int status) {
        switch (status) {
            case OrderStatus.NOT_PAY:
                return "未支付";
            case OrderStatus.PAY_SUCCESS:
                return "支付成功";
            case OrderStatus.CHECK_PASS:
                return "审核通过";
            case OrderStatus.CHECK_NO_PASS:
                return "审核未通过";
            case OrderStatus.DELIVER:
                return "已发货";
            case OrderStatus.CONFIRM_RECEIPT:
                return "确认收货";
            case OrderStatus.OFF:
                return "订单关闭";
            default:
                return "未支付";
        }
    }

    /**
     * 服务费类型
     */
    public @interface SendType {
        //普通速度
        int defaultType = 1;
        //加急
        int urgent = 2;
    }

    /**
     * 0-购买商品
     * 1-充值余额
     */
    public @interface PaymentMethod {
        int BUY_GOODS = 0;
        int RECHARGE = 1;
    }


    /**
     * 0-普通商品
     * 1-积分商品
     */
    public @interface OrderType {
        int NORMAL = 0;
        int INTEGRAL = 1;
    }

    /**
     * 订单状态
     */
    public @interface OrderStatus {
        /**
         * The numbering skips 3; DELIVER 6 and CONFIRM_RECEIPT 7 equal the request values
         * getIntegralOrderReqStatus returns for the labels of the same name.
         */
        int NOT_PAY = 1;//未支付
        int PAY_SUCCESS = 2;//支付成功
        int CHECK_PASS = 4;//审核通过
        int CHECK_NO_PASS = 5;//审核未通过
        int DELIVER = 6;//已发货
        int CONFIRM_RECEIPT = 7;//确认收货
        int OFF = 8;//订单关闭
    }

    /**
     * 订单状态
     */
    public @interface NewOrderStatus {
        int ALL = 2;
        int NOT_PAY = 1;
        int PAY_SUCCESS = 0;
        int CANCEL = 9;
        int COMPLETE = 10;
    }

    /**
     * ALL shares the default branch, so 2 and any unknown code, e.g. 3, both read as 全部.
     */
    public static String getNewOrderStatus(@NewOrderStatus int status) {
        switch (status) {
            case NewOrderStatus.NOT_PAY:
                return "待支付";
            case NewOrderStatus.PAY_SUCCESS:
                return "已支付";
            case NewOrderStatus.CANCEL:
                return "协商结束";
            case NewOrderStatus.COMPLETE:
                return "已完成";
            case NewOrderStatus.ALL:
            default:
                return "全部";
        }
    }

    /*
     * 系统配置
     */
    public @interface SysConfigType {
        //用户协议
        int UserAgreement = 1;//自定义内容
        //关于我们
        int AboutUs = 2;//自定义内容
        //服务电话
        int ServicePhone = 3;//自定义内容
        //余额说明
        int BalanceExplain = 5;//自定义内容
        //配送方式
        int deliver_way = 6;
        //企业简介
        int company_introduce = 9;

    }

    /**
     * 商品跳转类型 0--商品，1--积分兑换，2--再次购买
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CartSkipType {
        /** 商品 */
        int goods = 0;
        /** 积分兑换 */
        int integral = 1;
        /** 再次购买 */
        int buyAgain = 2;
    }

    /**
     * 0普通规格 1购物车 2起订购买 3购物车编辑修改规格
     */
    public @interface EntryMode {
        /**
         * Four modes, 0 to 3, used as plain ints; nothing here checks that a value is in range.
         */
        int SPEC = 0;
        int SHOP_CART = 1;
        int BUY = 2;
        int EDIT_CART_SPEC = 3;
    }
}
