/*
 * Shows a two-column grid of goods, either the recommended set or the results for a keyword,
 * chosen by the extras that start puts in the intent. init reads the extras and sets the title;
 * initView wires pull-to-refresh, the grid and the end-of-list scroll listener; reqData fetches
 * the current page. Every reply, success or failure, passes through finished, which clears the
 * loading and refresh state and attaches the empty view if none is set. Tapping an item opens
 * ProDetailActivity with that item's id.
 */
package com.alvatix.xxgj.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvatix.base.adapter.recycleview.BaseViewHolder;
import com.alvatix.base.adapter.recycleview.SimpleRecycleViewAdapter;
import com.alvatix.base.bean.PageInfo;
import com.alvatix.base.listener.OnScrollListenerTag;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.base.utils.view.DividerGridSpacingItemDecoration;
import com.alvatix.base.view.EmptyRecyclerView;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.TitleActivity;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.json.ShopGoodsJSON;
import com.alvatix.xxgj.bean.rec.goods.GoodsListRec;
import com.alvatix.xxgj.bean.req.goods.GoodsListReq;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.utils.CustomGridLayoutManager;
import com.alvatix.xxgj.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品
 */

public class ProSearchListActivity extends TitleActivity {
    /**
     * Intent extra keys shared by start and init; changing one side alone breaks the handoff.
     */
    private static final String REQ_TYPE = "reqType",
            KEY_WORD = "keyWord";
    /**
     * The annotation only marks the values meant here; any int from the intent is accepted.
     */
    @ReqType
    private Integer                         reqType;
    private PageInfo                        pageInfo;
    private String                          keyWord;
    private EmptyRecyclerView               rvContent;
    private SwipeRefreshLayout              swipeLayout;
    private SimpleRecycleViewAdapter<ShopGoodsJSON>
                                            contentAdapter;
    private List<ShopGoodsJSON>             contentList = new ArrayList<>();
    private ImageLoadUtils                  loadUtils;
    /**
     * Pixel size applied to every item image, worked out once in initView.
     */
    private int                             gridItemHeight, gridItemWidth;

