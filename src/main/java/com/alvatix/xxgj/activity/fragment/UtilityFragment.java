/*
 * Lets the user search by a product number and shows the matching goods in a three-column grid of
 * square images. init sets up the title bar, wires the search button to reqSearchData and attaches
 * an adapter whose items open ProDetailActivity. reqSearchData reads the input field, shows a
 * progress indicator and sends a UtilityReq. The callback reloads the adapter with the returned
 * data, and both outcomes end in finished, which hides the progress indicator and attaches the
 * empty view once.
 */
package com.alvatix.xxgj.activity.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvatix.base.adapter.recycleview.BaseViewHolder;
import com.alvatix.base.adapter.recycleview.SimpleRecycleViewAdapter;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.base.utils.view.DividerGridItemDecoration;
import com.alvatix.base.view.EmptyRecyclerView;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.home.ProDetailActivity;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.json.ShopGoodsJSON;
import com.alvatix.xxgj.bean.rec.UtilityRec;
import com.alvatix.xxgj.bean.req.UtilityReq;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 实用工具
 */

public class UtilityFragment extends BaseLazyFragment {
    private ImageLoadUtils loadUtils;
    /**
     * Side length in pixels of each grid icon; init computes it and the adapter's BindData reads
     * it, so it must be set before any item binds.
     */
    private int gridItemSize;

    private EmptyRecyclerView rvContent;
    private SimpleRecycleViewAdapter<ShopGoodsJSON> contentAdapter;
    private List<ShopGoodsJSON> contentList = new ArrayList<>();

    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            reqSearchData();
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.fragment_utility;
    }

    @Override
    protected void init() {
        TitleView tvTitle = findById(R.id.tv_title);
        tvTitle.setTitle("实用工具");
        tvTitle.getIvBack().setVisibility(View.GONE);
        // Status bar styling is applied only when checkTransStatus reports true.
        if (checkTransStatus()) {
            tvTitle.setTranslucentStatus(true);
            tvTitle.setStatusBarBackgroundColor(getResources().getColor(R.color.gray_a8));
        }

        loadUtils = new ImageLoadUtils(mActivity);

        findById(R.id.tv_search).setOnClickListener(onClickListener);

        contentAdapter = createContentAdapter(contentList);

        contentAdapter.setOnItemClickListener((view, position) -> {
            ShopGoodsJSON item = contentAdapter.getItem(position);
            // Passes the item's id as a string, together with the item itself, to the detail
            // screen.
            ProDetailActivity.start(mActivity, false, String.valueOf(item.getId()), item);
        });
        rvContent = findById(R.id.rv_content);
        rvContent.setLayoutManager(new GridLayoutManager(mActivity, 3));
        DisplayUtils displayUtils = new DisplayUtils();
        int dip10 = displayUtils.dp2px(10);
        // Screen width minus four 10dp gaps, split over three columns; at 1080px wide with 10dp =
        // 30px, (1080 - 120) / 3 = 320px per item.
        gridItemSize = (int) ((displayUtils.screenWidth() - 4 * dip10) / 3f);
        rvContent.addItemDecoration(new DividerGridItemDecoration(mActivity, R.drawable.divider_white_v_10dp, R.drawable.divider_white_h_10dp, dip10, dip10));
        rvContent.setAdapter(contentAdapter);
    }

    private SimpleRecycleViewAdapter<ShopGoodsJSON> createContentAdapter(List<ShopGoodsJSON> contentList) {
        return new SimpleRecycleViewAdapter<ShopGoodsJSON>(mActivity
                , contentList, R.layout.item_utility) {

            @Override
            public void BindData(BaseViewHolder holder, ShopGoodsJSON item
                    , int position, @NonNull List<Object> payloads) {
                holder.setText(R.id.tv_name, item.getName());
                // Formatting with %s turns a null ph into the text "null" instead of failing.
                holder.setText(R.id.tv_desc, String.format("%s", item.getPh()));
                ImageView iv_icon = holder.getView(R.id.iv_icon);
                ViewGroup.LayoutParams layoutParams = iv_icon.getLayoutParams();
                // Forces the icon into a gridItemSize square, so every cell has the same height
                // whatever the image size.
                layoutParams.height = gridItemSize;
                layoutParams.width = gridItemSize;
                loadUtils.loadImg(item.getImg(), iv_icon);
            }
        };
    }

    //搜索工具包
    private void reqSearchData() {
        String content = ((EditText) findById(R.id.et_content)).getText().toString().trim();
        // Blank or whitespace-only input only shows a hint; no progress indicator or request is
        // started.
        if (TextUtils.isEmpty(content)) {
            T.showShort("请输入商品号");
            return;
        }

        mHub.showProgress("搜索中...");

        UtilityReq req = new UtilityReq(content);

        req.doRequest(new ObtainCallBack<UtilityRec>() {
            @Override
            public void onFailure(String msg) {
                T.showShort(msg);
                finished();
            }

            @Override
            public void onResponse(Object call, UtilityRec rec) {
                // Results are applied only when VerifyCodeUtils.dispose accepts the response;
                // otherwise the grid keeps its previous contents.
                if (VerifyCodeUtils.dispose(mActivity, rec)) {
                    contentAdapter.reloadListView(rec.getData(), true);
                    // A null or empty list still goes to reloadListView first, and then the user
                    // is told that nothing matched.
                    if (rec.getData() == null || rec.getData().size() == 0) {
                        T.showShort("未搜索到搭配配件,换个商品号试试吧");
                    }
                }
                // Both callbacks end in finished, so the progress indicator is dismissed on
                // success and on failure.
                finished();
            }
        });
    }

    private void finished() {
        mHub.dismiss();
        // The empty view is attached only if none is set yet, so it first appears after a search
        // completes and not on an untouched screen.
        if (rvContent.isNoEmptyView()) {
            rvContent.setEmptyView(findById(R.id.empty_view));
        }
    }
}
