/*
 * Shows a shipment's tracking timeline with a header for status, courier and tracking number. The
 * LOGISTICS_DETAILS extra carries either a JSON-serialized LogisticsListJSON or a bare tracking
 * number. The JSON form fills the list and header at once. Any other string is sent as a request
 * together with the EXP_COMP_NAME extra, and a successful reply fills the same adapter and header.
 * initData runs before initView so the adapter exists when it is attached to the RecyclerView.
 */
package com.alvatix.xxgj.activity.logistics;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvatix.base.adapter.recyclerview2.BaseViewHolder;
import com.alvatix.base.adapter.recyclerview2.SimpleRecycleViewAdapter;
import com.alvatix.xxgj.activity.TitleActivity;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.json.LogisticsJSON;
import com.alvatix.xxgj.bean.json.LogisticsListJSON;
import com.alvatix.xxgj.bean.req.order.LogisticsDetailsReq;

import java.util.List;

public class LogisticsActivity extends TitleActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_logistics;
    }

    /**
     * Intent extra keys shared by the two start overloads and initData.
     */
    private final static String EXP_COMP_NAME = "expCompName";
    private final static String LOGISTICS_DETAILS = "logisticsDetails";

    /**
     * The details being shown, set from the intent JSON or from the response; showDetails reads
     * it.
     */
    private LogisticsListJSON item;
    /**
     * Set only when the extra could not be used as JSON.
     */
    private String expTrackNum;
    private SimpleRecycleViewAdapter<LogisticsJSON.LogisticsProgressJSON> logisticsAdapter;

    @Override
    protected void init(TitleView mTitle) {
        initData();
        initView();
    }

    private void initData() {
        // If start received a null object, no extra is put, so this is null and the activity
        // finishes.
        String details = getIntent().getStringExtra(LOGISTICS_DETAILS);
        if (TextUtils.isEmpty(details)) {
            finish();
            return;
        }
        // The extra holds either serialized details or a bare tracking number to query
        try {
            // Any exception here sends the raw string to the request path. Examples are Gson
            // rejecting a plain number such as "12345" (it expects an object), a null getResult(),
            // or a failure inside showDetails.
            item = new Gson().fromJson(details, LogisticsListJSON.class);
            logisticsAdapter = createContentAdapter(item.getResult().getList());
            showDetails();
        } catch (Exception e) {
            expTrackNum = details;
            // Starts with no list; reqData reloads it when the reply arrives.
            logisticsAdapter = createContentAdapter(null);
            reqData();
        }
    }

    private void reqData() {
        // The company name is read from the intent here, and it is null when the activity was
        // started with the object overload.
        new LogisticsDetailsReq(expTrackNum, getIntent().getStringExtra(EXP_COMP_NAME)).doRequest(true, new MyObtainCallBack<BaseRec<LogisticsListJSON>>(activity) {
            @Override
            public void onResponse(BaseRec<LogisticsListJSON> rec) {
                // Nothing is updated when VerifyCodeUtils.dispose rejects the reply, so the list
                // stays empty and the header keeps its layout text.
                if (VerifyCodeUtils.dispose(activity, rec)) {
                    item = rec.getData();
                    logisticsAdapter.reloadListView(item.getResult().getList(), true);
                    showDetails();
                }
            }
        });
    }

    private SimpleRecycleViewAdapter<LogisticsJSON.LogisticsProgressJSON> createContentAdapter(List<LogisticsJSON.LogisticsProgressJSON> list) {
        return new SimpleRecycleViewAdapter<LogisticsJSON.LogisticsProgressJSON>(activity, list, R.layout.item_logistics_progress) {
            @Override
            public void BindData(BaseViewHolder holder, LogisticsJSON.LogisticsProgressJSON item, int position, @NonNull List<Object> payloads) {
                // Timeline connectors: a single entry hides both lines. The first row gets the red
                // dot and no top line, and the last row gets no bottom line. A reused row starts
                // from the plain dot and both lines.
                holder.setImageResource(R.id.iv_circle, R.drawable.shape_gray_circle);
                holder.getView(R.id.view_line_top).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line_bottom).setVisibility(View.VISIBLE);
                // Worked example with three entries: row 0 gets the red dot and no top line, row 1
                // keeps both lines, and row 2 loses its bottom line. Positions come from
                // holder.getLayoutPosition() rather than the position argument.
                if (getItemCount() == 1) {
                    holder.getView(R.id.view_line_top).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.view_line_bottom).setVisibility(View.INVISIBLE);
                } else if (holder.getLayoutPosition() == 0) {
                    holder.setImageResource(R.id.iv_circle, R.drawable.shape_red_circle);
                    holder.getView(R.id.view_line_top).setVisibility(View.INVISIBLE);
                } else if (holder.getLayoutPosition() == getItemCount() - 1) {
                    holder.getView(R.id.view_line_bottom).setVisibility(View.INVISIBLE);
                }
                holder.setText(R.id.tv_message, item.getStatus())
                        .setText(R.id.tv_time, item.getTime());

            }
        };
    }

    private void initView() {
        // The title is set here instead of in init, after initData, which may already have called
        // finish().
        mTitle.setTitle("物流信息");
        RecyclerView rvLogisticsInformation = findViewById(R.id.rv_logistics_information);
        rvLogisticsInformation.setLayoutManager(new LinearLayoutManager(activity));
        // In the request path the adapter shown here is still empty until reqData's reply reloads
        // it.
        rvLogisticsInformation.setAdapter(logisticsAdapter);
    }

    /**
     * Requires item and its result to be non-null; both callers invoke it only after item is
     * assigned.
     */
    public void showDetails() {
        ((TextView) findViewById(R.id.tv_logistics_status)).setText(String.format("物流状态: %s", item.getReclive()));
        ((TextView) findViewById(R.id.tv_express_company)).setText(String.format("快递公司: %s", item.getResult().getExpName()));
        ((TextView) findViewById(R.id.tv_logistics_id)).setText(String.format("物流单号: %s", item.getResult().getNumber()));
    }

    /**
     * Serializes the object so initData can parse it back; a null object launches with no extra.
     */
    public static void start(Context context, LogisticsListJSON obj) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        if (obj != null) {
            intent.putExtra(LOGISTICS_DETAILS, new Gson().toJson(obj));
        }
        context.startActivity(intent);
    }

    /**
     * Here logisticsDetails is the tracking number, which initData fails to parse as JSON and so
     * sends to the request with expCompName.
     */
    public static void start(Context context, String logisticsDetails, String expCompName) {
        Intent intent = new Intent(context, LogisticsActivity.class);
        intent.putExtra(LOGISTICS_DETAILS, logisticsDetails);
        intent.putExtra(EXP_COMP_NAME, expCompName);
        context.startActivity(intent);
    }
}
