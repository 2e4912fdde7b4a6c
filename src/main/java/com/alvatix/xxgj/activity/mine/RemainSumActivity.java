/*
 * Shows the user's balance, a paged list of balance records and a link to a balance explanation.
 * init creates the paging state, builds the title and the list, then reqStart fires three
 * independent requests: user info for the balance, the explanation text, and the first records
 * page. Later pages are requested from the scroll callback, and each page reply goes into
 * contentList through the adapter. One click listener dispatches taps on the recharge row, the
 * layout_icbc row and the title's right-hand text by view id.
 */
package com.alvatix.xxgj.activity.mine;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvatix.base.adapter.recycleview.BaseViewHolder;
import com.alvatix.base.adapter.recycleview.SimpleRecycleViewAdapter;
import com.alvatix.base.bean.PageInfo;
import com.alvatix.base.listener.OnScrollListenerTag;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.action.HttpAction;
import com.alvatix.xxgj.action.callback.HttpCallBack;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.activity.RichTextWebViewActivity;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.json.NewBalanceRecordJSON;
import com.alvatix.xxgj.bean.json.RichTextJSON;
import com.alvatix.xxgj.bean.json.UserInfoJSON;
import com.alvatix.xxgj.bean.rec.PageRec;
import com.alvatix.xxgj.bean.req.PageReq;
import com.alvatix.xxgj.utility.DecimalUtils;
import com.alvatix.xxgj.utility.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-余额
 */

public class RemainSumActivity extends AActivity {
    public static final String TAG = "RemainSumActivity";

    private List<NewBalanceRecordJSON> contentList = new ArrayList<>();
    private SimpleRecycleViewAdapter<NewBalanceRecordJSON> contentAdapter;
    /**
     * Holds the page number, the loading flag and whether more pages exist. reqStart resets it
     * with init() before the first page.
     */
    private PageInfo pageInfo;

    @Override
    public int setLayout() {
        return R.layout.activity_remain_sum;
    }

    @Override
    public void init() {
        pageInfo = new PageInfo();
        initView();
        reqStart();
    }

    private void initTitle() {
        TitleView mTitle = findViewById(R.id.tv_title);
        //设置标题
        mTitle.setTitle("余额");
        mTitle.getTvTitle().setTextColor(Color.WHITE);
        mTitle.getIvBack().setImageResource(R.drawable.ic_white_back);
        mTitle.setBackClickListener((v) -> {
            finish();
        });

        //设置显示右边布局
        mTitle.getLayoutRight().removeAllViews();
        // The right side is emptied first, so the "余额说明" text is the only view shown there.
        mTitle.getLayoutRight().addView(createRightView());
        if (checkTransStatus()) {
            mTitle.setTranslucentStatus(true);
        }
    }

    private View createRightView() {
        TextView tempContent = (TextView) View.inflate(activity, R.layout.item_title_right_text, null);
        tempContent.setText("余额说明");
        // Uses the shared onClickListener, which dispatches on view id. The explanation is opened
        // from its tv_right case.
        tempContent.setOnClickListener(onClickListener);
        return tempContent;
    }

