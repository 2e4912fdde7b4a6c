/*
 * Shows points orders as a list filtered by status tabs, with a delete button on rows whose status
 * is CHECK_NO_PASS or CONFIRM_RECEIPT. IntegralOrderPresenter does all loading and deleting. The
 * activity calls start for the first load and after a delete, loadMore from the scroll listener,
 * updateReqStatus when a tab is picked, and delete once a removal is confirmed. The presenter
 * replies through the IntegralOrderView callbacks, which fill the adapter, show tips and show or
 * hide the progress hub.
 */
package com.alvatix.xxgj.activity.order;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.base.adapter.recycleview.BaseViewHolder;
import com.alvatix.base.adapter.recycleview.SimpleRecycleViewAdapter;
import com.alvatix.xxgj.activity.TitleActivity;
import com.alvatix.base.bean.TabInfo;
import com.alvatix.base.dialog.CommonDialog;
import com.alvatix.base.listener.OnScrollListenerTag;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DateUtils;
import com.alvatix.base.utils.text.SpanUtils;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.base.utils.view.TabLayoutUtils;
import com.alvatix.base.view.EmptyRecyclerView;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.json.IntegralOrderJSON;
import com.alvatix.xxgj.mvp.presenter.IntegralOrderPresenter;
import com.alvatix.xxgj.mvp.view.IntegralOrderView;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分订单列表
 */
public class IntegralOrderActivity extends TitleActivity implements IntegralOrderView {
    /**
     * Created in init before initView, since the tab listener, the scroll listener and every row's
     * delete button call into it.
     */
    private IntegralOrderPresenter presenter;
    /**
     * Backing list handed to the adapter when it is created; showOrderList updates it through the
     * adapter, not by replacing this field.
     */
    private List<IntegralOrderJSON> contentList = new ArrayList<>();
    private SimpleRecycleViewAdapter<IntegralOrderJSON> contentAdapter;
    private EmptyRecyclerView rvContent;

    private ImageLoadUtils loadUtils;

    @Override
    protected void init(TitleView titleView) {
        titleView.setTitle("积分订单");

        loadUtils = new ImageLoadUtils(activity);

        presenter = new IntegralOrderPresenter(this);
        initView();
        // Runs only after initView, so the adapter and rvContent exist before any showOrderList or
        // finished callback can reach them.
        presenter.start();
    }

