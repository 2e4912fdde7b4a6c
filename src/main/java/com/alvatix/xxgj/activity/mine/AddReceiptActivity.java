/*
 * Collects invoice details on one form and submits them to the server. Two address pickers share
 * one wheel popup, and each confirm callback writes to its own three name fields: provinceNames,
 * cityNames and regionNames for the company, and provinceNamess, cityNamess and regionNamess for
 * the recipient. Save first checks the required fields, then opens a confirmation dialog whose
 * confirm button calls addReceipt. addReceipt posts the form and, on code 0, returns RESULT_OK and
 * finishes. The type string follows the two radio buttons, and entering three lower inputs while
 * the soft keyboard is up scrolls the form.
 */
package com.alvatix.xxgj.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.selectarealib.SelectAreaWheelPopW;
import com.alvatix.selectarealib.SelectAreaWheelPopWOnClick;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.common.MyDialog;
import com.alvatix.xxgj.common.MyDialogOnClick;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.ButtonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增发票信息
 */
public class AddReceiptActivity extends AActivity {
    public static final String TAG = "AddReceiptActivity";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_receipt_head)
    EditText etReceiptHead;
    @BindView(R.id.et_receipt_identify_number)
    EditText etReceiptIdentifyNumber;
    @BindView(R.id.et_receipt_com_phone)
    EditText etReceiptComPhone;
    @BindView(R.id.tv_receipt_company_address)
    TextView tvReceiptCompanyAddress;
    @BindView(R.id.et_receipt_company_address)
    EditText etReceiptCompanyAddress;
    @BindView(R.id.et_receipt_yinhan_name)
    EditText etReceiptYinhanName;
    @BindView(R.id.et_receipt_yinhan_account)
    EditText etReceiptYinhanAccount;
    @BindView(R.id.et_receipt_person)
    EditText etReceiptPerson;
    @BindView(R.id.et_receipt_phone)
    EditText etReceiptPhone;
    @BindView(R.id.tv_receipt_get_address)
    TextView tvReceiptGetAddress;
    @BindView(R.id.et_receipt_address)
    EditText etReceiptAddress;
    @BindView(R.id.rb_type1)
    RadioButton rbType1;
    @BindView(R.id.rb_type2)
    RadioButton rbType2;
    @BindView(R.id.sc_scrollView)
    NestedScrollView nScrollView;

    /**
     * Single picker popup reused for both the company and the receiving address; the callback
     * passed to showPopw decides which fields a confirm fills.
     */
    private SelectAreaWheelPopW selectAreaWheelPopW;
    /**
     * Built once in init; only its confirm button leads to the network request.
     */
    private MyDialog myDialog;
    /**
     * Company address parts from the first picker; they stay null until a confirm, and save checks
     * them.
     */
    String provinceNames;
    String cityNames;
    String regionNames;
    /**
     * Receiving address parts from the second picker, set the same way.
     */
    String provinceNamess;
    String cityNamess;
    String regionNamess;
    /**
     * Invoice type sent to the server, "1" or "2" to match rbType1 or rbType2; it defaults to "1"
     * to agree with the selection made in init.
     */
    String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_receipt;
    }

    @Override
    public void init() {
        tvTitle.setText("新增发票信息");
        // Marks the first type as selected so the view matches the default type value.
        setSelect(rbType1);
        selectAreaWheelPopW = new SelectAreaWheelPopW();
        selectAreaWheelPopW.init(this);
        // Confirm calls addReceipt; cancel does nothing here.
        myDialog = new MyDialog(this, -1, "提示", "发票信息一经确认无法修改，\n您确认要保存吗？", "确定", "取消", null, new MyDialogOnClick() {
            @Override
            public void sureOnClick(View v) {
                addReceipt();
            }

            @Override
            public void cancelOnClick(View v) {
            }
        });
        // The focus listeners handle the first entry into the three lower fields, and the click
        // cases in onViewClicked handle taps on a field that already has focus.
        initListener();//键盘监听
    }

    /**
     * One handler for all bound clicks, dispatched on view id; an unlisted id falls through to the
     * empty default.
     */
    @OnClick({R.id.lay_receipt_com_address, R.id.lay_receipt_get_address, R.id.rb_type1, R.id.rb_type2, R.id.btn_save_receipt, R.id.et_receipt_person, R.id.et_receipt_phone, R.id.et_receipt_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save_receipt:
                // Skips the save when ButtonUtils reports a fast double click.
                if (!ButtonUtils.isFastDoubleClick(getApplicationContext())) {
                    // Each typed field must be non-blank after trimming, and the stored picker
                    // names named here must be non-empty; any gap shows one generic toast instead
                    // of naming the field.
                    if (!TextUtils.isEmpty(etReceiptHead.getText().toString().trim())
                            && !TextUtils.isEmpty(etReceiptIdentifyNumber.getText().toString().trim())
                            && !TextUtils.isEmpty(etReceiptComPhone.getText().toString().trim())
                            && !TextUtils.isEmpty(etReceiptCompanyAddress.getText().toString().trim())
                            && !TextUtils.isEmpty(provinceNames)
                            && !TextUtils.isEmpty(regionNames)
                            && !TextUtils.isEmpty(etReceiptYinhanName.getText().toString().trim())
                            && !TextUtils.isEmpty(etReceiptYinhanAccount.getText().toString().trim())
                            && !TextUtils.isEmpty(etReceiptPerson.getText().toString().trim())
                            && !TextUtils.isEmpty(etReceiptPhone.getText().toString().trim())
                            && !TextUtils.isEmpty(provinceNamess)
                            && !TextUtils.isEmpty(etReceiptAddress.getText().toString().trim())
                            && !TextUtils.isEmpty(regionNamess)) {
                        myDialog.show();
                    } else
                        showToast("请检查是否有信息输入错误");
                }
                break;
            case R.id.rb_type1:
                setSelect(rbType1);
                // type changes here alongside the visual selection; setSelect alone does not touch
                // it.
                type = "1";
                break;
            case R.id.rb_type2:
                type = "2";
                setSelect(rbType2);
                break;
            case R.id.lay_receipt_com_address:
                // Confirm shows the joined names in the normal text colour and stores them for
                // validation and the request; cancel only restores the placeholder text and hint
                // colour.
                selectAreaWheelPopW.showPopw(view, new SelectAreaWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int provinceIndex, int cityIndex, int regionIndex, String pName, String cName, String rName) {
                        tvReceiptCompanyAddress.setText(pName + cName + rName);
                        tvReceiptCompanyAddress.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tv_3));
                        provinceNames = pName;
                        cityNames = cName;
                        regionNames = rName;
                    }

                    @Override
                    public void cancleOnClick() {
                        tvReceiptCompanyAddress.setText("请选择");
                        tvReceiptCompanyAddress.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tv_9));

                    }
                });
                break;
            case R.id.lay_receipt_get_address:
                // Same popup, but results go to the receiving-address fields and label.
                selectAreaWheelPopW.showPopw(view, new SelectAreaWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int provinceIndex, int cityIndex, int regionIndex, String pNames, String cNames, String rNames) {
                        tvReceiptGetAddress.setText(pNames + cNames + rNames);
                        tvReceiptGetAddress.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tv_3));
                        provinceNamess = pNames;
                        cityNamess = cNames;
                        regionNamess = rNames;
                    }

                    @Override
                    public void cancleOnClick() {
                        tvReceiptGetAddress.setText("请选择");
                        tvReceiptGetAddress.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tv_9));
                    }
                });
                break;
            // On a tap, if isSoftInputShow reports true, the scroll view jumps to the fixed
            // vertical offset of 600 pixels; the two cases below do the same.
            case R.id.et_receipt_phone:
                if (isSoftInputShow(this)) {
                    nScrollView.scrollTo(0, 600);
                }
                break;
            case R.id.et_receipt_person:
                if (isSoftInputShow(this)) {
                    nScrollView.scrollTo(0, 600);
                }
                break;
            case R.id.et_receipt_address:
                if (isSoftInputShow(this)) {
                    nScrollView.scrollTo(0, 600);
                }
                break;
            default:
                break;
        }
    }

    //键盘监听弹出事件
    public void initListener() {
        // Same scroll as in onViewClicked, run when the field gains focus; losing focus does
        // nothing.
        etReceiptPerson.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (isSoftInputShow(AddReceiptActivity.this)){
                        nScrollView.scrollTo(0, 600);
                    }
                }
            }
        });
        etReceiptPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (isSoftInputShow(AddReceiptActivity.this)){
                        nScrollView.scrollTo(0, 600);
                    }
                }
            }
        });
        etReceiptAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (isSoftInputShow(AddReceiptActivity.this)){
                        nScrollView.scrollTo(0, 600);
                    }
                }
            }
        });
    }

    /**
     * Returns false when the window has no decor view yet. Otherwise it returns true only when the
     * input method manager is active and some view in the window holds focus, so the answer comes
     * from focus and input state, not from measuring the keyboard on screen.
     */
    public static boolean isSoftInputShow(Activity activity) {
        // 判断view是否为空
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            // 虚拟键盘是否弹出
            InputMethodManager inputmethodmanager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            if (inputmethodmanager.isActive() && activity.getWindow().getCurrentFocus() != null) {
                return true;
            }
        }
        return false;
    }

    //radiobutton响应
    private void setSelect(View view) {
        // Clears both first so that exactly one ends up selected, or none for any other id; this
        // uses the selected state rather than the checked state.
        rbType1.setSelected(false);
        rbType2.setSelected(false);
        switch (view.getId()) {
            case R.id.rb_type1:
                rbType1.setSelected(true);
                break;
            case R.id.rb_type2:
                rbType2.setSelected(true);
                break;
            default:

                break;
        }
    }

    //新增发票请求
    public void addReceipt() {
        // Builds the form body; values are read raw, without the trim used by validation.
        Map<String, String> map = new HashMap<>();
        map.put("token", BaseMgrImpl.getToken());
        map.put("type", type);
        map.put("companyName", etReceiptHead.getText().toString());         //公司名称
        map.put("taxNum", etReceiptIdentifyNumber.getText().toString());    //税号
        map.put("contactWay", etReceiptComPhone.getText().toString());      //联系电话
        // Prepends the picked names to the typed text, for example province "P", city "C", region
        // "R" and text "No.1" give "PCRNo.1"; the receiving detail address below is sent without
        // that prefix.
        map.put("companyDetailAddress", provinceNames + cityNames + regionNames + etReceiptCompanyAddress.getText().toString());      //公司详细地址
        map.put("companyProvince", provinceNames);                          //公司省
        map.put("companyCity", cityNames);                                  //公司市
        map.put("companyDistrict", regionNames);                            //公司区
        map.put("bankName", etReceiptYinhanName.getText().toString());      //开户银行
        map.put("bankNo", etReceiptYinhanAccount.getText().toString());      //银行账号
        map.put("receiveName", etReceiptPerson.getText().toString());       //收件人
        map.put("receiveMobile", etReceiptPhone.getText().toString());      //收件人电话
        map.put("receiveProvince", provinceNamess);                          //收件地址
        map.put("receiveCity", cityNamess);
        map.put("receiveDistrict", regionNamess);
        map.put("receiveDetailAddress", etReceiptAddress.getText().toString());   //详细地址
        // Posts to /invoice/add; on failure the message is shown as a toast and logged under TAG.
        MyHttpUtils.post(activity, "/invoice/add", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                Log.e(TAG, "onFailure:" + msg);
            }

            @Override
            public void onResponse(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                // Only code 0 closes the screen with RESULT_OK for the caller; any other code
                // leaves the form open with no message, and a body without an int code throws
                // JSONException out of onResponse.
                if (jsonObject.getInt("code") == 0) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
