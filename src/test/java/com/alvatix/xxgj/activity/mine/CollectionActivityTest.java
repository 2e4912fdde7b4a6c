/*
 * Tests collecting a product from its detail screen and seeing it in the collection list.
 * Uncollecting it from a detail screen opened from that list, then returning to the list, leaves
 * it empty. The server's collect table is read directly to confirm each toggle was stored.
 */
package com.alvatix.xxgj.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.home.ProDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.Set;

import xxgjserver.User;

public class CollectionActivityTest extends AppTest {

    /**
     * Builds the product detail screen and waits until its description text is filled, i.e. the
     * product has loaded.
     */
    private static ProDetailActivity detail(Intent in) {
        ProDetailActivity a = Robolectric.buildActivity(ProDetailActivity.class, in).setup().get();
        waitFor("detail", () -> ((TextView) a.findViewById(R.id.tv_pro_desc)).length() > 0);
        return a;
    }

    /**
     * Advances the clock a second before the click, so consecutive toggles are not close in time,
     * then waits for the toast that confirms the server's reply.
     */
    private static void toggleCollect(ProDetailActivity a, String toast) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        a.findViewById(R.id.tv_collect).performClick();
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectShowsInTheListAndUncollectRemovesIt() {
        User u = login();
        ProDetailActivity pro = detail(new Intent().putExtra("id", "4"));
        assertFalse(pro.findViewById(R.id.tv_collect).isSelected());
        toggleCollect(pro, "已收藏");
        assertTrue(pro.findViewById(R.id.tv_collect).isSelected());
        // The collect table maps a user id to the set of collected product ids; the same set is
        // read again after uncollecting.
        Map<Long, Set<Long>> collect = server.store.table("collect", null);
        assertTrue(collect.get(u.id).contains(4L));

        CollectionActivity list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_collect);
        waitFor("collection", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("六角螺母 GB/T 6170", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_collect_item_name)).getText().toString());
        rv.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The list passes the product id to the detail screen as a string extra.
        assertEquals("4", open.getStringExtra("id"));

        ProDetailActivity again = detail(open);
        assertTrue(again.findViewById(R.id.tv_collect).isSelected());
        toggleCollect(again, "已取消收藏");
        // The set held since the first check is now empty, so the server removed the id from the
        // same set.
        assertTrue(collect.get(u.id).isEmpty());
        // Even a RESULT_CANCELED result makes the list reload, which is what empties it.
        shadowOf(list).receiveResult(open, Activity.RESULT_CANCELED, null);
        waitFor("emptied", () -> rv.getAdapter().getItemCount() == 0);
    }
}
