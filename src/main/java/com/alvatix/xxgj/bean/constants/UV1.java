/*
 * Central table of server endpoints. Most entries are full URLs built when the interface is
 * initialized, by appending a path to DF.SPACE through the nested Url helper, so the server base
 * is read once and stays fixed for the process. The rest are bare paths that the caller must
 * prefix itself. UV2 extends this table and can hide single entries, and NU extends UV2.
 */
package com.alvatix.xxgj.bean.constants;

public interface UV1 {

    /**
     * A class nested in an interface is implicitly public and static; it only concatenates strings
     * and holds no state.
     */
    class Url {
        public static String getUrl(String end) {
            // Plain concatenation with no separator handling, so end must begin with a slash; e.g.
            // "/user/login" yields the base immediately followed by /user/login.
            return DF.SPACE + end;
        }

       public static String getShareUrl(String end){
            // The share prefix ends with '?', so end should be query parameters rather than a
            // path.
            return DF.SHARE_PRO + end;
       }
    }

    /**
     * Every Url.getUrl constant is evaluated once, when UV1 is first initialized, so changing the
     * xxgj.server property after that has no effect on these values.
     */
    String UP_LOAD_FILE = Url.getUrl("/file/upload");
    String register = Url.getUrl("/user/register");
    String province = Url.getUrl("/citydict/provinceList");
    String getCode = Url.getUrl("/user/sendRegisterMessage");
    String login = Url.getUrl("/user/login");
    String USER_INFO = Url.getUrl("/user/get");
    String resetPass = Url.getUrl("/user/resetPassword");
    String sendCodeForPass = Url.getUrl("/user/sendResetPasswordMessage");
    String logOff_user = Url.getUrl("/user/logOff");
    String checkUpdate = Url.getUrl("/android/checkUpdate");//app更新接口

    /*Activity个人信息修改*/
    String USER_UPDATE_INFO = Url.getUrl("/user/modify");
    String SYS_MSG = Url.getUrl("/sysConfig/get");/*首页系统消息*/
    String USER_RECEIPT = Url.getUrl("/invoice/get");/*用户获取发票*/
    String USER_ADDRESS_LIST = Url.getUrl("/userAddress/list");
    String USER_ADDRESS_DETAILS = Url.getUrl("/userAddress/get");
    String INTEGRAL_RECORD_LIST = Url.getUrl("/pointRecord/list");
    String INTEGRAL_CREATE_ORDER = Url.getUrl("/pointItemOrder/createCartOrder");
    String POINT_CREATE_ORDER = Url.getUrl("/pointItemOrder/create");
    /**
     * UV2 redeclares this name with a different path, so the value seen depends on whether the
     * reference goes through UV1 or through UV2 or NU.
     */
    String BALANCE_RECORD_LIST = Url.getUrl("/balanceRecord/list");
    String INTEGRAL_GOODS_DETAILS = Url.getUrl("/pointItem/get");
    String INTEGRAL_ORDER_LIST = Url.getUrl("/pointItemOrder/list");
    String INTEGRAL_ORDER_DETAILS = Url.getUrl("/pointItemOrder/get");
    String INTEGRAL_ORDER_DEL = Url.getUrl("/pointItemOrder/del");
    String INTEGRAL_CONFIRM_ORDER = Url.getUrl("/pointItemOrder/getPlaceOrder");
    String BUG_AGAIN_ORDER = Url.getUrl("/mallOrder/queryOrder2");
    String GOODS_LIST = Url.getUrl("/mallItem/list");
    String GOODS_COLLECT = Url.getUrl("/mallItemCollec/add");
    String GOODS_CANCEL_COLLECT = Url.getUrl("/mallItemCollec/del");
    String GOODS_DETAILS = Url.getUrl("/mallItem/get");
    /**
     * Same resource as GOODS_DETAILS under a /console prefix, named as the variant used without
     * login.
     */
    String GOODS_DETAILS_NO_LOGIN = Url.getUrl("/console/mallItem/get");
    String startSpecList = Url.getUrl("/console/mallItemSku/startSpecList");
    String secondSpecList = Url.getUrl("/console/mallItemSku/secondSpecList");
    String thirdSpecList = Url.getUrl("/console/mallItemSku/thirdSpecList");
    String getDetailSpec = Url.getUrl("/console/mallItemSku/getDetail");
    String setNum = Url.getUrl("/mallItem/setNum"); // 订购数量设置

