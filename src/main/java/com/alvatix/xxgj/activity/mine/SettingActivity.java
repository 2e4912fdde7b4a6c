/*
 * Builds the settings/about screen: it wires each row's tap to a handler, prefetches four
 * server-side rich-text pages into a per-type cache, shows the current cache size, and offers
 * logout, account deletion and an in-app update check. The flow runs from init(), which fetches
 * the pages through sysMsg() and stores each result in array, to the click handler, which opens a
 * cached page or fetches it with a loading dialog and opens it on arrival. The logout and
 * account-deletion paths both clear local preferences and the user manager, return RESULT_OK and
 * finish. The update check configures and launches UpdateAppUtils, which init() initialises before
 * any tap can reach it.
 */
package com.alvatix.xxgj.activity.mine;

import android.view.View;
import android.util.SparseArray;
import android.widget.TextView;
import android.widget.Toast;

import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.storage.CacheDataManager;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.action.HttpAction;
import com.alvatix.xxgj.action.callback.HttpCallBack;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.activity.RichTextWebViewActivity;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.json.RichTextJSON;
import com.alvatix.xxgj.bean.rec.CheckUpdateRec;
import com.alvatix.xxgj.bean.req.BaseReq;
import com.alvatix.xxgj.bean.req.order.GetCheckUpdateOrderReq;
import com.alvatix.xxgj.dialog.CommonDialog;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.utils.MySharedPreference;
import com.alvatix.xxgj.utils.Tools;

import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import org.jetbrains.annotations.NotNull;

import update.UpdateAppUtils;

public class SettingActivity extends AActivity {

    public static final String TAG = "SettingActivity";

    /**
     * Holds the cache-size label found in init(); refreshCache() writes to it, so it must not run
     * before init().
     */
    private TextView tvCacheSize;

    @Override
    public int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("关于");
        tvCacheSize = findViewById(R.id.tv_cache_size);

        // Read once when the screen opens; logging in or out while on this screen does not change
        // which rows are shown.
        boolean isLogin = BaseMgrImpl.getInstance().getUserMgr().isLogin();

        // The logout button is hidden here, yet it still gets the shared listener below, so its
        // confirm dialog is reachable only if something makes it visible again.
        findViewById(R.id.btn_logout).setVisibility(View.GONE);

        findViewById(R.id.lay_xieyi).setOnClickListener(onClickListener);
        findViewById(R.id.lay_zhengce).setOnClickListener(onClickListener);
        findViewById(R.id.lay_about).setOnClickListener(onClickListener);
        findViewById(R.id.lay_clear).setOnClickListener(onClickListener);
        findViewById(R.id.btn_logout).setOnClickListener(onClickListener);
        findViewById(R.id.tv_user_logoff).setOnClickListener(onClickListener);
        findViewById(R.id.tv_company_introduce).setOnClickListener(onClickListener);
        findViewById(R.id.tv_distribution_explain).setOnClickListener(onClickListener);
        findViewById(R.id.tv_check_update).setOnClickListener(onClickListener);
        // Account deletion is offered only to a logged-in user, because logOff() sends a request
        // for the current account.
        findViewById(R.id.tv_user_logoff).setVisibility(isLogin?View.VISIBLE:View.GONE);

