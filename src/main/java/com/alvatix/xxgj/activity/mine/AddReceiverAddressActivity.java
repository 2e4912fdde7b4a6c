/*
 * Collects a new delivery address (receiver name, phone, province, city and district from a wheel
 * popup, detail address and a default-address toggle) and posts it to /userAddress/add. init sets
 * the title, shows the save button and creates the area popup. onViewClicked routes the three
 * clickable views. The popup callbacks fill provinceNames, cityNames and regionNames, which the
 * save branch checks and addUserAdress sends. When the server answers with code 0, the screen
 * returns RESULT_OK to its caller and closes.
 */
package com.alvatix.xxgj.activity.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvatix.selectarealib.SelectAreaWheelPopW;
import com.alvatix.selectarealib.SelectAreaWheelPopWOnClick;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.NewRegularUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增收货地址
 */

public class AddReceiverAddressActivity extends AActivity {



    @BindView(R.id.tv_title)//标题
            TextView tvTitle;
    @BindView(R.id.tv_r)//保存
            TextView tvR;
    @BindView(R.id.et_ara_name)//收货人
            EditText etAraName;
    @BindView(R.id.et_ara_phone)//手机号
            EditText etAraPhone;
    @BindView(R.id.tv_ara_area)//所在地区
            TextView tvAraArea;
    @BindView(R.id.et_ara_detail_address)//详细地址
            EditText etAraDetailAddress;
    @BindView(R.id.rb_normal_address)//正常地址
            RadioButton rbNormalAddress;

    public static final String TAG = "AddReceiverAddressActivity";


    private SelectAreaWheelPopW selectAreaWheelPopW;//省市区三级联动
    /**
     * isSelect and type change together in the toggle branch: true pairs with "1" and false with
     * "0", and type is what gets sent as isDefault.
     */
    private boolean isSelect;//正常地址是否被选中
    String type = "0";  //默认非正常地址
    /**
     * These three names stay null until the popup's confirm callback sets them, and cancel sets
     * them back to null. The save check tests only provinceNames, relying on all three being set
     * together.
     */
    String provinceNames; //选中的省
    String cityNames;     //选中的市
    String regionNames;   //选中的县区


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_receiver_address;
    }

    @Override
    public void init() {
        tvTitle.setText("新增收货地址");
        tvR.setVisibility(View.VISIBLE);
        tvR.setText("保存");

        // The popup is created once here and reused for every later area click.
        selectAreaWheelPopW = new SelectAreaWheelPopW();
        selectAreaWheelPopW.init(this);
        // The hint starts in the tv_9 color; a confirmed pick switches to tv_3, and cancel
        // restores tv_9.
        tvAraArea.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tv_9));
        tvAraArea.setText("请选择地址");
    }


    @OnClick({R.id.lay_ara_area, R.id.lay_normal_address, R.id.tv_r})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.lay_ara_area:    //所在地区
                hideKeyboard(v);
                selectAreaWheelPopW.showPopw(v, new SelectAreaWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int province, int city, int region, String provinceName, String cityName, String regionName) {
                        // The area text is the three names joined with no separator, e.g. province
                        // A, city B and district C show as ABC.
                        tvAraArea.setText(provinceName + cityName + regionName);
                        tvAraArea.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tv_3));
                        provinceNames = provinceName;
                        cityNames = cityName;
                        regionNames = regionName;
                    }

                    @Override
                    public void cancleOnClick() {
                        // Cancel restores the hint text and color and drops an earlier pick, so
                        // saving asks for an area again.
                        provinceNames = cityNames = regionNames = null;
                        tvAraArea.setText("请选择地址");
                        tvAraArea.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tv_9));


                    }
                });

                break;
            case R.id.lay_normal_address:  //正常地址
                // Each click flips the flag, so two clicks bring type back to "0". The radio
                // button is driven by setSelected rather than setChecked, so its shown state
                // follows isSelect only.
                isSelect = !isSelect;
                type = isSelect ? "1" : "0";
                rbNormalAddress.setSelected(isSelect);
                break;
            case R.id.tv_r:  //保存
                // Name, phone and detail address count as empty when they hold only whitespace;
                // the area counts as filled once provinceNames is non-empty.
                if (TextUtils.isEmpty(etAraName.getText().toString().trim()) || TextUtils.isEmpty(etAraPhone.getText().toString().trim())
                        || TextUtils.isEmpty(provinceNames) || TextUtils.isEmpty(etAraDetailAddress.getText().toString().trim())) {

                    showToast("请确认是否已填写完所有信息");
                } else {
                    // The phone check runs on the untrimmed text, while addUserAdress sends the
                    // trimmed text.
                    if (NewRegularUtils.isPhoneNumberValid(etAraPhone.getText().toString())) {
                        addUserAdress();
                    } else {
                        showToast("请输入正确的联系方式");
                    }


                }
                break;
        }
    }

    //添加用户地址
    public void addUserAdress() {
        // Text fields are read from the views at call time and trimmed; the area names come from
        // the last confirmed popup pick.
        Map<String, String> params = new HashMap<>();
        params.put("username", etAraName.getText().toString().trim());
        params.put("mobile", etAraPhone.getText().toString().trim());
        params.put("province", provinceNames);
        params.put("city", cityNames);
        params.put("district", regionNames);
        params.put("detailAddress", etAraDetailAddress.getText().toString().trim());
        params.put("isDefault", type);
        // The token comes from BaseMgrImpl here, whereas the other screens in this package read it
        // from the preference key data.
        params.put("token", BaseMgrImpl.getToken());
        MyHttpUtils.post(activity, "/userAddress/add", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                showToast(e);
            }

            @Override
            public void onResponse(String string) throws JSONException {
                // new JSONObject and getInt throw JSONException if the body is not JSON or lacks
                // an integer code, and onResponse passes that exception on to its caller.
                JSONObject jsonObject = new JSONObject(string);
                // Only code 0 returns RESULT_OK and closes the screen. MyHttpUtils hands any other
                // code to onFailure, which shows the server's message.
                if (jsonObject.getInt("code") == 0) {
                    showToast("新增成功");
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
