/*
 * Robolectric tests cover the orders tab of MainActivity and its details screen, using orders
 * seeded in the test server's store. ordersTab() logs in, opens the main screen, taps the fourth
 * bottom tab and returns the NewOrderFragment's view. rows() waits for an exact list count, and
 * LegacyOrdersTest reuses it along with text(). Tests change store records directly to mimic
 * server work and then trigger a reload. They check the filtered rows, the paging of a longer
 * list, and the item and bill rows on the details screen.
 */
package com.alvatix.xxgj.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.MainActivity;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.fragment.NewOrderFragment;
import com.alvatix.xxgj.activity.home.SelectPayMethodActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import xxgjserver.Orders;

public class OrdersTest extends AppTest {
    private MainActivity main;

    /** The orders tab of the main screen, opened as a logged-in user does. */
    private View ordersTab() {
        login();
        // The XXGJ_start value is committed before MainActivity is built so its start-up reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("xxgj_data", 0).edit().putInt("XXGJ_start", 0).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advancing the clock keeps this tap a second after any earlier click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ((ViewGroup) main.findViewById(R.id.layout_bottom)).getChildAt(3).performClick();
        settle();
        // The tab's fragment is found by type; the test fails if tapping the tab added none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewOrderFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no orders tab");
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static RecyclerView rows(View tab, int count) {
        RecyclerView rv = tab.findViewById(R.id.rv_order);
        // The wait is for an exact count, so it also waits for a list to empty when count is 0.
        waitFor(count + " orders", () -> rv.getAdapter().getItemCount() == count);
        settle();
        return rv;
    }

    @Test
    public void ordersTabFiltersByStatusAndPaysAnUnpaidOrder() {
        View tab = ordersTab();
        // Four seeded mall orders fill the all tab.
        RecyclerView rv = rows(tab, 4);
        View unpaid = rv.getChildAt(0);
        assertEquals("订单: DD20231125004", text(unpaid, R.id.tv_order_no));
        assertEquals("数量: 100", text(unpaid, R.id.tv_num));
        assertEquals("¥45.00", text(unpaid, R.id.tv_total_price));
        assertEquals("待支付", text(unpaid, R.id.tv_pay));
        // An unpaid row's status label is selected; the completed row 3 is not.
        assertTrue(unpaid.findViewById(R.id.tv_pay).isSelected());
        assertEquals("已完成", text(row(rv, 3), R.id.tv_pay));
        assertFalse(row(rv, 3).findViewById(R.id.tv_pay).isSelected());

        TabLayout tabs = tab.findViewById(R.id.tl_sort);
        tabs.getTabAt(1).select();
        // Tab 1 lists only order 4; its pay label starts SelectPayMethodActivity with the id and
        // price as string extras.
        rows(tab, 1).getChildAt(0).findViewById(R.id.tv_pay).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectPayMethodActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("4", pay.getStringExtra("mallOrderId"));
        assertEquals("4500.0", pay.getStringExtra("price"));

        // The payment screen's work is done on the server; back on the list it reloads
        Orders.find(Orders.mall(server.store), "id", "4").addProperty("status", 2);
        // Delivering RESULT_OK for the pay intent makes the tab reload; order 4 now has status 2,
        // so tab 1 empties and shows its empty view.
        shadowOf(main).receiveResult(pay, Activity.RESULT_OK, null);
        rows(tab, 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_view).getVisibility());
        tabs.getTabAt(2).select();
        // Tab 2 now lists four orders, the first shown as paid.
        assertEquals("已支付", text(rows(tab, 4).getChildAt(0), R.id.tv_pay));
    }

