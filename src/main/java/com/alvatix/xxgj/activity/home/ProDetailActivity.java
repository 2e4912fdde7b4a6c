/*
 * Shows one goods item: a square image banner, name, origin, freight, price or point cost, collect
 * state, a rich-text detail page and a video tab, plus entry points to a spec dialog, a parameter
 * dialog, the cart, buying and a share popup. Loading is delegated to ProDetailPresenter, which
 * init builds from the intent's exchange flag, id and optional ShopGoodsJSON. init starts it only
 * after views, listeners and the share popup exist, and it reports back through the ProDetailView
 * methods such as showProDetails, showCollectStatus and updateSelectSku. The exchange flag, read
 * once, switches the screen between purchase mode and points-exchange mode. Actions that need an
 * account go through isLogin, and a successful login result makes the presenter refresh discount
 * data.
 */
package com.alvatix.xxgj.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvatix.base.bean.TabInfo;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.base.utils.text.SpanUtils;
import com.alvatix.base.utils.view.TabLayoutUtils;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.TitleActivity;
import com.alvatix.xxgj.activity.cart.CartActivity;
import com.alvatix.xxgj.activity.home.popuview.OptionsWindowHelper;
import com.alvatix.xxgj.activity.login.LoginActivity;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.bean.GoodsTransData;
import com.alvatix.xxgj.bean.constants.UV1;
import com.alvatix.xxgj.bean.json.ShopGoodsJSON;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.mvp.presenter.ProDetailPresenter;
import com.alvatix.xxgj.mvp.view.ProDetailView;
import com.alvatix.xxgj.share.WeiBoShareFunc;
import com.alvatix.xxgj.utility.DecimalUtils;
import com.alvatix.xxgj.utility.bean.KeyValueData;
import com.alvatix.xxgj.utility.bean.SpecTranData;
import com.alvatix.xxgj.utility.dialog.GoodsParamDialogFragment;
import com.alvatix.xxgj.utility.dialog.NewestSpecDialogFragment;
import com.alvatix.xxgj.utility.listener.SpecDialogListener;
import com.alvatix.xxgj.utils.GlideImageLoader;
import com.alvatix.xxgj.wxapi.func.QQShareFunc;
import com.alvatix.xxgj.wxapi.func.ShareBean;
import com.alvatix.xxgj.wxapi.func.WXShareFunc;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 商品详情
 */
public class ProDetailActivity extends TitleActivity implements IWeiboHandler.Response, ProDetailView {
    /**
     * Request code that isLogin passes to the login screen; onActivityResult matches it together
     * with RESULT_OK to refresh discounts, and every other result goes to the QQ share callback.
     */
    private static final int REQ_LOGIN = 0x11;
    /**
     * Intent extra keys written by both start overloads and read back in init; the ShopGoodsJSON
     * extra is only present when the four-argument start is used, otherwise init reads null.
     */
    private static final String IS_EXCHANGE = "isExchange";
    private static final String ID = "id";
    private static final String SHOP_GOODS_JSON = "ShopGoodsJSON";

    /**
     * Bound by ButterKnife.bind in init, so these views are null until init runs and must not be
     * touched earlier.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.lay_banner)
    LinearLayout layBanner;

    /**
     * Tab labels, positions and initial selection for the TabLayout; onTabSelectedListener
     * compares the tab text with TabName.DETAILS, so renaming a label here changes which views
     * each tab shows.
     */
    private TabInfo[] tabInfos = new TabInfo[]{
            new TabInfo(0, TabName.DETAILS, true),
            new TabInfo(1, TabName.VIDEO, false),
    };
    /**
     * Filled in showProDetails from the goods' itemParam JSON and handed to the parameter dialog;
     * entries are only appended, so a second showProDetails call adds the same pairs again.
     */
    private List<KeyValueData> paramList = new ArrayList<>();