    /**
     * Pull-to-refresh resets paging to its start and fetches again.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            pageInfo.init();
            reqData();
        }
    };

    @Override
    protected void init(TitleView titleView) {
        keyWord = getIntent().getStringExtra(KEY_WORD);
        // If the extra is missing, RECOMMEND is used, so a bare intent shows recommendations.
        reqType = getIntent().getIntExtra(REQ_TYPE, ReqType.RECOMMEND);
        // Any type other than RECOMMEND uses the keyword as the title, which is null if the extra
        // was absent.
        titleView.setTitle(reqType == ReqType.RECOMMEND ? "推荐产品" : keyWord);
        pageInfo = new PageInfo();
        loadUtils = new ImageLoadUtils(activity);
        initView();
    }

    private void initView() {
        swipeLayout = findViewById(R.id.swipe_layout);
        swipeLayout.setOnRefreshListener(onRefreshListener);

        contentAdapter = createContentAdapter(contentList);
        // The id is read from contentList at the clicked position and passed as a string.
        contentAdapter.setOnItemClickListener((v, position) ->
                ProDetailActivity.start(
                        activity,
                        false,
                        String.valueOf(contentList.get(position).getId())
                )
        );
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new CustomGridLayoutManager
                (activity, 2));
        DisplayUtils du = new DisplayUtils();
        //itemDecoration的偏移量
        DisplayUtils.size2px(TypedValue.COMPLEX_UNIT_DIP, 10);
        // Two columns with three 15dp gaps, two at the edges and one in the middle. For example, a
        // 1080 px screen at density 3 gives (1080 − 135) / 2 = 472 px wide.
        int itemWidth = (int) ((du.screenWidth() - du.dp2px(15) * 3) / 2f);
        gridItemWidth = itemWidth;
        // Height is 1.3 times the width, truncated: 472 × 1.3 = 613.6, which becomes 613 px.
        gridItemHeight = (int) (itemWidth * 1.3);
        // The same 15dp spacing drawable is used in both directions, matching the gaps counted in
        // the width.
        rvContent.addItemDecoration(new DividerGridSpacingItemDecoration
                (activity, R.drawable.divider_trans_h_15dp,
                        R.drawable.divider_trans_h_15dp));
        rvContent.setAdapter(contentAdapter);
        rvContent.addOnScrollListener(
                new OnScrollListenerTag(() ->
                {
                    // The guard keeps end-of-list scrolls from requesting pages past the last one.
                    if (pageInfo.isCanLoadMore()) {
                        pageInfo.next();
                        reqData();
                    }
                }));
        reqData();
    }

    private SimpleRecycleViewAdapter<ShopGoodsJSON> createContentAdapter(
            List<ShopGoodsJSON> list) {
        return new SimpleRecycleViewAdapter<ShopGoodsJSON>(
                activity, list, R.layout.item_search_pro) {
                    @Override
                    public void BindData(BaseViewHolder holder,
                            ShopGoodsJSON bean, int position,
                            @NonNull List<Object> payloads) {
                        // Each bind forces the image to the grid cell size, so cells line up
                        // whatever size the loaded image has.
                        View ig = holder.getView(R.id.iv_img);
                        ViewGroup.LayoutParams params = ig.getLayoutParams();
                        params.height = gridItemHeight;
                        params.width = gridItemWidth;
                        holder.setText(R.id.tv_name,
                                bean.getMallItemCategoryName2());
                        // The price view is hidden in this list.
                        holder.getView(R.id.tv_price).setVisibility(View.GONE);
                        ImageView iv = holder.getView(R.id.iv_img);
                        loadUtils.loadImg(bean.getImg(), iv);
                    }
                };
    }

    /**
     * 请求产品列表
     */
    public void reqData() {
        // Loading is set before the request and cleared in finished on both outcomes.
        pageInfo.setLoading(true);
        // Recommendations send the RECOMMEND value; any other type sends null with the keyword.
        GoodsListReq req = new GoodsListReq(pageInfo.getPageNo(),
                reqType == ReqType.RECOMMEND
                        ? ReqType.RECOMMEND
                        : null, keyWord);
        req.doRequest(new ObtainCallBack<GoodsListRec>(GoodsListRec.class) {
            @Override
            public void onFailure(String error) {
                // finished runs first so the refresh spinner stops even when the request fails.
                finished();
                T.showShort(error);
            }

            @Override
            public void onResponse(Object request, GoodsListRec rec) {
                if (VerifyCodeUtils.dispose(activity, rec)) {
                    contentAdapter.reloadListView(
                            rec.getRows(), pageInfo.isClear());
                    // The total row count goes to pageInfo, which decides from it whether more
                    // pages can load.
                    pageInfo.setHasNext(rec.getTotal());
                }
                // Called outside the dispose check, so a rejected reply still ends the loading
                // state.
                finished();
            }
        });
    }

    public void finished() {
        pageInfo.setLoading(false);
        swipeLayout.setRefreshing(false);
        // The empty view is attached only while none is set, so later replies leave it alone.
        if (rvContent.isNoEmptyView()) {
            rvContent.setEmptyView(findViewById(R.id.empty_view));
        }
    }

    /**
     * Values for the reqType extra. Only RECOMMEND is checked explicitly; any other value behaves
     * as a search.
     */
    public @interface ReqType {
        int SEARCH    = 0,
            RECOMMEND = 1;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_recommend_product;
    }

    /**
     * Entry point. title goes into the keyword extra, so for a search it is both the query and the
     * screen title.
     */
    public static void start(Context from, @ReqType Integer reqType,
            String title) {
        Intent intent = new Intent(from, ProSearchListActivity.class);
        intent.putExtra(REQ_TYPE, reqType);
        intent.putExtra(KEY_WORD,
                title);
        from.startActivity(intent);
    }
}
