/*
 * Shows the user's collected items in a two-column grid loaded from the server, and opens the
 * product detail screen when an item is tapped. init sets up the RecyclerView and adapter, then
 * calls collectDetail. collectDetail posts the stored token to the collection list endpoint and
 * passes the parsed list to the adapter. When the detail screen started with request code 1
 * returns, collectDetail runs again, so the grid is reloaded after every visit to the detail
 * screen.
 */
package com.alvatix.xxgj.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.base.utils.view.DividerGridSpacingItemDecoration;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.activity.adapter.CollectAdapter;
import com.alvatix.xxgj.activity.bean.CollectBean;
import com.alvatix.xxgj.activity.home.ProDetailActivity;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.MySharedPreference;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionActivity extends AActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;
    /**
     * Created in init before collectDetail first runs; onResponse calls setDatas on it, so it must
     * exist before any request is sent.
     */
    CollectAdapter adapter;
    /**
     * Each successful response replaces this list as a whole; nothing is ever appended to it.
     */
    List<CollectBean> list = new ArrayList<>();
    String TAG = "CollectionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_collection;
    }

    /**
     * Intent extra keys for ProDetailActivity; this screen always puts false under IS_EXCHANGE.
     */
    private static final String IS_EXCHANGE = "isExchange";
    private static final String ID = "id";

    @Override
    public void init() {
        tvTitle.setText("我的收藏");
        adapter = new CollectAdapter(this);
        rvCollect.setLayoutManager(new GridLayoutManager(this, 2));
        rvCollect.addItemDecoration(new DividerGridSpacingItemDecoration(activity, R.drawable.divider_trans_h_10dp, R.drawable.divider_trans_v_10dp));
        rvCollect.setAdapter(adapter);
        adapter.setOnItemClickListener((position, item) -> {
            Intent intent = new Intent(activity, ProDetailActivity.class);
            intent.putExtra(IS_EXCHANGE, false);
            // The id is sent as a string, so the bean's id goes through String.valueOf before it
            // is put in the intent.
            intent.putExtra(ID, String.valueOf(((CollectBean) item).getId()));
            // Request code 1 is the only code onActivityResult checks. The result code is not
            // checked, so the list reloads however the detail screen ends.
            startActivityForResult(intent, 1);
        });

        collectDetail();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1) {
            collectDetail();
        }
    }


    public void collectDetail() {
        HashMap<String, String> map = new HashMap<>();
        // The token is read from the preference key "data"; if nothing is stored, an empty string
        // is sent.
        map.put("token", MySharedPreference.get("data", "", activity));
        MyHttpUtils.post(activity, "/mallItemCollec/list", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                Log.e(TAG, "onFailure:" + msg);
            }

            @Override
            public void onResponse(String jsonStr) throws JSONException {
                JSONObject object = new JSONObject(jsonStr);
                Log.e(TAG, "jsonject:" + object);
                Gson gson = new Gson();
                Type type = new TypeToken<List<CollectBean>>() {
                }.getType();
                // The "data" field must be a JSON array of CollectBean objects; if the field is
                // missing, getString throws JSONException out of onResponse.
                list = gson.fromJson(object.getString("data"), type);
                adapter.setDatas(list);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
