/*
 * Drives WXPayEntryActivity and WXEntryActivity by calling onResp directly with hand-built WeChat
 * responses, since no WeChat app runs in the tests. payResult sets the pay screen's static order
 * fields before each launch because those fields outlive any one activity. The pay test then reads
 * the latest toast, the next started activity and the order status stored on the server.
 */
package com.alvatix.xxgj.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.activity.home.PaySucessActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import xxgjserver.Orders;

/** The screens WeChat starts with its answers: pay results are checked with the server, share results toasted. */
public class WXEntryTest extends AppTest {

    private static WXPayEntryActivity payResult(int orderId, int errCode) {
        // paymentMethod and orderId are static and survive between launches, so both are set again
        // for every simulated result.
        WXPayEntryActivity.paymentMethod = 0;
        WXPayEntryActivity.orderId = orderId;
        WXPayEntryActivity a = Robolectric.setupActivity(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        a.onResp(resp);
        // Waits for the activity to finish instead of asserting at once, because handling the
        // result may need a server reply first.
        waitFor("pay result handled", a::isFinishing);
        return a;
    }

    @Test
    public void payResultIsCheckedWithTheServer() {
        login();
        // Order 4 is unpaid on the server, so even WeChat's success code 0 yields the 订单未支付 toast
        // and starts no success screen.
        WXPayEntryActivity unpaid = payResult(4, 0);
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(unpaid).getNextStartedActivity());

        // Order 3 is paid, so the same success code opens PaySucessActivity.
        WXPayEntryActivity paid = payResult(3, 0);
        assertEquals(PaySucessActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());

        // -2 is the WeChat SDK's user-cancel code.
        payResult(4, -2);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // Cancelling must leave order 4 untouched: its stored status is still 1.
        assertEquals(1, Orders.find(Orders.mall(server.store), "id", "4").get("status").getAsInt());
    }

    @Test
    public void shareResultsAreToasted() {
        // toasts[i] is the expected text for codes[i]: in the WeChat SDK, 0 means success, -2 user
        // cancel and -4 auth denied.
        String[] toasts = {"分享成功", "用户取消", "分享失败"};
        int[] codes = {0, -2, -4};
        for (int i = 0; i < codes.length; i++) {
            // A fresh activity is built for each code because each one finishes after handling its
            // response.
            WXEntryActivity a = Robolectric.setupActivity(WXEntryActivity.class);
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = codes[i];
            a.onResp(resp);
            assertTrue(a.isFinishing());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
