/*
 * Robolectric tests of the pay method screen, each starting from a real ¥10.70 order made through
 * ConfirmOrderTest's confirm and submit helpers. pay logs in, sets the user's pay password on both
 * server and app, and keeps the newest stored order so status() can read its state after each
 * step. The tests cover balance payment and its refusals, setting a pay password first, WeChat,
 * Alipay via the ICBC SDK (cancelled and, with a shadow, paid), ICBC, the back dialog and the
 * success screens' return to home. Balance payment uses a popup password entry that enter fills
 * and confirms.
 */
package com.alvatix.xxgj.activity.home;

import static com.alvatix.xxgj.activity.home.ConfirmOrderTest.click;
import static com.alvatix.xxgj.activity.home.ConfirmOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.MainActivity;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.mine.SetPayPWActivity;
import com.alvatix.xxgj.activity.mine.SetSuccActivity;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.google.gson.JsonObject;
import com.icbc.paysdk.AliPayAPI;
import com.icbc.paysdk.model.ThirdPayReq;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import okhttp3.Dispatcher;

import xxgjserver.User;

public class PayTest extends AppTest {
    /**
     * The server user from the latest login; tests change its balance and read its points.
     */
    private User user;
    /**
     * The stored order row that pay creates; status() reads it later, so the checks see changes
     * the server makes to this stored row.
     */
    private JsonObject order;

    /** An order of two bolts (¥10.70) made on the confirm screen, and the pay screen it opens. */
    private SelectPayMethodActivity pay(String payPassword) {
        user = login();
        user.payPassword = payPassword;
        // Keeps the app-side pay password flag in step with whether the server user has one; null
        // means none on either side.
        BaseMgrImpl.getInstance().getUserMgr().setPayPassword(payPassword != null);
        Intent in = ConfirmOrderTest.submit(ConfirmOrderTest.confirm(ConfirmOrderTest.BOLTS, false, false));
        List<JsonObject> orders = server.store.table("mallOrders", null);
        order = orders.get(orders.size() - 1);
        return Robolectric.buildActivity(SelectPayMethodActivity.class, in).setup().get();
    }

    private int status() {
        return order.get("status").getAsInt();
    }

    private static PopupWindow popup() {
        // The password entry appears as a PopupWindow, found as the application's latest one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void enter(String password) {
        View p = popup().getContentView();
        ((EditText) p.findViewById(R.id.ed_pass)).setText(password);
        // Unlike click, this does not advance the clock before pressing the popup's confirm
        // button.
        p.findViewById(R.id.dialog_yes).performClick();
        settle();
    }

