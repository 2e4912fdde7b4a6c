/*
 * Opens a layout for one carousel entry and, from init, posts the "id" extra of the launching
 * intent to the server path /carousel/getArticle. A failed request is shown as a toast and logged
 * under TAG, and a successful reply body is parsed as a JSON object.
 */
package com.alvatix.xxgj.activity.home;

import android.os.Bundle;
import android.util.Log;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CarouselsActivity extends AActivity {

    public static final String TAG = "CarouselsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
            slideShow();
    }
    public void slideShow() {
        Map<String, String> maps = new HashMap<>();
        // A missing "id" extra puts a null value into the map, and the request is still sent.
        maps.put("id", getIntent().getStringExtra("id"));
        MyHttpUtils.post(activity, "/carousel/getArticle", maps, new MyHttpCallBack() {
            @Override
            public void onFailure(String errorJson) {
                showToast(errorJson);
                Log.e(TAG, "onFailure:" + errorJson);
            }

            @Override
            public void onResponse(String data) throws JSONException {
                // A reply body that is not a JSON object makes this constructor throw
                // JSONException, which leaves onResponse through its throws clause.
                JSONObject jo = new JSONObject(data);

            }

            @Override
            public void onFinish() {
            }
        });
    }
    @Override
    public int setLayout() {
        return R.layout.activity_carousels;
    }

}
