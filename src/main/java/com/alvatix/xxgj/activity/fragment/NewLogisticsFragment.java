/*
 * Shows a paged list of logistics records for a logged-in user, filtered by a status tab. init
 * builds the adapter, then the tabs and list, then requests the first page. A tab change, the
 * fragment being shown again, or the scroll listener's callback all lead to reqData. reqData sends
 * the current page number and curStatus and hands the response rows to the adapter. pageInfo is
 * the paging state shared by the scroll listener, reqStart and the response callback.
 */
package com.alvatix.xxgj.activity.fragment;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.base.network.rxjava.bean.PageInfo;
import com.alvatix.base.adapter.recyclerview2.BaseViewHolder;
import com.alvatix.base.adapter.recyclerview2.SimpleRecycleViewAdapter;
import com.alvatix.base.listener.OnScrollListenerTag;
import com.alvatix.base.listener.OnTabConfirmListener;
import com.alvatix.base.utils.view.TabLayoutUtils;
import com.alvatix.base.view.EmptyRecyclerView;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.logistics.LogisticsDetailsActivity;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.json.NewExpressJSON;
import com.alvatix.xxgj.bean.json.NewLogisticsListJSON;
import com.alvatix.xxgj.bean.req.order.NewLogisticsListReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NewLogisticsFragment extends BaseLazyFragment {

    private EmptyRecyclerView rvLogistics;
    /**
     * Tabs appear in this order, with all first. Its status must stay equal to curStatus's
     * initial value, because the tab marked selected and the first request must agree.
     */
    private TabInfo[] tabInfos = new TabInfo[]{new TabInfo(XxgjType.LogisticsStatus.all),
            new TabInfo(XxgjType.LogisticsStatus.notDeliver), new TabInfo(XxgjType.LogisticsStatus.delivering),
            new TabInfo(XxgjType.LogisticsStatus.complete)};
    /**
     * Read by every reqData call and changed only by the tab listener, which then restarts paging.
     */
    private int curStatus = XxgjType.LogisticsStatus.all;
    /**
     * True until the first onHiddenChanged call. That call is swallowed, so the first show does
     * not repeat init's request.
     */
    private boolean isFirst = true;
    private PageInfo pageInfo = new PageInfo();
    private List<NewLogisticsListJSON> contentList = new ArrayList<>();
    private SimpleRecycleViewAdapter<NewLogisticsListJSON> contentAdapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_new_logistics;
    }

    @Override
    protected void init() {
        // Order matters. The adapter must exist before initView attaches it to the list, and
        // rvLogistics must be set before the request's onFinish reads it.
        initData();
        initView();
        reqStart();
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    private void initData() {
        contentAdapter = createContentAdapter(contentList);
        // Opens details for the tapped row, passing its tg001Ap, tg002Ap and num values.
        contentAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewLogisticsListJSON data = adapter.getItem(position);
            LogisticsDetailsActivity.start(mActivity, data.getTg001Ap(),data.getTg002Ap(),data.getNum());
        });
    }

    @NonNull
    private SimpleRecycleViewAdapter<NewLogisticsListJSON> createContentAdapter(
            List<NewLogisticsListJSON> list) {
        return new SimpleRecycleViewAdapter<NewLogisticsListJSON>(mActivity, list,
                R.layout.item_new_logistics) {
            @Override
            public void BindData(BaseViewHolder holder, NewLogisticsListJSON item, int position,
                                 @NonNull List<Object> payloads) {
                holder.setText(R.id.tv_logistics_send_time, item.getTg003Ap())
                        .setText(R.id.tv_logistics_no, String.format("销货单:%s", item.getTg002Ap()))
                        .setText(R.id.tv_logistics_num, String.format(Locale.getDefault(),
                                "数量:%d", item.getNum()));
                // Only the first express entry is shown, as company name and tracking number
                // joined by a colon, for example "name:123". A null or empty list sets the label
                // blank, so a recycled row shows no stale text.
                List<NewExpressJSON> expressapList = item.getExpressapList();
                holder.setText(R.id.tv_logistics_name,
                        expressapList != null && expressapList.size() > 0 ? String.format("%s:%s",
                                expressapList.get(0).getExpCompName(),
                                expressapList.get(0).getExpTrackNum()) : "");
            }
        };
    }

    private void initView() {
        TitleView tvTitle = findById(R.id.tv_title);
        tvTitle.getLayoutLeft().setVisibility(View.GONE);
        tvTitle.setTitle("物流列表");
        if (checkTransStatus()) {
            tvTitle.setTranslucentStatus(true);
            tvTitle.setStatusBarBackgroundColor(getResources().getColor(R.color.gray_a8));
        }

        TabLayout tlTab = findById(R.id.tl_sort);
        for (TabInfo info : tabInfos) {
            // Tabs are added before the listener, so marking all selected does not fire a
            // second request on top of init's.
            tlTab.addTab(tlTab.newTab().setText(info.text).setTag(info.status),
                    info.status == XxgjType.LogisticsStatus.all);
        }
        TabLayoutUtils.reflex(tlTab, 0);
        tlTab.addOnTabSelectedListener(onTabConfirmListener);

        rvLogistics = findById(R.id.rv_logistics);
        rvLogistics.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg_v_1dp));
        rvLogistics.addItemDecoration(itemDecoration);
        rvLogistics.setAdapter(contentAdapter);
        // Load-more advances pageInfo before requesting and passes false for showDialog, while
        // reqStart passes true for the first page.
        rvLogistics.addOnScrollListener(new OnScrollListenerTag(() -> {
            if (pageInfo.isCanLoadMore()) {
                pageInfo.next();
                reqData(false);
            }
        }));
    }

    public void reqStart() {
        // Paging is reset before the request, so every tab change or reshow starts again from the
        // first page.
        pageInfo.init();
        reqData(true);
    }

    private void reqData(boolean showDialog) {
        new NewLogisticsListReq(pageInfo.getPageNo(), curStatus)
                .doRequest(showDialog, new MyObtainCallBack<BaseRec<List<NewLogisticsListJSON>>>(mActivity, pageInfo) {
                    @Override
                    public void onResponse(BaseRec<List<NewLogisticsListJSON>> response) {
                        // Rows are applied only when VerifyCodeUtils.dispose accepts the response.
                        if (VerifyCodeUtils.dispose(mActivity, response)) {
                            try {
                                // The has-next value comes from the response message parsed as an
                                // integer. If parsing throws, setHasNext is skipped and the
                                // previous value stays.
                                mPage.setHasNext(Integer.parseInt(response.getMsg()));
                            } catch (Exception ignored) {
                            }
                            contentAdapter.reloadListView(response.getData(), pageInfo.isClear());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The empty view is attached only once, after a request has finished, so
                        // the placeholder cannot appear before any data has been fetched.
                        if (rvLogistics.isNoEmptyView()) {
                            rvLogistics.setEmptyView(findById(R.id.empty_view));
                        }
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first call, whether shown or hidden, only clears isFirst. Each later call with
        // hidden false reloads page one, and a later call with hidden true just sets isFirst to
        // false again.
        if (!hidden && !isFirst) {
            reqStart();
        } else {
            isFirst = false;
        }
    }

    private OnTabConfirmListener onTabConfirmListener = new OnTabConfirmListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tag is the Integer status set when the tab was added, unboxed here.
            curStatus = (int) tab.getTag();
            reqStart();
        }
    };

    /**
     * Pairs a status with its display name from XxgjType, and is used to build one tab.
     */
    public class TabInfo {
        public String text;
        public int status;

        public TabInfo(int status) {
            this.status = status;
            text = XxgjType.getLogisticsStatusName(status);
        }
    }
}
