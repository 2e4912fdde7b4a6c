/*
 * Tests the logistics screens against the stub server's orders: the logistics tab of MainActivity,
 * bill details, parcel tracking and an older fragment. logisticsTab() logs in, stores XXGJ_start
 * as 0, builds MainActivity and opens bottom tab 4, returning the NewLogisticsFragment view.
 * text() joins the texts of several TextViews with a bar, so one assertion covers them all.
 * click() moves the clock a second, clicks and settles. Order edits in the store come before
 * logisticsTab(), because the list loads when the tab opens.
 */
package com.alvatix.xxgj.activity.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.MainActivity;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.fragment.LogisticsFragment;
import com.alvatix.xxgj.activity.fragment.NewLogisticsFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import xxgjserver.Orders;

public class LogisticsTest extends AppTest {
    /**
     * Set by logisticsTab(); the details test reads the activity that main started.
     */
    private MainActivity main;

    private View logisticsTab() {
        login();
        // commit() writes the value at once, so MainActivity already reads 0 when it is set up on
        // the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("xxgj_data", 0).edit().putInt("XXGJ_start", 0).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(((ViewGroup) main.findViewById(R.id.layout_bottom)).getChildAt(4));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewLogisticsFragment) {
                return f.getView();
            }
        }
        // Reached when no fragment of the tab's type is attached after the click.
        throw new AssertionError("no logistics tab");
    }

    private static String text(View v, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            b.append(b.length() > 0 ? "|" : "").append(((TextView) v.findViewById(id)).getText());
        }
        return b.toString();
    }

    private static void click(View v) {
        // A second on the shadow clock keeps each click apart from the previous one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        settle();
    }

    @Test
    public void logisticsTabListsSaleBillsByStatus() {
        View tab = logisticsTab();
        // The tab lists six bills. The courier:number part is empty for the first bill, hence the
        // trailing bar in its joined text.
        RecyclerView rv = rows(tab.findViewById(R.id.rv_logistics), 6);
        int[] ids = {R.id.tv_logistics_send_time, R.id.tv_logistics_no, R.id.tv_logistics_num, R.id.tv_logistics_name};
        assertEquals("2023-11-20|销货单:XHDD20231120003|数量:1|", text(row(rv, 0), ids));
        assertEquals("2023-11-11|销货单:XH20231111004|数量:502|中通快递:ZT7500000005", text(row(rv, 2), ids));
        TabLayout tabs = tab.findViewById(R.id.tl_sort);
        // Tabs 1 and 2 each filter down to one bill, and tab 3 to four.
        tabs.getTabAt(1).select();
        assertEquals("销货单:XHDD20231120003", text(row(rows(rv, 1), 0), R.id.tv_logistics_no));
        tabs.getTabAt(2).select();
        assertEquals("销货单:XH20231111004", text(row(rows(rv, 1), 0), R.id.tv_logistics_no));
        tabs.getTabAt(3).select();
        rows(rv, 4);
    }

    @Test
    public void scrollingPagesByTheCountInMsgAndAnEmptyTabShowsTheEmptyView() {
        // Order 2 is removed and ten copies of order 3 are added with ids 100 to 109 and new order
        // numbers, giving more bills than one page holds.
        Orders.mall(server.store).removeIf(o -> o.get("id").getAsInt() == 2);
        for (int i = 0; i < 10; i++) {
            JsonObject o = Orders.find(Orders.mall(server.store), "id", "3").deepCopy();
            o.addProperty("id", 100 + i);
            o.addProperty("orderNo", "DD202312010" + (10 + i));
            Orders.mall(server.store).add(o);
        }
        View tab = logisticsTab();
        // The first page holds ten rows; scrolling to its last row loads the rest, fifteen in all.
        RecyclerView rv = rows(tab.findViewById(R.id.rv_logistics), 10);
        rv.scrollToPosition(9);
        rows(rv, 15);
        assertEquals("销货单:XH20231102001", text(row(rv, 14), R.id.tv_logistics_no));
        assertEquals(15, rv.getAdapter().getItemCount());

        ((TabLayout) tab.findViewById(R.id.tl_sort)).getTabAt(2).select();
        // With order 2 gone, tab 2 has no bills left and shows the empty view.
        rows(rv, 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void detailsListTheGoodsAndOpenAParcelsTracking() {
        RecyclerView list = rows(logisticsTab().findViewById(R.id.rv_logistics), 6);
        // The sixth bill opens its details, whose goods list has two lines totalling 280.
        click(row(list, 5));
        Intent in = shadowOf(main).getNextStartedActivity();
        LogisticsDetailsActivity d = Robolectric.buildActivity(LogisticsDetailsActivity.class, in).setup().get();
        RecyclerView goods = rows(d.findViewById(R.id.rv_content), 2);
        assertEquals("数量:280", text(d.getWindow().getDecorView(), R.id.tv_total_num));
        assertEquals("外六角螺栓 GB/T 5782|材质:碳钢 8.8级 镀锌 长度:30mm 直径:8|订单:DD20231101001|数量:80",
                text(row(goods, 0), R.id.tv_name, R.id.tv_spec, R.id.tv_order_no, R.id.tv_num));

        // The express list popup offers both parcels; picking the second opens its tracking.
        click(d.findViewById(R.id.tv_express_list));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView parcels = rows(popup.findViewById(R.id.rv_popup), 2);
        assertEquals("圆通速递:YT2300000002", text(row(parcels, 1), R.id.tv_name));
        click(row(parcels, 1));
        LogisticsActivity track = Robolectric.buildActivity(LogisticsActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        RecyclerView events = rows(track.findViewById(R.id.rv_logistics_information), 2);
        assertEquals("物流状态: 已签收|快递公司: 圆通速递|物流单号: YT2300000002",
                text(track.getWindow().getDecorView(), R.id.tv_logistics_status, R.id.tv_express_company, R.id.tv_logistics_id));
        assertEquals("已签收，签收人：张三", text(row(events, 0), R.id.tv_message));
        // the first row's holder, reused for a middle row, shows both lines and the plain dot
        RecyclerView.ViewHolder reused = events.getAdapter().createViewHolder(events, events.getAdapter().getItemViewType(0));
        events.getAdapter().bindViewHolder(reused, 0);
        events.getAdapter().bindViewHolder(reused, 1);
        ImageView dot = reused.itemView.findViewById(R.id.iv_circle);
        assertEquals(View.VISIBLE + "|" + R.drawable.shape_gray_circle, reused.itemView.findViewById(R.id.view_line_top).getVisibility()
                + "|" + shadowOf(dot.getDrawable()).getCreatedFromResId());

        // Changing the th001 and th002 extras loads a different bill, whose single goods line
        // carries its own spec text.
        Intent points = new Intent(in).putExtra("th001", "2302").putExtra("th002", "XH20231116005");
        LogisticsDetailsActivity p = Robolectric.buildActivity(LogisticsDetailsActivity.class, points).setup().get();
        assertEquals("劳保手套|12双/包|订单:JF20231115001", text(row(rows(p.findViewById(R.id.rv_content), 1), 0), R.id.tv_name, R.id.tv_spec, R.id.tv_order_no));
    }

    @Test
    public void trackingAnUnknownNumberSaysSoAndNoNumberClosesTheScreen() {
        login();
        Intent unknown = new Intent().putExtra("logisticsDetails", "SF0000000000").putExtra("expCompName", "顺丰速运");
        Robolectric.buildActivity(LogisticsActivity.class, unknown).setup();
        waitFor("toast", () -> "未查询到物流信息".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Robolectric.buildActivity(LogisticsActivity.class).setup().get().isFinishing());
    }

    @Test
    public void legacyLogisticsFragmentListsParcelsAndShowsOneWithoutAsking() {
        login();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // The fragment is added to a bare FragmentActivity's content view with commitNow, so its
        // list can be read right away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LogisticsFragment()).commitNow();
        RecyclerView rv = rows(host.findViewById(R.id.rv_logistics), 6);
        View transit = row(rv, 1);
        assertEquals("ZT7500000005|运输中", text(transit, R.id.tv_logistics_number, R.id.tv_logistics_status));
        // The in-transit row's status is shown selected. Clicking the row opens tracking with that
        // status, the courier and two events.
        assertTrue(transit.findViewById(R.id.tv_logistics_status).isSelected());
        click(transit);
        LogisticsActivity track = Robolectric.buildActivity(LogisticsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("物流状态: 运输中|快递公司: 中通快递", text(track.getWindow().getDecorView(), R.id.tv_logistics_status, R.id.tv_express_company));
        assertEquals(2, ((RecyclerView) track.findViewById(R.id.rv_logistics_information)).getAdapter().getItemCount());
    }
}
