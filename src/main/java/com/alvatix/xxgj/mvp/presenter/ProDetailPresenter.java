/*
 * Loads one product's details and keeps the selection data (`SpecTranData`) that adding to cart,
 * the discount lookup and callers read. `reqData` fills that data one way for normal goods and
 * another for points-exchange goods. For normal goods it also keeps the first spec and starts
 * loading the main image for sharing. `addGoodsToCart` and `updateDiscountForNum` read the same
 * selection data, so they depend on what `reqData` and the caller put there. `getSpecTranData`
 * overwrites it with the product given to the constructor, if there was one.
 */
package com.alvatix.xxgj.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.activity.home.bean.ProDetailsRec;
import com.alvatix.xxgj.activity.home.json.GoodsItemJSON;
import com.alvatix.xxgj.activity.home.json.GoodsSpecSubJSON;
import com.alvatix.xxgj.activity.home.json.SerNumJSON;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.json.ShopGoodsJSON;
import com.alvatix.xxgj.bean.req.cart.GoodsAddToCartReq;
import com.alvatix.xxgj.bean.req.cart.IntegralGoodsAddToCartReq;
import com.alvatix.xxgj.bean.req.details.DiscountForNumReq;
import com.alvatix.xxgj.bean.req.details.GoodsUpdateCollectReq;
import com.alvatix.xxgj.bean.req.details.ProDetailsReq;
import com.alvatix.xxgj.dialog.AddCartDialogFragment;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.mvp.view.ProDetailView;
import com.alvatix.xxgj.utility.DecimalUtils;
import com.alvatix.xxgj.utility.bean.SpecTranData;
import com.alvatix.xxgj.utility.utils.IntUtils;
import com.alvatix.xxgj.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class ProDetailPresenter {
    private ProDetailView view;
    private String id;
    private ShopGoodsJSON goodsJSON;
    /**
     * Chooses the points branch in `reqData` and the points add-to-cart request.
     */
    private boolean isExChange;
    /**
     * Filled only when the reply has a first spec, and added to on each successful `reqData`.
     */
    private List<GoodsSpecSubJSON> specList = new ArrayList<>();
    private SpecTranData specTranData = new SpecTranData();
    /**
     * Set asynchronously when the image finishes loading; it stays null for points goods, whose
     * image is never requested here.
     */
    private Drawable drawable;
    private String shareLogoUrl;
    /**
     * Optional product passed in; when it is non-null, `getSpecTranData` replaces the selection
     * with its values on every call.
     */
    private ShopGoodsJSON item;

    public ProDetailPresenter(ProDetailView view, String id, boolean isExChange, ShopGoodsJSON item) {
        this.view = view;
        this.id = id;
        this.isExChange = isExChange;
        this.item = item;
        // The selection carries the product id from the start, which the discount request reads.
        specTranData.mallItemId = id;
    }

    public void start() {
        view.startLoad("加载中...");
        reqData();
    }

    /**
     * 请求商品详情
     */
    public void reqData() {
        new ProDetailsReq(id, isExChange).doRequest(new ObtainCallBack<ProDetailsRec>(ProDetailsRec.class) {
            @Override
            public void onFailure(String info) {
                view.finished();
                view.showInfo(info);
                Log.e(ProDetailPresenter.class.getSimpleName(), "商品详情id=" + id + "报错" + info);
            }

            @Override
            public void onResponse(Object response, ProDetailsRec rec) {
                if (view.verifyCode(rec)) {
                    Log.e("商品详情返回数据------>", rec.toString());
                    //数据获取
                    goodsJSON = rec.getData();
                    // Normal goods take their discount and spec count from the reply.
                    if (!isExChange) {
                        specTranData.discount = goodsJSON.getDiscount();
                        specTranData.specNum = goodsJSON.getSpecNum();
                        if (goodsJSON.getSpec1() != null) {
                            specList.add(goodsJSON.getSpec1());
                            // With a spec count of zero, the first spec's sku, price and inventory
                            // id become the selection directly; any exception leaves whatever
                            // values were already set.
                            if (goodsJSON.getSpecNum() == 0) {
                                try {
                                    specTranData.skuId = IntUtils.getValueByDefault(goodsJSON.getSpec1().getSkuId());
                                    specTranData.price = goodsJSON.getSpec1().getPrice();
                                    specTranData.ph = goodsJSON.getSpec1().getInvId();
                                } catch (Exception e) {
                                }
                            }
                        }
                        shareLogoUrl = goodsJSON.getImg();
                        ImageLoadUtils.loadResource(view.getActivity(), goodsJSON.getImg(), new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                drawable = resource;
                            }
                        });
                    } else {
                        // Points goods use the product id as the sku id and the needed points as
                        // the price. `isPoint` makes `updateDiscountForNum` return early.
                        // `parseInt` throws `NumberFormatException` if the id is not numeric.
                        specTranData.specNum = 0;
                        specTranData.skuId = Integer.parseInt(id);
                        specTranData.isPoint = true;
                        specTranData.price = goodsJSON.getNeedPoint().doubleValue();
                        specTranData.ph = "";
                    }

                    view.showProDetails(goodsJSON);
                }
                // Called after both a passed and a failed code check, so the loading state always
                // ends.
                view.finished();
            }
        });
    }

    public void updateCollectStatus(boolean isCancelCollect) {
        new GoodsUpdateCollectReq(id, isCancelCollect).doRequest(new ObtainCallBack<BaseRec>(BaseRec.class) {
            @Override
            public void onFailure(String info) {
                view.showInfo(info);
            }

            @Override
            public void onResponse(Object response, BaseRec rec) {
                if (view.verifyCode(rec)) {
                    // The view shows the opposite of the request flag, so cancelling shows the
                    // product as not collected.
                    view.showCollectStatus(!isCancelCollect);
                }
            }
        });
    }

    public void addGoodsToCart() {
        // Points goods are added by id and count only, and normal goods also send the selected sku
        // id.
        view.showProgress("");
        (isExChange ? new IntegralGoodsAddToCartReq(id, Integer.valueOf(specTranData.currentNum))
                : new GoodsAddToCartReq(id, specTranData.skuId, Integer.valueOf(specTranData.currentNum)))
                .doRequest(new ObtainCallBack<BaseRec>(BaseRec.class) {
            @Override
            public void onFailure(String info) {
                view.finished();
                view.showInfo(info);
            }

            @Override
            public void onResponse(Object response, BaseRec rec) {
                if (view.verifyCode(rec)) {
                    // The add-to-cart dialog appears only when the reply passes the code check.
                    new AddCartDialogFragment().show(view.getActivity().getSupportFragmentManager(), "AddCartDialogFragment");
                }
                view.finished();
            }
        });
    }

    public List<GoodsSpecSubJSON> getSpecList() {
        return specList;
    }

    /**
     * 有传入的商品时，用它的规格数据覆盖当前规格数据
     */
    public SpecTranData getSpecTranData() {
        if (item != null) {
            specTranData.mallItemId = String.valueOf(item.getMallItemId());
            specTranData.specNum = item.getSpecNum();
            specTranData.skuId = item.getMallItemSkuId();
            specTranData.price = item.getPrice();
            specTranData.ph = item.getPh();
            // The spec description is cleared before appending, so repeated calls do not stack
            // text.
            specTranData.specDesc.delete(0, specTranData.specDesc.length());
            specTranData.specDesc.append(item.getSpecValue());
            specTranData.currentNum = item.getNum();
            specTranData.discount = item.getDiscount();
        }
        return specTranData;
    }

    public String getId() {
        return id;
    }

    public ShopGoodsJSON getGoodsJSON() {
        return goodsJSON;
    }

    public Bitmap getShareBitmap() {
        if (drawable != null) {
            // Draws the loaded image into a new ARGB_8888 bitmap at its intrinsic size; this
            // returns null until the image has loaded.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    public String getShareLogoUrl() {
        return shareLogoUrl;
    }

    public void updateDiscountForNum() {
        // Points goods and selections without a sku get no discount lookup.
        if (specTranData.isPoint || specTranData.skuId == null) {
            return;
        }
        // A single-item list is serialized with Gson, so the request body is a JSON array with one
        // entry.
        GoodsItemJSON json = new GoodsItemJSON(specTranData.mallItemId, specTranData.skuId, specTranData.currentNum);
        List<GoodsItemJSON> list = new ArrayList<>();
        list.add(json);
        new DiscountForNumReq(BaseMgrImpl.getUserId(), new Gson().toJson(list)).doRequest(true, new MyObtainCallBack<BaseRec<List<SerNumJSON>>>(view.getActivity()) {
            @Override
            public void onResponse(BaseRec<List<SerNumJSON>> rec) {
                if (VerifyCodeUtils.dispose(view.getActivity(), rec)) {
                    // Only the first returned entry's discount is used, and an empty or null list
                    // keeps the previous discount.
                    if (rec.getData() != null && rec.getData().size() > 0) {
                        specTranData.discount = rec.getData().get(0).getDiscount();
                    }
                    String discountPrice = getDiscountPrice();
                    view.updateSelectSku(true, discountPrice);
                }
            }
        });
    }

    private String getDiscountPrice() {//折扣价
        // The discount is applied as a multiplier. For example, price 100.0 with discount 0.85
        // gives 85.0, which `getTwoSignPrice` formats. A null price gives the fixed "¥0.00", and a
        // null discount gives the plain price.
        if (specTranData.price == null) return "¥0.00";
        if (specTranData.discount == null) return DecimalUtils.getTwoSignPrice(specTranData.price);
        return DecimalUtils.getTwoSignPrice(specTranData.price * specTranData.discount);
    }
}
