/*
 * Shows a delivery tracking screen. init reads the isReceiver flag from the Intent, sets the state
 * label's colour and text, and fills a PSDetailsAdapter with PSDetailsBean entries written into
 * the code. When the parcel is signed for, a signed entry goes first so it tops the list. The
 * transit entries follow, newest first. The @BindView fields are filled by
 * PSDetailsActivity_ViewBinding.
 */
package com.alvatix.xxgj.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.activity.adapter.PSDetailsAdapter;
import com.alvatix.xxgj.activity.bean.PSDetailsBean;

import java.util.ArrayList;

/**
 * 配送详情
 */
public class PSDetailsActivity extends AActivity {

    /**
     * These fields are set from outside the class by the binding class, so they cannot be private.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_exchange)
    ImageView ivExchange;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_ps_company)
    TextView tvPsCompany;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_kdyphone)
    TextView tvKdyphone;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.rv_ps)
    RecyclerView rvPs;
    private PSDetailsAdapter adapter;
    private ArrayList<PSDetailsBean> list = new ArrayList<>();
    /**
     * Taken from the "isReceiver" extra and false when it is absent; it selects the signed or
     * unsigned display.
     */
    private boolean isReceiver;

    @Override
    public int setLayout() {
        return R.layout.activity_psdetails;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        tvTitle.setText("物流详情");
        isReceiver = getIntent().getBooleanExtra("isReceiver", false);
        // Only the signed state uses the normal colour and adds an extra timeline entry.
        if (isReceiver) {
            tvState.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_normal));
            tvState.setText("已签收");
            // It is added before the transit entries, so it shows at the top as the latest event.
            list.add(new PSDetailsBean("01-10", "10:00", true, "已签收", "已签收，签收人是本人签收"));
        } else {
            tvState.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tv_3));
            tvState.setText("未签收");
        }
        adapter = new PSDetailsAdapter(getApplicationContext());
        // These entries are added in order of falling date and time, so the list reads newest
        // first.
        list.add(new PSDetailsBean("01-10", "07:51", false, "派送中", "[杭州市]浙江杭州康桥公司派件员:李明13000000000正在为您派件。"));
        list.add(new PSDetailsBean("01-10", "05:41", false, "派送中", "【浙江杭州康桥公司】已收入。"));
        list.add(new PSDetailsBean("01-09", "23:32", false, "", "快件已到达【浙江杭州康桥公司】扫描员是【六部扫描员2】"));
        list.add(new PSDetailsBean("01-09", "20:16", false, "", "由【浙江杭州中转部】发往【浙江杭州康桥公司】"));
        adapter.setDatas(list);
        rvPs.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvPs.setAdapter(adapter);
    }

    /**
     * The "isReceiver" key here must match the one init reads.
     */
    public static void activityStart(Context context, String dataUrl, boolean isReceiver) {
        Intent intent = new Intent(context, PSDetailsActivity.class);
        intent.putExtra("dataUrl", dataUrl);
        intent.putExtra("isReceiver", isReceiver);
        //允许从非Activity的Context启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @OnClick(R.id.tv_pj)
    public void onViewClicked() {
    }
}
