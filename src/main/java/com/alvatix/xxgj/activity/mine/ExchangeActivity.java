/*
 * Lists points-exchange items one page at a time and opens the detail screen for a tapped item.
 * init sets the page size to 30 and loads the first page. integralList posts the current page
 * number and size, then either replaces or extends the adapter's data, depending on
 * pageInfo.isClear(). The adapter's load-more callback moves pageInfo to the next page and fetches
 * again, but only while more pages remain. The loading flag is set at the start of each request
 * and cleared in onFinish. A cart shortcut is wired up, but its layout is hidden.
 */
package com.alvatix.xxgj.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.base.bean.PageInfo;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.activity.adapter.ExchangeAdapter;
import com.alvatix.xxgj.activity.bean.Produce2;
import com.alvatix.xxgj.activity.cart.CartActivity;
import com.alvatix.xxgj.activity.home.ProDetailActivity;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分兑换
 */
public class ExchangeActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_exchange)
    RecyclerView rvExchange;
    private ExchangeAdapter adapter;
    /**
     * Given to the adapter as its empty starting data; later pages go straight into the adapter,
     * not into this list.
     */
    private ArrayList<Produce2> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_exchange;
    }

    /**
     * Paging state shared by the load-more callback and integralList. It holds the current page,
     * the page size and whether more pages exist, and isClear decides whether a result replaces
     * the list or is appended to it.
     */
    private PageInfo pageInfo = new PageInfo();

    @Override
    public void init() {
        tvTitle.setText("积分兑换");
        adapter = new ExchangeAdapter(getApplicationContext());

        adapter.setDatas(list);
        rvExchange.setAdapter(adapter);
        rvExchange.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvExchange.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter.setOnItemClickListener((position, item) -> {
            ProDetailActivity.start(activity, true, ((Produce2) item).getId());
        });

        adapter.setOnLoadMoreListener(id -> {
            // The loading-more indicator is reset at once; the request that follows runs
            // asynchronously.
            adapter.setLoadingMore(false);
            // pageInfo.next() moves to the next page before integralList reads the page number, so
            // the new request asks for that page.
            if (pageInfo.isCanLoadMore()) {
                pageInfo.next();
                integralList();
            }
        });

        ((ImageView) findViewById(R.id.iv_r)).setImageResource(R.mipmap.tab_cart2);
        View layR = findViewById(R.id.lay_r);
        // The row is hidden, so the cart listener below cannot be reached unless the view is made
        // visible.
        layR.setVisibility(View.GONE);
        layR.setOnClickListener(new SingleOnClickListener() {
            @Override
            public void onClickSub(View view) {
                CartActivity.start(activity, XxgjType.CartSkipType.integral);
            }
        });

        // Must be set before the first request, because integralList copies it into the pageSize
        // parameter.
        pageInfo.setPageSize(30);
        integralList();
    }

    public static final String TAG = "ExchangeActivity";

    public void integralList() {
        pageInfo.setLoading(true);
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageInfo.getPageNo());
        params.put("pageSize", "" + pageInfo.getPageSize());
        MyHttpUtils.post(activity, "/pointItem/list", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                Log.e(TAG, "onFailure" + msg);
            }

            @Override
            public void onResponse(String jsonStr) throws JSONException {
                JSONObject json = new JSONObject(jsonStr);
                // If the "rows" field is missing, getJSONArray throws JSONException out of
                // onResponse.
                JSONArray array = json.getJSONArray("rows");
                // total is optional. If it is missing or not a number, the exception is ignored
                // and setHasNext is simply not called for this page.
                try {
                    int total = json.getInt("total");
                    pageInfo.setHasNext(total);
                } catch (Exception e) {
                }
                // An empty page leaves the adapter as it is, so no rows means nothing is cleared
                // and nothing is added.
                if (array != null && array.length() > 0) {
                    JSONObject jsonOne = array.getJSONObject(0);
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Produce2>>() {
                    }.getType();
                    // Gson parses the raw "rows" string again, this time into Produce2 objects.
                    List<Produce2> listNew = gson.fromJson(json.getString("rows"), type);
                    // Chooses between replacing the items shown and appending the new page after
                    // them.
                    if (pageInfo.isClear()) {
                        adapter.setDatas(listNew);
                    } else {
                        adapter.addDatas(listNew);
                    }
                }

            }

            @Override
            public void onFinish() {
                // Clears the loading flag that integralList set before posting.
                pageInfo.setLoading(false);
            }
        });
    }

}
