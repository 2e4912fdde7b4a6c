/*
 * Runs a shopping cart screen in one of three modes chosen by cartSkipType: the normal cart, the
 * points cart, or a cart rebuilt from a past order. The cart rows themselves live in the view. The
 * presenter keeps the selection of each row in a SparseBooleanArray keyed by xcId, and recomputes
 * the total from the view's list whenever the selection, a count or a spec changes. Loading the
 * cart clears every selection, so the total starts again at zero after each reload. Editing a spec
 * takes two steps: getSpecTranData(item) records the row id and its SKU data, then editSpec sends
 * the change and refreshes either that row or the whole cart.
 */
package com.alvatix.xxgj.mvp.presenter;

import android.os.Bundle;
import android.util.SparseBooleanArray;

import com.alvatix.base.adapter.recycleview.BaseViewHolder;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.activity.bean.ShopCartJSON;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.bean.GoodsTransData;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.rec.cart.ShopCartRec;
import com.alvatix.xxgj.bean.req.BaseReq;
import com.alvatix.xxgj.bean.req.cart.CartListByIdReq;
import com.alvatix.xxgj.bean.req.cart.CartSetGoodsNumReq;
import com.alvatix.xxgj.bean.req.cart.ModifyMallCartReq;
import com.alvatix.xxgj.bean.req.order.BuyAgainOrderReq;
import com.alvatix.xxgj.mvp.view.HomeCartView;
import com.alvatix.xxgj.utility.DecimalUtils;
import com.alvatix.xxgj.utility.bean.SpecTranData;

import java.util.ArrayList;
import java.util.List;

public class HomeCartPresenter {

    private HomeCartView view;
    /**
     * Compared with XxgjType.CartSkipType values to choose the list request, the price unit and
     * the refresh after a spec edit.
     */
    private int cartSkipType;
    /**
     * Bundle passed in at construction; buyAgain mode reads its orderNo string.
     */
    private Bundle params;

    private SparseBooleanArray selectArray = new SparseBooleanArray();   //记录全选数据
    private SpecTranData specTranData = new SpecTranData();             //记录规格数据
    private Integer id;         //记录选择规格的Id

    public HomeCartPresenter(HomeCartView view, int cartSkipType, Bundle bundle) {
        this.view = view;
        this.cartSkipType = cartSkipType;
        // A missing bundle becomes an empty one, so getReq can call getString on it without a null
        // check.
        this.params = (bundle == null) ? new Bundle() : bundle;
    }

    public void start() {
        view.showProgress(null);
        reqData();
    }

    private void reqData() {
        getReq().doRequest(new ObtainCallBack<ShopCartRec>(ShopCartRec.class) {
            @Override
            public void onResponse(Object tag, ShopCartRec rec) {
                if(view.verifyCode(rec)){
                    // Old keys are dropped so that rows removed on the server leave no stale
                    // selection; every new row starts unselected.
                    selectArray.clear();
                    List<ShopCartJSON> data = rec.getData();
                    for (ShopCartJSON datum : data) {
                        selectArray.put(datum.getXcId(),false);
                    }
                    view.showShopCartList(data);
                    // Nothing is selected after a reload, so the shown total is reset to zero in
                    // the unit of the current mode.
                    view.updatePrice(isIntegral() ? "0积分" : DecimalUtils.getTwoSignPrice(0.0));
                }
                view.finished();
            }

            @Override
            public void onFailure(String msg) {
                view.finished();
                view.showInfo(msg);
            }
        });
    }


    /**
     * selectArray is keyed by xcId, which reqData fills. A missing key reads as false.
     */
    public boolean isSelect(int xcId) {
        return selectArray.get(xcId);
    }

    /****
     * 全选和刷新价格
     * @param xcId
     */
    public void updateCheck(int xcId) {
        // Flips this row's selection, then works out the check-all box and the total again.
        selectArray.put(xcId, !selectArray.get(xcId));
        inspectCheckAll();
        updatePrice();
    }

    /**
     * 检查全选是否全选
     */
    private void inspectCheckAll() {
        // Any unselected row unticks check-all; with no rows at all the loop is skipped and
        // check-all is ticked.
        for (int i = 0; i < selectArray.size(); i++) {
            boolean flag = selectArray.get(selectArray.keyAt(i));
            if (!flag) {
                view.updateCheckAllStatus(false);
                return;
            }
        }
        view.updateCheckAllStatus(true);
    }

    /**
     * 更新全选
     *
     * @param isCheckAll
     */
    public void updateCheckAll(boolean isCheckAll) {
        // Only keys that are already present are changed, and updateCheckAllStatus is not called
        // here.
        for (int i = 0; i < selectArray.size(); i++) {
            selectArray.put(selectArray.keyAt(i), isCheckAll);
        }
        updatePrice();
    }

    /**
     * 更新价格
     */
    private void updatePrice() {
        double totalPrices = 0;
        // Points mode sums needPoint × num, e.g. 300 × 2 = 600 points; otherwise it sums price ×
        // num × discount, e.g. 20 × 3 × 0.5 = 30.
        if (isIntegral()) {
            for (ShopCartJSON shopCartJSON : view.getList()) {
                int xcId = shopCartJSON.getXcId();
                boolean isSelect = selectArray.get(xcId);
                if (isSelect) {
                    totalPrices += shopCartJSON.getNeedPoint() * shopCartJSON.getNum();
                }
            }
        } else {
            for (ShopCartJSON shopCartJSON : view.getList()) {
                int xcId = shopCartJSON.getXcId();
                boolean isSelect = selectArray.get(xcId);
                if (isSelect) {
                    totalPrices += shopCartJSON.getPrice() * shopCartJSON.getNum() * shopCartJSON.getDiscount();
                }
            }
        }
        // A points total is shown as an integer followed by the points label; a money total uses
        // DecimalUtils.getTwoSignPrice.
        String totalPrice = isIntegral()?(DecimalUtils.intPrice(totalPrices) + "积分"):DecimalUtils.getTwoSignPrice(totalPrices);
        view.updatePrice(totalPrice);
    }

