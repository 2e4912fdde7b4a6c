/*
 * Shows one order's details. It reads the order number, id, status, total and integral flag from
 * Intent extras written by start, requests the details, and fills a list of goods in which each
 * row nests its own list of shipment records. Rows with more than two records start collapsed to
 * two, and a toggle icon expands them, with the state kept per row position in selectList. The
 * integral flag decides the request class and whether prices show as whole points or as currency
 * with two decimals. The header total comes from the Intent, not from the response.
 */
package com.alvatix.xxgj.activity.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.base.adapter.recyclerview2.BaseViewHolder;
import com.alvatix.base.adapter.recyclerview2.SimpleRecycleViewAdapter;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.text.SpanUtils;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.TitleActivity;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.json.BillSaleJSON;
import com.alvatix.xxgj.bean.json.NewOrderJSON;
import com.alvatix.xxgj.bean.json.ShopGoodsJSON;
import com.alvatix.xxgj.bean.req.order.NewIntegralOrderDetailsReq;
import com.alvatix.xxgj.bean.req.order.NewOrderDetailsReq;
import com.alvatix.xxgj.utility.DecimalUtils;
import com.alvatix.xxgj.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版订单详情
 */
public class NewOrderDetailsActivity extends TitleActivity {

    /**
     * Extra keys shared by start, which writes them, and initData, which reads them back.
     */
    private static final String ORDER_NO = "orderNo";
    private static final String ORDER_ID = "orderId";
    private static final String ORDER_STATUS = "status";
    private static final String IS_INTEGRAL = "isIntegral";
    private static final String TOTAL = "total";

    private String orderNo;//订单号
    /**
     * Set from getIntExtra, so this is never null after initData and holds -1 when the extra is
     * absent.
     */
    private Integer orderId;//订单id
    private Integer status;//订单状态
    private boolean isIntegral;//true:积分订单 false:商品订单
    /**
     * Holds 0 when start was given a null total, because that extra is then not written.
     */
    private Double total;//订单总价

    private List<ShopGoodsJSON> contentList = new ArrayList<>();
    private SimpleRecycleViewAdapter<ShopGoodsJSON> contentAdapter;
    private ImageLoadUtils loadUtils;

    /**
     * Expanded state per adapter position; positions never toggled read false, so every row starts
     * collapsed.
     */
    private SparseBooleanArray selectList = new SparseBooleanArray();

    @Override
    public int setLayout() {
        return R.layout.activity_new_order_details;
    }

    @Override
    protected void init(TitleView mTitleView) {
        mTitleView.setTitle("订单详情");

        // initData must run before initView, because initView attaches the adapter that initData
        // creates.
        initData();
        initView();

        reqData();
    }

    private void initData() {
        orderNo = getIntent().getStringExtra(ORDER_NO);
        orderId = getIntent().getIntExtra(ORDER_ID, -1);
        status = getIntent().getIntExtra(ORDER_STATUS, -1);
        total = getIntent().getDoubleExtra(TOTAL, 0d);
        isIntegral = getIntent().getBooleanExtra(IS_INTEGRAL, false);

        loadUtils = new ImageLoadUtils(activity);

        contentAdapter = createContentAdapter(contentList);
        contentAdapter.setOnItemClickListener((adapter, view, position) -> {

        });

    }