    //商品详情、视频介绍 webView
    WebView webText, webVideo;
    private TextView tvCollect, tvSalePrice, tvSpecDesc;
    /**
     * Created once in initView and reused for the spec, cart and buy entries; showSpecDialog
     * refreshes its data on each show.
     */
    private NewestSpecDialogFragment specDialogFragment;
    private ProDetailPresenter presenter;
    /**
     * Read once in init; exchange mode hides the spec row, cart button and sale price, relabels
     * the buy button, blocks collecting and sends goods id 0 when buying.
     */
    private boolean isExchange;
    /**
     * Rebuilt on every showSelectorView call, so the field always holds the most recently created
     * popup.
     */
    PopupWindow selectorPopu; // 条件选择器弹出框
    TextView selectorType; // 选择器弹出框中的类型文本
    private CharacterPickerView pickerView;
    /**
     * Goods passed in by the caller, or null; initView uses it to preset the selected-spec text
     * and the presenter receives it as well.
     */
    private ShopGoodsJSON shopGoodsJSON;
    /**
     * Set only when the passed goods carry a non-empty spec value, e.g. "Red" becomes "已选择: Red".
     */
    private String specValue;// 显示的规格/数量

    /**
     * Video player prepared in showProDetails only when a video URL exists; the tab listener
     * starts it on the video tab and resets it on the detail tab.
     */
    private JzvdStd jzvdVideo;

    /**
     * Order matters: ButterKnife must bind before initView reads banner views, qqShareFunc must
     * exist before any share click, and presenter.start runs last so its callbacks find views,
     * listeners and the spec dialog already in place.
     */
    @Override
    protected void init(TitleView titleView) {
        ButterKnife.bind(activity);
        titleView.setTitle("商品详情");

        isExchange = getIntent().getBooleanExtra(IS_EXCHANGE, false);
        String id = getIntent().getStringExtra(ID);
        shopGoodsJSON = (ShopGoodsJSON) getIntent().getSerializableExtra(SHOP_GOODS_JSON);

        presenter = new ProDetailPresenter(this, id, isExchange, shopGoodsJSON);
        qqShareFunc = new QQShareFunc();

        initView();
        initListener();
        initShare();
        presenter.start();
    }

    //分享
    PopupWindow sharePopw;