    private static String dialogText(SelectPayMethodActivity a, String tag) {
        // Throws a NullPointerException if no dialog carries the tag.
        return ((TextView) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void payWithBalance() {
        SelectPayMethodActivity a = pay("112233");
        assertEquals("¥10.70", text(a, R.id.tv_all));
        click(a.findViewById(R.id.tv_submit));
        enter("112233");
        waitFor("the success screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(PaySucessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Status goes from 1 (unpaid) to 2 (paid).
        assertEquals(2, status());
        // The balance is in cents: ¥10.70 is 1070 taken from 100000.
        assertEquals(100000 - 1070, user.balance, 0.001);
        // Paying also adds points to the user's total.
        assertEquals(510, user.pointNum);
        List<JsonObject> records = server.store.table("balanceRecords", null);
        JsonObject r = records.get(records.size() - 1);
        // The newest balance record holds 6 in acctdetTdudf01Ap and the yuan amount 10.7 in
        // acctdetTd015Ap, while the user's balance moved in cents.
        assertEquals("6|10.7", r.get("acctdetTdudf01Ap").getAsString() + "|" + r.get("acctdetTd015Ap").getAsString());
    }

    @Test
    public void balancePayAsksToSetAPayPasswordFirst() throws Exception {
        // No pay password, so submitting asks to set one first instead of showing the password
        // popup.
        SelectPayMethodActivity a = pay(null);
        click(a.findViewById(R.id.tv_submit));
        assertEquals("您还未设置过支付密码，\n是否立即设置？", dialogText(a, "CommonDialog"));
        click(a.getSupportFragmentManager().findFragmentByTag("CommonDialog").getView().findViewById(R.id.tv_confirm));
        SetPayPWActivity set = Robolectric.buildActivity(SetPayPWActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((EditText) set.findViewById(R.id.et_ps_pay_pw1)).setText("445566");
        ((EditText) set.findViewById(R.id.et_ps_pay_pw2)).setText("445566");
        // A real wall-clock pause, separate from the Robolectric clock that click advances.
        Thread.sleep(600);
        click(set.findViewById(R.id.btn_ps_pay_confirm));
        waitFor("pay password set", set::isFinishing);

        click(a.findViewById(R.id.tv_submit));
        // Once a password is set, submitting shows the password popup directly.
        assertTrue(popup().isShowing());
        enter("445566");
        waitFor("paid", () -> status() == 2);
    }

    @Test
    public void balancePayRefusesEmptyAndWrongPasswordsAndTooLittleBalance() {
        SelectPayMethodActivity a = pay("112233");
        click(a.findViewById(R.id.tv_submit));
        enter("");
        // An empty password is refused on the screen and the popup stays open for another try.
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
        enter("000000");
        waitFor("the refusal", () -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // 1000 cents is less than the 1070 the order costs.
        user.balance = 1000;
        click(a.findViewById(R.id.tv_submit));
        enter("112233");
        waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three refusals pays the order, takes money or closes the screen.
        assertEquals(1, status());
        assertEquals(1000, user.balance, 0.001);
        assertFalse(a.isFinishing());
    }

    @Test
    public void weChatPayWantsTheWeChatApp() {
        SelectPayMethodActivity a = pay("112233");
        click(a.findViewById(R.id.lay_pay_weixin));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_tishi).getVisibility());
        // Choosing WeChat shows the hint and raises the total to ¥10.76, above the ¥10.70 balance
        // price.
        assertEquals("¥10.76", text(a, R.id.tv_all));
        click(a.findViewById(R.id.tv_submit));
        // This dialog is found by the empty tag.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("");
        assertEquals("是否下载并安装微信?", ((TextView) d.getView().findViewById(R.id.tv_content)).getText().toString());
        click(d.getView().findViewById(R.id.tv_confirm));
        // With WeChat absent, confirming opens the WeChat website rather than paying.
        assertEquals("https://weixin.qq.com", shadowOf(a).getNextStartedActivity().getDataString());
        assertEquals(1, status());
    }

    @Test
    public void alipayThroughIcbcIsCancelledAndTheOrderStaysUnpaid() {
        SelectPayMethodActivity a = pay("112233");
        click(a.findViewById(R.id.lay_pay_zhifubao));
        click(a.findViewById(R.id.tv_submit));
        assertEquals("是否下载并安装支付宝完成支付?", dialogText(a, "CommonDialog"));
        // Cancelling the download prompt leaves the screen as it was, ready for another submit.
        click(a.getSupportFragmentManager().findFragmentByTag("CommonDialog").getView().findViewById(R.id.tv_cancel));

        // with the Alipay app present, the ICBC SDK takes the bill and answers "cancelled"
        installAlipay(a);
        click(a.findViewById(R.id.tv_submit));
        // The real SDK answers with a cancel, shown as the "支付取消" toast.
        waitFor("the SDK's answer", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // A cancelled payment starts no screen and leaves the order unpaid.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(1, status());
    }

    private static void installAlipay(SelectPayMethodActivity a) {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "alipay.app";
        alipay.activityInfo.name = "alipay.app.Pay";
        // Registers an activity for the alipays scheme, so a query for that intent finds an Alipay
        // app.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
    }

    /** The ICBC SDK answering that Alipay took the money: only this test's SDK pays. */
    @Implements(AliPayAPI.class)
    public static class PaidAliPay {
        @Implementation
        protected void doAliPay2(Activity activity, ThirdPayReq req, AliPayAPI.AliPayResultCallBack callBack) {
            // The callback receives "9000", which the pay screen answers with the "支付成功" toast and
            // the success screen.
            callBack.onResp("9000");
        }
    }

    @Test
    @Config(shadows = PaidAliPay.class)
    public void alipayThroughIcbcThatPaysTellsTheCallerAndCloses() {
        SelectPayMethodActivity a = pay("112233");
        click(a.findViewById(R.id.lay_pay_zhifubao));
        installAlipay(a);
        click(a.findViewById(R.id.tv_submit));
        waitFor("the SDK's answer", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PaySucessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The pay screen reports RESULT_OK to whatever started it before closing.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void icbcPayHandsTheBillToTheBankAppAndTheOrderStaysUnpaid() {
        SelectPayMethodActivity a = pay("112233");
        click(a.findViewById(R.id.lay_pay_icbc));
        // ICBC, like WeChat, shows the hint and the ¥10.76 total.
        assertEquals("¥10.76|" + View.VISIBLE, text(a, R.id.tv_all) + "|" + a.findViewById(R.id.tv_tishi).getVisibility());
        click(a.findViewById(R.id.tv_submit));
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Polls OkHttp's dispatcher until no call is running or queued, so the request for the pay
        // parameters has finished.
        waitFor("the pay parameters", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        // Runs the main-thread callbacks that the finished request posted.
        settle();
        // The latest toast is still the one from order creation, so the ICBC step shows none.
        assertEquals("订单已创建", ShadowToast.getTextOfLatestToast());
        // No screen is started here and the order stays at status 1.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        assertEquals(1, status());
    }

    @Test
    public void backAsksBeforeGivingUp() {
        SelectPayMethodActivity a = pay("112233");
        a.onBackPressed();
        settle();
        View d = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CommonDialog")).getView();
        // tv_confirm keeps paying and tv_cancel gives up, the reverse of what the names suggest.
        assertEquals("确认放弃付款吗|继续支付|暂时放弃", viewText(d, R.id.tv_title) + "|" + viewText(d, R.id.tv_confirm) + "|" + viewText(d, R.id.tv_cancel));
        click(d.findViewById(R.id.tv_confirm));
        // Choosing to continue keeps the screen open; a second back press brings the dialog again.
        assertFalse(a.isFinishing());
        a.onBackPressed();
        settle();
        click(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CommonDialog")).getView().findViewById(R.id.tv_cancel));
        // Giving up closes the screen but leaves the order unpaid.
        assertTrue(a.isFinishing());
        assertEquals(1, status());
    }

    private static String viewText(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void paySuccessScreensReturnHome() {
        PaySucessActivity paid = Robolectric.setupActivity(PaySucessActivity.class);
        assertEquals("支付成功", text(paid, R.id.tv_title));
        // After 1.5 seconds the countdown shows 3 seconds left; 4 seconds more take the screen to
        // home and close it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("返回3S", text(paid, R.id.tv1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(paid.isFinishing());
        // Pass 0 taps the countdown text, pass 1 presses back; either goes home at once.
        for (int how = 0; how < 2; how++) {
            PaySucessActivity p = Robolectric.setupActivity(PaySucessActivity.class);
            if (how == 0) {
                p.findViewById(R.id.tv1).performClick();
            } else {
                p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            assertEquals(MainActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
            assertTrue(p.isFinishing());
        }

        // START_TYPE_TWO makes the settings success screen show a payment success.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SetSuccActivity.class).putExtra("startType", SetSuccActivity.START_TYPE_TWO);
        SetSuccActivity done = Robolectric.buildActivity(SetSuccActivity.class, in).setup().get();
        assertEquals("支付成功|支付成功", text(done, R.id.tv_title) + "|" + text(done, R.id.tv_00));
        // This screen's countdown text uses a lowercase "s" and shows 3 seconds after 2.1 seconds;
        // it then closes itself, with no check on what it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("返回3s", text(done, R.id.btn_continue));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(done.isFinishing());
    }
}
