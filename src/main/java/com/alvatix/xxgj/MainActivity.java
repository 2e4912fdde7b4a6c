/*
 * Hosts the app's main screen, a bottom bar of six tabs where each PageInfo maps a label and icon
 * to a Fragment class that FragmentFitCls registers, restores and shows inside R.id.fl_root.
 * onCreateSub registers the fragments before init builds the bar through a LayoutAdapter and
 * selects the first tab through the shared onClickListener, which tracks mLastView for reselection
 * and sends the user to LoginActivity when a tab needs login and no token is stored. Startup also
 * checks for an app update, fetches user info, caches the user agreement in array, and shows a
 * privacy popup until its acceptance is saved in SharedPreferences. Intents whose data URI has the
 * path /mallItem are parsed into a ShopGoodsJSON and opened in ProDetailActivity.
 */
package com.alvatix.xxgj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvatix.base.adapter.LayoutAdapter;
import com.alvatix.base.base.FragmentFitCls;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.base.utils.view.ViewUtils;
import com.alvatix.base.view.ListLinearLayout;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.xxgj.action.HttpAction;
import com.alvatix.xxgj.action.callback.HttpCallBack;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.activity.RichTextWebViewActivity;
import com.alvatix.xxgj.activity.fragment.BaseLazyFragment;
import com.alvatix.xxgj.activity.fragment.CartFragment;
import com.alvatix.xxgj.activity.fragment.HomeFragment;
import com.alvatix.xxgj.activity.fragment.MineFragment;
import com.alvatix.xxgj.activity.fragment.NewLogisticsFragment;
import com.alvatix.xxgj.activity.fragment.NewOrderFragment;
import com.alvatix.xxgj.activity.fragment.UtilityFragment;
import com.alvatix.xxgj.activity.home.ProDetailActivity;
import com.alvatix.xxgj.activity.login.LoginActivity;
import com.alvatix.xxgj.activity.mine.TempTextActivity;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.json.RichTextJSON;
import com.alvatix.xxgj.bean.json.ShopGoodsJSON;
import com.alvatix.xxgj.bean.rec.CheckUpdateRec;
import com.alvatix.xxgj.bean.req.order.GetCheckUpdateOrderReq;
import com.alvatix.xxgj.dialog.CommonTransDialog;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.utils.Tools;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import listener.UpdateDownloadListener;
import model.UiConfig;
import model.UpdateConfig;
import org.jetbrains.annotations.NotNull;
import update.UpdateAppUtils;

public class MainActivity extends AActivity {

    /** 引用当前Activity类名 */
    private static final String TAG = "MainActivity";

    /**
     * Request codes: REQ_INSTALL starts the unknown-sources settings screen, and REQ_IS_Mine is
     * the only code onActivityResult acts on.
     */
    private static final int REQ_INSTALL = 0x111;
    private static final int REQ_IS_Mine = 0x112;

    /**
     * Static and assigned in init; the popup's dismiss listener writes through it, so init must
     * run before the popup is dismissed.
     */
    private static SharedPreferences sp;
    /**
     * Preference key for the privacy consent: the stored value 0 means accepted, and a missing key
     * reads as -1, so the popup is shown again.
     */
    private static final String START = "XXGJ_start";//    启动标识

    private ListLinearLayout layoutBottom;

    /**
     * Array order is the bar order: position 0 (Home) is the tab init selects, and each index
     * field repeats its position.
     */
    private PageInfo[] pageInfos = {new PageInfo(HomeFragment.class, R.drawable.selector_bg_home_home, "首页", 0),
            new PageInfo(UtilityFragment.class, R.drawable.selector_bg_home_utility, "实用工具", 1),
            new PageInfo(CartFragment.class, R.drawable.selector_bg_home_cart, "购物车", 2),
            new PageInfo(NewOrderFragment.class, R.drawable.selector_bg_home_order, "订单", 3),
            new PageInfo(NewLogisticsFragment.class, R.drawable.selector_bg_home_logistics, "物流", 4),
            new PageInfo(MineFragment.class, R.drawable.selector_bg_home_mine, "我的", 5)
    };
    /**
     * Arrays.asList returns a fixed-size view backed by pageInfos, so the adapter and the
     * registration loop see the same six entries.
     */
    private List<PageInfo> contentList = Arrays.asList(pageInfos);
    /**
     * Bar child that is currently selected; it stays null until the first onClickSub, which lets
     * that first call skip the reselect branch.
     */
    private View mLastView;
    private FragmentFitCls fragmentFitCls;
    private PopupWindow popupWindow;

