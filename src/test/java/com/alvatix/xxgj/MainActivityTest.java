/*
 * Drives MainActivity against the shared stub server. The tests cover the privacy popup on first
 * start, the six bottom tabs and which of them need a login, the update check with its dialog and
 * toast, dropping a token the server rejects, and opening a product page from a share link. Each
 * test starts from the reset server state that AppTest sets up, and several steps wait for the
 * server's answers.
 */
package com.alvatix.xxgj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.xxgj.activity.RichTextWebViewActivity;
import com.alvatix.xxgj.activity.fragment.CartFragment;
import com.alvatix.xxgj.activity.fragment.HomeFragment;
import com.alvatix.xxgj.activity.fragment.UtilityFragment;
import com.alvatix.xxgj.activity.home.ProDetailActivity;
import com.alvatix.xxgj.activity.login.LoginActivity;
import com.alvatix.xxgj.activity.mine.TempTextActivity;
import com.alvatix.xxgj.bean.constants.DF;
import com.alvatix.xxgj.bean.json.ShopGoodsJSON;
import com.alvatix.xxgj.utility.bean.SpecTranData;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    /**
     * setup moves the activity through create, start and resume to visible, so its start-up work
     * begins before this returns.
     */
    private static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Returns the popup most recently shown in the application, or null when none has been shown.
     */
    private static PopupWindow privacyPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Returns the first fragment in fl_root that is not hidden, or null when there is none.
     */
    private static Fragment shownTab(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_root && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static void tap(ViewGroup tabs, int i) {
        tabs.getChildAt(i).performClick();
        // Idling the main looper runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartsWithPrivacyPopupOnceAndSixTabs() {
        MainActivity activity = launch(null);
        waitFor("privacy popup", () -> privacyPopup() != null && privacyPopup().isShowing());
        PopupWindow popup = privacyPopup();
        popup.getContentView().findViewById(R.id.popup_privacy_policy_yes).performClick();
        // Accepting closes the popup, keeps the app open and writes 0 to XXGJ_start; -1 means the
        // key was never written.
        assertFalse(popup.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.getSharedPreferences("xxgj_data", 0).getInt("XXGJ_start", -1));

        ViewGroup tabs = activity.findViewById(R.id.layout_bottom);
        assertEquals(6, tabs.getChildCount());
        String[] names = {"首页", "实用工具", "购物车", "订单", "物流", "我的"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertTrue(shownTab(activity) instanceof HomeFragment);

        // Index 2 is the cart tab; while logged out, tapping it opens the login screen and leaves
        // the home tab shown.
        tap(tabs, 2);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shownTab(activity) instanceof HomeFragment);

        // A second start after accepting shows no new popup, so the latest popup is still the
        // first instance.
        launch(null);
        settle();
        assertSame(popup, privacyPopup());
    }

    @Test
    public void privacyChoicesAndTabGate() {
        MainActivity activity = launch(null);
        waitFor("privacy popup", () -> privacyPopup() != null && privacyPopup().isShowing());
        PopupWindow popup = privacyPopup();
        popup.getContentView().findViewById(R.id.popup_privacy_policy_xieyi).performClick();
        // The test waits for the agreement page, while the policy page below is checked straight
        // after its click.
        waitFor("agreement page", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(RichTextWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        popup.getContentView().findViewById(R.id.popup_privacy_policy_zhengce).performClick();
        assertEquals(TempTextActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Declining finishes the activity and leaves XXGJ_start unwritten, at -1.
        popup.getContentView().findViewById(R.id.popup_privacy_policy_no).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(-1, activity.getSharedPreferences("xxgj_data", 0).getInt("XXGJ_start", -1));

        // declined: the next start asks again
        MainActivity again = launch(null);
        // A new popup instance must appear, which shows the decline was not remembered.
        waitFor("privacy popup again", () -> privacyPopup() != popup && privacyPopup().isShowing());
        privacyPopup().getContentView().findViewById(R.id.popup_privacy_policy_yes).performClick();
        ViewGroup tabs = again.findViewById(R.id.layout_bottom);
        // Tabs 3 and 4 need a login; each getNextStartedActivity call also consumes the intent it
        // returns.
        for (int i = 3; i <= 4; i++) {
            tap(tabs, i);
            assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        }
        // The tools tab opens without a login.
        tap(tabs, 1);
        assertTrue(shownTab(again) instanceof UtilityFragment);
        login();
        tap(tabs, 2);
        assertTrue(shownTab(again) instanceof CartFragment);
        // Null confirms that the logged-in cart tap started no activity, since the earlier intents
        // were already consumed.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void olderVersionGetsTheUpdateDialog() {
        launch(null);
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The seeded release's version and notes appear in the dialog, with the notes followed by
        // the prompt on its own line.
        assertEquals("发现新版本:V1.1.0", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        assertEquals("1. 新增积分商城\n2. 修复已知问题\n是否立即更新？", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
    }

    @Test
    public void updateCheckBranches() {
        // The seeded JsonObject is shared with the server, so editing it changes what the next
        // update check returns.
        JsonObject release = server.store.seed("appVersions").get(0).getAsJsonObject();
        release.addProperty("forced_update", "1");
        MainActivity activity = launch(null);
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        // Cancelling a forced update closes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_cancel).performClick();
        assertTrue(activity.isFinishing());

        // With current_version set to 1.0.0, no dialog opens and the app instead reports that it
        // is up to date, even though the forced flag is still set.
        release.addProperty("current_version", "1.0.0");
        launch(null);
        waitFor("no-update toast", () -> ShadowToast.showedToast("已是最新版本"));
    }

    @Test
    public void userInfoPrefetchDropsAStaleSession() {
        login();
        launch(null);
        settle();
        // A token the server issued survives the user-info fetch at start.
        assertFalse(TextUtils.isEmpty(BaseMgrImpl.getToken()));

        BaseMgrImpl.getInstance().getUserMgr().updateUserInfo(DEMO_MOBILE, "stale");
        launch(null);
        // A token the server does not know is cleared at start, and the user is told to log in.
        waitFor("stale session cleared", () -> TextUtils.isEmpty(BaseMgrImpl.getToken()));
        assertTrue(ShadowToast.showedToast("请先登录"));
    }

    @Test
    public void deepLinkOpensTheProductPage() {
        // updateSku's arguments map in order onto the item fields asserted below: id 7, spec
        // number 2, sku 31, price 12.5, ph, spec value, count 3 and discount 0.9.
        String shared = new SpecTranData().updateSku("7", 2, 31, 12.5, "XG-100", "红色", 3, 0.9).getShareString();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.example/mallItem?" + shared));
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The manifest routes this link to MainActivity, while the two URLs below match no
        // activity.
        assertEquals(MainActivity.class.getName(), pm.queryIntentActivities(link, 0).get(0).activityInfo.name);
        for (String other : new String[]{"http://www.example.com/news.html", DF.SHARE_PRO + shared}) {
            assertTrue(other, pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(other)), 0).isEmpty());
        }
        MainActivity activity = launch(link);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("id"));
        // With a default of true, this passes only if isExchange was put as false.
        assertFalse(started.getBooleanExtra("isExchange", true));
        ShopGoodsJSON item = (ShopGoodsJSON) started.getSerializableExtra("ShopGoodsJSON");
        assertEquals(Integer.valueOf(7), item.getMallItemId());
        assertEquals(Integer.valueOf(2), item.getSpecNum());
        assertEquals(Integer.valueOf(31), item.getMallItemSkuId());
        // A delta of 0 demands the exact double back.
        assertEquals(12.5, item.getPrice(), 0);
        assertEquals("XG-100", item.getPh());
        assertEquals("红色", item.getSpecValue());
        assertEquals(Integer.valueOf(3), item.getNum());
        assertEquals(0.9, item.getDiscount(), 0);

        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        // newIntent delivers the link to an activity that is already running, which must also open
        // the product page.
        running.newIntent(link);
        assertEquals(ProDetailActivity.class.getName(), shadowOf(running.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
