/*
 * Tests the points screens. The points page shows the balance and records and pages them on
 * scroll, and its title menu opens the points mall and the points orders. The mall pages goods by
 * thirty and opens a good in exchange mode. Tests add extra copies of seeded rows to the store
 * before opening any screen, so the server pages over them.
 */
package com.alvatix.xxgj.activity.mine;

import static com.alvatix.xxgj.activity.mine.Ui.click;
import static com.alvatix.xxgj.activity.mine.Ui.mine;
import static com.alvatix.xxgj.activity.mine.Ui.popup;
import static com.alvatix.xxgj.activity.mine.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvatix.base.view.TitleView;
import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.home.ProDetailActivity;
import com.alvatix.xxgj.activity.order.NewIntegralOrderListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import xxgjserver.Orders;

public class PointsTest extends AppTest {

    /**
     * Logs in, opens the points page from the mine tab and waits until records rows are shown.
     */
    private MyScoreActivity myPoints(int records) {
        login();
        FragmentActivity host = mine();
        click(host.findViewById(R.id.lay_jifen));
        MyScoreActivity a = Robolectric.buildActivity(MyScoreActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        rows(a.findViewById(R.id.rv_content), records);
        return a;
    }

    /** Opens the title-right menu and picks its entry i; the screen it starts. */
    private static Intent menu(MyScoreActivity a, int i) {
        // Advances the clock first, because this helper is called twice in one test on the same
        // title button.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The menu button is the first child of the title's right-hand layout.
        click(((TitleView) a.findViewById(R.id.tv_title)).getLayoutRight().getChildAt(0));
        click(row(popup().findViewById(R.id.rv_popup), i));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void myPointsShowTheBalanceAndRecordsAndTheMenuOpensTheMallAndTheOrders() {
        MyScoreActivity a = myPoints(3);
        assertEquals("500", text(a, R.id.tv_score));
        RecyclerView rv = a.findViewById(R.id.rv_content);
        assertEquals("兑换商品|-200", text(row(rv, 0), R.id.tv_name) + "|" + text(row(rv, 0), R.id.tv_number));
        assertEquals("商城积分|+50", text(row(rv, 1), R.id.tv_name) + "|" + text(row(rv, 1), R.id.tv_number));
        assertEquals(ExchangeActivity.class.getName(), menu(a, 0).getComponent().getClassName());
        assertEquals(NewIntegralOrderListActivity.class.getName(), menu(a, 1).getComponent().getClassName());
    }

    @Test
    public void recordsPageOnScrollUntilTheLast() {
        // Each copy gets a distinct createTime. With the 3 seeded records that makes 15: a first
        // page of 10, then 5 more on scroll.
        for (int i = 0; i < 12; i++) {
            JsonObject r = Orders.pointRecords(server.store).get(0).deepCopy();
            r.addProperty("createTime", 1690000000000L + i);
            Orders.pointRecords(server.store).add(r);
        }
        RecyclerView rv = myPoints(10).findViewById(R.id.rv_content);
        rv.scrollToPosition(9);
        // Scrolling to the last loaded row asks for the next page; the list grows to 15.
        rows(rv, 15);
        // Scrolling to the end again must not load anything more, so the count stays at 15 after
        // settling.
        rv.scrollToPosition(14);
        settle();
        assertEquals(15, rv.getAdapter().getItemCount());
    }

    @Test
    public void pointsMallPagesByThirtyAndOpensAGoodInExchangeMode() {
        for (int i = 0; i < 30; i++) {
            // Thirty copies of good 3, with ids 100 to 129, are added to the seeded goods; the
            // mall later holds 33, so 3 goods were seeded.
            JsonObject g = server.store.seedById("pointGoods", 3).deepCopy();
            g.addProperty("id", 100 + i);
            server.store.seed.getAsJsonArray("pointGoods").add(g);
        }
        MyScoreActivity a = myPoints(3);
        ExchangeActivity mall = Robolectric.buildActivity(ExchangeActivity.class, menu(a, 0)).setup().get();
        assertEquals("积分兑换", text(mall, R.id.tv_title));
        // The first page holds exactly 30 goods.
        RecyclerView rv = rows(mall.findViewById(R.id.rv_exchange), 30);
        assertEquals("帆布工具包|规格参数:40×25cm|300积分", text(row(rv, 0), R.id.tv_exchange_name) + "|"
                + text(row(rv, 0), R.id.tv_exchange_size) + "|" + text(row(rv, 0), R.id.tv_exchange_num));
        rv.scrollToPosition(29);
        // Scrolling to row 29 loads the last 3 goods, giving 33.
        rows(rv, 33);
        row(rv, 32).performClick();
        Intent detail = shadowOf(mall).getNextStartedActivity();
        // Row 32 is the copy with id 100 + 29 = 129, passed as a string extra.
        assertEquals(ProDetailActivity.class.getName() + "|129", detail.getComponent().getClassName() + "|" + detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("isExchange", false));
        settle();
        // No further page is fetched after the last one.
        assertEquals(33, rv.getAdapter().getItemCount());
    }
}
