package com.alvatix.xxgj.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvatix.xxgj.AppTest;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import xxgjserver.StubServer;

/** Typing and clicking on the account screens. */
public final class Ui extends AppTest {
    private static long lastClick;

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks past the 500 ms guards of ButtonUtils and SingleOnClickListener. */
    public static void click(View v) throws InterruptedException {
        Thread.sleep(Math.max(0, lastClick + 600 - System.currentTimeMillis()));
        lastClick = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        settle();
    }

    public static void click(Activity a, int id) throws InterruptedException {
        click(a.findViewById(id));
    }

    /** The code the server sent (it prints it on its log and keeps it). */
    public static String code(StubServer server, String key) {
        waitFor("code " + key, () -> server.store.codes.containsKey(key));
        return server.store.codes.get(key);
    }

    public static void toast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
