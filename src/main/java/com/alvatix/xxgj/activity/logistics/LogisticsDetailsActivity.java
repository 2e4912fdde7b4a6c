/*
 * Lists the goods in one shipment, identified by the th001 and th002 extras, under a
 * total-quantity label. It also offers a popup of the shipment's courier entries. init builds both
 * adapters, then wires the views and the popup, then requests data, so the adapters exist before
 * the reply fills them. Tapping the courier-list view toggles its selected state and shows or
 * dismisses the popup. Any dismissal clears that state again, so selected always means the popup
 * is open. Choosing a courier entry opens LogisticsActivity with that entry's tracking number and
 * company name.
 */
package com.alvatix.xxgj.activity.logistics;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alvatix.base.adapter.recyclerview2.BaseViewHolder;
import com.alvatix.base.adapter.recyclerview2.SimpleRecycleViewAdapter;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.TitleActivity;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.json.LogisticsOrderJSON;
import com.alvatix.xxgj.bean.json.NewExpressJSON;
import com.alvatix.xxgj.bean.json.NewLogisticsDetailsJSON;
import com.alvatix.xxgj.bean.req.order.NewLogisticsDetailsReq;
import com.alvatix.xxgj.utility.popupwindow.LogisticsListPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LogisticsDetailsActivity extends TitleActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_logistics_details;
    }

    /**
     * Intent extra keys written by start and read in initView and reqData.
     */
    private final static String NUM = "num";
    private final static String TH001 = "th001";
    private final static String TH002 = "th002";

    /**
     * Backing lists for the two adapters; they start empty and are filled through reloadListView
     * in reqData.
     */
    private List<LogisticsOrderJSON> contentList = new ArrayList<>();
    private SimpleRecycleViewAdapter<LogisticsOrderJSON> contentAdapter;
    private List<NewExpressJSON> expressList = new ArrayList<>();
    private SimpleRecycleViewAdapter<NewExpressJSON> expressAdapter;

    /**
     * Assigned later in initView than the dismiss listener that reads it, which is fine because
     * that listener only runs after the popup has been shown from this view.
     */
    private TextView tvExpressList;
    private LogisticsListPopupWindow<NewExpressJSON> expressPopupWindow;

    @Override
    protected void init(TitleView mTitle) {
        mTitle.setTitle("物流详情");
        initData();
        initView();
        // Runs last because the reply writes into adapters created by initData.
        reqData();
    }


    private void reqData() {
        String th001 = getIntent().getStringExtra(TH001);
        String th002 = getIntent().getStringExtra(TH002);
        new NewLogisticsDetailsReq(th001, th002).doRequest(true, new MyObtainCallBack<BaseRec<NewLogisticsDetailsJSON>>(activity) {
            @Override
            public void onResponse(BaseRec<NewLogisticsDetailsJSON> rec) {
                if (VerifyCodeUtils.dispose(activity, rec)) {
                    NewLogisticsDetailsJSON item = rec.getData();
                    // Goods rows come from mapList (flag true) followed by pointList (flag false);
                    // the courier entries feed the popup's adapter.
                    contentAdapter.reloadListView(item.getMapList(), true);
                    contentAdapter.reloadListView(item.getPointList(), false);
                    expressAdapter.reloadListView(item.getExpressapList(), true);
                }
            }
        });
    }

    private void initData() {
        contentAdapter = createContentAdapter(contentList);
        contentAdapter.setOnItemClickListener((adapter, holder, position) -> {

        });
        expressAdapter = createExpressAdapter(expressList);
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_total_num)).setText(String.format(Locale.getDefault(), "数量:%d", getIntent().getIntExtra(NUM, -1)));
        expressPopupWindow = new LogisticsListPopupWindow<>(activity, expressAdapter);
        expressPopupWindow.setOnMenuItemClickListener((popupWindow, menuView, adapter, position) -> {
            // Uses the string overload, so LogisticsActivity treats the tracking number as
            // non-JSON and requests details for it with the company name.
            LogisticsActivity.start(activity, adapter.getItem(position).getExpTrackNum(), adapter.getItem(position).getExpCompName());
            expressPopupWindow.dismiss();
        });
        // Covers dismissals by outside touch or item selection, keeping the anchor's selected
        // state in step with the popup.
        expressPopupWindow.setOnDismissListener(() -> {
            if (tvExpressList.isSelected()) {
                tvExpressList.setSelected(false);
            }
        });
        // Fixed popup size in pixels, independent of the number of courier entries.
        expressPopupWindow.setHeight(600);
        expressPopupWindow.setWidth(500);
        expressPopupWindow.setSetShadows(false);

        tvExpressList = findViewById(R.id.tv_express_list);
        tvExpressList.setOnClickListener(onClickListener);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration dividerCourseContent = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        dividerCourseContent.setDrawable(getResources().getDrawable(R.drawable.divider_bg_v_1dp));
        rvContent.addItemDecoration(dividerCourseContent);
        rvContent.setAdapter(contentAdapter);
    }

    private SimpleRecycleViewAdapter<LogisticsOrderJSON> createContentAdapter(List<LogisticsOrderJSON> list) {
        return new SimpleRecycleViewAdapter<LogisticsOrderJSON>(activity, list, R.layout.item_logistics_details) {
            @Override
            public void BindData(BaseViewHolder holder, LogisticsOrderJSON item, int position, @NonNull List<Object> payloads) {
                // Falls back to itemSpec when spec is null or empty.
                holder.setText(R.id.tv_name, item.getPm())
                        .setText(R.id.tv_spec, TextUtils.isEmpty(item.getSpec()) ? item.getItemSpec() : item.getSpec())
                        .setText(R.id.tv_order_no, String.format("订单:%s", item.getOrderNo()))
                        .setText(R.id.tv_num, String.format(Locale.getDefault(), "数量:%d", item.getNum()));
            }
        };
    }

    private SimpleRecycleViewAdapter<NewExpressJSON> createExpressAdapter(List<NewExpressJSON> list) {
        return new SimpleRecycleViewAdapter<NewExpressJSON>(activity, list, R.layout.item_express_text) {
            @Override
            public void BindData(BaseViewHolder holder, NewExpressJSON item, int position, @NonNull List<Object> payloads) {
                // Each courier row reads "company:trackingNumber".
                holder.setText(R.id.tv_name, String.format("%s:%s", item.getExpCompName(), item.getExpTrackNum()));
            }
        };
    }

    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            // Toggles the selected state first, so the new state decides whether to show or
            // dismiss the popup.
            v.setSelected(!v.isSelected());
            if (v.isSelected()) {
                View contentView = expressPopupWindow.getContentView();
                // The content view has no measured width until it has been laid out once, so it is
                // measured unconstrained to get its natural width.
                if (contentView.getMeasuredWidth() == 0) {
                    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                }
                // Align the popup's right edge with the anchor's right edge
                int xOff = -contentView.getMeasuredWidth() + v.getMeasuredWidth();
                // Example: a 500 px content view and a 120 px anchor give xOff = -380, placing the
                // popup's left edge 380 px left of the anchor so that their right edges line up.
                expressPopupWindow.showAsDropDown(v, xOff, 0);
            } else {
                expressPopupWindow.dismiss();
            }
        }
    };

    /**
     * num is boxed, so the extra is stored as a Serializable Integer, which getIntExtra can still
     * read.
     */
    public static void start(Activity activity, String th001, String th002, Integer num) {
        Intent intent = new Intent(activity, LogisticsDetailsActivity.class);
        intent.putExtra(TH001, th001);
        intent.putExtra(TH002, th002);
        intent.putExtra(NUM, num);
        activity.startActivity(intent);
    }
}
