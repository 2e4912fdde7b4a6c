/*
 * Robolectric tests for the settings screen and the mine tab check several things. Each system
 * page link must open the rich-text screen with the server's seeded title and content, and
 * clearing the cache must bring the size to zero. An update check must show the new-version
 * dialog, and the balance screen's note must open its page. Customer service must dial the number
 * the server supplies. Screens are reached by clicking and then building the activity from the
 * started intent through started(), which waits because some starts come only after a server
 * reply.
 */
package com.alvatix.xxgj.activity.mine;

import static com.alvatix.xxgj.activity.mine.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvatix.base.view.TitleView;
import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.RichTextWebViewActivity;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import okhttp3.Dispatcher;

public class SettingsTest extends AppTest {

    /** The rich-text page the intent opens shows the server's page id. */
    private void assertPage(Intent intent, int id) {
        // The expected title and body come from the store's sysConfig seed with this id, so the
        // check follows the seed data rather than fixed strings.
        JsonObject page = server.store.seedById("sysConfig", id);
        RichTextWebViewActivity web = Robolectric.buildActivity(RichTextWebViewActivity.class, intent).setup().get();
        assertEquals(page.get("title").getAsString(), ((TitleView) web.findViewById(R.id.title)).getTvTitle().getText().toString());
        // The body is checked as the data the screen passed to loadDataWithBaseURL on its WebView.
        assertEquals(page.get("content").getAsString(), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
    }

    private static Intent started(Activity a) {
        // Peeking leaves the intent queued; getNextStartedActivity then removes it, so each call
        // yields one new start.
        waitFor("the next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void settingsOpenTheSystemPagesAndThePrivacyText() {
        FragmentActivity host = mine();
        click(host.findViewById(R.id.lay4));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started(host)).setup().get();
        assertEquals("关于", text(settings, R.id.tv_title));
        // Each pair is a clickable view and the sysConfig id of the page it must open; for example
        // lay_about must open page 2.
        int[][] pages = {{R.id.lay_xieyi, 1}, {R.id.lay_about, 2}, {R.id.tv_company_introduce, 9}, {R.id.tv_distribution_explain, 6}};
        for (int[] p : pages) {
            click(settings.findViewById(p[0]));
            assertPage(started(settings), p[1]);
        }
        click(settings.findViewById(R.id.lay_zhengce));
        TempTextActivity privacy = Robolectric.buildActivity(TempTextActivity.class, started(settings)).setup().get();
        assertEquals("隐私政策", ((TitleView) privacy.findViewById(R.id.title)).getTvTitle().getText().toString());
        // The privacy text is not a sysConfig page, so it is checked by its title and its opening
        // words.
        assertTrue(text(privacy, R.id.tv_content).startsWith("隐私申明"));
        click(settings.findViewById(R.id.ll_back));
        // The back view finishes the settings screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsShowAndClearTheCache() throws Exception {
        // A 2048-byte file under the cache directory's img folder makes the reported size
        // non-zero.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        assertFalse(text(settings, R.id.tv_cache_size).equals("(0B)"));
        click(settings.findViewById(R.id.lay_clear));
        // Clearing rewrites the label to (0B) and also deletes the file itself.
        assertEquals("(0B)", text(settings, R.id.tv_cache_size));
        assertFalse(cached.exists());
    }

    @Test
    public void updateCheckShowsTheNewerVersion() {
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        click(settings.findViewById(R.id.tv_check_update));
        // The dialog shows only after the update check's reply, so the test waits until it is
        // showing.
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("发现新版本:V1.1.0", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_update_title));
    }

    @Test
    public void balanceNoteOpensFromTheBalanceScreen() throws Exception {
        login();
        FragmentActivity host = mine();
        // The balance row is behind the ButtonUtils guard, so guardedClick first waits past its
        // 500 ms window.
        guardedClick(host.findViewById(R.id.lay_yue));
        RemainSumActivity remain = Robolectric.buildActivity(RemainSumActivity.class, started(host)).setup().get();
        View note = remain.findViewById(R.id.tv_right);
        assertEquals("余额说明", ((TextView) note).getText().toString());
        // the tap does nothing until the note has come from the server
        waitFor("the balance note", () -> {
            // Each retry moves the emulated clock a second forward before tapping, and the loop
            // ends once a screen start is queued.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            click(note);
            return shadowOf(remain).peekNextStartedActivity() != null;
        });
        // The balance note is sysConfig page 5.
        assertPage(shadowOf(remain).getNextStartedActivity(), 5);
    }

    @Test
    public void customerServiceDialsTheServerNumber() {
        FragmentActivity host = mine();
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Once no OkHttp call is running or queued, the service number request is done; idling the
        // main looper then runs its callback before the tap.
        waitFor("the service number", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        click(host.findViewById(R.id.lay3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the number the server supplied.
        assertEquals("4001234567", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        click(dialog.findViewById(R.id.tv_confirm));
        Intent dial = shadowOf(host).getNextStartedActivity();
        // Joining action and data checks both in one assertion: a dial intent carrying a tel URI.
        assertEquals(Intent.ACTION_DIAL + " tel:4001234567", dial.getAction() + " " + dial.getData());
    }
}