    String SHOP_CART_ADD_GOODS = Url.getUrl("/mallCart/add");
    String SHOP_CART_SET_NUM = Url.getUrl("/mallCart/setNum");
    String SHOP_MODIFY_MALL_CART = Url.getUrl("/mallCart/modifyMallCart"); //修改购物车某件商品的规格
    String SHOP_CART_GOODS_LIST = Url.getUrl("/mallCart/list");                 //购物车列表
    String SHOP_CART_GOODS_LIST_BY_ID = Url.getUrl("/mallCart/getListById");    //购物车Ids查询
    String SHOP_CART_GOODS_POINT_LIST = Url.getUrl("/mallCart/pointList");      // 购物车积分列表
    String SHOP_CART_ADD_POINT_GOODS = Url.getUrl("/mallCart/pointAdd");
    String SHOP_CART_SET_POINT_NUM = Url.getUrl("/mallCart/setPointNum");

    String ORDER_CREATE = Url.getUrl("/mallOrder/create");
    String ORDER_CONFIRM = Url.getUrl("/mallOrder/getPlaceOrder");
    /**
     * A bare path that is not passed through Url.getUrl, so whoever uses orderList must add the
     * server base, unlike ORDER_DETAILS beside it.
     */
    String orderList = "/mallOrder/list";
    String ORDER_DETAILS = Url.getUrl("/mallOrder/get");
    String ORDER_STATUS = Url.getUrl("/mallOrder/getStatus");
    /**
     * Also a bare path; passing it where a full URL is expected leaves the request without a
     * server base.
     */
    String ORDER_DELETE = "/mallOrder/del";

    String NEW_ORDER_DETAILS = Url.getUrl("/wuliu/orderDetail");
    String NEW_COMPLETE_ORDER_DETAILS = Url.getUrl("/wuliu/completeOrderDetail");
    String NEW_ORDER_LIST = Url.getUrl("/wuliu/orderList");
    String NEW_INTEGRAL_ORDER_DETAILS = Url.getUrl("/wuliu/pointOrderDetail");
    String NEW_INTEGRAL_ORDER_LIST = Url.getUrl("/wuliu/pointOrderList");
    /**
     * From here on, every entry with a lower-case name is a bare path and every all-caps one is a
     * full URL; CollectList below is also bare.
     */
    String slideShow = "/carousel/getArticle";
    String changePass = "/user/modifyPassword";
    String codeForMobile = "/user/sendModifyMobileMessage";
    String changeMobile = "/user/modifyMobile";
    String changePayPass = "/user/modifyPayPassword";
    String RECHARGE_CREATE_ORDER = Url.getUrl("/rechargeOrder/add");
    String RECHARGE_ORDER_STATUS = Url.getUrl("/rechargeOrder/getStatus");
    String payData = "/mallOrder/getPayParam";
    String setFirstAdress = "/userAddress/setIsDefault";
    String deleteUserAdress = "/userAddress/del";
    String modifyUserAdress = "/userAddress/modify";
    String addUserAdress = "/userAddress/add";
    String addReceipt = "/invoice/add";
    String wuliuList = "/wuliu/list";
    String wuliuGet = "/wuliu/get";
    String setPayPass = "/user/setPayPassword";
    String NEW_WULIU_LIST = Url.getUrl("/wuliu/saleList");
    String NEW_WULIU_DETAILS = Url.getUrl("/wuliu/saleDetail");
    String LOGISTICS_LIDT=Url.getUrl("/wuliu/expresslist");
    String LOGISTICS_DETAILS=Url.getUrl("/wuliu/getexpress");


    String payType = "/mallOrder/pay";
    String bindingEmailCode = "/user/sendBindEmail";
    String bindingEmail = "/user/bindEmail";
    String integralGoodsList = "/pointItem/list";
    String homeInterface = "/index/get";

    String CollectList = "/mallItemCollec/list";
    String MESSAGE_LIST = Url.getUrl("/message/list");
    String MESSAGE_READ = Url.getUrl("/message/read");

    String GET_PROVINCE_LIST = Url.getUrl("/cmsmrap/provinceList");//获取省市区列表
    String GENERAL_UTILITY = Url.getUrl("/fatchiap/search");//通用工具路径
}
