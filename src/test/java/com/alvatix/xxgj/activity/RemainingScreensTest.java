/*
 * Checks screens that need little setup, each built straight from an Intent: the about, agreement
 * and test-picker pages, the register-success and payment-success pages and where they lead, the
 * Weibo share screen, the three-wheel diameter picker and the carousel article page. Each test
 * starts activities through the local start helper, reads views through the statically imported
 * helpers, and checks navigation by taking the next started Intent from the activity's shadow.
 * Network-backed screens talk to the stub server, and tests wait for replies before asserting.
 */
package com.alvatix.xxgj.activity;

import static com.alvatix.xxgj.activity.mine.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.MainActivity;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.home.CarouselsActivity;
import com.alvatix.xxgj.activity.home.PaySucessTwo;
import com.alvatix.xxgj.activity.home.SelectSize;
import com.alvatix.xxgj.activity.login.LoginActivity;
import com.alvatix.xxgj.activity.login.RegisterSuccActivity;
import com.alvatix.xxgj.activity.mine.AboutUsActivity;
import com.alvatix.xxgj.activity.mine.SelectActivity;
import com.alvatix.xxgj.activity.mine.UserAgreeActivity;
import com.alvatix.xxgj.bean.constants.DF;
import com.alvatix.xxgj.share.WBShareActivity;
import com.alvatix.xxgj.wxapi.func.ShareBean;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import kankan.wheel.widget.WheelView;
import okhttp3.Dispatcher;

public class RemainingScreensTest extends AppTest {

    /**
     * Extras are read as key/value pairs, so an odd count throws at extras[i + 1]. The activity is
     * fully set up (created, started, resumed) before it is returned.
     */
    private static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Takes the next started Intent off the shadow's queue, so a second call sees the next one. If
     * nothing was started, getComponent is called on null and throws.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void staticScreensShowTheirTitleAndLeaveAsCoded() throws Exception {
        assertEquals("关于我们", text(start(AboutUsActivity.class), R.id.tv_title));
        assertEquals("用户协议", text(start(UserAgreeActivity.class), R.id.tv_title));

        SelectActivity select = start(SelectActivity.class);
        // Title and item count are joined so one assertion covers both: the picker opens with an
        // empty list.
        assertEquals("选择测试|0", text(select, R.id.tv_title) + "|" + ((RecyclerView) select.findViewById(R.id.rv)).getAdapter().getItemCount());

        RegisterSuccActivity registered = start(RegisterSuccActivity.class);
        // The register-success page hides its back link (GONE), while the payment page below only
        // makes it INVISIBLE.
        assertEquals("注册成功|" + View.GONE, text(registered, R.id.tv_title) + "|" + registered.findViewById(R.id.ll_back).getVisibility());
        guardedClick(registered.findViewById(R.id.lay_register_succ));
        assertEquals(LoginActivity.class.getName(), next(registered));
        assertTrue(registered.isFinishing());

        PaySucessTwo paid = start(PaySucessTwo.class);
        assertEquals("支付成功|" + View.INVISIBLE, text(paid, R.id.tv_title) + "|" + paid.findViewById(R.id.ll_back).getVisibility());
        click(paid.findViewById(R.id.tv1));
        assertEquals(MainActivity.class.getName(), next(paid));
        PaySucessTwo back = start(PaySucessTwo.class);
        // The back key, like the button, sends the user to the main screen and closes the page.
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), next(back));
        assertTrue(back.isFinishing());

        // started afresh, the Weibo share screen closes at once
        assertTrue(start(WBShareActivity.class).isFinishing());
        // started with a bean, it reads it and hands it to Weibo, which is not installed here
        ShareBean bean = new ShareBean(DF.SHARE_PRO + "id=1", 0, "外六角螺栓", "", server.url() + "/files/g1.png");
        // A plain host activity records the Intent that WBShareActivity.start builds. That Intent
        // then launches the share screen, so the bean travels as the app itself packs it.
        Activity host = Robolectric.setupActivity(Activity.class);
        WBShareActivity.start(host, bean);
        WBShareActivity share = Robolectric.buildActivity(WBShareActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The install prompt is a fragment found by the tag it was shown with.
        assertEquals("是否下载并安装新浪微博?", text(share.getSupportFragmentManager().findFragmentByTag("").getView(), R.id.tv_content));
    }

    @Test
    public void selectSizeSplitsTheDiametersOverThreeWheels() {
        // a decimal comma in the device's locale must not change how diameters are split
        Locale before = Locale.getDefault();
        // Only the activity's creation runs under the German locale, where the parser is
        // exercised. finally restores the default even if start throws, so later tests keep their
        // locale.
        Locale.setDefault(Locale.GERMANY);
        SelectSize size;
        try {
            size = start(SelectSize.class, "jsonArray", "[{\"value\":\"12.5\"},{\"value\":\"8.25\"}]");
        } finally {
            Locale.setDefault(before);
        }
        assertEquals("已选直径：12.5", text(size, R.id.tv_value));
        ((WheelView) size.findViewById(R.id.wheel1)).setCurrentItem(1);
        ((WheelView) size.findViewById(R.id.wheel3)).setCurrentItem(1);
        // The label follows the wheels rather than the list entries: after the first and third
        // wheels move to their second item it reads 8.55, which is neither 12.5 nor 8.25.
        assertEquals("已选直径：8.55", text(size, R.id.tv_value));
        click(size.findViewById(R.id.yes));
        assertEquals(Activity.RESULT_OK, shadowOf(size).getResultCode());
        assertEquals("已选直径：8.55", shadowOf(size).getResultIntent().getStringExtra("size"));
    }

    @Test
    public void carouselArticleIsFetchedByItsId() {
        // The shared OkHttp client's dispatcher counts live calls. When running plus queued
        // reaches zero, the article request is over, and settle then runs its callbacks before the
        // no-toast check.
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        start(CarouselsActivity.class, "id", "1");
        waitFor("the article", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // An id the server rejects ends in an error toast rather than a page.
        start(CarouselsActivity.class, "id", "99");
        waitFor("the error", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
    }
}
