/*
 * Shows the signed-in user's orders in a list filtered by one of five tabs. The tab layouts lay11
 * to lay15 map to the type codes "0" to "4". A click stores the code in the type field, restyles
 * the tabs through setSelect and calls orderList. orderList posts the token, type and a fixed
 * first page to /mallOrder/list and hands the parsed OrderBean list to the adapter. The same
 * request runs on every onResume and whenever the adapter's listener fires, each time with the
 * current type, while views are bound in onCreateView and unbound in onDestroyView.
 */
package com.alvatix.xxgj.activity.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.base.view.EmptyRecyclerView;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.adapter.OrderAdaper;
import com.alvatix.xxgj.activity.bean.OrderBean;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.MySharedPreference;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends BaseLazyFragment {
    public static final String TAG = "OrderFragment";
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which
     * sets the bound view fields back to null.
     */
    Unbinder unbinder;
    /**
     * Not bound by ButterKnife; it is assigned in init via findById, so it stays null until init
     * has run.
     */
    EmptyRecyclerView rvOrder;
    @BindView(R.id.ll_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.view_11)
    View view11;
    @BindView(R.id.tv_12)
    TextView tv12;
    @BindView(R.id.view_12)
    View view12;
    @BindView(R.id.tv_13)
    TextView tv13;
    @BindView(R.id.view_13)
    View view13;
    @BindView(R.id.tv_14)
    TextView tv14;
    @BindView(R.id.view_14)
    View view14;
    @BindView(R.id.tv_15)
    TextView tv15;
    @BindView(R.id.view_15)
    View view15;
    @BindView(R.id.lay_11)
    RelativeLayout lay11;
    @BindView(R.id.lay_12)
    RelativeLayout lay12;
    @BindView(R.id.lay_13)
    RelativeLayout lay13;
    @BindView(R.id.lay_14)
    RelativeLayout lay14;
    @BindView(R.id.lay_15)
    RelativeLayout lay15;
    String id;
    private OrderAdaper adaper;
    private ArrayList<OrderBean> list = new ArrayList<>();
    /**
     * Order filter code sent as the "type" parameter; "0" to "4" correspond to lay11 to lay15, and
     * the fragment starts on the first tab.
     */
    private String type = "0";




    @Override
    protected int setLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected void init() {
        layoutBack.setVisibility(View.GONE);
        tvTitle.setText("订单");
        // The initial tab highlight matches the default type "0".
        setSelect(lay11);

        adaper = new OrderAdaper(getActivity());
        // The lambda reads the type field when it runs, so a refresh triggered from the adapter
        // reloads whichever tab is current at that moment.
        adaper.setListener(()->orderList(type));
        // Starts empty; orderList later replaces both this field and the adapter's data with a
        // freshly parsed list.
        adaper.setDatas(list);

        rvOrder = findById(R.id.rv_order);
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrder.setAdapter(adaper);
    }

    @OnClick({R.id.lay_11, R.id.lay_12, R.id.lay_13, R.id.lay_14, R.id.lay_15})
    public void onViewClicked(View view) {
        // Ignores a click on a view already marked selected, so that tab is not requested again.
        if (view.isSelected()) return;
        switch (view.getId()) {
            case R.id.lay_11: type = "0"; break;
            case R.id.lay_12: type = "1"; break;
            case R.id.lay_13: type = "2"; break;
            case R.id.lay_14: type = "3"; break;
            case R.id.lay_15: type = "4"; break;
        }
        // The highlight changes before the request is sent, so the tab switches at once even if
        // the request later fails.
        setSelect(view);
        orderList(type);
    }

    private void setSelect(View view){
        // All five labels and underline views are reset first, so at most one tab ends up
        // highlighted; an id outside lay_11 to lay_15 leaves none highlighted.
        tv11.setSelected(false);tv12.setSelected(false);tv13.setSelected(false);tv14.setSelected(false);tv15.setSelected(false);
        view11.setVisibility(View.GONE);view12.setVisibility(View.GONE);view13.setVisibility(View.GONE);view14.setVisibility(View.GONE);view15.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.lay_11:
                tv11.setSelected(true);
                view11.setVisibility(View.VISIBLE);
                break;
            case R.id.lay_12:
                tv12.setSelected(true);
                view12.setVisibility(View.VISIBLE);
                break;
            case R.id.lay_13:
                tv13.setSelected(true);
                view13.setVisibility(View.VISIBLE);
                break;
            case R.id.lay_14:
                tv14.setSelected(true);
                view14.setVisibility(View.VISIBLE);
                break;
            case R.id.lay_15:
                tv15.setSelected(true);
                view15.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because the ButterKnife lookups need the inflated
        // view it returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so nothing may touch tv11 or the other bound
        // views until the view is created again.
        unbinder.unbind();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current tab every time the fragment resumes, the first time included, so the
        // list refreshes after returning from another screen.
        orderList(type);
    }


    @Override
    public boolean needLogin() {
        return true;
    }

    /**
     * Only page 1 is requested, with a page size of 99, so at most 99 orders of the given type are
     * asked for and no further pages are loaded.
     */
    public void orderList(String type) {

        Map<String, String> params = new HashMap<>();
        // The token comes from the stored "data" preference; when it is absent an empty token is
        // sent.
        params.put("token", MySharedPreference.get("data", "", getActivity()));
        params.put("type", type);
        params.put("pageNo", "1");
        params.put("pageSize", "99");

        MyHttpUtils.post(getActivity(), "/mallOrder/list", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                Log.e(TAG, "onFailure:" + msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                Log.e(TAG, "onSuccess: " + jsonObject.toString());
                // In org.json, getJSONArray throws JSONException when "rows" is absent or not an
                // array, and that exception propagates out of onResponse, which declares it.
                if (jsonObject.getJSONArray("rows") != null) {
                    Gson gson = new Gson();
                    // This local Type shadows the String parameter named type for the rest of the
                    // method.
                    Type type = new TypeToken<List<OrderBean>>(){}.getType();
                    list = gson.fromJson(jsonObject.getString("rows"), type);
                    adaper.setDatas(list);
                }
            }

            @Override
            public void onFinish() {
                // The empty view is attached only if none is set yet, so later requests don't
                // attach it again and it cannot appear before the first request completes.
                if (rvOrder.isNoEmptyView()) rvOrder.setEmptyView(findById(R.id.empty_view));
            }
        });
    }
}