    private void initView() {
        RecyclerView rvContent = findViewById(R.id.rv_content);

        rvContent.setNestedScrollingEnabled(false);
        rvContent.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_bg_v_1dp));
        rvContent.addItemDecoration(divider);
        rvContent.setAdapter(contentAdapter);
    }

    private SimpleRecycleViewAdapter<ShopGoodsJSON> createContentAdapter(List<ShopGoodsJSON> data) {

        return new SimpleRecycleViewAdapter<ShopGoodsJSON>(activity, data, R.layout.item_order_new_details_linear) {

            @Override
            public void BindData(BaseViewHolder holder, ShopGoodsJSON item, int position, @NonNull List<Object> payloads) {
                // Integral orders show getPrice as whole points; other orders show getDisprice
                // with a currency sign, and the row total switches the same way between points and
                // a two-decimal amount.
                holder.setText(R.id.tv_name, item.getPm())
                        .setText(R.id.tv_num, String.format("数量:%s", item.getNum()))
                        .setText(R.id.tv_spec, item.getSpec())
                        .setText(R.id.tv_send_num, String.format("已交:%s", item.getSendNum()))
                        .setText(R.id.tv_price, isIntegral ?
                                SpanUtils.getColorSizeSpan("积分", getResources().getColor(R.color.red_f7),
                                        DecimalUtils.intPrice(item.getPrice()) + "积分")
                                : SpanUtils.getColorSizeSpan("¥", getResources().getColor(R.color.red_f7),
                                        DecimalUtils.getTwoSignPrice(item.getDisprice())))
                        .setText(R.id.tv_total_price, isIntegral ? "总积分:" + DecimalUtils.intPrice(item.getTotalPrice()) :
                                String.format("总金额:%s", DecimalUtils.getTwoDecimalPrice(item.getTotalPrice())));


                loadUtils.loadImg(item.getImg(), holder.getView(R.id.iv_img));

                // collapsed items show only the first two freight entries
                List<BillSaleJSON> freightList = item.getCopthapList().size() > 2 && !selectList.get(position) ? new ArrayList<>(item.getCopthapList().subList(0, 2)) :
                        new ArrayList<>(item.getCopthapList());

                // The list is copied, so the nested adapter never shares the item's own list. For
                // example, with 5 records and the row collapsed, subList(0, 2) gives 2 rows; after
                // the toggle, all 5 are shown.
                SimpleRecycleViewAdapter<BillSaleJSON> freightAdapter = createFreightAdapter(freightList);

                RecyclerView rvFreight = holder.getView(R.id.rv_freight_no);
                rvFreight.setNestedScrollingEnabled(false);
                rvFreight.setLayoutManager(new LinearLayoutManager(activity));
                DividerItemDecoration divider = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
                divider.setDrawable(getResources().getDrawable(R.drawable.divider_bg_v_1dp));
                // A recycled holder keeps its decorations while getting a fresh adapter on each
                // bind, so the divider is added only when none exists; otherwise dividers would
                // stack.
                if (rvFreight.getItemDecorationCount() == 0) rvFreight.addItemDecoration(divider);
                rvFreight.setAdapter(freightAdapter);

                holder.getView(R.id.iv_in_out_more).setSelected(selectList.get(position));
                // The icon appears only above two records; at exactly two nothing is hidden, so no
                // icon is shown.
                holder.getView(R.id.iv_in_out_more).setVisibility(item.getCopthapList().size() > 2 ? View.VISIBLE : View.GONE);
                holder.getView(R.id.iv_in_out_more).setOnClickListener(new SingleOnClickListener() {
                    @Override
                    public void onClickSub(View view) {
                        // Flips this row's state and rebinds only this row, which recomputes
                        // freightList from the new state.
                        selectList.put(position, !selectList.get(position));
                        contentAdapter.notifyItemChanged(position);
                    }
                });

            }

        };
    }

    private SimpleRecycleViewAdapter<BillSaleJSON> createFreightAdapter(List<BillSaleJSON> data) {

        return new SimpleRecycleViewAdapter<BillSaleJSON>(activity, data, R.layout.item_order_bill_sale) {

            @Override
            public void BindData(BaseViewHolder holder, BillSaleJSON item, int position, @NonNull List<Object> payloads) {
                // Each shipment row shows its sale date, shipped quantity and sale number.
                holder.setText(R.id.tv_time, item.getSaleDate())
                        .setText(R.id.tv_send_num, String.format("发货:%s", item.getNum()))
                        .setText(R.id.tv_bill_sale_no, String.format("销货单号:%s", item.getTh002Ap()));

            }


        };
    }

    /**
     * Integral orders are fetched by order number. NOT_PAY is fetched by orderId. Every other
     * status, including the -1 default, is fetched by order number.
     */
    private void reqData() {

        (isIntegral ? new NewIntegralOrderDetailsReq(orderNo)
                : status == XxgjType.NewOrderStatus.NOT_PAY ? new NewOrderDetailsReq(orderId) : new NewOrderDetailsReq(orderNo))
                .doRequest(true, new MyObtainCallBack<BaseRec<NewOrderJSON>>(activity) {
            @Override
            public void onResponse(BaseRec<NewOrderJSON> rec) {
                // The views are filled only when VerifyCodeUtils.dispose returns true for this
                // response.
                if (VerifyCodeUtils.dispose(activity, rec)) {

                    NewOrderJSON data = rec.getData();
                    // Replaces the goods list with the response's items. selectList is not reset,
                    // so expanded state stays tied to positions.
                    contentAdapter.reloadListView(data.getMallOrderItemList(), true);

                    showDetails(data);
                }
            }
        });

    }

    /**
     * Order number and quantity come from the response, but the total comes from the Intent extra.
     * A start call with a null total therefore shows 0 here, as points or as currency depending on
     * isIntegral.
     */
    private void showDetails(NewOrderJSON data) {
        ((TextView) findViewById(R.id.tv_order_no)).setText(String.format("订单号:%s", data.getOrderNo()));
        ((TextView) findViewById(R.id.tv_num)).setText(String.format("数量:%s", data.getTotalNum()));

        ((TextView) findViewById(R.id.tv_total_price)).setText(SpanUtils.getColorSizeSpan(isIntegral ? "积分" : "¥",
                getResources().getColor(R.color.red_f7),
                isIntegral ? DecimalUtils.intPrice(total) + "积分" : DecimalUtils.getTwoSignPrice(total)));

    }

    /**
     * @param context
     * @param orderNo 订单号
     * @param orderId 订单id
     * @param isIntegral 是否是积分订单
     */
    public static void start(Context context, String orderNo, Integer orderId, Integer status, boolean isIntegral, Double total) {
        Intent intent = new Intent(context, NewOrderDetailsActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        intent.putExtra(ORDER_ID, orderId);
        // The status and total extras are written only when non-null; when absent, initData reads
        // them back as -1 and 0.
        if (status != null)
            intent.putExtra(ORDER_STATUS, status);
        if (total != null)
            intent.putExtra(TOTAL, total);
        intent.putExtra(IS_INTEGRAL, isIntegral);
        context.startActivity(intent);
    }
}
