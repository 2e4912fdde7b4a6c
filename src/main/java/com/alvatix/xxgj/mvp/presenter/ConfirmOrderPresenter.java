/*
 * Runs an order confirmation screen. start loads the address list and the invoice details, and for
 * a points exchange also the user's points balance. It then picks an address and asks the server
 * to price the order. The chosen address, the delivery mode and the computed pay amount live in
 * fields that later calls reuse, so createOrder relies on the address list having been handled
 * first. Every reply goes back through ConfirmOrderView, which checks the response code and shows
 * the data. A points exchange order uses only its first item and skips the local price sum.
 */
package com.alvatix.xxgj.mvp.presenter;

import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.bean.GoodsTransData;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.json.AddressDetailsJSON;
import com.alvatix.xxgj.bean.json.ConfirmOrderJSON;
import com.alvatix.xxgj.bean.json.ShopGoodsJSON;
import com.alvatix.xxgj.bean.rec.order.ConfirmOrderRec;
import com.alvatix.xxgj.bean.rec.order.CreateOrderRec;
import com.alvatix.xxgj.bean.rec.user.AddressDetailsRec;
import com.alvatix.xxgj.bean.rec.user.AddressListRec;
import com.alvatix.xxgj.bean.rec.user.InvoiceRec;
import com.alvatix.xxgj.bean.rec.user.UserInfoRec;
import com.alvatix.xxgj.bean.req.BaseReq;
import com.alvatix.xxgj.bean.req.cart.CartSetGoodsNumReq;
import com.alvatix.xxgj.bean.req.order.ConfirmOrderReq;
import com.alvatix.xxgj.bean.req.order.CreateOrderReq;
import com.alvatix.xxgj.bean.req.order.CreatePointOrderReq;
import com.alvatix.xxgj.bean.req.user.AddressDetailsReq;
import com.alvatix.xxgj.mvp.view.ConfirmOrderView;
import com.alvatix.xxgj.utility.DecimalUtils;
import com.alvatix.xxgj.utility.T;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderPresenter {

    private ConfirmOrderView view;
    private List<GoodsTransData> items;
    private Integer isFromCart;
    private boolean isExChange;
    /**
     * Delivery mode sent with pricing and order requests; updateSendType changes it and reprices.
     */
    private Integer sendType = XxgjType.SendType.defaultType;
    /**
     * Null until the address list arrives or updateAddressId sets it; the address details, pricing
     * and order creation requests all send it.
     */
    private Integer userAddressId;
    /**
     * Formatted total from the last successful pricing of a normal order. It stays null for a
     * points exchange or before pricing returns, and it is handed to the view when an order is
     * created.
     */
    private String payPrices;

    public ConfirmOrderPresenter(ConfirmOrderView view, List<GoodsTransData> items, Integer isFromCart, boolean isExChange) {
        this.view = view;
        this.items = items;
        this.isFromCart = isFromCart;
        this.isExChange = isExChange;
    }


    public void start() {
        view.startLoad(null);
        reqData();
    }

    /**
     * Both branches request invoice details; only a points exchange also fetches the user's points
     * balance.
     */
    private void reqData() {
        reqAddressList();
        if(!isExChange){
            reqInvoiceDetails();
        }else{
            reqInvoiceDetails();
            reqIntegralData();
        }
    }

    /**
     * 地址列表
     */
    private void reqAddressList() {
        new BaseReq(NU.USER_ADDRESS_LIST).doRequest(new ObtainCallBack<AddressListRec>(AddressListRec.class) {
            @Override
            public void onResponse(Object tag, AddressListRec Rec) {
                if (view.verifyCode(Rec)) {
                    List<AddressDetailsJSON> data = Rec.getData();
                    // An empty list means the user has no address, so the view is sent to set one
                    // up and loading ends without pricing.
                    if (data.size() > 0) {
                        // Takes the id of the address marked default; if several are marked, the
                        // last one in the list wins.
                        for (AddressDetailsJSON datum : data) {
                            if (datum.getIsDefault() == 1) {
                                userAddressId = datum.getId();
                            }
                        }
                        // No default was found, so the first address is used.
                        if (userAddressId == null) {
                            userAddressId = data.get(0).getId();
                        }
                        // Details and pricing are both fired once an id is chosen; the pricing
                        // callback is the one that ends the loading state.
                        reqAddressDetails();
                        refreshOrderDetails();
                    } else {
                        view.showSettingAddress();
                        view.finished();
                    }
                } else {
                    view.finished();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showInfo(msg);
                view.finished();
            }
        });
    }

    //详情请求
    public void reqAddressDetails() {
        // Failures are ignored here, so the address panel just stays as it was.
        new AddressDetailsReq(userAddressId).doRequest(new ObtainCallBack<AddressDetailsRec>(AddressDetailsRec.class) {
            @Override
            public void onResponse(Object tag, AddressDetailsRec Rec) {
                if (view.verifyCode(Rec)) {
                    view.showAddressDetails(Rec.getData());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 获取订单信息
     */
    private void refreshOrderDetails() {
        new ConfirmOrderReq(items, userAddressId, sendType, isExChange).doRequest(new ObtainCallBack<ConfirmOrderRec>(ConfirmOrderRec.class) {
            @Override
            public void onResponse(Object tag, ConfirmOrderRec rec) {
                if (view.verifyCode(rec)) {
                    // Sums discount × price × num per item and adds freight. For example, two
                    // items at 50 with discount 0.8 and freight 10 give 0.8×50×2+10 = 90, which
                    // DecimalUtils.priceSec then formats.
                    if(!isExChange){
                        double itemsTotalPrices = 0;
                        if (rec.getData().getMallOrderItemList() != null) {
                            for (ShopGoodsJSON json : rec.getData().getMallOrderItemList()) {
                                itemsTotalPrices += json.getDiscount() * json.getPrice() * json.getNum();
                            }
                        }
                        double freightPrice = rec.getData().getFreightPrice();
                        double prices = 0 + (itemsTotalPrices + freightPrice);
                        payPrices = DecimalUtils.priceSec(prices);
                    }

                    view.showOrderDetails(rec.getData());
                }
                // Runs on both valid and rejected replies, so the loading indicator is cleared
                // after any response.
                view.finished();
            }

            @Override
            public void onFailure(String msg) {
                T.showShort(msg);
                view.finished();
            }
        });
    }

    /**
     * 发票信息
     */
    public void reqInvoiceDetails() {
        new BaseReq(NU.USER_RECEIPT).doRequest(new ObtainCallBack<InvoiceRec>(InvoiceRec.class) {
            @Override
            public void onResponse(Object tag, InvoiceRec rec) {
                if (view.verifyCode(rec)) {
                    view.showInvoiceDetails(rec.getData());
                } else {
                    // A rejected reply still calls the view, with null, so it can show an empty
                    // invoice state.
                    view.showInvoiceDetails(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showInfo(msg);
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void reqIntegralData() {
        new BaseReq(NU.USER_INFO).doRequest(new ObtainCallBack<UserInfoRec>(UserInfoRec.class) {
            @Override
            public void onResponse(Object tag, UserInfoRec rec) {
                if (view.verifyCode(rec)) {
                    // The balance is shown only on a valid reply; failures are silently dropped.
                    view.showIntegral(rec.getData().getPointNum());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    /****
     * 创建订单
     */
    public void createOrder(Integer couponId, String buyerRemark) {
        // With nothing to order it returns before showing progress, so no finished call is needed.
        if(items.size() == 0){
            return;
        }
        view.showProgress(null);
        BaseReq req;
        //是否积分兑换
        if (isExChange) {
            // A points exchange order carries only the first item's count and SKU; any further
            // items are not sent.
            GoodsTransData goodsTransData = items.get(0);
            req = new CreatePointOrderReq(userAddressId, sendType,buyerRemark,goodsTransData.num,goodsTransData.mallItemSkuId);
        } else {
            req = new CreateOrderReq(userAddressId, sendType, items, couponId, buyerRemark, isFromCart, isExChange);
        }
        req.doRequest(new ObtainCallBack<CreateOrderRec>(CreateOrderRec.class) {
            @Override
            public void onResponse(Object tag, CreateOrderRec Rec) {
                if (view.verifyCode(Rec)) {
                    if(isExChange){
                        view.exChangeSuccess();
                    }else{
                        view.showInfo("订单已创建");
                        // Passes the created order data and the last computed pay amount to the
                        // view.
                        view.createOrder(Rec.getData(),payPrices);
                    }
                }
                view.finished();
            }

            @Override
            public void onFailure(String msg) {
                view.showInfo(msg);
                view.finished();
            }
        });
    }

    /**
     * 删除ids，并重新刷购物车数
     *
     * @param id
     */
    public void delete(final Integer id) {
        view.showProgress(null);
        List<GoodsTransData> list = getSelectGoodsData();
        // Sends the current items with every count zeroed and the points flag false. On success
        // the view gets the passed id with payPrices; on rejection only finished is called.
        new CartSetGoodsNumReq(list, false).doRequest(new ObtainCallBack<BaseRec>(BaseRec.class) {
            @Override
            public void onResponse(Object tag, BaseRec rec) {
                if (view.verifyCode(rec)) {
                    view.showInfo("订单已创建");
                    view.createOrder(id,payPrices);
                }else{
                    view.finished();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.finished();
                view.showInfo(msg);
            }
        });
    }


    /**
     * 获取选择结果集，并清除商品数量
     *
     * @return
     */
    public List<GoodsTransData> getSelectGoodsData() {
        // Copies the list but not its elements, which are the same objects as in items, so their
        // counts are zeroed in items as well.
        List<GoodsTransData> list = new ArrayList<>(items);
        for (GoodsTransData data : list) {
            data.setNum(0);
        }
        return list;
    }

    /**
     * 配送方式
     *
     * @param mode
     */
    public void updateSendType(Integer mode) {
        // Stores the new mode before repricing, because refreshOrderDetails reads this field.
        sendType = mode;
        view.showProgress(null);
        refreshOrderDetails();
    }

    /**
     * 修改地址ID
     *
     * @param id
     */
    public void updateAddressId(Integer id) {
        userAddressId = id;
        // A points exchange order is not repriced when the address changes.
        if(!isExChange){
            view.showProgress(null);
            refreshOrderDetails();
        }
    }


    /**
     * 获取配送方式
     *
     * @return
     */
    public Integer getSendType() {
        return sendType;
    }

    /**
     * 积分兑换
     *
     * @return
     */
    public boolean isExChange() {
        return isExChange;
    }
}
