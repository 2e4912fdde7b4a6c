/*
 * Shows the order-confirmation screen for goods passed in as JSON, either as a normal purchase or
 * as a points exchange, and leaves the loading and ordering to ConfirmOrderPresenter. initData
 * builds the presenter from the extras written by the static start methods; init then wires views
 * and listeners and calls presenter.start. The presenter reports back through the ConfirmOrderView
 * callbacks, which fill in the address, prices, invoice and item list. The address, delivery and
 * invoice pages are opened for a result, and onActivityResult passes their choices to the
 * presenter before the submit button asks it to create the order.
 */
package com.alvatix.xxgj.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.base.adapter.recycleview.BaseViewHolder;
import com.alvatix.base.adapter.recycleview.SimpleRecycleViewAdapter;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.text.SpanUtils;
import com.alvatix.base.utils.text.StringUtils;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.TitleActivity;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.activity.mine.AddReceiverAddressActivity;
import com.alvatix.xxgj.activity.mine.ReceiptActivity;
import com.alvatix.xxgj.activity.mine.ReceiveAddressActivity;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.bean.ExchangeTransData;
import com.alvatix.xxgj.bean.bean.GoodsTransData;
import com.alvatix.xxgj.bean.json.AddressDetailsJSON;
import com.alvatix.xxgj.bean.json.ConfirmOrderJSON;
import com.alvatix.xxgj.bean.json.InvoiceDetailsJSON;
import com.alvatix.xxgj.bean.json.ShopGoodsJSON;
import com.alvatix.xxgj.dialog.CommonDialog;
import com.alvatix.xxgj.dialog.CommonTransDialog;
import com.alvatix.xxgj.mvp.presenter.ConfirmOrderPresenter;
import com.alvatix.xxgj.mvp.view.ConfirmOrderView;
import com.alvatix.xxgj.utility.DecimalUtils;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.utils.ImageLoadUtils;
import com.alvatix.xxgj.utils.MySharedPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConfirmOrderActivity extends TitleActivity implements ConfirmOrderView {

    ConfirmOrderPresenter presenter;
    private SimpleRecycleViewAdapter<ShopGoodsJSON> contentAdapter;
    private List<ShopGoodsJSON> contentList = new ArrayList<>();
    Switch swInvoice;

    /**
     * The three request codes must stay distinct, because onActivityResult routes each returned
     * result by its code alone.
     */
    private static final int REQ_ADDRESS = 0x11;
    private static final int REQ_DELIVERY = 0x22;
    private static final int REQ_INVOICE = 0x33;

    /**
     * Extra keys shared by the start methods, which write them, and initData, which reads them
     * back.
     */
    private static final String ITEMS = "items";
    private static final String IS_FROM_CART = "isFromCart";
    private static final String IS_INTEGRAL = "isIntegral";

    private TextView tvTransport;

    @Override
    protected void init(TitleView titleView) {
        titleView.setTitle("确认订单");

        initData();
        // finish() in initData does not stop this method, so a null presenter is the only sign
        // that there were no items, and it keeps the views from being wired.
        if (presenter == null) return;
        initView();
        initListener();
        presenter.start();
    }

    private ImageLoadUtils loadUtils;

    private void initData() {
        loadUtils = new ImageLoadUtils(activity);
        boolean isFromCart = getIntent().getBooleanExtra(IS_FROM_CART, false);
        boolean isIntegral = getIntent().getBooleanExtra(IS_INTEGRAL, false);
        // The items travel as a JSON string because the start methods serialize the list with
        // Gson; a missing or empty string closes the screen at once.
        String itemsString = getIntent().getStringExtra(ITEMS);
        if (StringUtils.isEmpty(itemsString)) {
            finish();
            return;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds GoodsTransData
        // elements and not untyped maps.
        List<GoodsTransData> items = gson.fromJson(itemsString, new TypeToken<List<GoodsTransData>>() {
        }.getType());
        // The cart flag is turned into an int for the presenter: 1 when the goods come from the
        // cart, 0 otherwise.
        presenter = new ConfirmOrderPresenter(this, items, isFromCart ? 1 : 0, isIntegral);
    }

    private void initView() {
        tvTransport = findViewById(R.id.tv_ps);
        swInvoice = findViewById(R.id.sw_invoice);
        // The invoice switch only shows or hides the invoice section; its checked state is read
        // again at submit time to choose the invoice flag.
        swInvoice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            findViewById(R.id.lay_fapiao).setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        // The adapter is built over contentList, which starts empty and is filled later by
        // showOrderDetails through reloadListView.
        contentAdapter = createContentAdapter(contentList);
        RecyclerView recyclerView = findViewById(R.id.rv);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration decoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_vertical_bg_1dp));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(contentAdapter);
    }

    private void initListener() {
        findViewById(R.id.tv_no_address).setOnClickListener(onClickListener);
        findViewById(R.id.lay1).setOnClickListener(onClickListener);
        findViewById(R.id.lay_ps).setOnClickListener(onClickListener);
        findViewById(R.id.tv_add_fapiao).setOnClickListener(onClickListener);
        findViewById(R.id.layout_invoice).setOnClickListener(onClickListener);
        findViewById(R.id.tv_submit).setOnClickListener(onClickListener);
    }

    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override public void onClickSub(View v) {
            switch (v.getId()) {
                // Both the filled address row and the "no address" prompt open the address list
                // for a result, which is handled under REQ_ADDRESS.
                case R.id.lay1, R.id.tv_no_address -> ReceiveAddressActivity.start(activity, REQ_ADDRESS, true);
                case R.id.lay_ps -> {
                    boolean isExChange = presenter.isExChange();
                    // Points exchanges cannot change the delivery type, so the delivery page opens
                    // only for normal orders and receives the presenter's current send type.
                    if (!isExChange) DeliveryMethod.start(activity, REQ_DELIVERY, presenter.getSendType());
                }
                case R.id.tv_submit -> {
                    // The remark is trimmed, so a remark made only of spaces is sent as an empty
                    // string.
                    String beiz = ((EditText) findViewById(R.id.et_remark)).getText().toString().trim();
                    boolean isExChange = presenter.isExChange();
                    if (!isExChange) {
                        // A normal order sends invoice flag 1 when the switch is on and 0 when it
                        // is off, together with the remark.
                        presenter.createOrder(swInvoice.isChecked() ? 1 : 0, beiz);
                    } else {
                        // An exchange asks for confirmation first and always orders with invoice
                        // flag 0; totalPoint is set by showOrderDetails and prints as "null"
                        // through %d if that callback has not run yet.
                        new CommonDialog().setData("提示",
                                        String.format(Locale.US, "是否确定支付%d积分兑换该商品", totalPoint), null, null
                                ).setListener(view -> presenter.createOrder(0, beiz))
                                .show(getSupportFragmentManager(), "CommonDialog");
                    }
                }
                // Adding an invoice waits for a result so that the invoice details can be
                // reloaded, while tapping the existing invoice opens the same page without a
                // result.
                case R.id.tv_add_fapiao -> startActivityForResult(ReceiptActivity.class, REQ_INVOICE);
                case R.id.layout_invoice -> startActivity(ReceiptActivity.class);
            }
        }
    };

    private SimpleRecycleViewAdapter<ShopGoodsJSON> createContentAdapter(List<ShopGoodsJSON> list) {
        return new SimpleRecycleViewAdapter<>(activity, list, R.layout.item_produce) {
            @Override
            public void BindData(final BaseViewHolder holder, ShopGoodsJSON data, int position, @NonNull List<Object> payloads) {
                // Each bound row asks the presenter again whether this is an exchange, so the same
                // adapter shows either points or money.
                boolean isExChange = presenter.isExChange();
                loadUtils.loadImg(data.getImg(), holder.getView(R.id.iv_exchange));
                holder.setText(R.id.tv_name, data.getName());
                // A normal row shows the unit price after discount, for example discount 0.8 and
                // price 50 give 40.0, which goes to getTwoSignPrice; an exchange row shows
                // needPoint followed by the points suffix.
                holder.setText(R.id.tv_price, isExChange ? String.format("%s积分", data.getNeedPoint())
                        : DecimalUtils.getTwoSignPrice(data.getDiscount() * data.getPrice()));
                // Exchange rows use itemSpec and normal rows use spec; an empty or null spec shows
                // as an empty string.
                holder.setText(R.id.tv_size, TextUtils.isEmpty(isExChange ? data.getItemSpec() : data.getSpec()) ? ""
                        : String.format("%s", isExChange ? data.getItemSpec() : data.getSpec()));
                holder.setText(R.id.tv_update_num, String.format(Locale.US, "x%d", data.getNum()));
            }
        };
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and so are results without data except the invoice
        // page's, which returns none.
        if (resultCode != Activity.RESULT_OK || data == null && requestCode != REQ_INVOICE) return;
        switch (requestCode) {
            case REQ_ADDRESS -> {
                // The chosen address id is also saved in shared preferences under "userAddressId",
                // alongside the update sent to the presenter below.
                MySharedPreference.save("userAddressId", data.getStringExtra("id"), activity);
                ((TextView) findViewById(R.id.tv_username)).setText(String.format("收货人:%s", data.getStringExtra("name")));
                ((TextView) findViewById(R.id.tv_userphone)).setText(data.getStringExtra("mobile"));
                ((TextView) findViewById(R.id.tv_useraddress)).setText(data.getStringExtra("address"));
                String id = data.getStringExtra("id");
                // Integer.valueOf throws NumberFormatException if the returned "id" is missing or
                // is not numeric.
                presenter.updateAddressId(Integer.valueOf(id));
            }
            case REQ_DELIVERY -> {
                // DeliveryMethod returns sendType as a string such as "1" or "2", so it is parsed
                // here; any value other than urgent is labelled as the default transport.
                Integer sendType = Integer.parseInt(data.getStringExtra("sendType"));
                tvTransport.setText((sendType == XxgjType.SendType.urgent) ? "加急运输" : "默认运输");
                presenter.updateSendType(sendType);
            }
            // Only the invoice case runs with a possibly null data intent, which is safe because
            // this branch never reads it.
            case REQ_INVOICE -> presenter.reqInvoiceDetails();
        }
    }

    /**
     * Switches the screen to a single-item exchange view: the list and the invoice section are
     * hidden, the quantity is fixed at x1, and both total labels show the item's needPoint.
     */
    private void showExChangeDetails(ExchangeTransData data) {
        findViewById(R.id.rv).setVisibility(View.GONE);
        ViewGroup viewGroup = findViewById(R.id.layout_exchange_goods);
        viewGroup.setVisibility(View.VISIBLE);
        findViewById(R.id.lay_invoice).setVisibility(View.GONE);
        loadUtils.loadImg(data.getImg(), viewGroup.findViewById(R.id.iv_exchange));
        ((TextView) viewGroup.findViewById(R.id.tv_name)).setText(data.getName());
        ((TextView) viewGroup.findViewById(R.id.tv_price)).setText(String.format(Locale.US, "%d积分", data.getNeedPoint()));
        ((TextView) viewGroup.findViewById(R.id.tv_size)).setText(String.format("规格参数:%s", data.getItemSpec()));
        ((TextView) viewGroup.findViewById(R.id.tv_update_num)).setText(String.format(Locale.US, "x%d", 1));
        String pointText = String.format("合计:%s积分", data.getNeedPoint());
        ((TextView) findViewById(R.id.tv_all)).setText(pointText);
        ((TextView) findViewById(R.id.tv_all2)).setText(SpanUtils.getColorSizeSpan("合计:",
                getResources().getColor(R.color.black_33), pointText));
    }

    private Integer totalPoint;

    /**
     * For a normal order the item total is the sum of discount × price × num, for example
     * 0.9×100×2 + 1×20×1 = 200. Freight of 10 then makes the grand total 210, while tv_total shows
     * only the 200. Exchanges use zero freight, leave tv_total untouched and show totalPoint
     * instead.
     */
    @Override public void showOrderDetails(ConfirmOrderJSON data) {
        boolean isExChange = presenter.isExChange();
        double orderPrice = 0D;
        double freightPrice = isExChange ? 0 : data.getFreightPrice();
        double price = 0D;
        ((TextView) findViewById(R.id.tv_del)).setText(DecimalUtils.getTwoSignPrice(freightPrice));
        if (!isExChange) {
            double itemPrice = 0D;
            // A null item list counts as no items, so the total is the freight alone.
            if (data.getMallOrderItemList() != null) {
                for (ShopGoodsJSON tmp : data.getMallOrderItemList()) {
                    itemPrice += tmp.getDiscount() * tmp.getPrice() * tmp.getNum();
                }
            }
            price = freightPrice + itemPrice + orderPrice;
            ((TextView) findViewById(R.id.tv_total)).setText(DecimalUtils.getTwoSignPrice(itemPrice));
        }
        // The point total is saved here because the exchange confirmation dialog reads it when
        // submit is tapped.
        totalPoint = data.getTotalPoint();
        ((TextView) findViewById(R.id.tv_num)).setText(String.format(Locale.US, "共%d件物品", data.getItemCount()));
        String pointText = String.format(isExChange ? "合计:%s积分" : "合计:%s", isExChange ? data.getTotalPoint() : DecimalUtils.getTwoSignPrice(price));
        ((TextView) findViewById(R.id.tv_all)).setText(pointText);
        ((TextView) findViewById(R.id.tv_all2)).setText(SpanUtils.getColorSizeSpan("合计:",
                getResources().getColor(R.color.black_33), pointText));
        // The adapter shows the point items for an exchange and the mall items otherwise, so the
        // list matches the price mode used above.
        contentAdapter.reloadListView(isExChange ? data.getPointItemOrderList() : data.getMallOrderItemList(), true);
    }

    @Override public void showAddressDetails(AddressDetailsJSON data) {
        data.getMobile();
        ((TextView) findViewById(R.id.tv_username)).setText(String.format("收货人:%s", data.getUsername()));
        ((TextView) findViewById(R.id.tv_userphone)).setText(data.getMobile());
        ((TextView) findViewById(R.id.tv_useraddress)).setText(String.format("%s%s%s%s", data.getProvince(),
                data.getCity(), data.getDistrict(), data.getDetailAddress()));
    }

    /**
     * A null invoice hides the invoice details and shows the add-invoice prompt; otherwise type 1
     * is labelled as a special invoice and any other type as an ordinary one.
     */
    @Override public void showInvoiceDetails(InvoiceDetailsJSON data) {
        if (data != null) {
            ((TextView) findViewById(R.id.tv_fp)).setText(data.getType() == 1 ? "专用发票" : "普通发票");
            ((TextView) findViewById(R.id.tv_taitou)).setText(String.format("发票抬头：%s", data.getCompanyName()));
            ((TextView) findViewById(R.id.tv_shibiehao)).setText(String.format("纳税人识别号：%s", data.getTaxNum()));
        }
        findViewById(R.id.tv_add_fapiao).setVisibility(data != null ? View.GONE : View.VISIBLE);
        findViewById(R.id.layout_invoice).setVisibility(data == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Without an address the order cannot go on: both dialog buttons close this screen, and
     * confirming also opens the page for adding an address.
     */
    @Override public void showSettingAddress() {
        new CommonTransDialog().setData("提示", "你还没有设置地址，请前往设置", null, null)
                .setListener(new CommonTransDialog.OnSelectClickListener() {
                    @Override public void onConfirm(View view) {
                        mHub.dismiss();
                        finish();
                        startActivity(AddReceiverAddressActivity.class);
                    }

                    @Override public void onCancel(View view) {
                        mHub.dismiss();
                        finish();
                    }
                }).show(getSupportFragmentManager(), "CommonTransDialog");
    }

    /**
     * For exchanges tv_total is relabelled to show the remaining points, reusing the field that
     * holds the item total for normal orders.
     */
    @Override public void showIntegral(Integer integral) {
        ((TextView) findViewById(R.id.tv_integral)).setText("剩余积分");
        ((TextView) findViewById(R.id.tv_total)).setText(String.valueOf(integral));
    }

    /**
     * Hands the new order id and price to the payment page, then finishes with RESULT_OK so that a
     * fragment that started this screen for a result can react.
     */
    @Override public void createOrder(Integer id, String price) {
        SelectPayMethodActivity.start(activity, 1, String.valueOf(id), price);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override public void exChangeSuccess() {
        startActivity(new Intent(activity, PaySucessActivity.class));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showInfo(String msg) {
        T.showShort(msg);
    }

    @Override
    public void showProgress(String msg) {
        mHub.showProgress(msg);
    }

    @Override public void startLoad(String msg) {
        mHub.showProgress(msg);
    }

    @Override
    public void finished() {
        mHub.dismiss();
    }

    @Override
    public boolean verifyCode(BaseRec rec, boolean isShowToast) {
        return VerifyCodeUtils.dispose(activity, rec, isShowToast);
    }

    @Override
    public boolean verifyCode(BaseRec rec) {
        return verifyCode(rec, false);
    }

    /**
     * Starts the screen without waiting for a result; the items are serialized with Gson to match
     * the parsing in initData.
     */
    public static void start(Context context, List<GoodsTransData> items, boolean isFromCart, boolean isIntegral) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        intent.putExtra(ITEMS, new Gson().toJson(items));
        intent.putExtra(IS_FROM_CART, isFromCart);
        intent.putExtra(IS_INTEGRAL, isIntegral);
        context.startActivity(intent);
    }

    /**
     * Starts the screen from a fragment for a result, so the RESULT_OK set in createOrder or
     * exChangeSuccess reaches that fragment under requestCode.
     */
    public static void start(Fragment fragment, int requestCode, List<GoodsTransData> items, boolean isFromCart,
                             boolean isIntegral) {
        Intent intent = new Intent(fragment.getContext(), ConfirmOrderActivity.class);
        intent.putExtra(ITEMS, new Gson().toJson(items));
        intent.putExtra(IS_FROM_CART, isFromCart);
        intent.putExtra(IS_INTEGRAL, isIntegral);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_confirm_order;
    }
}
