/*
 * Shows the user's saved invoice record and lets them edit the receiving contact, phone and
 * address in place. init builds the area picker and the top-right menu popup, then getReceipt
 * loads the record, fills the read-only views and shows or hides the info sections and the menu
 * button depending on whether a record came back. The change label works as a two-state switch:
 * "修改" copies the shown values into edit fields, and "完成" calls modifyReceive, which posts them
 * and on success switches back to the read views. The province, city and district strings are
 * shared state: getReceipt and the area picker set them, and modifyReceive sends them. An OK
 * return from the add screen and a confirm in the no-invoice dialog both trigger another
 * getReceipt.
 */
package com.alvatix.xxgj.activity.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringDef;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.base.adapter.recycleview.BaseViewHolder;
import com.alvatix.base.adapter.recycleview.SimpleRecycleViewAdapter;
import com.alvatix.base.listener.OnConfirmClickListener;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.selectarealib.SelectAreaWheelPopW;
import com.alvatix.selectarealib.SelectAreaWheelPopWOnClick;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.json.InvoiceDetailsJSON;
import com.alvatix.xxgj.bean.rec.user.InvoiceRec;
import com.alvatix.xxgj.bean.req.BaseReq;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.utility.dialog.NoInvoiceDialogFragment;
import com.alvatix.xxgj.utility.popupwindow.BasePopupWindow;
import com.alvatix.xxgj.utils.ButtonUtils;
import com.alvatix.xxgj.utils.NewRegularUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptActivity extends AActivity {
    /**
     * Request code for the add screen; onActivityResult reloads only when a result carries this
     * code together with RESULT_OK.
     */
    private static final int REQ_ADD_INVOICE = 1;
    @BindView(R.id.tv_receipt_type)
    TextView tvReceiptType;
    @BindView(R.id.tv_receipt_head)
    TextView tvReceiptHead;
    @BindView(R.id.tv_receipt_identify_number)
    TextView tvReceiptIdentifyNumber;
    @BindView(R.id.tv_receipt_com_phone)
    TextView tvReceiptComPhone;
    @BindView(R.id.tv_receipt_yinhan_name)
    TextView tvReceiptYinhanName;
    @BindView(R.id.tv_receipt_yinhan_account)
    TextView tvReceiptYinhanAccount;
    @BindView(R.id.tv_receipt_company_address)
    TextView tvReceiptCompanyAddress;
    @BindView(R.id.ll_receipt_person)
    LinearLayout llReceiptPerson;
    @BindView(R.id.ll_receipt_phone)
    LinearLayout llReceiptPhone;
    @BindView(R.id.ll_receipt_address)
    LinearLayout llReceiptAddress;
    @BindView(R.id.ll_receipt_change)
    LinearLayout llReceiptChange;
    @BindView(R.id.tv_receipt_change)
    TextView tvReceiptChange;
    @BindView(R.id.et_receipt_person)
    EditText etReceiptPerson;
    @BindView(R.id.et_receipt_phone)
    EditText etReceiptPhone;
    @BindView(R.id.tv_receipt_get_address)
    TextView tvReceiptGetAddress;
    @BindView(R.id.lay_receipt_get_address)
    RelativeLayout layReceiptGetAddress;
    @BindView(R.id.et_receipt_address)
    EditText etReceiptAddress;
    @BindView(R.id.tv_receipt_person)
    TextView tvReceiptPerson;
    @BindView(R.id.tv_receipt_phone)
    TextView tvReceiptPhone;
    @BindView(R.id.tv_receipt_address)
    TextView tvReceiptAddress;

    /**
     * The three region parts start null and are filled by getReceipt or by the area picker's
     * confirm; modifyReceive sends whatever they hold, so an unchanged region is resent as loaded.
     */
    String mReceiveProvinceString;//收票地址
    String mReceiveCityString;//收票地址
    String mReceiveDistrictString;//收票地址
    /**
     * Kept so that entering edit mode can refill the detail field; it is set on load and again
     * after a successful save.
     */
    String mReceiveDetailAddressString;//详细地址

    /**
     * Last invoice record from the server; it is null until one loads or when the server returns
     * none, and onBackPressed reports RESULT_OK only when it is set.
     */
    private InvoiceDetailsJSON data;
    /**
     * Created in initView, which init calls after attaching the button's listener, so it exists
     * before any click on the button can read it.
     */
    private PopupWindow popupWindow;
    /**
     * The order here is the row order in the popup list.
     */
    private String[] menus = {MenuType.INVOICE, MenuType.NO_INVOICE};
    /**
     * Cached horizontal shift for the popup, computed on the first click; 0 means it has not been
     * measured yet.
     */
    private int offsetX;
    TextView tvRight;
    private SelectAreaWheelPopW selectAreaWheelPopW;

    /**
     * Order matters here: tvRight is looked up before getReceipt, whose callback toggles it, and
     * the button's listener reads popupWindow, which initView creates at the end.
     */
    @Override
    public void init() {
        selectAreaWheelPopW = new SelectAreaWheelPopW();
        selectAreaWheelPopW.init(this);

        ((TextView) findViewById(R.id.tv_title)).setText("发票信息");
        tvRight = findViewById(R.id.tv_r);
        // Hidden until getReceipt finds no record or gets code -2, so the add menu is offered only
        // when there is nothing to show.
        tvRight.setVisibility(View.GONE);
        tvRight.setText("新增");
        tvRight.setOnClickListener(new SingleOnClickListener() {
            @Override
            public void onClickSub(View v) {
                int offset = DisplayUtils.size2px(TypedValue.COMPLEX_UNIT_DIP, 10);

                // offsetX = buttonWidth - popupWidth lines the popup's right edge up with the
                // button's right edge; e.g. a 300px popup under a 100px button gives -200, and
                // with 10dp = 30px the popup is shown at x -230, y 60.
                if (offsetX == 0) {
                    View contentView = popupWindow.getContentView();
                    contentView.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    offsetX = -contentView.getMeasuredWidth() + v.getMeasuredWidth();
                }
                popupWindow.showAsDropDown(v, offsetX - offset, offset * 2, Gravity.BOTTOM);
            }
        });

        getReceipt();
        initView();
    }

    /**
     * Clicks reach this method through the binding class, which already filters rapid repeats; the
     * change branch adds its own isFastDoubleClick check on top.
     */
    @OnClick({R.id.tv_receipt_change, R.id.lay_receipt_get_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_receipt_change:
                if (ButtonUtils.isFastDoubleClick(this))
                    return;
                // The label text holds the edit state: "修改" means read mode and switches to edit
                // mode, "完成" means edit mode and saves, and any other text does nothing.
                if (tvReceiptChange.getText().toString().equals("修改")) {
                    llReceiptPerson.setVisibility(View.GONE);
                    llReceiptPhone.setVisibility(View.GONE);
                    llReceiptAddress.setVisibility(View.GONE);
                    llReceiptChange.setVisibility(View.VISIBLE);
                    tvReceiptChange.setText("完成");
                    // The edit fields start from the displayed values and the region line from the
                    // three stored parts, so a save without edits resends the current data.
                    etReceiptPerson.setText(tvReceiptPerson.getText().toString());
                    etReceiptPhone.setText(tvReceiptPhone.getText().toString());
                    tvReceiptGetAddress.setText(String.format("%s%s%s", mReceiveProvinceString, mReceiveCityString, mReceiveDistrictString));
                    etReceiptAddress.setText(mReceiveDetailAddressString);
                } else if (tvReceiptChange.getText().toString().equals("完成")) {
                    modifyReceive();
                }
                break;
            case R.id.lay_receipt_get_address:
                // Confirming a choice only updates the displayed region and the three stored
                // parts; nothing is sent until the change label is tapped again.
                selectAreaWheelPopW.showPopw(view, new SelectAreaWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int provinceIndex, int cityIndex, int regionIndex, String provinceName, String cityName, String regionName) {
                        tvReceiptGetAddress.setText(provinceName + cityName + regionName);

                        tvReceiptGetAddress.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tv_3));

                        mReceiveProvinceString = provinceName;
                        mReceiveCityString = cityName;
                        mReceiveDistrictString = regionName;
                    }

                    @Override
                    public void cancleOnClick() {
                    }
                });
                break;
        }
    }

    private void initView() {

        // Each popup row is one MenuType string, and the same string drives the click switch
        // below, so row labels and actions stay in step.
        SimpleRecycleViewAdapter<String> adapter =
                new SimpleRecycleViewAdapter<String>(this.activity, new ArrayList<>(Arrays.asList(menus)),
                        R.layout.item_simple_text) {
                    @Override
                    public void BindData(BaseViewHolder holder, String item, int position,
                                            @NonNull List<Object> payloads) {
                        holder.setText(R.id.tv_name, item);
                    }
                };
        adapter.setOnItemClickListener((itemView, position) -> {
            // The popup is dismissed before acting, so it is not left open over the next screen or
            // dialog.
            popupWindow.dismiss();
            String item = adapter.getItem(position);
            switch (item) {
                case MenuType.INVOICE:
                    //开票
                    startActivityForResult(AddReceiptActivity.class, REQ_ADD_INVOICE);
                    break;
                case MenuType.NO_INVOICE:
                    //不开票
                    NoInvoiceDialogFragment dialog = new NoInvoiceDialogFragment();
                    dialog.setOnSelectClickListener(new OnConfirmClickListener() {
                        @Override
                        public void onConfirm(View v) {
                            // Confirming reloads the record from the server.
                            ReceiptActivity.this.getReceipt();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "NoInvoiceDialogFragment");
                    break;
            }
        });

        // Assigned here and read by the tvRight click listener set up in init.
        popupWindow = new BasePopupWindow(this.activity);
        popupWindow.setContentView(View.inflate(this.activity, R.layout.popup_window_list, null));
        RecyclerView rvPopup = popupWindow.getContentView().findViewById(R.id.rv_popup);
        rvPopup.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(this.activity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_bg_v_1px));
        rvPopup.addItemDecoration(divider);
        rvPopup.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of the add screen, leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_ADD_INVOICE) {
                getReceipt();
            }
        }
    }

    public void getReceipt() {
        BaseReq baseReq = new BaseReq(NU.USER_RECEIPT);
        baseReq.doRequest(new ObtainCallBack<InvoiceRec>(InvoiceRec.class) {
            @Override
            public void onFailure(String message) {
                T.showShort(message);
            }

            @Override
            public void onResponse(Object tag, InvoiceRec rec) {
                // When dispose accepts the response, a null payload means no invoice exists: the
                // add button is shown and both info sections are hidden; otherwise every view is
                // filled and the button is hidden.
                if (VerifyCodeUtils.dispose(activity, rec)) {
                    data = rec.getData();
                    boolean has = data != null;
                    if (has) {
                        // Type 1 shows the special VAT invoice label, and any other value shows
                        // the ordinary one.
                        tvReceiptType.setText(data.getType() == 1 ? "增值税专用发票" : "增值税普通发票");
                        tvReceiptHead.setText(data.getCompanyName());
                        tvReceiptIdentifyNumber.setText(data.getTaxNum());
                        tvReceiptComPhone.setText(data.getContactWay());
                        tvReceiptYinhanName.setText(data.getBankName());
                        tvReceiptYinhanAccount.setText(data.getBankNo());

                        // Copied into fields so that edit mode and modifyReceive can use them
                        // without reading data again.
                        mReceiveProvinceString = data.getReceiveProvince();
                        mReceiveCityString = data.getReceiveCity();
                        mReceiveDistrictString = data.getReceiveDistrict();
                        mReceiveDetailAddressString = data.getReceiveDetailAddress();

                        tvReceiptAddress.setText(String.format("%s%s%s%s",
                                data.getReceiveProvince(),
                                data.getReceiveCity(),
                                data.getReceiveDistrict(),
                                data.getReceiveDetailAddress()));
                        tvReceiptPerson.setText(data.getReceiveName());
                        tvReceiptPhone.setText(data.getReceiveMobile());
                        tvReceiptCompanyAddress.setText(data.getCompanyDetailAddress());

                    }
                    tvRight.setVisibility(has ? View.GONE : View.VISIBLE);
                    findViewById(R.id.lay_receipt_info1).setVisibility(has ? View.VISIBLE : View.GONE);
                    findViewById(R.id.lay_receipt_info2).setVisibility(has ? View.VISIBLE : View.GONE);
                } else if (rec.getCode() == -2) {
                    tvRight.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Only the phone is checked; the name, region and detail address are sent even if they are
     * empty.
     */
    public void modifyReceive() {
        String phone = etReceiptPhone.getText().toString().trim();//手机号
        if (TextUtils.isEmpty(phone) || !NewRegularUtils.isPhoneNumberValid(phone)) {
            showToast("手机号格式不正确");
            return;
        }
        // The region parts come from the stored fields rather than the displayed text, so they
        // match the picker's last choice or the loaded record.
        Map<String, String> map = new HashMap<>();
        {
            map.put("token", BaseMgrImpl.getToken());
            map.put("receiveName", etReceiptPerson.getText().toString().trim());
            map.put("receiveMobile", etReceiptPhone.getText().toString().trim());
            map.put("receiveProvince", mReceiveProvinceString);
            map.put("receiveCity", mReceiveCityString);
            map.put("receiveDistrict", mReceiveDistrictString);
            map.put("receiveDetailAddress", etReceiptAddress.getText().toString().trim());
        }
        // The map is posted to the relative path; a non-zero code in the reply leaves edit mode
        // open with no message.
        MyHttpUtils.post(activity, "/invoice/modifyReceive", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
            }

            @Override
            public void onResponse(String response) throws JSONException {
                // A reply without an integer code field makes this callback throw JSONException.
                JSONObject json = new JSONObject(response);
                int code = json.getInt("code");
                if (code == 0) {
                    llReceiptPerson.setVisibility(View.VISIBLE);
                    llReceiptPhone.setVisibility(View.VISIBLE);
                    llReceiptAddress.setVisibility(View.VISIBLE);
                    llReceiptChange.setVisibility(View.GONE);
                    tvReceiptChange.setText("修改");
                    tvReceiptPerson.setText(etReceiptPerson.getText().toString().trim());
                    tvReceiptPhone.setText(etReceiptPhone.getText().toString().trim());
                    // The display is rebuilt from local values, and the saved detail address
                    // is kept for the next edit. data is not updated.
                    mReceiveDetailAddressString = etReceiptAddress.getText().toString().trim();
                    tvReceiptAddress.setText(String.format("%s%s%s%s",
                            mReceiveProvinceString,
                            mReceiveCityString,
                            mReceiveDistrictString,
                            etReceiptAddress.getText().toString().trim()));
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Tells the caller that a record exists only when one was loaded; otherwise the result
        // stays unset.
        if (data != null) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @StringDef({MenuType.INVOICE, MenuType.NO_INVOICE})
    public @interface MenuType {
        String INVOICE = "开票";
        String NO_INVOICE = "不开票";
    }

    @Override
    public int setLayout() {
        return R.layout.activity_receipt;
    }
}
