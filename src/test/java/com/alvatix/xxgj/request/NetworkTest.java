/*
 * Exercises two request paths against the stub server's /sysConfig/get endpoint.
 * HttpAction.getSysMsg hands its callback a parsed RichTextJSON, while MyHttpUtils.post hands a
 * MyHttpCallBack the raw reply text or an error message. The recorder callback writes into the
 * shared out array, and each test polls that array with waitFor. The failure test covers both a
 * request the server rejects (id 999) and a server that cannot be reached, the latter by pointing
 * RequestApi.BaseUrl at a closed port and restoring it afterwards.
 */
package com.alvatix.xxgj.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.action.HttpAction;
import com.alvatix.xxgj.action.callback.HttpCallBack;
import com.alvatix.xxgj.bean.json.RichTextJSON;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

public class NetworkTest extends AppTest {

    /**
     * Slot 0 holds the last reply and slot 1 the last failure message. JUnit 4 builds a new
     * instance for each test method, so every test starts with both slots null.
     */
    private final String[] out = new String[2];

    private MyHttpCallBack recorder() {
        return new MyHttpCallBack() {
            @Override
            public void onResponse(String response) {
                out[0] = response;
            }

            @Override
            public void onFailure(String errMsg) {
                out[1] = errMsg;
            }

            // onFinish is left empty; the tests judge the outcome only by which slot was filled.
            @Override
            public void onFinish() {
            }
        };
    }

    @Test
    public void bothRequestStylesReadTheSeededPage() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // A one-element array lets the anonymous callback hand the parsed page back to the waitFor
        // condition.
        RichTextJSON[] page = new RichTextJSON[1];
        HttpAction.getSysMsg(activity, 2, new HttpCallBack<RichTextJSON>() {
            @Override
            public void onResponse(RichTextJSON data) {
                page[0] = data;
            }
        });
        waitFor("sysConfig via Req", () -> page[0] != null);
        assertEquals("关于我们", page[0].getTitle());

        Map<String, String> params = new HashMap<>();
        params.put("id", "3");
        MyHttpUtils.post(activity, "/sysConfig/get", params, recorder());
        waitFor("sysConfig via MyHttpUtils", () -> out[0] != null);
        // The raw reply is JSON; for id 3 its data.content field carries the config value.
        assertEquals("4001234567", new JSONObject(out[0]).getJSONObject("data").getString("content"));
    }

    @Test
    public void errorCodeAndDeadServerReachOnFailure() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Map<String, String> params = new HashMap<>();
        params.put("id", "999");
        MyHttpUtils.post(activity, "/sysConfig/get", params, recorder());
        waitFor("error reply", () -> out[1] != null);
        assertEquals("配置不存在", out[1]);

        // Cleared so that the wait below passes only on a new failure, not on the one left by the
        // first request.
        out[1] = null;
        String base = RequestApi.BaseUrl;
        // Port 1 on the loopback address is expected to refuse the connection, so the request must
        // end in onFailure.
        RequestApi.BaseUrl = "http://127.0.0.1:1/xxgj";
        try {
            MyHttpUtils.post(activity, "/sysConfig/get", params, recorder());
            waitFor("network failure", () -> out[1] != null);
        } finally {
            RequestApi.BaseUrl = base;
        }
        // Neither request may have produced a reply: both the rejected id and the dead server go
        // only to onFailure.
        assertTrue(out[0] == null);
    }
}
