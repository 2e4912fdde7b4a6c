/*
 * Opens the two web page activities the way other screens do, through their static start methods
 * from a host activity, then checks what each web view loads. The first test also calls the
 * JavaScript bridge registered as "android" from a background thread, as a page would, and checks
 * that its message comes out as a toast.
 */
package com.alvatix.xxgj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.alvatix.base.view.TitleView;
import com.alvatix.xxgj.AndroidToJs;
import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class WebPageTest extends AppTest {

    /**
     * Builds the page from the Intent the host last started and checks its title. It returns the
     * web view's shadow so callers can read what was loaded.
     */
    private static <T extends Activity> ShadowWebView open(FragmentActivity host, Class<T> cls, String title) {
        T page = Robolectric.buildActivity(cls, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(title, ((TitleView) page.findViewById(R.id.title)).getTvTitle().getText().toString());
        return shadowOf((WebView) page.findViewById(R.id.web_view));
    }

    @Test
    public void webPageLoadsTheLinkAndAnswersThePageThroughTheBridge() throws InterruptedException {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        BaseWebViewActivity.start(host, "https://www.example.com/activity.html", "活动");
        ShadowWebView web = open(host, BaseWebViewActivity.class, "活动");
        assertEquals("https://www.example.com/activity.html", web.getLastLoadedUrl());
        Object bridge = web.getJavascriptInterface("android");
        assertTrue(bridge instanceof AndroidToJs);
        // The bridge is called off the main thread and joined. Idling the main looper afterwards
        // runs whatever the call posted there, so the toast exists before the assertion.
        Thread js = new Thread(() -> ((AndroidToJs) bridge).hello("来自网页的问候"));
        js.start();
        js.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("来自网页的问候", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void richTextPageLoadsLinksAsPagesAndTheRestAsHtml() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        RichTextWebViewActivity.start(host, "<p>说明</p>", "说明");
        // Markup is handed to loadDataWithBaseURL, while a link is loaded as a URL, as the next
        // assertion shows.
        assertEquals("<p>说明</p>", open(host, RichTextWebViewActivity.class, "说明").getLastLoadDataWithBaseURL().data);
        RichTextWebViewActivity.start(host, "https://www.example.com/a.html", "链接");
        assertEquals("https://www.example.com/a.html", open(host, RichTextWebViewActivity.class, "链接").getLastLoadedUrl());
    }
}