    /**
     * Builds the share popup once per activity; the share button shows it centred, and every item
     * in it routes to shareOnClickListener.
     */
    void initShare() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popw_share, null);
        // Both sizes MATCH_PARENT make the popup fill the screen; the backdrop view lay closes it when
        // tapped.
        sharePopw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //必须要加这句话，否则在点击外面的时候不会隐藏
        sharePopw.setBackgroundDrawable(new BitmapDrawable());
        sharePopw.setOutsideTouchable(true);
        sharePopw.setFocusable(true);

        view.findViewById(R.id.lay).setOnClickListener(shareOnClickListener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(shareOnClickListener);
        view.findViewById(R.id.layout_qq).setOnClickListener(shareOnClickListener);
        view.findViewById(R.id.layout_qzone).setOnClickListener(shareOnClickListener);
        view.findViewById(R.id.layout_wechat).setOnClickListener(shareOnClickListener);
        view.findViewById(R.id.layout_time_line).setOnClickListener(shareOnClickListener);
        view.findViewById(R.id.lay_sina).setOnClickListener(shareOnClickListener);
    }

    /**
     * Dismisses the popup first, then builds the share content at click time from the presenter's
     * goods and spec data; the backdrop and cancel views match no branch, so they only dismiss.
     */
    private SingleOnClickListener shareOnClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View view) {
            int id = view.getId();
            sharePopw.dismiss();

            // Title, text and image come from the presenter's current goods, and the link comes
            // from UV1.Url.getShareUrl applied to the spec data's share string.
            ShopGoodsJSON shopGoodsJSON = presenter.getGoodsJSON();
            String title = shopGoodsJSON.getName();
            String content = shopGoodsJSON.getShortIntroduction();
            String url = isExchange
                    ? UV1.Url.getShareUrl(presenter.getSpecTranData().getShareString())
                    : UV1.Url.getShareUrl(presenter.getSpecTranData().getShareString());
            String imgUrl = shopGoodsJSON.getImg();
            ArrayList<String> imgUrls = new ArrayList<>();
            imgUrls.add(imgUrl);
            // QQ takes a single image URL while Qzone takes the one-element list built above.
            if (id == R.id.layout_qq) {
                qqShareFunc.shareToQQ(title, content, url, imgUrl,
                        "样例网店", null, activity, null);

            } else if (id == R.id.layout_qzone) {
                qqShareFunc.shareToQzone(title, content, url, imgUrls, activity, null);

            } else if (id == R.id.layout_wechat) {
                // The WeChat entry and the timeline entry share the same bean;
                // Weibo below gets a logo URL instead of a bitmap.
                WXShareFunc.shareWX(activity, WXShareFunc.ShareType.shareWeChat,
                        new ShareBean(url, R.mipmap.ic_launcher,
                                title, content, presenter.getShareBitmap()));

            } else if (id == R.id.layout_time_line) {
                // Timeline sharing uses the same bean contents as the WeChat chat entry and
                // differs only in the share type.
                WXShareFunc.shareWX(activity, WXShareFunc.ShareType.shareTimeLine,
                        new ShareBean(url, R.mipmap.ic_launcher,
                                title, content, presenter.getShareBitmap()));

            } else if (id == R.id.lay_sina) {
                shareWp(new ShareBean(url, R.mipmap.ic_launcher,
                                title, content, presenter.getShareLogoUrl()));
            }
        }
    };

    private ArrayList<String> options1Items = new ArrayList<>();//一级选择器
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//二级选择器
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//三级选择器

    /**
     * A successful login refreshes discount data; any other result, including a cancelled login,
     * is forwarded to the QQ share handler so its callback can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_LOGIN && resultCode == RESULT_OK) {
            presenter.updateDiscountForNum();//更新优惠活动
        } else if (qqShareFunc != null) {
            qqShareFunc.onActivityResultData(requestCode, resultCode, data, null);
        }
    }

    //qq分享
    private QQShareFunc qqShareFunc;

    //微博分享
    public void shareWp(ShareBean shareBean) {
        // WeiBoShareFunc.init() is called on every share before sending the message.
        WeiBoShareFunc.init().sendSingleMessage(activity, shareBean);
    }

    /**
     * Weibo share results are received here but not acted on.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {

    }

    /**
     * Releases both web views after the base teardown; destroyWebView skips a null view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView(webText);
        destroyWebView(webVideo);
    }

    /**
     * Expects the view still to have a ViewGroup parent, because the result of getParent is cast
     * and used directly before destroy.
     */
    public void destroyWebView(WebView webView) {
        if (webView != null) {
            // Loading an empty document and clearing history drops the current page before the
            // view is detached and destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    /**
     * Shared settings for both web views: JavaScript and DOM storage on, a wide viewport with
     * overview mode and a single-column layout so pages fit the screen width, zoom supported with
     * the on-screen controls hidden.
     */
    private void initWeb(WebView web) {
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setAppCacheEnabled(true);//设置应用缓存
        web.getSettings().setBuiltInZoomControls(false);//不显示缩放工具
        web.getSettings().setDisplayZoomControls(false);//webView缩放工具
        web.getSettings().setUseWideViewPort(true);//支持双击缩放
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setDomStorageEnabled(true);
        // Mixed-content mode exists only from Lollipop on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        web.getSettings().setJavaScriptEnabled(true);

    }

    /**
     * Only delegates; a new intent does not reload the goods or change the exchange flag.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 显示条件选择器弹出框
     */
    private void showSelectorView(View view, String data) {
        Log.e("aa", "条件选择器数据----" + data);
        // A new popup is made on each call, full width and wrapping its height, and shown at the
        // bottom of the window that holds the given view.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popu_selector, null);
        selectorPopu = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectorPopu.setBackgroundDrawable(new BitmapDrawable());
        selectorPopu.setOutsideTouchable(true);
        selectorPopu.setFocusable(true);
        // The keyboard starts hidden and resizes the popup when it appears.
        selectorPopu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        selectorPopu.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        contentView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectorPopu.dismiss();
            }
        });
        selectorType = contentView.findViewById(R.id.poPuSelectorType);
        pickerView = contentView.findViewById(R.id.poPuSelectorCharacterPickerView);
        pickerView.setMaxTextSize(28f);
        // Picker data comes from OptionsWindowHelper; changes in the picker are only logged.
        OptionsWindowHelper.setPickerData(pickerView);
        pickerView.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                Log.e("test", option1 + "," + option2 + "," + option3);
            }
        });
        selectorPopu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shared by the spec row, parameter row, share, cart, buy and collect views and the title-bar
     * cart icon; views whose id matches no case do nothing.
     */
    private SingleOnClickListener onClickListener = new SingleOnClickListener() {

        @Override
        public void onClickSub(View v) {
            switch (v.getId()) {
                // Spec, cart and buy all open the same dialog with a different mode; login is
                // checked later, when the dialog reports a cart or buy action.
                case R.id.layout_spec:
                    //商品规格
                    showSpecDialog(XxgjType.EntryMode.SPEC);
                    break;
                case R.id.layout_param:
                    //商品参数
                    new GoodsParamDialogFragment()
                            .setList(paramList)
                            .show(getSupportFragmentManager(), "GoodsParamDialogFragment");
                    break;
                case R.id.tv_cart:
                    //加入购物车
                    showSpecDialog(XxgjType.EntryMode.SHOP_CART);
                    break;
                case R.id.tv_buy:
                    //立即购买
                    showSpecDialog(XxgjType.EntryMode.BUY);
                    break;
                case R.id.tv_share:
                    // Share, collect and cart check login first; when logged out, the login screen
                    // opens and this click is dropped.
                    if (!isLogin()) return;
                    //分享
                    sharePopw.showAtLocation(v, Gravity.CENTER, 0, 0);
                    break;
                case R.id.tv_collect:
                    if (!isLogin()) return;
                    if (isExchange) {
                        com.alvatix.xxgj.utility.T.showShort("兑换商品不允许收藏");
                        return;
                    }
                    // Passes the current selected state; the visible state changes only when the
                    // presenter later calls showCollectStatus.
                    presenter.updateCollectStatus(v.isSelected());
                    break;
                case R.id.iv_title_right:
                    if (!isLogin()) return;
                    CartActivity.start(activity, XxgjType.CartSkipType.goods);
                    break;
            }
        }
    };

    /**
     * Callbacks from the spec dialog; the presenter's SpecTranData holds the chosen sku and
     * quantity these methods read.
     */
    private SpecDialogListener specDialogListener = new SpecDialogListener() {
        @Override
        public void buyOrAddCart(int mode) {
            // Only the cart and buy modes act here; the spec-only mode has no case, so confirming
            // in it does nothing further.
            if (!isLogin()) return;
            switch (mode) {
                case XxgjType.EntryMode.SHOP_CART:
                    presenter.addGoodsToCart();
                    break;
                case XxgjType.EntryMode.BUY:
                    buyGoodsNow();
                    break;
            }
        }

        @Override
        public void updateSelectSpec(String specText) {
            // Empty text is left as is so the hint set in showProDetails shows; non-empty text
            // gets the prefix, e.g. "L" becomes "已选择: L".
            if (!TextUtils.isEmpty(specText)) {
                specText = String.format("已选择: %s", specText);
            }
            tvSpecDesc.setText(specText);

            SpecTranData specTranData = presenter.getSpecTranData();
            Integer skuId = specTranData.skuId;
            // The sale price stays hidden until a sku is chosen.
            tvSalePrice.setVisibility(skuId == null ? View.GONE : View.VISIBLE);
        }

        @Override
        public void updateSelectSku(boolean hasNum, String price) {
            // Price text is rewritten only when the sku has stock; otherwise the old text stays
            // but is hidden.
            if (hasNum) {
                tvSalePrice.setText(SpanUtils.getPriceSizeSpan(price, 0.5f));
            }
            tvSalePrice.setVisibility(hasNum ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Shared by both web views; returning true after loadUrl keeps every link inside the same
     * WebView instead of leaving the app.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
            // 证书无效时不继续加载
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Logs each page URL as loading starts.
            System.out.println(">>>url>>" + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    /**
     * 显示规格
     */
    private void showSpecDialog(@XxgjType.EntryMode int mode) {
        // The dialog receives the presenter's current spec list and SpecTranData each time, so it
        // opens on the current selection.
        specDialogFragment.setData(presenter.getSpecList(), mode, presenter.getSpecTranData())
                .show(getSupportFragmentManager(), "SpecDialogFragment");
    }

    /**
     * 立即购买
     */
    private void buyGoodsNow() {
        // Checked again here because buyGoodsNow can be reached without going through
        // buyOrAddCart.
        if (!isLogin()) return;
        SpecTranData specTranData = presenter.getSpecTranData();

        List<GoodsTransData> list = new ArrayList<>();
        // Buys exactly one line: exchange goods use id 0, purchase goods need a decimal id, as
        // Integer.parseInt throws NumberFormatException otherwise; sku and quantity come from the
        // spec data.
        list.add(new GoodsTransData(
                isExchange ? 0 : Integer.parseInt(presenter.getId()),
                specTranData.skuId,
                specTranData.currentNum));

        ConfirmOrderActivity.start(activity, list, false, isExchange);
    }

    /**
     * Selecting the detail tab shows the rich text and its heading, hides the video views, pauses
     * the video page and resets the player; any other tab does the reverse.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            CharSequence text = tab.getText();
            boolean showRichText = TabName.DETAILS.contentEquals(text);
            webText.setVisibility(showRichText ? View.VISIBLE : View.GONE);
            webVideo.setVisibility(showRichText ? View.GONE : View.VISIBLE);
            jzvdVideo.setVisibility(showRichText ? View.GONE : View.VISIBLE);
            if (showRichText) {
                onWebViewPause(webVideo);
                //停止播放视频
                jzvdVideo.reset();
            } else {
                // jzDataSource is set only when showProDetails called setUp with a video URL, so
                // goods without video never start playback.
                if (jzvdVideo.jzDataSource != null) {
                    jzvdVideo.startVideo();//播放视频
                }
                onWebViewResume(webVideo);
            }
            findViewById(R.id.tv_rich_text).setVisibility(showRichText ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Resumes the view and the WebView timers that onWebViewPause stopped.
     */
    public void onWebViewResume(WebView webView) {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    /**
     * pauseTimers acts on all WebViews in the process, so pausing the video page also stops
     * JavaScript timers in webText until resumeTimers runs.
     */
    public void onWebViewPause(WebView webView) {
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    /**
     * Has a side effect: when logged out it launches the login screen for REQ_LOGIN and returns
     * false, and callers simply stop.
     */
    public boolean isLogin() {
        if (!BaseMgrImpl.getInstance().getUserMgr().isLogin()) {
            startActivityForResult(LoginActivity.class, REQ_LOGIN);
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All playing videos are released whenever the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    /**
     * Depends on isExchange already being read in init; tv_low_price is hidden in both modes.
     */
    private void initListener() {
        findViewById(R.id.layout_spec).setVisibility(isExchange ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_exchange_limit).setVisibility(isExchange ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_sale_price).setVisibility(isExchange ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_low_price).setVisibility(View.GONE);

        findViewById(R.id.layout_spec).setOnClickListener(onClickListener);
        findViewById(R.id.layout_param).setOnClickListener(onClickListener);
        findViewById(R.id.tv_share).setOnClickListener(onClickListener);

        findViewById(R.id.tv_cart).setOnClickListener(onClickListener);
        findViewById(R.id.tv_cart).setVisibility(isExchange ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_buy).setOnClickListener(onClickListener);
        ((TextView) findViewById(R.id.tv_buy)).setText(isExchange ? "立即兑换" : "立即购买");

        findViewById(R.id.tv_exchange).setOnClickListener(onClickListener);
    }

    private void initView() {
        // Sets the banner container height to the screen width, making it square, e.g. 1080 wide
        // gives 1080 tall.
        layBanner.getLayoutParams().height = new DisplayUtils().screenWidth();

        webText = findViewById(R.id.web_text);
        webVideo = findViewById(R.id.web_video);
        initWeb(webText);
        initWeb(webVideo);
        webText.setWebViewClient(webViewClient);
        webVideo.setWebViewClient(webViewClient);

        jzvdVideo = findViewById(R.id.jzvd_video);

        tvCollect = findViewById(R.id.tv_collect);
        tvCollect.setOnClickListener(onClickListener);
        tvSalePrice = findViewById(R.id.tv_sale_price);

        tvSpecDesc = findViewById(R.id.tv_spec_desc);

        TabLayout tlSort = findViewById(R.id.tl_sort);
        for (TabInfo item : tabInfos) {
            // Each tab is added at its listed position with its initial selected flag.
            tlSort.addTab(tlSort.newTab().setText(item.name), item.position, item.isSelected);
        }
        tlSort.addOnTabSelectedListener(onTabSelectedListener);
        TabLayoutUtils.reflex(tlSort, 0);

        // The dialog is created before presenter.start, so spec callbacks can arrive as soon as
        // data loads.
        specDialogFragment = new NewestSpecDialogFragment();
        specDialogFragment.setSpecDialogListener(specDialogListener);

        // Presets the spec text from the passed goods, before the presenter loads anything.
        if (shopGoodsJSON != null && !TextUtils.isEmpty(shopGoodsJSON.getSpecValue())) {
            specValue = String.format("已选择: %s", shopGoodsJSON.getSpecValue());
            tvSpecDesc.setText(specValue);
        }
    }

    /**
     * Called by the presenter with loaded goods; a null freight price is formatted as 0.
     */
    @Override
    public void showProDetails(ShopGoodsJSON item) {
        ((TextView) findViewById(R.id.tv_pro_desc)).setText(item.getName());
        ((TextView) findViewById(R.id.tv_pro_address)).setText(item.getProductionAddress());
        ((TextView) findViewById(R.id.tv_delivery_price)).setText(String.format(Locale.CANADA,
                "快递: ¥%s", DecimalUtils.getTwoDecimalPrice(item.getFreightPrice() != null ? item.getFreightPrice() : 0)));

        // Exchange goods show the point cost, e.g. 200 gives the text "200积分", passed to SpanUtils
        // with "积分" and 0.8.
        if (isExchange) {
            String needPoint = String.valueOf(item.getNeedPoint());
            ((TextView) findViewById(R.id.tv_exchange_limit)).setText(
                    SpanUtils.getRelativeSizeSpan("积分", 0.8f, String.format("%s积分", needPoint)));
        } else {
            // Collected only when isCollec equals CollectStatus.COLLECT; null or any other value
            // shows not collected, and the label stays "收藏" either way, with the state shown by
            // the selected flag.
            if (item.getIsCollec() != null) {
                boolean isCollect = item.getIsCollec() == CollectStatus.COLLECT;
                tvCollect.setText("收藏");
                tvCollect.setSelected(isCollect);
            } else {
                tvCollect.setText("收藏");
                tvCollect.setSelected(false);
            }
            // The hint shows while no spec is selected: goods with specNum at or below 0 ask only
            // for a quantity.
            tvSpecDesc.setHint(
                    item.getSpecNum() <= 0 ? "调整商品个数" : "请选择规格属性");

        }
        // The comma-separated imgs list wins over the single img, e.g. "a.jpg,b.jpg" gives two
        // banner pages; when both are empty the banner gets an empty list.
        String[] details = new String[]{};
        if (TextUtils.isEmpty(item.getImgs()) && !TextUtils.isEmpty(item.getImg())) {
            details = new String[]{item.getImg()};
        } else if (!TextUtils.isEmpty(item.getImgs())) {
            details = item.getImgs().split(",");
        }

        banner.setIndicatorGravity(6)
                .setImages(Arrays.asList(details))
                .setImageLoader(new GlideImageLoader())
                .start();

        // itemParam is expected as a JSON array of string arrays, e.g. [["Weight","1kg"]] becomes
        // one KeyValueData; only the first two entries of each array are used, and a parse error
        // or a short array stops the loop, keeping pairs already added.
        try {
            List<String[]> list = new Gson().fromJson(item.getItemParam(), new TypeToken<List<String[]>>() {
            }.getType());
            if (list != null) {
                for (String[] strings : list) {
                    paramList.add(new KeyValueData(strings[0], strings[1]));
                }
            }
        } catch (Exception ex) {
        }

        System.out.println("富文本详情：" + item.getTextDetail());
        System.out.println("视频介绍：" + item.getVideoUrl());
        // The rich text goes through getMarginZero first; a null base URL means relative links in
        // the HTML have no origin to resolve against.
        webText.loadDataWithBaseURL(null, getMarginZero(item.getTextDetail()), "text/html", "UTF-8", null);
        // Without a URL the player is never set up and the video tab shows no playback.
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            jzvdVideo.setUp(item.getVideoUrl(), null);
        }
    }

    /**
     * Sets width 100% and height auto on every img tag with Jsoup and returns the whole
     * re-serialized document, including the html, head and body wrappers Jsoup adds.
     */
    public String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Plain text replacement with no parsing; null or empty input gives "". Only exact "<p>" tags
     * change, so "<p class=x>" stays, while "<img src=a>" becomes "<img
     * style=\"height:auto;width:100%;\" src=a>".
     */
    public String getMarginZero(String htmlText) {
        if (TextUtils.isEmpty(htmlText)) return "";

        String p = "<p style=\"margin:0 auto\">";
        String img = "<img style=\"height:auto;width:100%;\"";
        htmlText = htmlText.replace("<img", img);
        htmlText = htmlText.replace("<p>", p);
        return htmlText;
    }

    /**
     * Called by the presenter after a collect change; shows a toast and the new selected state
     * while the label text stays the same.
     */
    @Override
    public void showCollectStatus(boolean isCollect) {
        showInfo(isCollect ? "已收藏" : "已取消收藏");

        tvCollect.setText("收藏");
        tvCollect.setSelected(isCollect);
    }

    /**
     * Sends presenter price updates through the same path the spec dialog uses.
     */
    @Override
    public void updateSelectSku(boolean hasNum, String price) {
        specDialogListener.updateSelectSku(hasNum, price);
    }

    @Override
    public void showInfo(String info) {
        com.alvatix.xxgj.utility.T.showShort(info);
    }

    /**
     * showProgress and startLoad both show the base class's progress hub; finished dismisses it.
     */
    @Override
    public void showProgress(String text) {
        mHub.showProgress(text);
    }

    @Override
    public void startLoad(String text) {
        mHub.showProgress(text);
    }

    @Override
    public void finished() {
        mHub.dismiss();
    }

    /**
     * Response checks are delegated to VerifyCodeUtils; the one-argument form passes false.
     */
    @Override
    public boolean verifyCode(BaseRec rec, boolean isUpString) {
        return VerifyCodeUtils.dispose(activity, rec, isUpString);
    }

    @Override
    public boolean verifyCode(BaseRec rec) {
        return verifyCode(rec, false);
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_other_product_detail;
    }

    /**
     * The cart icon uses onClickListener, whose iv_title_right case opens the cart after a login
     * check.
     */
    @Override
    protected View createTitleRight() {
        ImageView icon = (ImageView) View.inflate(activity, R.layout.layout_title_right_iv, null);
        icon.setImageResource(R.mipmap.tab_cart2);
        icon.setOnClickListener(onClickListener);

        return icon;
    }

    /**
     * Starts without goods data, so no spec text is preset and the presenter works from the id
     * alone.
     */
    public static void start(Context context, boolean isExchange, String id) {
        Intent intent = new Intent(context, ProDetailActivity.class);
        intent.putExtra(IS_EXCHANGE, isExchange);
        intent.putExtra(ID, id);

        context.startActivity(intent);
    }

    /**
     * The goods travel as a Serializable extra, which init reads back with getSerializableExtra.
     */
    public static void start(Context context, boolean isExchange, String id, ShopGoodsJSON item) {
        Intent intent = new Intent(context, ProDetailActivity.class);
        intent.putExtra(IS_EXCHANGE, isExchange);
        intent.putExtra(ID, id);
        intent.putExtra(SHOP_GOODS_JSON, item);

        context.startActivity(intent);
    }

    /**
     * These strings serve both as tab labels and as the key the tab listener compares against.
     */
    public @interface TabName {
        String DETAILS = "图文详情";
        String VIDEO = "视频介绍";
    }

    /**
     * COLLECT is the value that showProDetails treats as collected.
     */
    public @interface CollectStatus {
        int COLLECT = 1;
        int NOT_COLLECT = 0;
    }
}
