/*
 * Checks whether other apps are installed before the app hands work to them. If an app is missing,
 * each check shows a CommonDialog. Confirming the dialog opens a download page through an
 * ACTION_VIEW intent, and the check returns false at once without waiting for the user's choice.
 * isAppInstalled shows its dialog only when checkOnly is true. Each dialog is shown with the
 * activity's support FragmentManager, so a FragmentActivity is required.
 */
package com.alvatix.xxgj.wxapi;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.example.caller.BankABCCaller;
import com.alvatix.xxgj.dialog.CommonDialog;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 工具类
 */
public class AppUtils {
    /**
     * 判断农行掌银是否安装
     *
     * @param activity
     * @return
     */
    public static boolean isBankABCInstalled(FragmentActivity activity) {
        // Availability is decided by BankABCCaller.isBankABCAvaiable.
        if (!BankABCCaller.isBankABCAvaiable(activity)) {
            new CommonDialog().setData("提示", "是否下载并安装农行掌银?", null, null).setListener(new CommonDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://mobile.abchina.com/download/clientDownload/zh_CN/MB_Index.aspx"));
                    activity.startActivity(intent);
                }
            }).show(activity.getSupportFragmentManager(),"");
            return false;
        }

        return true;
    }

    /**
     * 判断微信是否安装
     *
     * @param activity
     * @return
     */
    public static boolean isWXAppInstalled(FragmentActivity activity) {
        // The third argument asks the SDK to check the app signature when it registers.
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        if (!api.isWXAppInstalled()) {
            new CommonDialog().setData("提示", "是否下载并安装微信?", null, null).setListener(new CommonDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://weixin.qq.com"));
                    activity.startActivity(intent);
                }
            }).show(activity.getSupportFragmentManager(),"");
            return false;
        }

        return true;
    }

    public static boolean isWeiBoAppInstalled(FragmentActivity activity) {
        // Whether the app is present is decided by the Weibo share SDK's isWeiboAppInstalled.
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");

        if (!mWeiboShareAPI.isWeiboAppInstalled()) {
            new CommonDialog().setData("提示", "是否下载并安装新浪微博?", null, null).setListener(new CommonDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://c.weibo.cn"));
                    activity.startActivity(intent);
                }
            }).show(activity.getSupportFragmentManager(),"");
            return false;
        }
        return true;
    }

    /**
     * 判断支付宝客户端是否安装
     *
     * @param activity
     * @return
     */
    public static boolean checkAliPayInstalled(FragmentActivity activity) {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed activity handles the alipays: scheme, resolveActivity returns null, so
        // flag is false and the prompt is shown.
        ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
        boolean flag = componentName != null;
        if (!flag) {
            new CommonDialog().setData(null, "是否下载并安装支付宝完成支付?", null, null).setListener(new CommonDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://m.alipay.com"));
                    activity.startActivity(intent);
                }
            }).show(activity.getSupportFragmentManager(),"CommonDialog");
        }
        return flag;
    }

    /**
     * 通过包名判断应用是否安装
     *
     * @param activity
     * @return
     */
    public static boolean isAppInstalled(FragmentActivity activity, String packageName, boolean checkOnly, String checkMsg, String toDown) {

        // TextUtils.isEmpty covers both null and "", so either one throws.
        if (TextUtils.isEmpty(packageName)) {
            throw new RuntimeException("packageName cannot be null");
        }
        // Flag 0 asks for basic package info only. Names are compared without regard to case, so
        // "Com.Foo" matches "com.foo".
        List<PackageInfo> list = activity.getPackageManager().getInstalledPackages(0);
        if (list != null) {
            for (PackageInfo packageInfo : list) {
                if (packageName.equalsIgnoreCase(packageInfo.packageName)) {
                    return true;
                }
            }
        }

        // When checkOnly is false, a missing app just yields false and nothing is shown.
        if (checkOnly) {
            new CommonDialog().setData("提示", checkMsg, null, null).setListener(new CommonDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(toDown));
                    activity.startActivity(intent);
                }
            }).show(activity.getSupportFragmentManager(),"");
        }
        return false;
    }
}
