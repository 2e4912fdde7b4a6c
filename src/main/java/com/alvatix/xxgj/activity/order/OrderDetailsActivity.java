/*
 * Shows the details of one shop order, either a points order or a mall order. init reads the order
 * id and type from the Intent and finishes at once if no id was passed. It then sets up the goods
 * list and asks for the order details from the endpoint that matches the type. On success it fills
 * the goods rows and the header fields. Each goods row holds a nested list of shipment records:
 * only the first shows at first, and tapping the sent-count area shows all of them or goes back to
 * one. The isIntegral flag is read during binding, click handling, the request and the display.
 */
package com.alvatix.xxgj.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.base.adapter.recycleview.BaseViewHolder;
import com.alvatix.base.adapter.recycleview.SimpleRecycleViewAdapter;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DateUtils;
import com.alvatix.base.utils.view.ViewUtils;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.TitleActivity;
import com.alvatix.xxgj.activity.home.ProDetailActivity;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.json.GoodsNewExpressJSON;
import com.alvatix.xxgj.bean.json.OrderDetailsJSON;
import com.alvatix.xxgj.bean.json.ShopGoodsJSON;
import com.alvatix.xxgj.bean.rec.order.OrderDetailsRec;
import com.alvatix.xxgj.bean.req.order.IntegralOrderDetailsReq;
import com.alvatix.xxgj.bean.req.order.OrderDetailsReq;
import com.alvatix.xxgj.utility.DecimalUtils;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends TitleActivity {
    /**
     * Intent extra keys: start writes them and init reads them, so the two must match.
     */
    private static final String ORDER_ID = "orderId";
    private static final String ORDER_TYPE = "orderType";
    /**
     * Holds -1 when no id was passed; init finishes the screen in that case.
     */
    private Integer mallOrderId;//商城订单id
    /**
     * True for a points order. It selects the request class, the product id sent on click, and
     * whether prices show as points or as money.
     */
    private boolean isIntegral;
    /**
     * Backing list given to the goods adapter; a successful response replaces its content through
     * reloadListView.
     */
    private List<ShopGoodsJSON> contentList = new ArrayList<>();
    private SimpleRecycleViewAdapter<ShopGoodsJSON> contentAdapter;
    private ImageLoadUtils loadUtils;

    @Override
    protected void init(TitleView titleView) {
        titleView.setTitle("商品订单详情");
        mallOrderId = getIntent().getIntExtra(ORDER_ID, -1);
        // Only OrderType.INTEGRAL selects a points order. Any other value, including a missing extra, is
        // treated as a mall order.
        isIntegral = getIntent().getIntExtra(ORDER_TYPE, XxgjType.OrderType.NORMAL) == XxgjType.OrderType.INTEGRAL;
        // Returns before any adapter or request is set up, so no request is made with the -1 id.
        if (mallOrderId == -1) {
            finish();
            return;
        }
        // Must be set before any row is bound, because BindData loads each item image through it.
        loadUtils = new ImageLoadUtils(activity);
        contentAdapter = createContentAdapter(contentList);
        // Points items open the product detail by pointItemId and mall items by mallItemId, with
        // the id sent as a string.
        contentAdapter.setOnItemClickListener((view, position) -> {
            ShopGoodsJSON data = contentAdapter.getItem(position);
            //跳转商品详情
            ProDetailActivity.start(activity, isIntegral,
                    String.valueOf(isIntegral ? data.getPointItemId() : data.getMallItemId()));
        });

        RecyclerView rv = findViewById(R.id.rv_content);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_vertical_bg_1dp));
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(contentAdapter);

        // The progress dialog is dismissed in both onFailure and onResponse.
        mHub.showProgress("加载中...");
        reqData();
    }

    private SimpleRecycleViewAdapter<ShopGoodsJSON> createContentAdapter(List<ShopGoodsJSON> mlist) {
        return new SimpleRecycleViewAdapter<ShopGoodsJSON>(activity, mlist, R.layout.item_new_order_details) {
            @Override
            public void BindData(BaseViewHolder holder, ShopGoodsJSON item, int position, @NonNull List<Object> payloads) {
                holder.setText(R.id.tv_name, item.getName());
                // Points items use itemSpec and mall items use spec. A null or empty value shows
                // an empty label rather than a bare prefix.
                holder.setText(R.id.tv_spec, isIntegral ? (TextUtils.isEmpty(item.getItemSpec()) ? "" : String.format("规格参数:%s", item.getItemSpec())) :
                        (TextUtils.isEmpty(item.getSpec()) ? "" : String.format("规格参数:%s", item.getSpec())));
                holder.setText(R.id.tv_num, String.format(Locale.US, "x%d", item.getNum()));
                holder.setText(R.id.tv_price,
                        isIntegral ? String.format(Locale.US, "%d积分", item.getNeedPoint())
                                : DecimalUtils.getTwoSignPrice(item.getDiscountPrice()));
                loadUtils.loadImg(item.getImg(), holder.getView(R.id.iv_img));

                holder.setText(R.id.tv_send_num, String.format(Locale.US, "已交%d件", item.getSendNum()));
                // The unsent count is the difference of the two counts; for example num 5 and
                // sendNum 2 gives "未交3件".
                holder.setText(R.id.tv_no_send_num, String.format(Locale.US, "未交%d件", item.getNum() - item.getSendNum()));
                //商品物流信息，默认只显示第一条
                List<GoodsNewExpressJSON> itemExpress = item.getMl() == null || item.getMl().size() <= 0 ? new ArrayList<GoodsNewExpressJSON>() :
                        new ArrayList<>(item.getMl().subList(0, 1));
                // A new shipment adapter is built on every bind, so a recycled row never shows the
                // previous item's shipments.
                SimpleRecycleViewAdapter adapter = createExpressAdapter(itemExpress);
                adapter.setOnItemClickListener((view, position1) -> {
                });

                RecyclerView rv = holder.getView(R.id.rv_freight_no);
                rv.setNestedScrollingEnabled(false);
                DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
                itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg_v_1px));
                // Rows are recycled and bound many times, so the divider is added only on the
                // first bind; without the check, dividers would stack up.
                if (rv.getItemDecorationCount() == 0) rv.addItemDecoration(itemDecoration);
                rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                rv.setAdapter(adapter);


                // The toggle state lives in the view's selected flag, and ViewUtils sets it on the
                // view's children as well.
                holder.getView(R.id.layout_send_num).setOnClickListener(new SingleOnClickListener() {
                    @Override
                    public void onClickSub(View view) {
                        //展开或收起全部物流信息
                        ViewUtils.setChildSelect(view, !view.isSelected());
                        // With no shipments, only the selection flips; a selected row shows every
                        // record, and a deselected row shows the first one again.
                        if (item.getMl() != null && item.getMl().size() > 0) {
                            List<GoodsNewExpressJSON> express = view.isSelected() ? item.getMl() : item.getMl().subList(0, 1);
                            adapter.reloadListView(express, true);
                        }
                    }
                });
            }
        };
    }


    private SimpleRecycleViewAdapter<GoodsNewExpressJSON> createExpressAdapter(List<GoodsNewExpressJSON> mlist) {
        return new SimpleRecycleViewAdapter<GoodsNewExpressJSON>(activity, mlist, R.layout.item_order_details_express) {
            @Override
            public void BindData(BaseViewHolder holder, GoodsNewExpressJSON item, int position, @NonNull List<Object> payloads) {
                holder.setText(R.id.tv_express_no, String.format("运单编号: %s", item.getExpTrackNum()));
                // expReceDate is read as epoch milliseconds and formatted with DateUtils style 3.
                holder.setText(R.id.tv_express_send_time, DateUtils.getFormatDate(new Date(item.getExpReceDate()), 3));
                holder.setText(R.id.tv_send_num, String.valueOf(item.getNum()));
                // Every shipment record shows the same fixed status text.
                holder.setText(R.id.tv_send_status, "已发运");
            }
        };
    }

    /**
     * Both request classes take the same id and are parsed into OrderDetailsRec, so one callback
     * serves both order types.
     */
    private void reqData() {
        (isIntegral ? new IntegralOrderDetailsReq(mallOrderId) : new OrderDetailsReq(mallOrderId))
                .doRequest(new ObtainCallBack<OrderDetailsRec>(OrderDetailsRec.class) {
            @Override
            public void onFailure(String msg) {
                mHub.dismiss();
                T.showShort(msg);
            }

            @Override
            public void onResponse(Object response, OrderDetailsRec rec) {
                // The data is used only when VerifyCodeUtils.dispose accepts the response;
                // otherwise the list and fields keep their current content.
                if (VerifyCodeUtils.dispose(activity, rec)) {
                    OrderDetailsJSON data = rec.getData();
                    List<ShopGoodsJSON> goodsList = new ArrayList<>();
                    // A points order has no item list, so a single row is built from the order's
                    // top-level fields.
                    if (isIntegral) {
                        goodsList.add(new ShopGoodsJSON(
                                data.getName(), data.getPointItemId(), data.getNum(), data.getImg(), data.getItemSpec(), data.getNeedPoint()
                                , data.getSendNum(), data.getSendList(), data.getMl()));
                    } else {
                        goodsList.addAll(data.getMallOrderItemList());
                    }

                    contentAdapter.reloadListView(goodsList, true);

                    showDetails(rec.getData());
                }
                // Runs whether or not dispose accepted the response, so the progress dialog always
                // closes.
                mHub.dismiss();
            }
        });
    }

    private void showDetails(OrderDetailsJSON data) {
        ((TextView) findViewById(R.id.tv_receiver_name)).setText(data.getUsername());
        ((TextView) findViewById(R.id.tv_receiver_phone)).setText(data.getMobile());
        ((TextView) findViewById(R.id.tv_receiver_address)).setText(data.getDetailAddress());
        ((TextView) findViewById(R.id.tv_order_no)).setText(String.format("订单号: %s", data.getOrderNo()));
        // Points orders hide the invoice section, and its fields are then not read at all.
        findViewById(R.id.layout_receipt).setVisibility(isIntegral ? View.GONE : View.VISIBLE);
        // An invoiceType of 1 shows the special invoice label; any other value shows the normal
        // one.
        if (!isIntegral) {
            ((TextView) findViewById(R.id.tv_receipt_type)).setText(data.getInvoiceType().intValue() == 1 ? "专用发票" : "普通发票");
            ((TextView) findViewById(R.id.tv_receipt_head)).setText(data.getInvoiceCompanyName());
            ((TextView) findViewById(R.id.tv_receipt_identify_number)).setText(data.getInvoiceTaxNum());
        }
        ((TextView) findViewById(R.id.tv_send_type)).setText(data.getSendType() == XxgjType.SendType.urgent ? "加急运输" : "默认运输");
        ((TextView) findViewById(R.id.tv_remark)).setText(data.getRemark());

        ((TextView) findViewById(R.id.tv_price))
                .setText(isIntegral ? String.format(Locale.US, "%d积分", data.getTotalPoint())
                        : DecimalUtils.getTwoSignPrice(data.getDiscountPrice()));
        ((TextView) findViewById(R.id.tv_freight))
                .setText(isIntegral ? "¥0.00" : DecimalUtils.getTwoSignPrice(data.getFreightPrice()));
        ((TextView) findViewById(R.id.tv_goods_num))
                .setText(String.format(Locale.US, "共%d件商品", isIntegral ? data.getNum() : data.getItemCount()));
        ((TextView) findViewById(R.id.tv_pay_price))
                .setText(String.format("合计：%s", isIntegral ? String.format(Locale.US, "%d积分", data.getTotalPoint())
                        : DecimalUtils.getTwoSignPrice(data.getPayTotalPrice())));

        // The creation time is optional; when it is null the label keeps its layout text.
        if (data.getCreateTime() != null) {
            ((TextView) findViewById(R.id.tv_create_order_time))
                    .setText(String.format("下单时间:%s", DateUtils.getFormatDate(data.getCreateTime().longValue(), 3)));
        }

    }


    @Override
    public int setLayout() {
        return R.layout.activity_order_details;
    }


    /**
     * orderType should be an XxgjType.OrderType value; any value other than INTEGRAL opens the
     * screen as a mall order.
     */
    public static void start(Context context, Integer mallOrderId, @XxgjType.OrderType int orderType) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(ORDER_ID, mallOrderId);
        intent.putExtra(ORDER_TYPE, orderType);
        context.startActivity(intent);
    }
}