        //服务协议
        sysMsg(XxgjType.SysConfigType.UserAgreement, false);
        //关于我们
        sysMsg(XxgjType.SysConfigType.AboutUs, false);
        //分销说明
        sysMsg(XxgjType.SysConfigType.deliver_way, false);
        //公司介绍
        sysMsg(XxgjType.SysConfigType.company_introduce, false);
        // Must run before reqGetCheckUpdate(), which uses UpdateAppUtils.getInstance(); placing it
        // in init() ensures that, since no tap is possible before init() runs.
        UpdateAppUtils.init(this);
        refreshCache();
    }

    /**
     * Shows the size in parentheses; for example, a reported size of 2.3MB becomes "(2.3MB)". It
     * is called at start-up and again after the cache is cleared, so the label reflects the new
     * total.
     */
    public void refreshCache() {
        String totalCacheSize = CacheDataManager.getTotalCacheSize();
        tvCacheSize.setText(String.format("(%s)", totalCacheSize));
    }

    /**
     * Caches fetched pages keyed by their SysConfigType int, so a second tap on the same row opens
     * the page without another request. It is filled only by successful responses in sysMsg().
     */
    SparseArray<RichTextJSON> array = new SparseArray<>();

    /**
     * With isShowLoadingDialog false it silently fills the cache, as during init(). With true it
     * is a tap-driven fetch that also opens the page. A tap made while the silent prefetch for
     * that type is still in flight starts a second request; whichever response arrives last
     * overwrites the cached entry.
     */
    public void sysMsg(@XxgjType.SysConfigType final int type, boolean isShowLoadingDialog) {
        HttpAction.getSysMsg(activity, type, isShowLoadingDialog, null, new HttpCallBack<RichTextJSON>() {
            @Override
            public void onResponse(RichTextJSON rec) {
                // Cached even for tap-driven fetches, so later taps on the same row skip the
                // network.
                array.put(type, rec);
                // A fetch started by a tap (with its loading dialog) opens the page it fetched.
                if (isShowLoadingDialog) RichTextWebViewActivity.start(activity, rec.getContent(), rec.getTitle());
            }
        });
    }

    /**
     * An instance-field initialiser, so it is already assigned when init() attaches it to the
     * views, even though it is declared after init() in the source.
     */
    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            // Each rich-text row follows the same pattern: look up its type in array, then open
            // the cached page or fall back to sysMsg(type, true), which opens the page once the
            // response arrives.
            switch (v.getId()) {
                case R.id.lay_xieyi: {//用户协议
                    RichTextJSON rec = array.get(XxgjType.SysConfigType.UserAgreement);
                    if (rec == null) {
                        sysMsg(XxgjType.SysConfigType.UserAgreement, true);
                    } else {
                        RichTextWebViewActivity.start(activity, rec.getContent(), rec.getTitle());
                    }
                    break;
                }
                // Unlike the other document rows, the privacy policy is a fixed local text passed
                // directly to TempTextActivity, so it needs no fetch and is not cached.
                case R.id.lay_zhengce: {//隐私政策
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
                            "(f) 在本应用平台上创建的某一交易中，如交易任何一方履行或部分履行了交易义务并提出信息披露请求的，本应用有权决定向该用户提供其交易对方的联络方式等必要信息，以促成交易的完成或纠纷的解决。\n" +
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
                            "请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，尤其是本应用用户名及密码发生泄露，请您立即联络本应用客服，以便本应用采取相应措施。");
                    break;
                }
                case R.id.lay_about : {//关于我们
                    RichTextJSON rec = array.get(XxgjType.SysConfigType.AboutUs);
                    if (rec == null) {
                        sysMsg(XxgjType.SysConfigType.AboutUs, true);
                    } else {
                        RichTextWebViewActivity.start(activity, rec.getContent(), rec.getTitle());
                    }
                    break;
                }
                // The label is refreshed right after clearing, so the user sees the reduced size
                // immediately.
                case R.id.lay_clear: {//清除缓存
                    CacheDataManager.clearAllCache();
                    refreshCache();
                    break;
                }
                // Nothing changes until the user confirms in the dialog. Preferences and the user
                // manager are both cleared so that no copy of the login survives, and RESULT_OK
                // lets the opening screen know the session ended.
                case R.id.btn_logout: {//退出登录
                    new CommonDialog().setData("提示", "是否退出当前账号", null, null)
                            .setListener(view -> {
                                MySharedPreference.clear(activity); //清空用户信息
                                BaseMgrImpl.getInstance().getUserMgr().clear(); //清空用户信息
                                setResult(RESULT_OK);
                                finish();
                            }).show(getSupportFragmentManager(), "CommonDialog");
                    break;
                }
                // Confirmation is required because deletion cannot be undone on the server; the
                // actual work happens in logOff().
                case R.id.tv_user_logoff: {//注销
                    new CommonDialog().setData("提示", "账户注销后不可恢复，账户积分清零，请您再次确认是否注销？", null, null)
                            .setListener(view -> logOff()).show(getSupportFragmentManager(), "CommonDialog");
                    break;
                }
                case R.id.tv_company_introduce: {//公司介绍
                    RichTextJSON rec = array.get(XxgjType.SysConfigType.company_introduce);
                    if (rec == null) {
                        sysMsg(XxgjType.SysConfigType.company_introduce, true);
                    } else {
                        RichTextWebViewActivity.start(activity, rec.getContent(), rec.getTitle());
                    }
                    break;
                }
                case R.id.tv_distribution_explain: {//分销说明
                    RichTextJSON rec = array.get(XxgjType.SysConfigType.deliver_way);
                    if (rec == null) {
                        sysMsg(XxgjType.SysConfigType.deliver_way, true);
                    } else {
                        RichTextWebViewActivity.start(activity, rec.getContent(), rec.getTitle());
                    }
                    break;
                }
                case R.id.tv_check_update: {//版本更新检测
                    reqGetCheckUpdate();
                    break;
                }

            }
        }
    };

    /**
     * Sends the account-deletion request with a loading indicator. Local state is cleared only
     * when the server reports success, so a failed request leaves the user still logged in on this
     * device.
     */
    public void logOff() {
        new BaseReq(NU.logOff_user).doRequest(true, new MyObtainCallBack() {
            @Override
            public void onResponse(BaseRec rec) {
                // VerifyCodeUtils.dispose decides success from the response; only a true result
                // runs the cleanup below.
                if (VerifyCodeUtils.dispose(activity, rec)) {
                    Tip.showShort("账号已注销,请重新注册");
                    MySharedPreference.clear(activity); //清空用户信息
                    BaseMgrImpl.getInstance().getUserMgr().clear(); //清空用户信息
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }




    public void reqGetCheckUpdate(){
        // The installed version name is sent so the server can decide whether a newer build
        // exists.
        String versionName = Tools.getVersion(activity);
        GetCheckUpdateOrderReq req = new GetCheckUpdateOrderReq(versionName);
            req.doRequest(new ObtainCallBack<CheckUpdateRec>(CheckUpdateRec.class){
                @Override
                public void onFailure(String msg) {
                    // The empty-string prefix makes a null message print as "null" instead of
                    // throwing.
                    Toast.makeText(activity,""+msg,Toast.LENGTH_SHORT).show();

            }

            @Override
                public void onResponse(Object o, CheckUpdateRec rec) {
                // A nonzero code means no update was offered, or the server refused the request;
                // its message is shown and the dialog is never built.
                if (rec.getCode()!=0) {
                    Toast.makeText(activity, "" + rec.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                    // The launcher icon is used for the download notification.
                    UpdateConfig updateConfig = new UpdateConfig();
                    updateConfig.setNotifyImgRes(R.mipmap.ic_launcher);

                    //设置自定义更新弹窗布局
                    UiConfig uiConfig = new UiConfig();
                    // Switches the update dialog to the app's own layout,
                    // view_update_dialog_custom.
                    uiConfig.setUiType("CUSTOM");
                    uiConfig.setCustomLayoutId(R.layout.view_update_dialog_custom);
                    // Turns literal backslash-n pairs in the server text into real line breaks;
                    // for example, the received text "fix bugs\nfaster" (with a literal backslash)
                    // becomes two lines.
                    String update_content = rec.getData().getUpdate_content().replace("\\n","\n");

                    // The question is appended after the server's notes, so it always ends the
                    // dialog body.
                    String message = update_content+"\n是否立即更新？";
                    //下载新版本
                    UpdateAppUtils.getInstance()
                            .apkUrl(rec.getData().getUrl())
                            .updateTitle("发现新版本:V"+rec.getData().getCurrent_version())
                            .updateContent(message)
                            .uiConfig(uiConfig)
                            .updateConfig(updateConfig)
                            .setCancelBtnClickListener(()->{
                                // For a forced update, cancelling the dialog closes this screen,
                                // so the user cannot stay on it without updating; any other value
                                // of the flag simply dismisses the dialog.
                                if (rec.getData().getForced_update().equals("1")){
                                    finish();
                                }
                                return false;
                            })
                            .setUpdateDownloadListener(new UpdateDownloadListener() {
                                // The download callbacks are left empty, so progress and errors
                                // are handled only by whatever UpdateAppUtils does itself.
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
        });
    }
}
