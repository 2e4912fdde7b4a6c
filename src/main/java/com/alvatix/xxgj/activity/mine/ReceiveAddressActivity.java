/*
 * Shows the signed-in user's saved shipping addresses in a list loaded from the /userAddress/list
 * endpoint, and lets the user add, edit, delete or mark an address as default. In select mode, set
 * through the start overloads, tapping a row returns that address to the caller and closes the
 * screen; otherwise it opens the detail screen. The add and edit screens are started with the
 * ADD_ADDRESS request code, and a RESULT_OK reply reloads the list. Delete and set-default first
 * store the target address id in the shared id field, which deleteAddress and setFirstAddress then
 * read; each reloads the list after a success code.
 */
package com.alvatix.xxgj.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.activity.adapter.RecevierAddressAdaper;
import com.alvatix.xxgj.activity.bean.ReceiverAddress;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.ButtonUtils;
import com.alvatix.xxgj.utils.MySharedPreference;
import com.alvatix.xxgj.utils.SpacesVerticalDecoration;
import com.alvatix.xxgj.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveAddressActivity extends AActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_r)
    TextView tvR;
    @BindView(R.id.rv_receiver_address)
    RecyclerView rvReceiverAddress;
    private RecevierAddressAdaper addressAdaper;
    /**
     * Backing list handed to the adapter; the delete handler removes rows from it, and every list
     * response replaces it with a newly parsed list.
     */
    private ArrayList<ReceiverAddress> list = new ArrayList<>();
    /**
     * One request code is shared by the add and edit screens, so onActivityResult reloads after
     * either one without telling them apart.
     */
    public static final int ADD_ADDRESS = 1;
    public static final String TAG = "ReceiveAddressActivity";
    /**
     * Intent extra key written by both start overloads and read in init.
     */
    private static final String IS_SELECT_ADDRESS = "isSelectAddress";
    /**
     * Id of the address last targeted by delete or set-default; it must be assigned before
     * deleteAddress or setFirstAddress runs, because both send it as the "id" parameter.
     */
    String id;
    private boolean isSelectAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_receive_address;
    }

    @Override
    public void init() {
        // Defaults to false when the extra is absent, so opening this screen without the start
        // helpers gives browse mode.
        isSelectAddress = getIntent().getBooleanExtra(IS_SELECT_ADDRESS, false);
        tvTitle.setText("我的收货地址");
        tvR.setText("新增");
        tvR.setVisibility(View.VISIBLE);
        addressAdaper = new RecevierAddressAdaper(activity);
        addressAdaper.setDatas(list);
        rvReceiverAddress.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // A 10dp gap, converted to pixels for the device density, is passed as the first spacing
        // value and the other three are zero.
        rvReceiverAddress.addItemDecoration(new SpacesVerticalDecoration(Tools.dip2px(getApplicationContext(), 10.0F), 0, 0, 0));
        rvReceiverAddress.setAdapter(addressAdaper);
        addressAdaper.setOnItemClickListener((position, obj) -> {
            if (isSelectAddress) {
                // return the chosen address to the caller
                Intent intent = new Intent();
                intent.putExtra("name", addressAdaper.getAllData().get(position).getUsername());
                intent.putExtra("mobile", addressAdaper.getAllData().get(position).getMobile());
                // The parts are joined with no separator, so province "A", city "B", district "C"
                // and detail "D" give "ABCD".
                intent.putExtra("address", addressAdaper.getAllData().get(position).getProvince() + addressAdaper.getAllData().get(position).getCity()
                        + addressAdaper.getAllData().get(position).getDistrict() + addressAdaper.getAllData().get(position).getDetailAddress());
                intent.putExtra("id", addressAdaper.getAllData().get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Browse mode passes the address parts separately, plus the default flag, unlike
                // the joined string returned in select mode.
                Intent intent = new Intent(activity, AddressDetailActivity.class);
                intent.putExtra("name", addressAdaper.getAllData().get(position).getUsername());
                intent.putExtra("mobile", addressAdaper.getAllData().get(position).getMobile());
                intent.putExtra("address", addressAdaper.getAllData().get(position).getDetailAddress());
                intent.putExtra("id", addressAdaper.getAllData().get(position).getId());
                intent.putExtra("province", addressAdaper.getAllData().get(position).getProvince());
                intent.putExtra("city", addressAdaper.getAllData().get(position).getCity());
                intent.putExtra("district", addressAdaper.getAllData().get(position).getDistrict());
                intent.putExtra("defaults", addressAdaper.getAllData().get(position).getIsDefault());
                startActivity(intent);
            }
        });
        // type: 3 delete, 2 edit, 1 set as default
        addressAdaper.setmClickListener((view, type, position) -> {
            // The row is taken out of the local list at once, so it disappears before the server
            // answers; a later successful reload replaces the whole list with the server's copy.
            if (type == 3) {
                id = addressAdaper.getAllData().get(position).getId();
                addressAdaper.notifyItemRemoved(position);
                list.remove(position);
                addressAdaper.notifyItemRangeChanged(list.size(), addressAdaper.getItemCount());
                addressAdaper.notifyDataSetChanged();
                // The id saved above is what deleteAddress sends.
                deleteAddress();
            } else if (type == 2) {
                // The edit screen gets the same extras as the detail screen, but it is started for
                // a result so that a saved edit reloads this list.
                Intent intent = new Intent(activity, EditAddressActivity.class);
                intent.putExtra("name", addressAdaper.getAllData().get(position).getUsername());
                intent.putExtra("mobile", addressAdaper.getAllData().get(position).getMobile());
                intent.putExtra("address", addressAdaper.getAllData().get(position).getDetailAddress());
                intent.putExtra("id", addressAdaper.getAllData().get(position).getId());
                intent.putExtra("province", addressAdaper.getAllData().get(position).getProvince());
                intent.putExtra("city", addressAdaper.getAllData().get(position).getCity());
                intent.putExtra("district", addressAdaper.getAllData().get(position).getDistrict());
                intent.putExtra("defaults", addressAdaper.getAllData().get(position).getIsDefault());
                startActivityForResult(intent, ADD_ADDRESS);
            } else if (type == 1) {
                // The adapter marks the row as selected straight away, before the server confirms
                // the new default.
                addressAdaper.setSelect(position);
                id = addressAdaper.getAllData().get(position).getId();
                setFirstAddress();
            }
        });
        // The first load runs last, after the adapter and both listeners are attached.
        receiveAddressList();
    }


    @OnClick(R.id.tv_r)
    public void onViewClicked() {
        // Fast repeat taps are dropped so that only one add screen is opened.
        if (!ButtonUtils.isFastDoubleClick(getApplicationContext())) {
            startActivityForResult(new Intent(activity, AddReceiverAddressActivity.class), ADD_ADDRESS);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns or other request codes leave the list as it is.
        if (requestCode == ADD_ADDRESS && resultCode == RESULT_OK) {
            receiveAddressList();
        }
    }

    /**
     * Posts the stored token, read from preference key "data" with an empty default, together with
     * a fixed pageNo of 1, so only the first page is requested.
     */
    public void receiveAddressList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MySharedPreference.get("data", "", activity));
        map.put("pageNo", "1");
        MyHttpUtils.post(activity, "/userAddress/list", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                Log.e(TAG, "onFailure:" + msg);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.getJSONArray("data") != null) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<ReceiverAddress>>() {}.getType();
                    // Gson turns the "data" array into ReceiverAddress objects through the
                    // TypeToken, and the field is reassigned so it holds the newest list.
                    list = gson.fromJson(jsonObject.getString("data"), type);
                    addressAdaper.setDatas(list);
                }
            }

            // No progress dialog is shown for the list load, so there is nothing to close here.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Shows a progress dialog that onFinish closes after the request ends. Only a response code of
     * 0 shows the success tip and reloads; any other code shows nothing, and the row already
     * removed locally stays hidden until the next reload.
     */
    public void deleteAddress() {
        showProDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("token", MySharedPreference.get("data", "", activity));
        MyHttpUtils.post(activity, "/userAddress/del", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                Log.e(TAG, "onFailure:" + msg);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.getInt("code") == 0) {
                    Tip.showShort("删除成功");
                    receiveAddressList();
                }
            }

            @Override
            public void onFinish() {
                dismissProDialog();
            }
        });
    }

    /**
     * Marks the address in id as default on the server; on code 0 it also saves that id under
     * preference key "firstAddress" before reloading, so the stored value changes only after the
     * server accepts it.
     */
    public void setFirstAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MySharedPreference.get("data", "", activity));
        map.put("id", id);
        MyHttpUtils.post(activity, "/userAddress/setIsDefault", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                showToast(msg);
                Log.e(TAG, "onFailure:" + msg);
            }

            @Override
            public void onResponse(String msg) throws JSONException {
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.getInt("code") == 0) {
                    MySharedPreference.save("firstAddress", id, activity);
                    receiveAddressList();
                }

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Opens this screen for a result from an activity; passing true for isSelectAddress makes a
     * row tap return the address to the caller.
     */
    public static void start(Activity activity, int request, boolean isSelectAddress) {
        Intent intent = new Intent(activity, ReceiveAddressActivity.class);
        intent.putExtra(IS_SELECT_ADDRESS, isSelectAddress);
        activity.startActivityForResult(intent, request);
    }

    public static void start(Fragment fragment, int request, boolean isSelectAddress) {
        // The fragment overload builds the intent from the fragment's context and starts it
        // through the fragment, so the result comes back to that fragment.
        Intent intent = new Intent(fragment.getContext(), ReceiveAddressActivity.class);
        intent.putExtra(IS_SELECT_ADDRESS, isSelectAddress);
        fragment.startActivityForResult(intent, request);
    }

}