    private void initView() {
        initTitle();
        //充值
        findViewById(R.id.lay_remain_recharge).setOnClickListener(onClickListener);
        //查看详情
        findViewById(R.id.layout_icbc).setOnClickListener(onClickListener);

        // RecyclerView Adapter
        contentAdapter = createContentAdapter(contentList);

        RecyclerView recyclerView = findViewById(R.id.rv_remain);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg_v_1px));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(contentAdapter);


        // When the scroll callback fires, a page is requested only if pageInfo allows loading
        // more. next() runs before reqRecordList reads getPageNo(), so the request uses the state
        // left by next().
        recyclerView.addOnScrollListener(new OnScrollListenerTag(() -> {
            if (pageInfo.isCanLoadMore()) {
                pageInfo.next();
                reqRecordList();
            }
        }));
    }

    /**
     * cList is the contentList instance, which reqRecordList later reads to count the loaded rows.
     */
    private SimpleRecycleViewAdapter<NewBalanceRecordJSON> createContentAdapter(List<NewBalanceRecordJSON> cList) {
        return new SimpleRecycleViewAdapter<NewBalanceRecordJSON>(activity, cList, R.layout.item_score_detail) {
            @Override
            public void BindData(BaseViewHolder holder, NewBalanceRecordJSON item, int position, @NonNull List<Object> payloads) {
                //跟积分明细界面合用，处理数据一致
                holder.setText(R.id.tv_name, item.getStatus());
                holder.setText(R.id.tv_number, item.getBalanceStr());
                holder.setText(R.id.tv_time, item.getAcctdetTc003Ap());
            }
        };
    }

    /**
     * The three requests are not chained, so the balance, the explanation and the records can
     * arrive in any order. The balance is shown rounded to two decimals by DecimalUtils.
     */
    private void reqStart() {
        //获取用户信息，主要是余额
        HttpAction.getUserInfo(activity, new HttpCallBack<UserInfoJSON>() {
            @Override
            public void onResponse(UserInfoJSON data) {
                ((TextView) findViewById(R.id.tv_remain_sum)).setText(DecimalUtils.getTwoDecimalPrice(data.getBalance()));
            }
        });

        //获取余额说明
        HttpAction.getSysMsg(activity, XxgjType.SysConfigType.BalanceExplain, new HttpCallBack<RichTextJSON>() {
            @Override
            public void onResponse(RichTextJSON data) {
                richTextJSON = data;
            }
        });

        //获取余额记录数据
        pageInfo.init();
        // Resets paging so this request asks for the first page.
        reqRecordList();
    }

    //获取余额记录数据
    private void reqRecordList() {
        // The loading flag is raised before the request and lowered on both the failure path and
        // the response path.
        pageInfo.setLoading(true);
        new PageReq(NU.BALANCE_RECORD_LIST, pageInfo.getPageNo())
                .doRequest(new ObtainCallBack<PageRec<NewBalanceRecordJSON>>() {
                    @Override
                    public void onFailure(String msg) {
                        pageInfo.setLoading(false);
                        T.showShort(msg);
                    }

                    @Override
                    public void onResponse(Object flag, PageRec<NewBalanceRecordJSON> response) {
                        // When dispose rejects the reply, the list and hasNext stay unchanged and
                        // only the loading flag is cleared.
                        if (VerifyCodeUtils.dispose(activity, response)) {
                            // The rows of this page are handed to the adapter with
                            // pageInfo.isClear() as its second argument.
                            contentAdapter.reloadListView(response.getRows(), pageInfo.isClear());
                            // Reads contentList, the list the adapter was built on, after the
                            // reload. With a total of 25 and 20 rows loaded, hasNext is true; once
                            // 25 rows are loaded, it becomes false.
                            pageInfo.setHasNext(contentList.size() < response.getTotal());
                        }
                        pageInfo.setLoading(false);
                    }
                });
    }

    /**
     * Field initializers run at construction, so this listener exists before init attaches it to
     * the views.
     */
    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            switch (v.getId()) {
                case R.id.lay_remain_recharge://充值
                    startActivity(RechargeActivity.class);
                    break;
                case R.id.layout_icbc://查看详情
                    startActivity(IcbcDetailsActivity.class);
                    break;

                case R.id.tv_right: //余额说明
                    if (richTextJSON != null) {
                        RichTextWebViewActivity.start(activity, richTextJSON.getContent(), richTextJSON.getTitle());
                    }
                    break;
            }
        }
    };

    /**
     * Set only by the getSysMsg callback in reqStart. It is null until that reply arrives, and in
     * that case the tv_right click does nothing.
     */
    private RichTextJSON richTextJSON;
}
