/*
 * Shows a goods-order detail screen whose rows are all hard-coded sample InventoryOrderBean
 * entries, picked by the dataType extra. activityStart packs dataUrl, dataType and mallOrderId
 * into the intent. init reads them, creates the adapter and calls initView, which fills list and
 * sets which header and footer panels show for that type. In type 3 the three header tabs rebuild
 * list by order state when tapped. The footer buttons either open ConfirmOrderActivity with the
 * same mallOrderId or close the screen.
 */
package com.alvatix.xxgj.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.activity.adapter.InventoryOrderAdaper;
import com.alvatix.xxgj.activity.bean.InventoryOrderBean;
import com.alvatix.xxgj.activity.home.ConfirmOrderActivity;
import com.alvatix.xxgj.utils.ButtonUtils;

import java.util.ArrayList;

public class InventoryActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_num)
    TextView tvTitleNum;

    @BindView(R.id.rv_inventory)
    RecyclerView rvInventory;

    private InventoryOrderAdaper adaper;


    @BindView(R.id.tv_inventory_top1_time)
    TextView tvInventoryTop1Time;

    /**
     * tv_1x, view_1x and the lay_1x click targets form three header tabs: lay_11 shows all rows,
     * lay_12 state 3 and lay_13 state 4; onViewClicked shows only the active tab's view_1x.
     */
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.view_11)
    View view11;
    @BindView(R.id.tv_12)
    TextView tv12;
    @BindView(R.id.tv_12_num)
    TextView tv12Num;
    @BindView(R.id.view_12)
    View view12;
    @BindView(R.id.tv_13)
    TextView tv13;
    @BindView(R.id.tv_13_num)
    TextView tv13Num;
    @BindView(R.id.view_13)
    View view13;

    @BindView(R.id.tv_inventory_bottom_pay_num)
    TextView tvInventoryBottomPayNum;

    @BindView(R.id.lay_inventory_top1)
    LinearLayout layInventoryTop1;
    @BindView(R.id.lay_inventory_top2)
    LinearLayout layInventoryTop2;

    @BindView(R.id.lay_inventory_bottom_pay)
    LinearLayout layInventoryBottomPay;
    @BindView(R.id.tv_inventory_bottom_complete_shanchu)
    TextView tvInventoryBottomCompleteShanchu;


    /**
     * Read from the dataType extra; it is 0 when the extra is absent, which matches no case in
     * initView, so the list stays empty and every panel keeps its layout visibility.
     */
    private int dataType;
    public static final int INVENTORY_TYPE1 = 1;//订单1：“待支付订单”包含“支付”和“删除”按钮
    public static final int INVENTORY_TYPE2 = 2;//订单1：“待支付订单”不包含“支付”和“删除”按钮
    /**
     * Shows the second header with per-state counts and hides both footers.
     */
    public static final int INVENTORY_TYPE3 = 3;
    public static final int INVENTORY_TYPE4 = 4;//订单1：“订单完成”展示“删除”按钮

    /**
     * One list instance handed to the adapter; initView and each header tab clear and refill it
     * before calling setDatas again.
     */
    private ArrayList<InventoryOrderBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void init() {
        tvTitle.setText("货物单明细");
        dataType = getIntent().getIntExtra("dataType", 0);
        dataUrl = getIntent().getStringExtra("dataUrl");

        // Must exist before initView, which ends by passing list to it through setDatas.
        adaper = new InventoryOrderAdaper(this);

        initView();
        rvInventory.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvInventory.setAdapter(adaper);


    }

    private String dataUrl;

    private void initView() {
        // Cleared first so a repeat call does not append a second copy of the samples.
        list.clear();
        switch (dataType) {
            case INVENTORY_TYPE1:
                list.add(new InventoryOrderBean("61351", 1, "", "高速钢并钢板钻", "规格参数：DNTC-3、35mm", 188));
                list.add(new InventoryOrderBean("61352", 1, "", "高速钢直角并钢板钻", "规格参数：DNTC-3、35mm", 158));
                list.add(new InventoryOrderBean("61353", 1, "", "直角并钢板钻", "规格参数：DNTC-3、35mm", 138));


                // The countdown text and the total below are fixed strings, not computed from
                // list.
                tvInventoryTop1Time.setText("6天23:59:59");


                layInventoryTop2.setVisibility(View.GONE);

                layInventoryBottomPay.setVisibility(View.VISIBLE);
                tvInventoryBottomPayNum.setText("¥376");
                tvInventoryBottomCompleteShanchu.setVisibility(View.GONE);

                break;
            case INVENTORY_TYPE2:
                list.add(new InventoryOrderBean("61354", 2, "", "高速钢并钢板钻", "规格参数：DNTC-3、35mm", 188));
                list.add(new InventoryOrderBean("61355", 2, "", "高速钢直角并钢板钻", "规格参数：DNTC-3、35mm", 158));


                layInventoryTop1.setVisibility(View.GONE);
                layInventoryTop2.setVisibility(View.GONE);
                layInventoryBottomPay.setVisibility(View.GONE);
                tvInventoryBottomCompleteShanchu.setVisibility(View.GONE);

                break;
            case INVENTORY_TYPE3:
                // The "all" tab starts active, so only its marker is made visible here.
                view11.setVisibility(View.VISIBLE);
                list.add(new InventoryOrderBean("61356", 3, "", "高速钢并钢板钻", "规格参数：DNTC-3、35mm", 188));
                list.add(new InventoryOrderBean("61357", 4, "", "高速钢直角并钢板钻", "规格参数：DNTC-3、35mm", 158));
                list.add(new InventoryOrderBean("61358", 3, "", "直角并钢板钻", "规格参数：DNTC-3、35mm", 138));
                // Counts rows per state for the tab labels; the states 3, 4, 3 give "(2)" on the
                // lay_12 tab and "(1)" on the lay_13 tab.
                int tv12NumI = 0;
                int tv13NumI = 0;

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getOrderState() == 3) {
                        tv12NumI++;
                    } else if (list.get(i).getOrderState() == 4) {
                        tv13NumI++;
                    }
                }

                tv12Num.setText("(" + tv12NumI + ")");
                tv13Num.setText("(" + tv13NumI + ")");


                layInventoryTop1.setVisibility(View.GONE);
                layInventoryTop2.setVisibility(View.VISIBLE);
                layInventoryBottomPay.setVisibility(View.GONE);
                tvInventoryBottomCompleteShanchu.setVisibility(View.GONE);

                break;
            case INVENTORY_TYPE4:
                list.add(new InventoryOrderBean("61359", 5, "", "高速钢并钢板钻", "规格参数：DNTC-3、35mm", 188));
                list.add(new InventoryOrderBean("61360", 5, "", "高速钢直角并钢板钻", "规格参数：DNTC-3、35mm", 158));


                layInventoryTop1.setVisibility(View.GONE);
                layInventoryTop2.setVisibility(View.GONE);
                layInventoryBottomPay.setVisibility(View.GONE);
                tvInventoryBottomCompleteShanchu.setVisibility(View.VISIBLE);

                break;
        }
        adaper.setDatas(list);
        // Shows the size after the switch, e.g. "(3)" for types 1 and 3 and "(2)" for types 2 and
        // 4; the header tabs do not change it.
        tvTitleNum.setText("(" + list.size() + ")");

    }


    /**
     * mallOrderId is only stored here and read back when pay is tapped; FLAG_ACTIVITY_NEW_TASK
     * lets a Context that is not an activity start the screen.
     */
    public static void activityStart(Context context, String dataUrl, int dataType, String mallOrderId) {
        Intent intent = new Intent(context, InventoryActivity.class);
        intent.putExtra("dataUrl", dataUrl);
        intent.putExtra("dataType", dataType);
        intent.putExtra("mallOrderId", mallOrderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @OnClick({R.id.lay_11, R.id.lay_12, R.id.lay_13, R.id.tv_inventory_bottom_pay_buy, R.id.tv_inventory_bottom_pay_shanchu, R.id.tv_inventory_bottom_complete_shanchu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_11:
                // All tab: the same three rows that type 3 loads in initView.
                list.clear();
                list.add(new InventoryOrderBean("61356", 3, "", "高速钢并钢板钻", "规格参数：DNTC-3、35mm", 188));
                list.add(new InventoryOrderBean("61357", 4, "", "高速钢直角并钢板钻", "规格参数：DNTC-3、35mm", 158));
                list.add(new InventoryOrderBean("61358", 3, "", "直角并钢板钻", "规格参数：DNTC-3、35mm", 138));
                adaper.setDatas(list);
                view11.setVisibility(View.VISIBLE);
                view12.setVisibility(View.GONE);
                view13.setVisibility(View.GONE);
                break;
            case R.id.lay_12:
                // State 3 rows only, the two that the "(2)" count covers.
                list.clear();
                list.add(new InventoryOrderBean("61356", 3, "", "高速钢并钢板钻", "规格参数：DNTC-3、35mm", 188));
                list.add(new InventoryOrderBean("61358", 3, "", "直角并钢板钻", "规格参数：DNTC-3、35mm", 138));
                adaper.setDatas(list);
                view11.setVisibility(View.GONE);
                view12.setVisibility(View.VISIBLE);
                view13.setVisibility(View.GONE);
                break;
            case R.id.lay_13:
                // The single state 4 row.
                list.clear();
                list.add(new InventoryOrderBean("61357", 4, "", "高速钢直角并钢板钻", "规格参数：DNTC-3、35mm", 158));
                adaper.setDatas(list);
                view11.setVisibility(View.GONE);
                view12.setVisibility(View.GONE);
                view13.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_inventory_bottom_pay_buy:
                // The fast-double-click check returns early, so a quick second tap does not open a
                // second confirm screen.
                if (ButtonUtils.isFastDoubleClick(getApplicationContext())) return;
                Intent intent = new Intent(activity, ConfirmOrderActivity.class);
                // Forwards the id this screen was started with, which may be null if the extra was
                // never set.
                intent.putExtra("mallOrderId", getIntent().getStringExtra("mallOrderId"));
                startActivity(intent);

                break;
            case R.id.tv_inventory_bottom_pay_shanchu:
                if (ButtonUtils.isFastDoubleClick(getApplicationContext())) return;
                // Both delete buttons only close this screen; nothing is sent anywhere.
                finish();

                break;


            case R.id.tv_inventory_bottom_complete_shanchu:
                if (ButtonUtils.isFastDoubleClick(getApplicationContext())) return;

                finish();
                break;
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_inventory;
    }
}
