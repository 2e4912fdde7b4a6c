/*
 * Robolectric tests of the product detail screen against the test server. open builds the screen
 * from an intent, or from an exchange flag and item id, and returns once the product name is
 * shown. The tests cover the picture banner, the parameter dialog and the text and video tabs,
 * points exchange mode, login redirects for a logged-out user, and the share popup with each
 * service. shareTo opens the popup, picks a target and returns whichever message follows: a
 * dialog's text if one is shown, otherwise the latest toast.
 */
package com.alvatix.xxgj.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.login.LoginActivity;
import com.alvatix.xxgj.activity.mine.ExchangeActivity;
import com.alvatix.xxgj.dialog.CommonDialog;
import com.alvatix.xxgj.utility.dialog.GoodsParamDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import cn.jzvd.JzvdStd;

public class ProDetailActivityTest extends AppTest {

    static ProDetailActivity open(boolean exchange, String id) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ProDetailActivity.class).putExtra("isExchange", exchange).putExtra("id", id));
    }

    static ProDetailActivity open(Intent in) {
        ProDetailActivity a = Robolectric.buildActivity(ProDetailActivity.class, in).setup().get();
        // The name text is empty until the server's detail arrives, so its length marks the end of
        // loading.
        waitFor("detail", () -> text(a, R.id.tv_pro_desc).length() > 0);
        return a;
    }

    static String text(ProDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        settle();
    }

    @Test
    public void detailShowsPicturesParametersAndTheWebAndVideoTabs() {
        ProDetailActivity a = open(false, "1");
        assertEquals("外六角螺栓 GB/T 5782", text(a, R.id.tv_pro_desc));
        assertEquals("快递: ¥10.00", text(a, R.id.tv_delivery_price));
        assertEquals("请选择规格属性", ((TextView) a.findViewById(R.id.tv_spec_desc)).getHint().toString());
        // The banner's first child is the ViewPager holding the pictures; item 1 has 4 of them.
        ViewPager pictures = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(4, pictures.getAdapter().getCount());

        click(a.findViewById(R.id.layout_param));
        GoodsParamDialogFragment params = (GoodsParamDialogFragment) a.getSupportFragmentManager().findFragmentByTag("GoodsParamDialogFragment");
        // Item 1 has 3 parameter rows.
        assertEquals(3, ((ListView) params.getView().findViewById(R.id.lv_content)).getAdapter().getCount());
        params.dismiss();

        TabLayout tabs = a.findViewById(R.id.tl_sort);
        tabs.getTabAt(1).select();
        // Tab 1 swaps the text web view for the video one and gives the video player a data
        // source; tab 0 swaps them back.
        assertEquals(View.VISIBLE, a.findViewById(R.id.web_video).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.web_text).getVisibility());
        assertNotNull(((JzvdStd) a.findViewById(R.id.jzvd_video)).jzDataSource);
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, a.findViewById(R.id.web_text).getVisibility());
    }

    @Test
    public void exchangeModeShowsPointsRefusesCollectAndExchangesNow() {
        login();
        ExchangeActivity mall = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        RecyclerView goods = mall.findViewById(R.id.rv_exchange);
        // The points mall lists 3 goods; the first, worth 300 points, is opened from the intent
        // the mall's tap started.
        waitFor("points goods", () -> goods.getAdapter().getItemCount() == 3);
        goods.getChildAt(0).performClick();
        ProDetailActivity a = open(shadowOf(mall).getNextStartedActivity());
        assertEquals("300积分", text(a, R.id.tv_exchange_limit));
        assertEquals("立即兑换", text(a, R.id.tv_buy));
        assertEquals(View.GONE, a.findViewById(R.id.tv_cart).getVisibility());
        // In exchange mode the cart button and the spec row are hidden and buying becomes "立即兑换".
        assertEquals(View.GONE, a.findViewById(R.id.layout_spec).getVisibility());

        click(a.findViewById(R.id.tv_collect));
        assertEquals("兑换商品不允许收藏", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.tv_buy));
        Fragment spec = a.getSupportFragmentManager().findFragmentByTag("SpecDialogFragment");
        assertEquals("300积分", ((TextView) spec.getView().findViewById(R.id.tv_price)).getText().toString());
        click(spec.getView().findViewById(R.id.tv_commit));
        Intent confirm = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirm screen gets the points item with mallItemId 0 and the point item id in
        // mallItemSkuId, plus isIntegral true.
        assertEquals("[{\"mallItemId\":0,\"mallItemSkuId\":1,\"num\":1}]", confirm.getStringExtra("items"));
        assertTrue(confirm.getBooleanExtra("isIntegral", false));
    }

    @Test
    public void loggedOutUserIsSentToLoginForCollectShareAndCart() {
        ProDetailActivity a = open(false, "4");
        // Collect, share and the cart icon each start the login screen while logged out.
        for (int id : new int[]{R.id.tv_collect, R.id.tv_share, R.id.iv_title_right}) {
            click(a.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // No collect entry was stored for the logged-out taps.
        assertTrue(server.store.table("collect", HashMap::new).isEmpty());
    }

    private String shareTo(ProDetailActivity a, int target) {
        click(a.findViewById(R.id.tv_share));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(target));
        // Picking a target always closes the share popup.
        assertFalse(popup.isShowing());
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A dialog is dismissed and settled before returning, so the next share starts without
            // it.
            if (f instanceof CommonDialog) {
                String msg = ((TextView) f.getView().findViewById(R.id.tv_content)).getText().toString();
                ((DialogFragment) f).dismiss();
                settle();
                return msg;
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void shareReachesEachServiceAsFarAsItCanHere() {
        login();
        ProDetailActivity a = open(false, "1");
        // QQ and Qzone both ask to install QQ; WeChat and Moments both ask to install WeChat.
        assertEquals("是否下载并安装qq?", shareTo(a, R.id.layout_qq));
        assertEquals("是否下载并安装qq?", shareTo(a, R.id.layout_qzone));
        assertEquals("是否下载并安装微信?", shareTo(a, R.id.layout_wechat));
        assertEquals("是否下载并安装微信?", shareTo(a, R.id.layout_time_line));
        // Sina gives a toast instead of a dialog.
        assertEquals("分享出现问题", shareTo(a, R.id.lay_sina));

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(a.getPackageManager()).installPackage(qq);
        // With a package named com.tencent.mobileqq registered, the QQ target shows no install
        // prompt and the latest toast reads "QQ not installed".
        assertEquals("QQ not installed", shareTo(a, R.id.layout_qq));
    }
}
