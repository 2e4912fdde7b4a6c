/*
 * Shows the user's paged order list in one of two modes, chosen by the isIntegral argument that
 * start puts in the bundle. In regular mode a status tab bar filters the orders, and each row
 * shows a price and a pay button. In points mode the tabs are hidden, the title gets a back button
 * that finishes the activity, rows show point totals, and requests carry a null status. init reads
 * the argument, builds the adapter and views, then loads the first page. Tab changes, reshowing,
 * successful pay or buy-again results, and the scroll listener all go through reqData with the
 * shared pageInfo.
 */
package com.alvatix.xxgj.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.base.network.rxjava.bean.PageInfo;
import com.alvatix.base.adapter.recyclerview2.BaseViewHolder;
import com.alvatix.base.adapter.recyclerview2.SimpleRecycleViewAdapter;
import com.alvatix.base.listener.OnScrollListenerTag;
import com.alvatix.base.listener.OnTabConfirmListener;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DateUtils;
import com.alvatix.base.utils.text.SpanUtils;
import com.alvatix.base.utils.view.TabLayoutUtils;
import com.alvatix.base.view.EmptyRecyclerView;
import com.alvatix.base.view.TitleView;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.cart.CartActivity;
import com.alvatix.xxgj.activity.home.SelectPayMethodActivity;
import com.alvatix.xxgj.activity.order.NewOrderDetailsActivity;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.json.NewOrderJSON;
import com.alvatix.xxgj.bean.rec.PageRec;
import com.alvatix.xxgj.bean.req.order.NewOrderListReq;
import com.alvatix.xxgj.utility.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class NewOrderFragment extends BaseLazyFragment {

    /**
     * Bundle key written by start and read in initData, so the mode carries over only if both use
     * it.
     */
    private final static String IS_INTEGRAL = "isIntegral";
    /**
     * Request code for the payment screen. onActivityResult reloads for it, and for REQ_BUG_AGAIN,
     * on RESULT_OK.
     */
    private final static int REQ_PAY = 17;
    private final static int REQ_BUG_AGAIN = 18;

    private EmptyRecyclerView rvOrder;
    /**
     * ALL comes first and is selected at start. It must match curStatus's initial value.
     */
    private TabInfo[] tabInfos = new TabInfo[]{new TabInfo(XxgjType.NewOrderStatus.ALL),
            new TabInfo(XxgjType.NewOrderStatus.NOT_PAY),
            new TabInfo(XxgjType.NewOrderStatus.PAY_SUCCESS)};
    private PageInfo pageInfo = new PageInfo();
    private List<NewOrderJSON> orderList = new ArrayList<>();
    /**
     * Set in initData from the arguments, and false when there are none. Nearly every later branch
     * reads it, so it must be set before initView and the first bind.
     */
    private boolean isIntegral;
    private boolean isFirst = true;
    private @XxgjType.NewOrderStatus
    int curStatus = XxgjType.NewOrderStatus.ALL;
    private SimpleRecycleViewAdapter<NewOrderJSON> orderAdapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_new_order;
    }

    @Override
    protected void init() {
        // initData must run first, because initView reads isIntegral and attaches the adapter, and
        // the request's onFinish reads rvOrder.
        initData();
        initView();
        reqStart();
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isIntegral = arguments.getBoolean(IS_INTEGRAL);
        }
        orderAdapter = createOrderAdapter(orderList);
        // The amount passed to details depends on the mode. Points mode sends totalPoint's int
        // value as a double, so 120 becomes 120.0. Regular mode sends totalPrice's double value.
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewOrderJSON data = adapter.getItem(position);
            NewOrderDetailsActivity.start(mActivity, data.getOrderNo(), data.getId(),
                    data.getStatus(), isIntegral, isIntegral ? (double) data.getTotalPoint().intValue()
                            : data.getTotalPrice().doubleValue());
        });
    }

    private void initView() {
        TitleView tvTitle = findById(R.id.tv_title);
        tvTitle.setTitle(isIntegral ? "积分订单" : "订单");
        tvTitle.getLayoutLeft().setVisibility(isIntegral ? View.VISIBLE : View.GONE);
        if (isIntegral) {
            tvTitle.setBackClickListener(view -> mActivity.finish());
        }
        if (checkTransStatus()) {
            tvTitle.setTranslucentStatus(true);
            tvTitle.setStatusBarBackgroundColor(getResources().getColor(R.color.gray_a8));
        }
        TabLayout tlTab = findById(R.id.tl_sort);
        tlTab.setVisibility(isIntegral ? View.GONE : View.VISIBLE);
        // Tabs and their listener exist only in regular mode, so in points mode curStatus stays
        // ALL. reqData sends null in its place anyway.
        if (!isIntegral) {
            for (TabInfo tabInfo : tabInfos) {
                tlTab.addTab(tlTab.newTab().setText(tabInfo.text).setTag(tabInfo.status),
                        tabInfo.status == XxgjType.NewOrderStatus.ALL);
            }
            tlTab.addOnTabSelectedListener(onTabConfirmListener);
            TabLayoutUtils.reflex(tlTab, 0);
        }
        rvOrder = findById(R.id.rv_order);
        rvOrder.setShowEmptyRv(true);
        rvOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg_v_1dp));
        rvOrder.addItemDecoration(itemDecoration);
        rvOrder.setAdapter(orderAdapter);
        // Load-more advances the page, then requests with false for showDialog, where reqStart
        // passes true.
        rvOrder.addOnScrollListener(new OnScrollListenerTag(() -> {
            if (pageInfo.isCanLoadMore()) {
                pageInfo.next();
                reqData(false);
            }
        }));
    }

    @NonNull
    private SimpleRecycleViewAdapter<NewOrderJSON> createOrderAdapter(List<NewOrderJSON> list) {
        return new SimpleRecycleViewAdapter<NewOrderJSON>(mActivity, list,
                R.layout.item_new_order_list) {
            @Override
            public void BindData(BaseViewHolder holder, NewOrderJSON item, int position,
                                 @NonNull List<Object> payloads) {
                // Points mode shows num and the point total with its suffix. Regular mode shows
                // totalNum and a price built by SpanUtils from a currency sign colored red_f7 and
                // the amount from DecimalUtils.getTwoSignPrice. A null create time gives an empty
                // date label.
                holder.setText(R.id.tv_order_no, String.format("订单: %s", item.getOrderNo()))
                        .setText(R.id.tv_num, String.format("数量: %s",
                                isIntegral ? item.getNum() : item.getTotalNum()))
                        .setText(R.id.tv_total_price, isIntegral ?
                                item.getTotalPoint() + "积分" : SpanUtils.getColorSizeSpan("¥",
                                getResources().getColor(R.color.red_f7),
                                DecimalUtils.getTwoSignPrice(item.getTotalPrice())))
                        .setText(R.id.tv_time, item.getCreateTime() != null ?
                                DateUtils.getFormatDate(item.getCreateTime(), 5) :
                                "");
                TextView tvBuyAgain = holder.getView(R.id.tv_buy_again);
                tvBuyAgain.setTag(item);
                tvBuyAgain.setVisibility(View.GONE);
                tvBuyAgain.setOnClickListener(onClickListener);
                TextView tvPay = holder.getView(R.id.tv_pay);
                tvPay.setTag(item);
                // Visibility and selection are set on every bind because rows are recycled. Pay
                // shows only in regular mode with a known status, and is highlighted only for
                // NOT_PAY.
                tvPay.setVisibility(item.getStatus() != null && !isIntegral ?
                        View.VISIBLE : View.GONE);
                tvPay.setSelected(!isIntegral && item.getStatus() != null &&
                        item.getStatus() == XxgjType.NewOrderStatus.NOT_PAY);
                // The label is set only when the status is known, using the same lookup that names
                // the tabs.
                if (item.getStatus() != null) {
                    //noinspection WrongConstant
                    tvPay.setText(XxgjType.getNewOrderStatus(item.getStatus()));
                }
                tvPay.setOnClickListener(onClickListener);
            }
        };
    }

    private void reqStart() {
        // Paging is reset before each fresh request, so a tab change, reshow or returned result
        // lists orders again from the first page.
        pageInfo.init();
        reqData(true);
    }

    private void reqData(boolean showDialog) {
        // Points mode passes null instead of curStatus. The page number is read from pageInfo at
        // call time, after any next() from load-more.
        new NewOrderListReq(pageInfo.getPageNo(), isIntegral, isIntegral ? null : curStatus).
                doRequest(showDialog, new MyObtainCallBack<PageRec<NewOrderJSON>>(mActivity,
                        pageInfo) {
                    @Override
                    public void onResponse(PageRec<NewOrderJSON> response) {
                        if (VerifyCodeUtils.dispose(mActivity, response)) {
                            // Rows come from getRows of the paged response, and only a response
                            // accepted by VerifyCodeUtils.dispose is applied.
                            orderAdapter.reloadListView(response.getRows(), pageInfo.isClear());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The empty view is attached only once, after a request has finished.
                        if (rvOrder.isNoEmptyView()) {
                            rvOrder.setEmptyView(findById(R.id.empty_view));
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or any result other than RESULT_OK, leaves the list unchanged.
        switch (requestCode) {
            case REQ_PAY:
            case REQ_BUG_AGAIN:
                if (resultCode == Activity.RESULT_OK) {
                    reqStart();
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first call only clears isFirst. Each later call with hidden false reloads the first
        // page.
        if (!hidden && !isFirst) {
            reqStart();
        } else {
            isFirst = false;
        }
    }

    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            // Both buttons get the bound order as their tag on every bind, so a click reads the
            // order currently shown in that row.
            NewOrderJSON tag = (NewOrderJSON) v.getTag();
            switch (v.getId()) {
                case R.id.tv_buy_again:
                    // Hands the order number to the cart under the key orderNo, and waits for a
                    // result under REQ_BUG_AGAIN.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", tag.getOrderNo());
                    CartActivity.start(NewOrderFragment.this, REQ_BUG_AGAIN,
                            XxgjType.CartSkipType.buyAgain, bundle);
                    break;
                case R.id.tv_pay:
                    // Only NOT_PAY opens payment. For other statuses the click does nothing. The
                    // id and total price are passed as strings.
                    if (tag.getStatus() != null && tag.getStatus() == XxgjType.NewOrderStatus.NOT_PAY) {
                        SelectPayMethodActivity.start(NewOrderFragment.this, REQ_PAY,
                                String.valueOf(tag.getId()), String.valueOf(tag.getTotalPrice()));
                    }
                    break;
            }
        }
    };

    private OnTabConfirmListener onTabConfirmListener = new OnTabConfirmListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            //noinspection WrongConstant
            curStatus = (int) tab.getTag();
            // Any status change restarts paging from the first page.
            reqStart();
        }
    };

    /**
     * Pairs an order status with its display name, and is used to build one regular-mode tab.
     */
    public class TabInfo {

        @XxgjType.NewOrderStatus
        public int status;

        public String text;

        public TabInfo(@XxgjType.NewOrderStatus int status) {
            this.status = status;
            text = XxgjType.getNewOrderStatus(status);
        }
    }

    /**
     * Each call adds a new instance to the container, without replacing what is there or adding a
     * back stack entry, and commits at once. The arguments are set before the add so that initData
     * can read the mode.
     */
    public static void start(@NonNull FragmentActivity activity, @IdRes int containerId,
                             boolean isIntegral) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        NewOrderFragment fragment = new NewOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(NewOrderFragment.IS_INTEGRAL, isIntegral);
        fragment.setArguments(bundle);
        beginTransaction.add(containerId, fragment);
        beginTransaction.commit();
    }
}
