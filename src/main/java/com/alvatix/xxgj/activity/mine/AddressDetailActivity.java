/*
 * Shows one saved delivery address using values passed in the launching Intent, and also requests
 * the same address by id from /userAddress/get. The request's reply is not shown on screen;
 * onResponse copies each field into MySharedPreference under its own key. onCreate both fills the
 * views and starts the request, while init does nothing.
 */
package com.alvatix.xxgj.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.MySharedPreference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址信息
 */

public class AddressDetailActivity extends AActivity {



    @BindView(R.id.tv_title)//标题
            TextView tvTitle;
    @BindView(R.id.tv_ara_name)//收货人
            TextView tvAraName;
    @BindView(R.id.tv_ara_phone)//手机号
            TextView tvAraPhone;
    @BindView(R.id.tv_ara_area)//所在地区
            TextView tvAraArea;
    @BindView(R.id.tv_detail_address)//详细地址
            TextView tvDetailAddress;
    @BindView(R.id.rb_normal_address)//正常地址
            RadioButton rbNormalAddress;
    public static final String TAG = "AddressDetailActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("收货地址信息");
        // Starting the request before the views are filled does not affect them, because the reply
        // only writes to preferences.
        getAddressDetail();
        tvAraName.setText(getIntent().getStringExtra("name"));
        tvAraPhone.setText(getIntent().getStringExtra("mobile"));
        // Province, city and district extras are joined with no separator; a missing extra appears
        // as the text null through string concatenation.
        tvAraArea.setText(getIntent().getStringExtra("province")+getIntent().getStringExtra("city")+getIntent().getStringExtra("district"));
        tvDetailAddress.setText(getIntent().getStringExtra("address"));
        // The Intent must carry the defaults extra. "0" leaves the radio button unselected, and
        // any other value selects it.
        if (getIntent().getStringExtra("defaults").equals("0")){
            rbNormalAddress.setSelected(false);
        }else {
            rbNormalAddress.setSelected(true);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_address_detail;
    }

    @Override
    public void init() {
    }




    //获取地址详情
    public void getAddressDetail() {
        Map<String, String> params = new HashMap<>();
        // The id comes from the Intent extra id, and the token from preference key data, which
        // defaults to an empty string.
        params.put("id", getIntent().getStringExtra("id"));
        params.put("token", MySharedPreference.get("data", "", activity));

        MyHttpUtils.post(activity, "/userAddress/get", params, new MyHttpCallBack() {
            @Override
            public void onFailure(String e) {
                showToast(e);
                Log.e(TAG, "onFailure:" + e);

            }

            @Override
            public void onResponse(String string) throws JSONException {
                JSONObject jsonObject = new JSONObject(string);
                // getJSONObject and getString throw JSONException if data or any field is absent;
                // all reads happen before the saves, so in that case nothing is saved.
                JSONObject data = jsonObject.getJSONObject("data");
                String name = data.getString("username");
                String phone = data.getString("mobile");
                String detailAddress = data.getString("detailAddress");
                String province = data.getString("province");
                String city = data.getString("city");
                String district = data.getString("district");
                String isDefault = data.getString("isDefault");
                // The keys end in an extra s (usernames, mobiles, detailAddresss and so on) and
                // must be read back with exactly these spellings.
                MySharedPreference.save("usernames", name, activity);
                MySharedPreference.save("mobiles", phone, activity);
                MySharedPreference.save("detailAddresss", detailAddress,activity);
                MySharedPreference.save("provinces", province,activity);
                MySharedPreference.save("citys", city,activity);
                MySharedPreference.save("districts", district,activity);
                MySharedPreference.save("isDefaults", isDefault,activity);

            }

            @Override
            public void onFinish() {

            }
        });
    }


}