    /**
     * Time of the last back press that showed the exit prompt; it starts at 0, so the first press
     * always prompts.
     */
    private long mExitTime;
    /**
     * Set only by the accept button; the popup's dismiss listener reads it to choose between
     * saving consent and closing the activity.
     */
    private boolean isOk = false;

    /**
     * Cache of system rich-text entries keyed by their SysConfigType int, filled by sysMsg
     * callbacks.
     */
    private SparseArray<RichTextJSON> array = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Turns off slide-to-close for the main screen and is assigned before super.onCreate runs.
        isCanSlideClose = false;
        super.onCreate(savedInstanceState);

        // Handles a deep link carried by the launching intent on a cold start.
        showIntentData(getIntent());

        Log.e(TAG, "intent: " + getIntent());

        // Prefetches the user agreement with isLoad false so the popup's agreement link can
        // usually open it from the cache.
        sysMsg(XxgjType.SysConfigType.UserAgreement, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A running instance receives new deep links here; getIntent() still returns the first
        // intent because setIntent is not called.
        super.onNewIntent(intent);
        showIntentData(intent);

        Log.e(TAG, "intent: " + intent);
    }

    /**
     * Does nothing when the intent has no data URI. For example,
     * /mallItem?id=12&specNum=&price=9.5 gives specNum 0, skuId 0, price 9.5, currentNum 0 and a
     * null discount.
     */
    public void showIntentData(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            Log.e(TAG, "uri: " + uri);
            Log.e(TAG, "url: " + uri.toString());
            Log.e(TAG, "scheme: " + uri.getScheme());
            Log.e(TAG, "host: " + uri.getHost());
            Log.e(TAG, "host: " + uri.getPort());
            Log.e(TAG, "path: " + uri.getPath());
            List<String> pathSegments = uri.getPathSegments();
            Log.e(TAG, new Gson().toJson(pathSegments));

            // Exact match on the decoded path only, so /mallItem/ or /MallItem does not open a
            // product.
            if ("/mallItem".equals(uri.getPath())) {
                String mallItemId = uri.getQueryParameter("id");
                String specNum = uri.getQueryParameter("specNum");
                Integer specNumInt = null;
                // Count fields fall back to 0 when blank, while price and discount stay null; a
                // non-numeric value makes parseInt or parseDouble throw NumberFormatException.
                if (nullIfBlank(specNum) != null) {
                    specNumInt = Integer.parseInt(specNum);
                } else {
                    specNumInt = 0;
                }
                String mallItemSkuId = uri.getQueryParameter("mallItemSkuId");
                Integer mallItemSkuIdInt = null;
                if (nullIfBlank(mallItemSkuId) != null) {
                    mallItemSkuIdInt = Integer.parseInt(mallItemSkuId);
                } else {
                    mallItemSkuIdInt = 0;
                }
                String price = uri.getQueryParameter("price");
                Double priceDou = null;
                if (nullIfBlank(price) != null) {
                    priceDou = Double.parseDouble(price);
                }
                String ph = uri.getQueryParameter("ph");
                String phStr = nullIfBlank(ph);
                String specDesc = uri.getQueryParameter("specDesc");
                String specDescStr = nullIfBlank(specDesc);
                String num = uri.getQueryParameter("currentNum");
                Integer numInt = null;
                if (nullIfBlank(num) != null) {
                    numInt = Integer.parseInt(num);
                } else {
                    numInt = 0;
                }
                String discount = uri.getQueryParameter("discount");
                Double discountDou = null;
                if (nullIfBlank(discount) != null) {
                    discountDou = Double.parseDouble(discount);
                }

                Log.e(TAG, "mallItemId: " + mallItemId + " specNum: " + specNum + "  mallItemSkuId: " + mallItemSkuId
                        + " price: " + price + " ph: " + ph + " specDesc: " + specDesc + " num: " + num + " discount: " + discount);
                // id is required: Integer.valueOf throws when it is missing or non-numeric. The
                // raw id string is also passed to ProDetailActivity.start.
                ShopGoodsJSON shopGoodsJSON = new ShopGoodsJSON(Integer.valueOf(mallItemId), specNumInt, mallItemSkuIdInt, priceDou, phStr,
                        specDescStr, numInt, discountDou);
                ProDetailActivity.start(this, false, mallItemId, shopGoodsJSON);
            }
            // These log lines run for every data URI, not only /mallItem.
            Log.e(TAG, "query: " + uri.getQuery());
            Log.e(TAG, "goodsId: " + uri.getQueryParameter("id"));
            Log.e(TAG, "authority: " + uri.getAuthority());
            Set<String> strings = uri.getQueryParameterNames();
            Log.e(TAG, "queryParameterNames: " + new Gson().toJson(strings));
        }
    }

    /**
     * Treats null, the empty string, and the literal texts "null" and "undefined" as absent and
     * returns null; other values, including " ", come back unchanged.
     */
    public String nullIfBlank(String value) {
        if (value == null || value.equals("null") || value.equals("") || value.equals("undefined")) {
            return null;
        } else {
            return value;
        }
    }

    @Override
    protected void onCreateSub(Bundle savedInstanceState) {
        super.onCreateSub(savedInstanceState);
        // Every page class is registered in bar order, and restoreFragment runs after that;
        // savedInstanceState is null on a fresh launch.
        fragmentFitCls = new FragmentFitCls(getSupportFragmentManager(), R.id.fl_root);
        for (PageInfo pageInfo : pageInfos) {
            fragmentFitCls.register(pageInfo.cls);
        }
        fragmentFitCls.restoreFragment(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the fragment state that restoreFragment reads back in onCreateSub.
        fragmentFitCls.saveFragment(outState);
    }

    @Override
    public void init() {
        // Starts the update check before the bar is built; its result arrives asynchronously.
        reqGetCheckUpdate();

        LayoutAdapter<PageInfo> layoutAdapter = createContentAdapter(contentList);
        layoutBottom = findViewById(R.id.layout_bottom);
        layoutBottom.setAdapter(layoutAdapter);
        // Calls onClickSub directly on child 0, so Home is shown and marked selected the same way
        // a tap would.
        onClickListener.onClickSub(layoutBottom.getChildAt(0));

        // Requests user info with a null callback.
        HttpAction.getUserInfo(activity, null);

//        弹窗=============================================================

        UpdateAppUtils.init(this);
        sp = getSharedPreferences("xxgj_data", Activity.MODE_PRIVATE);
        // The popup appears on every launch until acceptance stores 0 under START.
        if (sp.getInt(START, -1) != 0) {
            // Posted so the popup opens once the bar is attached to the window; showAtLocation
            // needs the decor view's window token.
            layoutBottom.post(() -> {
                initPopupWindowView();
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            });
        }

    }

    /**
     * Sends the current version to the update endpoint. A failure or non-zero code shows a toast,
     * a zero code without data or url does nothing, and otherwise UpdateAppUtils shows the custom
     * update dialog.
     */
    public void reqGetCheckUpdate() {
        String currentVersion = Tools.getVersion(activity);
        new GetCheckUpdateOrderReq(currentVersion).doRequest(new ObtainCallBack<CheckUpdateRec>(CheckUpdateRec.class) {
            @Override
            public void onFailure(String error) {
                Toast.makeText(activity, "" + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Object mode, CheckUpdateRec rec) {
                if (rec.getCode() != 0) {
                    Toast.makeText(activity, "" + rec.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    if (rec.getData() == null || rec.getData().getUrl() == null) {
                        return;
                    }
                    UpdateConfig updateConfig = new UpdateConfig();
                    updateConfig.setNotifyImgRes(R.mipmap.ic_launcher);
                    UiConfig uiConfig = new UiConfig();
                    uiConfig.setUiType("CUSTOM");
                    uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);
                    // Replaces literal backslash-n pairs from the server with real line breaks, so
                    // "a\nb" text becomes two lines, then appends the confirm question.
                    String updateContent = rec.getData().getUpdate_content().replace("\\n", "\n") + "\n是否立即更新？";
                    Log.i("updateContent", "updateContent--\n" + updateContent);

                    UpdateAppUtils
                            .getInstance()
                            .apkUrl(rec.getData().getUrl())
                            .updateTitle("发现新版本:V" + rec.getData().getCurrent_version())
                            .updateContent(updateContent)
                            .uiConfig(uiConfig)
                            .updateConfig(updateConfig)
                            .setCancelBtnClickListener(() -> {
                                // When forced_update is "1", cancelling the update dialog closes
                                // this activity.
                                if (rec.getData().getForced_update().equals("1")) {
                                    finish();
                                }
                                return false;
                            })
                            .setUpdateDownloadListener(new UpdateDownloadListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onDownload(int progress) {

                                }

                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onError(@NotNull Throwable e) {

                                }
                            })
                            .update();
                }
            }
        });

    }

    /**
     * 安装缓存目录中的安装包。
     * Android 8.0及以上若没有未知来源安装权限，则弹窗引导用户去设置中开启，取消则退出。
     */
    public void installProcess() {
        // canRequestPackageInstalls exists only from API 26, so older versions go straight to
        // installing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {//没有权限
                T.showShort("安装应用需要打开未知来源权限，请去设置中开启权限");
                new CommonTransDialog().setData("提示", "安装应用需要打开未知来源权限，请去设置中开启权限", "去开启", "退出")
                        .setListener(new CommonTransDialog.OnSelectClickListener() {
                            @Override
                            public void onConfirm(View view) {
                                startInstallPermissionSettingActivity();
                            }

                            @Override
                            public void onCancel(View view) {
                                finish();
                            }
                        }).show(getSupportFragmentManager(), "CommonTransDialog");
                // Returns without installing; the dialog's confirm opens settings and cancel
                // finishes the activity.
                return;
            }
        }
        // The APK is expected in the external cache dir under the fixed name app-debug.apk.
        installApk(new File(activity.getExternalCacheDir(), "app-debug.apk"));
    }


    /**
     * 打开未知来源应用安装权限的设置界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // The package: URI opens the settings entry for this app alone rather than the full list.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);

        startActivityForResult(intent, REQ_INSTALL);
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        } else {
            Uri apkuri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", apkFile);
            intent.setDataAndType(apkuri, "application/vnd.android.package-archive");
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Required because the intent is started from the base context, not from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getBaseContext().startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning OK from a REQ_IS_Mine launch reselects Home; if Home is already selected, this
        // becomes a second click on Home.
        if (resultCode == RESULT_OK && requestCode == REQ_IS_Mine) {
            onClickListener.onClickSub(layoutBottom.getChildAt(0));
        }
    }

    /**
     * Each bar item is the TextView inflated from item_home_bottom_bar, with the icon above the
     * label and a 3dp gap converted to pixels.
     */
    private LayoutAdapter<PageInfo> createContentAdapter(List<PageInfo> contentList) {
        return new LayoutAdapter<PageInfo>(contentList, R.layout.item_home_bottom_bar) {
            @Override
            public void convert(View v, int position, PageInfo item) {
                TextView tvHome = (TextView) v;

                tvHome.setText(item.name);
                Drawable topDrawable = getResources().getDrawable(item.drawable);
                // setCompoundDrawables draws nothing unless bounds are set, so the drawable's
                // minimum size is applied first.
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                tvHome.setCompoundDrawables(null, topDrawable, null, null);
                tvHome.setCompoundDrawablePadding(DisplayUtils.size2px(activity, TypedValue.COMPLEX_UNIT_DIP, 3));
                // The click listener reads the PageInfo back from this tag to pick the fragment.
                tvHome.setTag(item);
                tvHome.setOnClickListener(onClickListener);
            }
        };
    }

    /**
     * Shared by every bar item and by the programmatic selections in init and onActivityResult.
     */
    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            // Tapping the selected tab again only forwards onSecondClick to the current lazy
            // fragment and leaves the selection as it is.
            if (v == mLastView) {
                if (fragmentFitCls != null && fragmentFitCls.getCurrentFragment() instanceof BaseLazyFragment) {
                    ((BaseLazyFragment) fragmentFitCls.getCurrentFragment()).onSecondClick();//执行二次点击事件
                }
                return;
            }
            // Views without a PageInfo tag skip the fragment switch but still have their selection
            // state updated below.
            if (v.getTag() instanceof PageInfo) {
                Fragment fragment = fragmentFitCls.getFragment(((PageInfo) v.getTag()).cls);
                // A tab whose fragment needs login opens LoginActivity while no token is stored,
                // and the return leaves the previous tab selected.
                if (fragment instanceof BaseLazyFragment && ((BaseLazyFragment) fragment).needLogin()
                        && TextUtils.isEmpty(BaseMgrImpl.getToken())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                fragmentFitCls.showFragment(((PageInfo) v.getTag()).cls);
            }
            // The new view is selected before the old one is cleared; mLastView is updated last so
            // the next tap can detect reselection.
            ViewUtils.setChildSelect(v, true);
            if (mLastView != null) {
                ViewUtils.setChildSelect(mLastView, false);
            }
            mLastView = v;
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_main;
    }

    /**
     * Every back key event is consumed here, whether down or up, so back never reaches the default
     * handling.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event counts, so holding the key and its auto-repeats cannot
            // trigger the exit.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // For example, a press at 10000 ms prompts, a press at 11500 ms (1500 apart)
                // finishes, and a press at 12500 ms (2500 apart) prompts again.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {//距上次按返回键超过2s则提示，否则退出

                    T.showShort("再按一次返回键退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Requests a system rich-text entry of the given type and passes isLoad through to HttpAction.
     */
    public void sysMsg(@XxgjType.SysConfigType int type, boolean isLoad) {
        HttpAction.getSysMsg(activity, type, isLoad, null, new HttpCallBack<RichTextJSON>() {
            @Override
            public void onResponse(RichTextJSON data) {
                // Stores or replaces the cached entry for this type; nothing is cached when the
                // request does not respond.
                array.put(type, data);
            }
        });
    }

    /**
     * Plain holder for one bar tab; its fields are package-private and read directly by the
     * adapter and the click listener.
     */
    public static class PageInfo {
        Class<? extends Fragment> cls;
        @DrawableRes
        int drawable;
        String name;
        int index;

        public PageInfo(Class<? extends Fragment> cls, int drawable, String name, int index) {
            this.cls = cls;
            this.drawable = drawable;
            this.name = name;
            this.index = index;
        }
    }

    /**
     * Builds a full-screen popup with a transparent background. It is focusable and ignores
     * outside touches, so only its buttons or the back key close it.
     */
    public void initPopupWindowView() {
        View popView = getLayoutInflater().inflate(R.layout.popup_privacy_policy, null, false);
        popupWindow = new PopupWindow(popView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);

        // The first tap fetches and caches the agreement when it is missing; a later tap opens it
        // in RichTextWebViewActivity.
        popView.findViewById(R.id.popup_privacy_policy_xieyi).setOnClickListener(v -> {
            RichTextJSON item = array.get(XxgjType.SysConfigType.UserAgreement);
            if (item == null) {
                sysMsg(XxgjType.SysConfigType.UserAgreement, true);
            } else {
                RichTextWebViewActivity.start(activity, item.getContent(), item.getTitle());
            }
        });

        // Opens TempTextActivity with a fixed privacy policy text.
        popView.findViewById(R.id.popup_privacy_policy_zhengce).setOnClickListener(v ->
                TempTextActivity.start(activity, "隐私政策", "隐私申明\n" +
                        "\n" +
                        "本应用尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照本隐私权政策的规定使用和披露您的个人信息。但本应用将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本应用不会将这些信息对外披露或向第三方提供。本应用会不时更新本隐私权政策。 您在同意本应用服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本应用服务使用协议不可分割的一部分。\n" +
                        "\n" +
                        "1. 适用范围\n" +
                        "\n" +
                        "(a) 在您使用本应用网络服务，或访问本应用平台网页时，本应用自动接收并记录的您的浏览器和计算机上的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；\n" +
                        "\n" +
                        "您了解并同意，以下信息不适用本隐私权政策：\n" +
                        "\n" +
                        "(a) 本应用收集到的您在本应用发布的有关信息数据，包括但不限于参与活动、成交信息及评价详情；\n" +
                        "\n" +
                        "(b) 违反法律规定或违反本应用规则行为及本应用已对您采取的措施。\n" +
                        "\n" +
                        "2. 信息使用\n" +
                        "\n" +
                        "(a)本应用不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和本应用（含本应用关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。\n" +
                        "\n" +
                        "(b) 本应用亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何本应用平台用户如从事上述活动，一经发现，本应用有权立即终止与该用户的服务协议。\n" +
                        "\n" +
                        "3. 信息披露\n" +
                        "\n" +
                        "在如下情况下，本应用将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：\n" +
                        "\n" +
                        "(a) 经您事先同意，向第三方披露；\n" +
                        "\n" +
                        "(b)为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\n" +
                        "\n" +
                        "(c) 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
                        "\n" +
                        "(d) 如您出现违反中国有关法律、法规或者本应用服务协议或相关规则的情况，需要向第三方披露；\n" +
                        "\n" +
                        "(e) 如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；\n" +
                        "\n" +
                        "(f) 在本应用平台上创建的某一交易中，如交易任何一方履行或部分履行了交易义务并提出信息披露请求的，本应用有权决定向该用户提供其交易对方的联系方式等必要信息，以促成交易的完成或纠纷的解决。\n" +
                        "\n" +
                        "(g) 其它本应用根据法律、法规或者网站政策认为合适的披露。\n" +
                        "\n" +
                        "4. 信息存储和交换\n" +
                        "\n" +
                        "本应用收集的有关您的信息和资料将保存在本应用及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本应用收集信息和资料所在地的境外并在境外被访问、存储和展示。\n" +
                        "\n" +
                        "5. Cookie的使用\n" +
                        "\n" +
                        "(a) 在您未拒绝接受cookies的情况下，本应用会在您的计算机上设定或取用cookies ，以便您能登录或使用依赖于cookies的本应用平台服务或功能。本应用使用cookies可为您提供更加周到的个性化服务，包括推广服务。\n" +
                        "\n" +
                        "(b) 您有权选择接受或拒绝接受cookies。您可以通过修改浏览器设置的方式拒绝接受cookies。但如果您选择拒绝接受cookies，则您可能无法登录或使用依赖于cookies的本应用网络服务或功能。\n" +
                        "\n" +
                        "(c) 通过本应用所设cookies所取得的有关信息，将适用本政策。\n" +
                        "\n" +
                        "6. 信息安全\n" +
                        "\n" +
                        "(a) 本应用帐号均有安全保护功能，请妥善保管您的用户名及密码信息。本应用将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。\n" +
                        "\n" +
                        "(b) 在使用本应用网络服务进行网上交易时，您不可避免的要向交易对方或潜在的交易对\n" +
                        "\n" +
                        "7.本隐私政策的更改\n" +
                        "\n" +
                        "(a)如果决定更改隐私政策，我们会在本政策中、本公司网站中以及我们认为适当的位置发布这些更改，以便您了解我们如何收集、使用您的个人信息，哪些人可以访问这些信息，以及在什么情况下我们会透露这些信息。\n" +
                        "\n" +
                        "(b)本公司保留随时修改本政策的权利，因此请经常查看。如对本政策作出重大更改，本公司会通过网站通知的形式告知。\n" +
                        "\n" +
                        "请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，尤其是本应用用户名及密码发生泄露，请您立即联络本应用客服，以便本应用采取相应措施。"));

        // Declining closes the popup and the activity; the dismiss listener also sees isOk as
        // false.
        popView.findViewById(R.id.popup_privacy_policy_no).setOnClickListener(v -> {
            popupWindow.dismiss();
            finish();
        });
        // isOk is set before dismiss so the dismiss listener saves consent instead of finishing.
        popView.findViewById(R.id.popup_privacy_policy_yes).setOnClickListener(v -> {
            isOk = true;
            popupWindow.dismiss();
        });

        // Decides the outcome for every dismissal: only an accepted popup keeps the app open,
        // while any other dismissal, such as the back key, finishes the activity.
        popupWindow.setOnDismissListener(() -> {
            if (isOk) {
                // Writes 0 under START with apply, so the popup is skipped on later launches.
                SharedPreferences.Editor edit = sp.edit();
                edit.putInt(START, 0);
                edit.apply();
            } else {
                finish();
            }
        });
    }

    /**
     * Launches MainActivity for a result; a caller using REQ_IS_Mine gets Home reselected when the
     * result is OK.
     */
    public static void start(Activity act, int reqId) {
        Intent intent = new Intent(act, MainActivity.class);
        act.startActivityForResult(intent, reqId);
    }
}
