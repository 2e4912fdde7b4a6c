/*
 * Tests the recharge screen. It covers amount checks, the download prompts shown when a pay app is
 * absent, recharge orders created on the server, and the order lookup when the screen resumes
 * after a bank app. Orders are read from the server's rechargeOrders table. The user's balance is
 * checked to stay unchanged.
 */
package com.alvatix.xxgj.activity.mine;

import static com.alvatix.xxgj.activity.mine.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.alvatix.base.view.TitleView;
import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;
import com.example.caller.BankABCCaller;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import xxgjserver.User;

public class RechargeTest extends AppTest {
    /**
     * Set by recharge() or a test's own login, so the balance can be checked after the flow.
     */
    private User user;

    private RechargeActivity recharge(String amount) {
        user = login();
        RechargeActivity a = Robolectric.setupActivity(RechargeActivity.class);
        ((EditText) a.findViewById(R.id.et_recharge_sum)).setText(amount);
        return a;
    }

    private List<JsonObject> orders() {
        // The factory creates an empty list when no order has been stored yet, so the size checks
        // work before any order exists.
        return server.store.table("rechargeOrders", ArrayList::new);
    }

    /**
     * Each click advances the clock a second and settles afterwards, so dialogs and requests
     * started by it are in place when the next step runs.
     */
    private static void click(View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        settle();
    }

    /** The download prompt a missing pay app brings up: its text, then "no". */
    private static String prompt(RechargeActivity a, String tag) {
        // Reads the prompt's text and then taps its cancel button, so the next step starts with no
        // prompt open.
        Fragment d = a.getSupportFragmentManager().findFragmentByTag(tag);
        String s = text(d.getView(), R.id.tv_content);
        click(d.getView().findViewById(R.id.tv_cancel));
        return s;
    }

    @Test
    public void rechargeThroughAlipayViaIcbcIsCancelledAndTheBalanceStays() {
        RechargeActivity a = recharge("12.34");
        assertEquals("余额充值", ((TitleView) a.findViewById(R.id.title)).getTvTitle().getText().toString());
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "alipay.app";
        alipay.activityInfo.name = "alipay.app.Pay";
        // Registering an activity for this URI makes the pay app look installed, so the flow goes
        // on to pay instead of prompting.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
        click(a.findViewById(R.id.tv_recharge));
        waitFor("the SDK's answer", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was launched; the pay result came back as a cancel toast.
        assertNull(shadowOf(a).getNextStartedActivity());
        JsonObject o = orders().get(0);
        // The amount is stored in hundredths: 12.34 becomes 1234.
        assertEquals("1234|5|24|1", String.join("|", o.get("money").getAsString(), o.get("payType").getAsString(),
                o.get("clientType").getAsString(), o.get("status").getAsString()));
        // A cancelled payment leaves the balance at the seeded 100000.
        assertEquals(100000, user.balance, 0.001);
    }

    @Test
    public void amountChecksAndTheOtherChannels() {
        RechargeActivity a = recharge("");
        click(a.findViewById(R.id.tv_recharge));
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_recharge_sum)).setText("50");
        click(a.findViewById(R.id.tv_recharge));
        // With no pay app installed, the default channel prompts for a download instead of
        // creating an order.
        assertEquals("是否下载并安装支付宝完成支付?", prompt(a, "CommonDialog"));
        click(a.findViewById(R.id.lay_pay_weixin));
        click(a.findViewById(R.id.tv_recharge));
        // The other prompts are found by an empty tag.
        assertEquals("是否下载并安装微信?", prompt(a, ""));
        click(a.findViewById(R.id.lay_pay_yinlian));
        click(a.findViewById(R.id.tv_recharge));
        assertEquals("是否下载并安装农行掌银?", prompt(a, ""));
        // None of the prompted channels created an order.
        assertEquals(0, orders().size());

        click(a.findViewById(R.id.lay_pay_icbc));
        ((EditText) a.findViewById(R.id.et_recharge_sum)).setText("0");
        click(a.findViewById(R.id.tv_recharge));
        // Zero reaches the server and is refused there, so the toast is awaited.
        waitFor("the refusal", () -> "充值金额必须大于0".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.et_recharge_sum)).setText("0.29");
        click(a.findViewById(R.id.tv_recharge));
        waitFor("the ICBC order", () -> orders().size() == 1);
        JsonObject o = orders().get(0);
        // 0.29 is stored as 29; this channel's order carries a different clientType from the one
        // in the first test.
        assertEquals("29|5|12|1", String.join("|", o.get("money").getAsString(), o.get("payType").getAsString(),
                o.get("clientType").getAsString(), o.get("status").getAsString()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(100000, user.balance, 0.001);
    }

    /** The ABC bank app as present: only this test has it. */
    @Implements(BankABCCaller.class)
    public static class InstalledBankABC {
        @Implementation
        protected static boolean isBankABCAvaiable(Context context) {
            return true;
        }
    }

    @Test
    @Config(shadows = InstalledBankABC.class)
    public void backFromTheBankAppTheRechargeOrderIsLookedUp() {
        user = login();
        ActivityController<RechargeActivity> screen = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity a = screen.get();
        click(a.findViewById(R.id.lay_pay_yinlian));
        ((EditText) a.findViewById(R.id.et_recharge_sum)).setText("50");
        click(a.findViewById(R.id.tv_recharge));
        // With the app reported present, the order is created instead of a download prompt.
        waitFor("the order", () -> orders().size() == 1);
        settle();
        // Pausing and resuming stands in for returning from the bank app; on resume the screen
        // looks up the order and reports it unpaid.
        screen.pause().resume();
        waitFor("the order's status", () -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
    }
}