    /**
     * 获取所选数据
     *
     * @param clearNum
     * @return
     */
    public List<GoodsTransData> getSelectGoodsData(boolean clearNum) {
        List<GoodsTransData> list = new ArrayList<>();
        for (ShopCartJSON shopCartJSON : view.getList()) {
            int xcId = shopCartJSON.getXcId();
            boolean isSelect = selectArray.get(xcId);
            if (isSelect) {
                // With clearNum the count sent is zero, which delete uses to remove the selected
                // rows from the cart.
                GoodsTransData goodsTransData = new GoodsTransData(shopCartJSON.getMallItemId(), shopCartJSON.getMallItemSkuId(), clearNum ? 0 : shopCartJSON.getNum());
                list.add(goodsTransData);
            }
        }
        return list;
    }

    /**
     * 获取规格转移数据
     *
     * @param
     * @return
     */
    public SpecTranData getSpecTranData(ShopCartJSON item) {
        // Records the row's xcId so that editSpec and reqEditCart know which cart row is being
        // changed.
        id = item.getXcId();
        return specTranData.updateSku(String.valueOf(item.getMallItemId()), item.getSpecNum(), item.getMallItemSkuId(), item.getPrice(), item.getPh(), item.getSpecValue(), item.getNum(), item.getDiscount());
    }

    public SpecTranData getSpecTranData() {
        return specTranData;
    }

    public Integer getId() {
        return id;
    }

    /**
     * 删除
     */
    public void delete() {
        view.showProgress(null);
        List<GoodsTransData> list = getSelectGoodsData(true);
        // The points flag tells the server which cart the zeroed rows belong to.
        new CartSetGoodsNumReq(list, isIntegral()).doRequest(new ObtainCallBack<BaseRec>(BaseRec.class) {

            @Override
            public void onResponse(Object tag, BaseRec rec) {
                if (view.verifyCode(rec)) {
                    view.showInfo(rec.getMsg());
                    // A successful delete reloads the cart, and that reload calls finished.
                    reqData();
                } else {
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
     * 商品数量
     *
     * @param holder
     * @param item
     * @param num
     */
    public void updateGoodsNum(BaseViewHolder holder, ShopCartJSON item, Integer num) {
        // Sends only this one SKU with its new count.
        List<GoodsTransData> list = new ArrayList<>();
        GoodsTransData goodsTransData = new GoodsTransData(item.getMallItemId(), item.getMallItemSkuId(), num);
        list.add(goodsTransData);
        new CartSetGoodsNumReq(list, isIntegral()).doRequest(new ObtainCallBack<BaseRec>(BaseRec.class) {

            @Override
            public void onResponse(Object tag, BaseRec rec) {
                if(view.verifyCode(rec)){
                    // The row and the total change only after the server accepts the count; on
                    // failure the view keeps the old number.
                    view.updateNum(holder, item.getXcId(), num);
                    updatePrice();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showInfo(msg);
            }
        });
    }

    /**
     * 编辑规格
     */
    public void editSpec() {
        SpecTranData mSpecTranData = getSpecTranData();
        // Uses the row id recorded by getSpecTranData(item), so that call must come first or getId
        // returns null.
        new ModifyMallCartReq(getId(), mSpecTranData.specDesc.toString(), mSpecTranData.mallItemId, mSpecTranData.currentNum).doRequest(true, new MyObtainCallBack(view.getAct()) {
            @Override
            public void onResponse(BaseRec rec) {
                //购买再次点击的规格修改
                if (cartSkipType == XxgjType.CartSkipType.buyAgain) {
                    // A cart rebuilt from a past order is not reloaded in full; only the edited
                    // row is fetched again, which keeps the current selections.
                    reqEditCart();
                } else {
                    // Other modes reload the whole cart, which also clears every selection.
                    start();
                }
            }

        });
    }

    /**
     * 修改购物车重新获取商品信息
     */
    private void reqEditCart() {
        new CartListByIdReq(getId()).doRequest(true, new MyObtainCallBack<ShopCartRec>(view.getAct()) {
            @Override
            public void onResponse(ShopCartRec rec) {
                if(view.verifyCode(rec)){
                    for (ShopCartJSON shopCartJSON : rec.getData()) {
                        // Only the row matching the recorded id is updated; if none matches, the
                        // load simply finishes.
                        if(shopCartJSON.getXcId().equals(id)){
                            view.updateSpec(shopCartJSON);
                            updatePrice();
                            break;
                        }
                    }
                }
                view.finished();
            }
        });
    }

    /**
     * 积分兑换
     *
     * @return
     */
    public boolean isIntegral() {
        return (cartSkipType == XxgjType.CartSkipType.integral);
    }

    /**
     * 获取请求
     *
     * @return
     */
    public BaseReq getReq() {
        // integral lists the points cart, buyAgain rebuilds a past order from the bundle's orderNo,
        // and anything else lists the normal cart.
        switch (cartSkipType) {
            case XxgjType.CartSkipType.integral:
                return new BaseReq(NU.SHOP_CART_GOODS_POINT_LIST);
            case XxgjType.CartSkipType.buyAgain:                                                                     //购买再次
                return new BuyAgainOrderReq(params.getString("orderNo"), NU.BUG_AGAIN_ORDER);
            default:                                                                    //加入购物车
                return new BaseReq(NU.SHOP_CART_GOODS_LIST);
        }
    }
}
