/*
 * Builds the home tab. On init it sizes the banner and image areas from the screen width, sets up
 * a two-column category grid that does not scroll by itself, and requests /index/get; each
 * swipe-to-refresh repeats that request. The response replaces two shared fields that click
 * handlers read at tap time: carouselsList behind the top banner, and dateList behind the grid.
 * Header buttons open search, messages and the recommended list, each behind a fast double-tap
 * guard. onFinish of every index request stops the refresh spinner.
 */
package com.alvatix.xxgj.activity.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.base.utils.view.DividerGridSpacingItemDecoration;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.BaseWebViewActivity;
import com.alvatix.xxgj.activity.RichTextWebViewActivity;
import com.alvatix.xxgj.activity.adapter.HomeAdapter;
import com.alvatix.xxgj.activity.bean.CarouselsBean;
import com.alvatix.xxgj.activity.bean.HomeGoods;
import com.alvatix.xxgj.activity.home.MessageActivity;
import com.alvatix.xxgj.activity.home.ProDetailActivity;
import com.alvatix.xxgj.activity.home.ProSearchListActivity;
import com.alvatix.xxgj.activity.home.SearchActivity;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.ButtonUtils;
import com.alvatix.xxgj.utils.CustomGridLayoutManager;
import com.alvatix.xxgj.utils.GlideImageLoader;
import com.alvatix.xxgj.utils.ImageLoadUtils;
import com.alvatix.xxgj.utils.Tools;
import com.youth.banner.Banner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseLazyFragment {

    public static final String TAG = "HomeFragment";

    @Override
    protected int setLayout() {
        return R.layout.fragment_home;
    }

    @BindView(R.id.lay_banner)
    LinearLayout lay_banner;
    @BindView(R.id.lay_banner2)
    LinearLayout lay_banner2;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    HomeAdapter adapter;
    /**
     * Starts empty, and each response with at least one category replaces it. The grid click
     * handler reads this field when tapped, so a position indexes into the list most recently
     * handed to the adapter.
     */
    List<HomeGoods> dateList = new ArrayList<>();

    @Override
    protected void init() {
        // The status-bar spacer view gets its height only when checkTransStatus reports true;
        // otherwise it is left as the layout defines it.
        if (checkTransStatus()) {
            DisplayUtils.setStatusBarHeight(mActivity, findById(R.id.v_status_bar));
        }
        homeInterface();

        // Width is the screen width less 30dp, and the height is a third of it. For example, on a
        // 1080px screen at density 3, 30dp is 90px, so w = 990 and iv1 becomes 990x330.
        int w = Tools.getScreenWidth(getActivity()) - Tools.dip2px(getActivity(), 30);
        ViewGroup.LayoutParams params = iv1.getLayoutParams();
        params.width = w;
        params.height = w / 3;
        iv1.setLayoutParams(params);

        // The top banner spans the full screen width at 2:1, for example 1080x540 on a 1080px
        // screen.
        ViewGroup.LayoutParams bannerParams = lay_banner.getLayoutParams();
        bannerParams.width = Tools.getScreenWidth(getActivity());
        bannerParams.height = Tools.getScreenWidth(getActivity()) / 2;
        lay_banner.setLayoutParams(bannerParams);

        // Gives the same 990px width as above on that screen. The height is a fixed 300dp (900px
        // at density 3), so this area does not keep an aspect ratio.
        w = Tools.getScreenWidth(getActivity()) - Tools.dip2px(getActivity(), 30);
        ViewGroup.LayoutParams banner2Params = lay_banner2.getLayoutParams();
        banner2Params.width = w;
        banner2Params.height = DisplayUtils.size2px(TypedValue.COMPLEX_UNIT_DIP, 300);
        lay_banner2.setLayoutParams(banner2Params);

        CustomGridLayoutManager mlayoutManager = new CustomGridLayoutManager(getActivity(), 2);
        mlayoutManager.setScrollEnabled(false);
        rv.setLayoutManager(mlayoutManager);
        rv.addItemDecoration(new DividerGridSpacingItemDecoration(mActivity,R.drawable.divider_trans_h_15dp,R.drawable.divider_trans_v_15dp));
        adapter = new HomeAdapter(getActivity());
        rv.setAdapter(adapter);
        // The adapter starts on the empty list and is given a new list whenever a response carries
        // categories.
        adapter.setDatas(dateList);
        adapter.setOnItemClickListener((position, item) -> {
            // A second tap that comes too soon returns without opening anything.
            if (ButtonUtils.isFastDoubleClick(getActivity())) return;
            // SEARCH looks up the category name; "more" below uses RECOMMEND with no name.
            ProSearchListActivity.start(mActivity, ProSearchListActivity.ReqType.SEARCH,dateList.get(position).getName());

        });

        // Pull-to-refresh reruns the full index request; the spinner is cleared in that request's
        // onFinish.
        swipeLayout.setOnRefreshListener(this::homeInterface);
        banner.setOnBannerListener(position -> {
            // Banner positions match carouselsList indexes because the image URLs were built from
            // it in the same order. The field is read at tap time, so taps follow the latest
            // response.
            CarouselsBean carouselsBean = carouselsList.get(position);
            // Type 2 opens linkUrl in a web view, 3 shows the article content, and 4 opens the
            // product by linkId; any other type does nothing on tap.
            switch (carouselsBean.getType()) {
                case 2:
                    BaseWebViewActivity.start(mActivity, carouselsBean.getLinkUrl(),carouselsBean.getTitle());
                    break;
                case 3:
                    RichTextWebViewActivity.start(mActivity, carouselsBean.getArticleContent(),carouselsBean.getArticleTitle());
                    break;
                case 4:
                    ProDetailActivity.start(mActivity,false, carouselsBean.getLinkId());
                    break;
            }
        });
    }

    @OnClick({R.id.lay_search, R.id.lay_message, R.id.lay_more})
    public void onViewClicked(View view) {
        // Every branch applies the same double-tap guard before starting its screen.
        switch (view.getId()) {
            case R.id.lay_search:
                if (ButtonUtils.isFastDoubleClick(getActivity())) return;
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.lay_message:
                if (ButtonUtils.isFastDoubleClick(getActivity())) return;
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.lay_more:
                if (ButtonUtils.isFastDoubleClick(getActivity())) return;
                ProSearchListActivity.start(mActivity, ProSearchListActivity.ReqType.RECOMMEND, null);
                break;
        }
    }

    List<CarouselsBean> carouselsList = new ArrayList<>();

    void initBanner2(List<String> list) {
    }

    /**
     * Banner images are the carousel URLs in response order, which keeps tap positions aligned
     * with carouselsList.
     */
    void initBanner1(List<String> list) {
        banner.setIndicatorGravity(6);
        banner.setImages(list).setImageLoader(new GlideImageLoader()
        ).start();
    }

    /**
     * 首页数据
     */
    public void homeInterface() {
        // The index request sends no parameters.
        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.post(getActivity(), "/index/get", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                Log.e(TAG, "onFailure:" + msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject onResponseJson = new JSONObject(response);
                // getJSONObject throws JSONException when "data" is absent, so nothing below runs
                // in that case.
                JSONObject jsonObject = onResponseJson.getJSONObject("data");

                Gson gson = new Gson();
                Type type = new TypeToken<List<CarouselsBean>>() {
                }.getType();
                // The whole list is replaced, not merged. Carousel i supplies image i, so a banner
                // tap at position i resolves to carouselsList.get(i).
                carouselsList = gson.fromJson(jsonObject.getString("carousels"), type);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < carouselsList.size(); i++) {
                    list.add(carouselsList.get(i).getUrl());
                }
                initBanner1(list);

                // If "pic" or its "content" is missing, the swallowed exception leaves pic as the
                // empty string that is then loaded.
                String pic = "";
                try {
                    pic=jsonObject.getJSONObject("pic").getString("content");
                }catch (Exception e){

                }

                ImageLoadUtils.loadSelfImg(pic, R.mipmap.home2, iv1);

                // This lookup sits outside the try, so a missing "mallItemRec" throws and the
                // category grid is not updated.
                JSONObject mallItemRecJsonObj = jsonObject.getJSONObject("mallItemRec");
                List<String> banner2Images = new ArrayList<>();
                try {
                    // The result is unused. The call works as a presence check: a missing
                    // mallItemId jumps to the catch, which skips the recommendation image and adds
                    // "" instead.
                    mallItemRecJsonObj.getString("mallItemId");
                    String recPic = mallItemRecJsonObj.getString("pic");
                    ImageLoadUtils.loadSelfImg(recPic, R.mipmap.banner, ivRecommend);
                    // org.json returns the text "null" for a JSON null value, so this test keeps
                    // that value out of the list.
                    if (recPic != null && !recPic.equals("null")) {
                        banner2Images.add(recPic);
                    }

                } catch (Exception e) {
                    banner2Images.add("");
                }
                initBanner2(banner2Images);

                JSONArray totalCategories = jsonObject.getJSONArray("totalCategories");

                // An empty array leaves dateList and the grid showing the previous categories.
                if (totalCategories != null && totalCategories.length() > 0) {
                    type = new TypeToken<List<HomeGoods>>() {
                    }.getType();
                    // The same array is parsed again with Gson into HomeGoods. The new list goes
                    // to both the field and the adapter, so clicks and rows stay in step.
                    dateList = gson.fromJson(jsonObject.getString("totalCategories"), type);
                    adapter.setDatas(dateList);

                }
            }

            @Override
            public void onFinish() {
                // Clears the pull-to-refresh indicator, including after a refresh started by the
                // swipe gesture.
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 轮播图列表
     */
    public void slideShow() {

        HashMap<String, String> map = new HashMap<>();
        MyHttpUtils.post(getActivity(), "/carousel/getArticle", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                Log.e(TAG, "onFailure:" + msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject onResponseJson = new JSONObject(response);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
