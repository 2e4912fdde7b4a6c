/*
 * Shows the logged-in user's shipment list. init builds the adapter, then the recycler view that
 * uses it, then requests the list. Each response that passes VerifyCodeUtils.dispose reloads the
 * adapter, and tapping a row opens LogisticsActivity for that item. The list is requested again
 * from onResume while the fragment is visible, and on each later show after its first visibility
 * change.
 */
package com.alvatix.xxgj.activity.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alvatix.base.adapter.recyclerview2.BaseViewHolder;
import com.alvatix.base.adapter.recyclerview2.SimpleRecycleViewAdapter;
import com.alvatix.base.view.EmptyRecyclerView;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.logistics.LogisticsActivity;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.json.LogisticsListJSON;
import com.alvatix.xxgj.bean.req.BaseReq;

import java.util.ArrayList;
import java.util.List;

public class LogisticsFragment extends BaseLazyFragment {

    private EmptyRecyclerView rvLogistics;
    private SimpleRecycleViewAdapter<LogisticsListJSON> contentAdapter;
    private List<LogisticsListJSON> contentList = new ArrayList<>();
    String TAG = "LogisticsFragment";

    @Override
    protected int setLayout() {
        return R.layout.fragment_logistics;
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    @Override
    protected void init() {
        // Order matters: initView passes contentAdapter to the recycler view, so the adapter must
        // exist before that call.
        initData();
        initView();
        reqData();
    }

    private void initData() {
        contentAdapter = createContentAdapter(contentList);
        contentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is taken from the adapter at tap time, so it reflects the most recent
            // reload.
            LogisticsListJSON item = adapter.getItem(position);
            LogisticsActivity.start(mActivity, item);
        });

    }

    private void initView() {
        TitleView titleView = findById(R.id.tv_title);
        // The left part of the title bar is hidden.
        titleView.getLayoutLeft().setVisibility(View.GONE);
        titleView.setTitle("物流列表");
        if (checkTransStatus()) {
            titleView.setTranslucentStatus(true);
            titleView.setStatusBarBackgroundColor(getResources().getColor(R.color.gray_a8));
        }

        rvLogistics = findById(R.id.rv_logistics);
        rvLogistics.setLayoutManager(new LinearLayoutManager(mActivity));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg_v_1dp));
        rvLogistics.addItemDecoration(dividerItemDecoration);
        rvLogistics.setAdapter(contentAdapter);
    }

    private SimpleRecycleViewAdapter<LogisticsListJSON> createContentAdapter(List<LogisticsListJSON> list) {
        return new SimpleRecycleViewAdapter<LogisticsListJSON>(mActivity, list, R.layout.item_logistics) {

            @Override
            public void BindData(BaseViewHolder holder, LogisticsListJSON item, int position, @NonNull List<Object> payloads) {
                // Each row shows the tracking number from the item's result, the send date, and
                // the status text.
                holder.setText(R.id.tv_logistics_number, item.getResult().getNumber())
                        .setText(R.id.tv_logistics_send_time, item.getSendDate());
                TextView tvLogisticsStatus = holder.getView(R.id.tv_logistics_status);
                tvLogisticsStatus.setText(item.getReclive());
                // The status view is selected only when the status is exactly "运输中". Any other
                // text, including null, leaves it unselected.
                tvLogisticsStatus.setSelected("运输中".equals(item.getReclive()));
            }
        };
    }

    private void reqData() {
        BaseReq baseReq = new BaseReq(NU.LOGISTICS_LIDT);
        baseReq.doRequest(true, new MyObtainCallBack<BaseRec<List<LogisticsListJSON>>>(mActivity){

            @Override
            public void onResponse(BaseRec<List<LogisticsListJSON>> rec) {
                // The adapter is reloaded only when dispose accepts the response; otherwise the
                // list keeps its previous rows.
                if (VerifyCodeUtils.dispose(getContext(), rec)) {
                    contentAdapter.reloadListView(rec.getData(),true);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The empty view is attached once the first request finishes. After that,
                // isNoEmptyView stops it from being attached again on later requests.
                if (rvLogistics.isNoEmptyView()) {
                    rvLogistics.setEmptyView(findById(R.id.empty_view));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to a visible fragment fetches the list again; a hidden fragment waits for
        // onHiddenChanged.
        if (!isHidden()) {
            reqData();
        }
    }

    private boolean isFirst = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first visibility change never requests, because init already did. Any hide also
        // clears isFirst. For example: show (skipped), hide, then show again requests the list.
        if (hidden || isFirst) {
            isFirst = false;
        }else {
            reqData();
        }
    }
}
