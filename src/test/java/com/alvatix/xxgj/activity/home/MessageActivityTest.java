/*
 * Tests the message list against the test server: a logged-in user gets a first page of at least
 * ten messages, tapping the top one sets its isRead flag on the server, and scrolling towards the
 * end loads the rest for 12 in all. Without a login the screen shows a toast asking the user to
 * log in.
 */
package com.alvatix.xxgj.activity.home;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MessageActivityTest extends AppTest {

    @Test
    public void messagesPageAndAnUnreadOneIsMarkedRead() {
        login();
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        waitFor("first page", () -> rv.getAdapter().getItemCount() >= 10);
        assertEquals("年终对账提醒", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        rv.getChildAt(0).performClick();
        List<JsonObject> messages = server.store.table("messages", null);
        // The top message shown is the row at index 11 of the server's messages table, so that
        // row's flag is polled until it reads 1.
        waitFor("read flag", () -> messages.get(11).get("isRead").getAsInt() == 1);

        rv.scrollToPosition(9);
        waitFor("second page", () -> rv.getAdapter().getItemCount() == 12);
    }

    @Test
    public void loggedOutUserIsToldToLogIn() {
        Robolectric.buildActivity(MessageActivity.class).setup();
        waitFor("login prompt", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
