/*
 * Holds server endpoint paths, grouped by feature in nested static classes: login and
 * registration, personal info, goods, cart, home, orders and logistics. Each value is a relative
 * path that begins with a slash, because MyHttpUtils appends it directly to RequestApi.BaseUrl
 * with no separator. Callers pass these constants as the url argument of MyHttpUtils.post or
 * RequestImg. A new path must also start with a slash, or the joined URL runs the base and the
 * path together.
 */
package com.alvatix.xxgj.request;

public class AppHttpUrl {
    /**
     *  登录模块
     */
    public static class LoginAndReg{
        /**
         * Registration and password reset use separate send-code endpoints (getCode here,
         * sendCodeForPass below), so pick the one that matches the flow.
         */
        public static final String getCode = "/user/sendRegisterMessage";//注册发送验证码
        public static final String register = "/user/register";//注册
        public static final String login = "/user/login";//登录
        public static final String sendCodeForPass = "/user/sendResetPasswordMessage";//忘记密码发送短信
        /**
         * LoginAndReg.changePass and PersonalInfo.changePass share a name but point to different
         * paths (reset versus modify), so always qualify the constant with its nested class.
         */
        public static final String changePass = "/user/resetPassword";//修改密码
        public static final String province = "/citydict/provinceList";//获取省份列表
        public static final String userInfo = "/user/get";//获取用户资料
    }

    /**
     *  个人信息附带模块
     */
    public static class PersonalInfo{
        public static final String getAdressDetail = "/userAddress/get";//获取收货地址信息
        public static final String changePass = "/user/modifyPassword";//修改密码
        /**
         * Changing the payment password (changePayPass) and setting it (setPayPass) use separate
         * paths, so pick the one that matches the flow.
         */
        public static final String changePayPass = "/user/modifyPayPassword";//修改支付密码
        /**
         * Email verification and binding each have their own path: verifyEmail is the first,
         * code-sending step of verification, while binding uses sendBindEmail and then bindEmail.
         */
        public static final String verifyEmail1Yzm = "/user/verifyEmail";//验证邮箱(第一步，发送验证码)
        public static final String codeForMobile = "/user/sendModifyMobileMessage";//获取手机验证码
        public static final String changeMobile = "/user/modifyMobile";//修改手机号码
        public static final String userAddressList = "/userAddress/list";//用户收货地址列表
        public static final String deleteUserAdress = "/userAddress/del";//删除用户收货地址
        public static final String modifyUserAdress = "/userAddress/modify";//用户收货地址修改
        public static final String addUserAdress = "/userAddress/add";//添加用户收货地址
        public static final String setPayPass = "/user/setPayPassword";//设置支付密码
        public static final String integralGoodsList = "/pointItem/list";//积分商城商品列表
        public static final String integralGoodsDetail = "/pointItem/get";//积分商城具体商品详情
        public static final String sysMsg = "/sysConfig/get";//获取系统信息
        public static final String getReceipt = "/invoice/get";//获取发票详细信息
        public static final String addReceipt = "/invoice/add";//添加发票
        public static final String modifyReceive = "/invoice/modifyReceive";//发票领取人信息修改
        public static final String bindingEmailCode = "/user/sendBindEmail";//绑定邮箱发送验证码
        public static final String bindingEmail = "/user/bindEmail";//绑定邮箱
        /**
         * The default address is set through its own path rather than through modifyUserAdress.
         */
        public static final String setFirstAdress = "/userAddress/setIsDefault";//设置默认收货地址
        public static final String changeUserInfo = "/user/modify";//修改用户信息
        public static final String integralRecordList = "/pointRecord/list";//积分记录列表
        public static final String balanceRecordList = "/balanceRecord/list";//余额明细列表
    }

    /*
    *  商品信息接口
    * */
    public static class Goods{
        public static final String goodsList = "/mallItem/list";//获取商品列表
        public static final String proDetail = "/mallItem/get";//获取商品详情
        /**
         * The list, add and delete paths for collections share the mallItemCollec prefix, which
         * has to match the server path exactly.
         */
        public static final String CollectList = "/mallItemCollec/list";//收藏列表
        public static final String collGoods = "/mallItemCollec/add";//收藏商品
        public static final String noCollGoods = "/mallItemCollec/del";//删除收藏
    }

    /*
    *  购物车模块
    * */
    public static class shoppingCar {
        /**
         * All cart operations go through the mallCart prefix: list, add and a separate call that
         * sets an item's quantity.
         */
        public static final String goodsInCar = "/mallCart/list";//置物车商品列表
        public static final String addToCar = "/mallCart/add";//添加置物车
        public static final String setNum = "/mallCart/setNum";//设置数量
    }

    /*
    *  Home页面
    * */
    public static class Home {
        public static final String slideShow = "/carousel/getArticle";//轮番热点
        public static final String homeInterface = "/index/get";//首页获取接口
    }

    /*
    *   提交订单,支付模块
    * */
    public static class Order{
        /**
         * All order paths share the mallOrder prefix. Fetching order data, creating, paying,
         * getting payment parameters, listing and deleting each have their own path.
         */
        public static final String orderData = "/mallOrder/getPlaceOrder";//获取订单信息
        public static final String setOrder = "/mallOrder/create";//提交订单
        public static final String payType = "/mallOrder/pay";//确认支付方式
        public static final String payData = "/mallOrder/getPayParam";//获取支付参数
        public static final String orderList = "/mallOrder/list";//获取订单列表

        public static final String deleteOrder = "/mallOrder/del";//删除订单
    }

    /*
    * 物流接口
    * */
    public static class Wuliu{
        /**
         * Logistics paths: a list lookup and a single-record lookup.
         */
        public  static final String wuliuList = "/wuliu/list";
        public  static final String wuliuGet = "/wuliu/get";
    }
}