    private void initView() {
        TabLayout tlSort = findViewById(R.id.tl_sort);
        // Each tab is added at its own position with its preset selected flag, so a tab's index
        // equals its tabInfos index, which onTabSelected relies on.
        for (TabInfo tab : tabInfos) {
            tlSort.addTab(tlSort.newTab().setText(tab.name), tab.position, tab.isSelected);
        }
        // The listener is attached after the tabs are added, so the initially selected tab is not
        // reported to the presenter; presenter.start does the first load instead.
        tlSort.addOnTabSelectedListener(onTabSelectedListener);
        TabLayoutUtils.reflex(tlSort, 0);

        contentAdapter = createContentAdapter(contentList);

        // The tapped order's id opens the detail screen, marked with the INTEGRAL order type.
        contentAdapter.setOnItemClickListener((view, position) -> {
            IntegralOrderJSON bean = contentAdapter.getItem(position);
            OrderDetailsActivity.start(activity, bean.getId(), XxgjType.OrderType.INTEGRAL);
        });

        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_vertical_bg_1dp));
        rvContent.addItemDecoration(decoration);
        rvContent.setAdapter(contentAdapter);
        // Each time OnScrollListenerTag fires its callback, presenter.loadMore is asked for more
        // orders.
        rvContent.addOnScrollListener(new OnScrollListenerTag(() -> presenter.loadMore()));
    }

    @NonNull
    private SimpleRecycleViewAdapter<IntegralOrderJSON> createContentAdapter(List<IntegralOrderJSON> contentList) {
        return new SimpleRecycleViewAdapter<IntegralOrderJSON>(activity, contentList, R.layout.item_integral_order) {

            @Override
            public void BindData(BaseViewHolder baseViewHolder, IntegralOrderJSON mBean, int position, @NonNull List<Object> payloads) {
                baseViewHolder.setText(R.id.tv_order_no, String.format("订单号: %s", mBean.getOrderNo()));

                baseViewHolder.setText(R.id.tv_integral_num, String.format("订单积分: %s", mBean.getTotalPoint()));
                baseViewHolder.setText(R.id.tv_goods_num, String.format("商品数量: %s", mBean.getNum()));
                // With no create time the time view is emptied, so a reused row shows no other
                // order's time.
                if (mBean.getCreateTime() != null) {
                    baseViewHolder.setText(R.id.tv_create_order_time, String.format("下单时间:%s",
                            DateUtils.getFormatDate(mBean.getCreateTime(), 3)));
                } else {
                    baseViewHolder.setText(R.id.tv_create_order_time, "");
                }
                loadUtils.loadImg(mBean.getImg(), baseViewHolder.getView(R.id.iv_icon));

                String orderStatus = XxgjType.getOrderStatus(mBean.getStatus());
                // The status word is passed both on its own and inside the full line, so SpanUtils
                // can style that part with the bg_normal color.
                baseViewHolder.setText(R.id.tv_order_status, SpanUtils.getColorSizeSpan(orderStatus, getResources().getColor(R.color.bg_normal),
                        String.format("订单状态: %s", orderStatus)));

                TextView tvDel = baseViewHolder.getView(R.id.tv_del);
                // The order id rides on the view's tag, and the click handler reads it back from
                // the view it receives; the (int) cast unboxes it, so the tag must hold an
                // Integer.
                tvDel.setTag(mBean.getId());
                // Delete is offered only for CHECK_NO_PASS or CONFIRM_RECEIPT; other statuses set GONE so a recycled
                // row does not keep a previous row's button.
                tvDel.setVisibility(mBean.getStatus() == XxgjType.OrderStatus.CHECK_NO_PASS || mBean.getStatus() == XxgjType.OrderStatus.CONFIRM_RECEIPT
                        ? View.VISIBLE : View.GONE);
                tvDel.setOnClickListener(new SingleOnClickListener() {
                    @Override
                    public void onClickSub(View view) {
                        int id = (int) view.getTag();
                        // presenter.delete runs only from the dialog's confirm callback, never on
                        // the first tap.
                        new CommonDialog().setData("提示", "是否确定删除订单", null, null)
                                .setListener(new CommonDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirm(View view) {
                                        presenter.delete(id);
                                    }
                                }).show(getSupportFragmentManager(), "CommonDialog");
                    }
                });
            }
        };
    }

    /**
     * Label, position and initial selection for each tab; 全部 at position 0 starts selected.
     */
    private TabInfo[] tabInfos = {
            new TabInfo(0, "全部", true),
            new TabInfo(1, "未发货", false),
            new TabInfo(2, "已发货", false),
            new TabInfo(3, "确认收货", false),
    };
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position indexes straight into tabInfos, and the presenter gets the label
            // text as its filter, not the index.
            TabInfo info = tabInfos[tab.getPosition()];
            presenter.updateReqStatus(info.name);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    public void showOrderList(List<IntegralOrderJSON> orderList, boolean isRefresh) {
        // Passes the presenter's orders and its refresh flag to the adapter unchanged.
        contentAdapter.reloadListView(orderList, isRefresh);
    }

    @Override
    public void deleteSuccess() {
        Tip.showShort("订单已删除");
        // Reloads from the start so the removed order leaves the list and paging begins again.
        presenter.start();
    }

    @Override
    public FragmentActivity getAct() {
        return activity;
    }

    @Override
    public void showInfo(String info) {
        T.showShort(info);
    }

    @Override
    public void showProgress(String info) {
        mHub.showProgress(info);
    }

    @Override
    public void startLoad(String info) {
        // Shows the same progress hub as showProgress.
        mHub.showProgress(info);
    }

    @Override
    public void finished() {
        mHub.dismiss();
        // The empty view is attached only after a load has finished, not in initView; the check
        // keeps it from being set again on later loads.
        if (rvContent.isNoEmptyView()) {
            rvContent.setEmptyView(findViewById(R.id.empty_view));
        }
    }

    @Override
    public boolean verifyCode(BaseRec rec, boolean isTip) {
        return VerifyCodeUtils.dispose(activity, rec, isTip);
    }

    @Override
    public boolean verifyCode(BaseRec rec) {
        // The short form always shows the tip.
        return verifyCode(rec, true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_integral_order;
    }
}