    @Test
    public void scrollingLoadsTheNextPageUntilTheLast() {
        // Twelve copies of order 3, ids 100 to 111, make 16 orders in all; for i = 0 the number is
        // DD202309010 and createTime is the smallest among the copies.
        for (int i = 0; i < 12; i++) {
            JsonObject o = Orders.find(Orders.mall(server.store), "id", "3").deepCopy();
            o.addProperty("id", 100 + i);
            o.addProperty("orderNo", "DD2023090" + (10 + i));
            o.addProperty("createTime", 1690000000000L + i);
            Orders.mall(server.store).add(o);
        }
        View tab = ordersTab();
        // The first page shows 10 rows; scrolling to its last row loads the remaining 6, for 16.
        RecyclerView rv = rows(tab, 10);
        rv.scrollToPosition(9);
        rows(tab, 16);
        // The copy made with i = 0 is the last row.
        assertEquals("订单: DD202309010", text(row(rv, 15), R.id.tv_order_no));
        assertEquals(16, rv.getAdapter().getItemCount());
    }

    private NewOrderDetailsActivity details(RecyclerView list, int i) {
        // Spacing the row tap a second from earlier clicks.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        row(list, i).performClick();
        NewOrderDetailsActivity a = Robolectric.buildActivity(NewOrderDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits until the order number label shows a DD number, meaning the details have loaded.
        waitFor("order details", () -> text(a.getWindow().getDecorView(), R.id.tv_order_no).startsWith("订单号:DD"));
        settle();
        return a;
    }

    static RecyclerView bills(View item) {
        return item.findViewById(R.id.rv_freight_no);
    }

    @Test
    public void detailsShowItemsWithTheirSalesBillsByIdWhenUnpaidAndByNumberOtherwise() {
        RecyclerView list = rows(ordersTab(), 4);
        NewOrderDetailsActivity unpaid = details(list, 0);
        View screen = unpaid.getWindow().getDecorView();
        assertEquals("订单号:DD20231125004", text(screen, R.id.tv_order_no));
        assertEquals("数量:100", text(screen, R.id.tv_num));
        assertEquals("¥45.00", text(screen, R.id.tv_total_price));
        View item = row(unpaid.findViewById(R.id.rv_content), 0);
        assertEquals("内六角圆柱头螺栓|直径:M6 长度:25mm|数量:100|已交:0|¥0.45|总金额:45.00", join(item));
        // An unpaid order's item has no sales bills.
        assertEquals(0, bills(item).getAdapter().getItemCount());

        NewOrderDetailsActivity done = details(list, 3);
        assertEquals("¥157.00", text(done.getWindow().getDecorView(), R.id.tv_total_price));
        RecyclerView items = done.findViewById(R.id.rv_content);
        assertEquals(2, items.getAdapter().getItemCount());
        View bolts = row(items, 0);
        assertEquals("外六角螺栓 GB/T 5782|材质:碳钢 8.8级 镀锌 长度:30mm 直径:8|数量:200|已交:200|¥0.63|总金额:125.40", join(bolts));
        // The bolts item shows two of its bills at first; tapping the more icon shows a third.
        assertEquals(2, bills(bolts).getAdapter().getItemCount());
        assertEquals("销货单号:XH20231102001", text(row(bills(bolts), 0), R.id.tv_bill_sale_no));
        assertEquals("发货:80", text(row(bills(bolts), 0), R.id.tv_send_num));
        bolts.findViewById(R.id.iv_in_out_more).performClick();
        settle();
        assertEquals(3, bills(row(items, 0)).getAdapter().getItemCount());
        // rebinding a row keeps one divider under its bills
        RecyclerView.ViewHolder boltsRow = items.findViewHolderForAdapterPosition(0);
        // Binding the same holder again must not add a second divider decoration.
        items.getAdapter().bindViewHolder(boltsRow, 0);
        assertEquals(1, bills(boltsRow.itemView).getItemDecorationCount());
        // The second item has no more icon.
        assertEquals(View.GONE, row(items, 1).findViewById(R.id.iv_in_out_more).getVisibility());
    }

    /**
     * Joins an item row's six text fields with "|" in display order.
     */
    private static String join(View item) {
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{R.id.tv_name, R.id.tv_spec, R.id.tv_num, R.id.tv_send_num, R.id.tv_price, R.id.tv_total_price}) {
            b.append(b.length() > 0 ? "|" : "").append(text(item, id));
        }
        return b.toString();
    }
}
