/*
 * Edits an existing delivery address that arrives through intent extras, then saves it to the
 * server. onCreate fills the form from the extras and sets the area wheel popup to the address's
 * current region. Taps on save, the default-address row and the area row all go to onViewClicked.
 * Save checks that no field is empty and that the phone number is valid, then editAddress posts
 * the form. A response code of 0 returns RESULT_OK and closes the screen. The province, city and
 * region fields carry the chosen area from the popup callback into the request.
 */
package com.alvatix.xxgj.activity.mine;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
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
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.ButtonUtils;
import com.alvatix.xxgj.utils.MySharedPreference;
import com.alvatix.xxgj.utils.NewRegularUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends AActivity {
    /**
     * Created once in onCreate and reused every time the area row is tapped.
     */
    SelectAreaWheelPopW selectAreaWheelPopW;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.et_ara_name)
    EditText etAraName;
    @BindView(R.id.et_ara_phone)
    EditText etAraPhone;
    @BindView(R.id.et_ara_detail_address)
    EditText etAraDetailAddress;
    @BindView(R.id.tv_ara_area)
    TextView tvAraArea;
    @BindView(R.id.rb_normal_address)
    RadioButton rbNormalAddress;
    /**
     * Hold the area parts separately. The area TextView only shows them joined together, so
     * editAddress sends these fields, not the label text.
     */
    String provinceNames;
    String cityNames;
    String regionNames;

    @Override
    public int setLayout() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("修改收货地址");
        tvR.setText("保存");
        tvR.setVisibility(View.VISIBLE);
        etAraName.setText(getIntent().getStringExtra("name"));
        etAraDetailAddress.setText(getIntent().getStringExtra("address"));
        etAraPhone.setText(getIntent().getStringExtra("mobile"));
        provinceNames = getIntent().getStringExtra("province");
        cityNames = getIntent().getStringExtra("city");
        regionNames = getIntent().getStringExtra("district");
        // For province "A", city "B" and district "C" the label shows "ABC", with no separator.
        tvAraArea.setText(provinceNames + cityNames + regionNames);
        // The default flag arrives as a string, and only "1" marks the address as default. The
        // button's selected state, not its checked state, is what the save step reads later.
        if (getIntent().getStringExtra("defaults").equals("1")) {
            rbNormalAddress.setSelected(true);
        } else {
            rbNormalAddress.setSelected(false);
        }

        selectAreaWheelPopW = new SelectAreaWheelPopW();
        selectAreaWheelPopW.init(activity);
        // Sets the wheel to the address's current region, so the popup opens on that region.
        selectAreaWheelPopW.setCurrentItem(provinceNames, cityNames, regionNames);
    }

    @Override
    public void init() {

    }

    @OnClick({R.id.tv_r, R.id.lay_normal_address, R.id.lay_ara_area})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_r:
                // Returns early when ButtonUtils reports a fast repeated tap; this guards against
                // sending duplicate save requests.
                if (ButtonUtils.isFastDoubleClick(activity)) {
                    return;
                }
                // Name, phone and detail address are trimmed before the empty check, so input made
                // only of spaces counts as empty. The area label is checked without trimming.
                if (TextUtils.isEmpty(etAraName.getText().toString().trim()) ||
                        TextUtils.isEmpty(etAraPhone.getText().toString().trim()) ||
                        TextUtils.isEmpty(tvAraArea.getText().toString()) ||
                        TextUtils.isEmpty(etAraDetailAddress.getText().toString().trim())) {
                    showToast("请确认是否已填写完所有信息");
                } else {
                    // The phone format is checked only after all fields are non-empty. The
                    // untrimmed phone text is both validated and sent.
                    if (!NewRegularUtils.isPhoneNumberValid(etAraPhone.getText().toString())){
                        showToast("请输入正确的联系方式");
                    }else {
                        editAddress();
                    }
                }
                break;
            case R.id.lay_normal_address:
                // Toggles the selected state by hand, because the tap lands on the surrounding row
                // and not on the radio button.
                if (rbNormalAddress.isSelected()) {
                    rbNormalAddress.setSelected(false);
                } else {
                    rbNormalAddress.setSelected(true);
                }
                break;
            case R.id.lay_ara_area:
                selectAreaWheelPopW.showPopw(v, new SelectAreaWheelPopWOnClick() {
                    @Override
                    public void sureOnClick(int firstindex, int secondindex, int thirdindex, String provinceName, String cityName, String districtName) {
                        // The fields are updated together with the label, so the next editAddress
                        // sends the newly picked parts. The label colour then changes to tv_3.
                        provinceNames = provinceName;
                        cityNames = cityName;
                        regionNames = districtName;
                        tvAraArea.setText(provinceName + cityName + districtName);
                        tvAraArea.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.tv_3));
                    }

                    @Override
                    public void cancleOnClick() {

                    }
                });

                break;
        }
    }


    public static final String TAG = "EditAddressActivity";

    public void editAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MySharedPreference.get("data", "", activity));
        // The id comes straight from the launching intent and selects which stored address is
        // modified.
        params.put("id", getIntent().getStringExtra("id"));
        params.put("mobile", etAraPhone.getText().toString());
        params.put("detailAddress", etAraDetailAddress.getText().toString());
        // Writes the selected state back using the same "1"/"0" convention that onCreate reads.
        params.put("isDefault", rbNormalAddress.isSelected() ? "1" : "0");
        params.put("username", etAraName.getText().toString());
        params.put("province", provinceNames);
        params.put("city", cityNames);
        params.put("district", regionNames);
        MyHttpUtils.post(activity, "/userAddress/modify", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                Log.e(TAG, "onFailure:" + msg);
            }

            @Override
            public void onResponse(String jsonStr) throws JSONException {
                JSONObject object = new JSONObject(jsonStr);
                // Only code 0 counts as success. Any other code leaves the screen open with the
                // form unchanged.
                if (object.getInt("code") == 0) {
                    showToast("修改成功");
                    // Tells the caller that the save succeeded, before the screen finishes.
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
