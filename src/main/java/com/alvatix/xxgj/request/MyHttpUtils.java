/*
 * Sends form posts and single-file uploads to the server through OkHttpUtils and routes each reply
 * to a MyHttpCallBack. Both methods put RequestApi.BaseUrl in front of the given path and call
 * onFinish once after each outcome. post also reads the JSON code field: the success code passes
 * the raw body on, the login-error code is dropped without onFailure, and any other code reports
 * the msg field.
 */
package com.alvatix.xxgj.request;

import android.app.Activity;
import android.util.Log;

import com.alvatix.xxgj.bean.NetStatusCode;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 网络请求工具类
 * 封装了 OKHttp 提供 Post 上传图片功能
 * 参数判断  onResponse 方法中 code == 0 , code==1001  已判断
 * 错误提示  onfailure 的正确提示   json的 msg 字段
 * 结束提示
 *
 */
public class MyHttpUtils {

    public static final String Tag = "MyHttpUtils";

    /**
     * 文件上传接口调用，
     * 这是私有接口，仅限于项目中调用
     * @param interfaceName 访问接口(xx/uploadyy)
     * @param picturePath 图片路径
     * @param callBack 回调接口
     */
    public static void RequestImg(String interfaceName, String picturePath, final MyHttpCallBack callBack){

        // The file goes out under the form field "file" with the fixed name te.jpg, whatever the
        // source file is called.
        File file = new File(picturePath);
        OkHttpUtils.post()
                .url(RequestApi.BaseUrl + interfaceName)
                .addFile("file","te.jpg", file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors arrive here with the exception text, never a server
                        // msg, and skip onResponse.
                        callBack.onFailure(e.toString());
                        callBack.onFinish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Upload replies skip the code check that post performs: the raw body goes
                        // straight to onResponse, and any exception it throws is turned into
                        // onFailure.
                        try{
                            Log.d(Tag,response);
                            callBack.onResponse(response);
                        }catch (Exception e){
                            e.printStackTrace();
                            callBack.onFailure(e.toString());
                        }
                        callBack.onFinish();
                    }
                });
    }

    /**
     * 网络请求工具类
     * @param context
     * @param url      请求的URL路径
     * @param params   参数
     * @param callBack 回调接口
     */
    public static void post(final Activity context, String url, Map<String, String> params, final MyHttpCallBack callBack) {

        // 只记录参数名，避免把密码等敏感值写入日志
        Log.d(Tag, new Gson().toJson(params == null ? null : params.keySet()));
        // Only the parameter names were logged above; the full request URL is logged here.
        Log.d(Tag, RequestApi.BaseUrl + url);
        OkHttpUtils.post()
                .url(RequestApi.BaseUrl + url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFailure(e.toString());
                        callBack.onFinish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.d(Tag ,response);
                            // A body that is not JSON, or one with no code field, throws here and
                            // lands in the catch, which reports the exception text through
                            // onFailure.
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case NetStatusCode.success:
                                    // If the callback itself throws, the catch below also calls
                                    // onFailure, so one reply can produce both onResponse and
                                    // onFailure.
                                    callBack.onResponse(response);
                                    break;
                                case NetStatusCode.loginError:
                                    // token过期，不回调失败
                                    break;
                                default:
                                    // If msg is missing, getString throws and the catch reports
                                    // the exception text instead.
                                    callBack.onFailure(jsonObject.getString("msg"));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFailure(e.toString());
                        }
                        // Runs after every branch, including the silent login-error case, so
                        // onFinish fires even when neither onResponse nor onFailure did.
                        callBack.onFinish();
                    }
                });
    }
}
