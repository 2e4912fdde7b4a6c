/*
 * Robolectric tests cover the older order screens: the order fragment's type filters and its
 * delete and pay actions, the details screen for mall and points orders, and the points order
 * list. They also cover the inventory and delivery screens, which the test opens without logging
 * in. Tests load data from the test server and wait for exact list counts with rows() from
 * OrdersTest. Rows are read as texts joined by "|", so one assertion checks several fields. Clicks
 * go through a local click() that moves the clock and settles before the next step.
 */
package com.alvatix.xxgj.activity.order;

import static com.alvatix.xxgj.activity.order.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.fragment.OrderFragment;
import com.alvatix.xxgj.activity.home.ConfirmOrderActivity;
import com.alvatix.xxgj.activity.home.SelectPayMethodActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import xxgjserver.Orders;

public class LegacyOrdersTest extends AppTest {

    /**
     * Moving the emulated clock a second forward spaces each click from the last; settle() then
     * lets the work the click started finish.
     */
    private static void click(View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        settle();
    }

    private static void confirm(FragmentActivity a) {
        // The confirm dialog is found as the fragment tagged CommonDialog; if none is showing, the
        // cast yields null and getView throws.
        click(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CommonDialog")).getView().findViewById(R.id.tv_confirm));
    }

    /**
     * Joins the texts of the given views under v with "|", e.g. two ids give "DD20231101001|已完成".
     */
    private static String of(View v, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            b.append(b.length() > 0 ? "|" : "").append(text(v, id));
        }
        return b.toString();
    }

    @Test
    public void orderFragmentFiltersByTypeDeletesAndPays() {
        login();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // The fragment sits in a bare FragmentActivity, so the screens it starts are recorded on
        // host.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderFragment()).commitNow();
        RecyclerView rv = rows(host.findViewById(R.id.rv_order), 4);
        // The first of the four orders is the unpaid DD20231125004.
        assertEquals("DD20231125004|待支付|45.00|100", of(row(rv, 0), R.id.tv_num, R.id.tv_state, R.id.tv_account, R.id.tv_sum));

        // lay_15 narrows the list to one order, DD20231101001.
        click(host.findViewById(R.id.lay_15));
        assertEquals("DD20231101001|已完成", of(row(rows(rv, 1), 0), R.id.tv_num, R.id.tv_state));
        click(row(rv, 0).findViewById(R.id.tv_shanchu));
        confirm(host);
        waitFor("deleted", () -> "订单已删除".equals(ShadowToast.getTextOfLatestToast()));
        rows(rv, 0);
        // The deleted order was mall order 1, and it is gone from the server store.
        assertNull(Orders.find(Orders.mall(server.store), "id", "1"));

        // lay_12 shows the single unpaid order, mall order 4.
        click(host.findViewById(R.id.lay_12));
        click(row(rows(rv, 1), 0).findViewById(R.id.tv_pay));
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(SelectPayMethodActivity.class.getName(), pay.getComponent().getClassName());
        // The price extra is 4500.0 while the row showed 45.00, one hundred times larger.
        assertEquals("4|4500.0", pay.getStringExtra("mallOrderId") + "|" + pay.getStringExtra("price"));
        click(row(rv, 0));
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Tapping the row itself opens details with the order id as an int extra.
        assertEquals(4, details.getIntExtra("orderId", 0));
    }

    /**
     * orderType 0 loads a mall order and 1 a points order; the wait ends once the item list has
     * rows.
     */
    private OrderDetailsActivity details(int id, int type) {
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("orderId", id).putExtra("orderType", type)).setup().get();
        waitFor("details", () -> ((RecyclerView) a.findViewById(R.id.rv_content)).getAdapter().getItemCount() > 0);
        settle();
        return a;
    }

    @Test
    public void orderDetailsShowMallAndPointsOrdersWithTheirParcels() {
        login();
        OrderDetailsActivity mall = details(1, 0);
        View s = mall.getWindow().getDecorView();
        // One string covers number, receiver, shipping type, price, freight, item count and total.
        assertEquals("订单号: DD20231101001|张三|默认运输|¥147.00|¥10.00|共400件商品|合计：¥157.00",
                of(s, R.id.tv_order_no, R.id.tv_receiver_name, R.id.tv_send_type, R.id.tv_price, R.id.tv_freight, R.id.tv_goods_num, R.id.tv_pay_price));
        // Order 2 shows a different shipping type, so the field comes from the order.
        assertEquals("加急运输", text(details(2, 0).getWindow().getDecorView(), R.id.tv_send_type));
        View bolts = row(mall.findViewById(R.id.rv_content), 0);
        assertEquals("外六角螺栓 GB/T 5782|x200|¥0.63|已交200件|未交0件", of(bolts, R.id.tv_name, R.id.tv_num, R.id.tv_price, R.id.tv_send_num, R.id.tv_no_send_num));
        // Each item row holds its own parcel list.
        RecyclerView parcels = bolts.findViewById(R.id.rv_freight_no);
        assertEquals("运单编号: SF1300000001", text(row(parcels, 0), R.id.tv_express_no));
        // Expanding the sent quantity shows all 4 parcels of this item.
        click(bolts.findViewById(R.id.layout_send_num));
        assertEquals(4, parcels.getAdapter().getItemCount());

        OrderDetailsActivity points = details(1, 1);
        assertEquals("订单号: JF20231115001|共2件商品|合计：200积分", of(points.getWindow().getDecorView(), R.id.tv_order_no, R.id.tv_goods_num, R.id.tv_pay_price));
        // Points orders hide the receipt section.
        assertEquals(View.GONE, points.findViewById(R.id.layout_receipt).getVisibility());
        assertEquals("劳保手套|100积分|已交2件", of(row(points.findViewById(R.id.rv_content), 0), R.id.tv_name, R.id.tv_price, R.id.tv_send_num));

        // Without an order id the screen finishes at once.
        assertTrue(Robolectric.buildActivity(OrderDetailsActivity.class).setup().get().isFinishing());
    }

    @Test
    public void integralOrderActivityFiltersByTabAndDeletesReceivedOrders() {
        login();
        // A copy of the seeded points order with id 2 and status 2 gives two orders, so the tabs
        // have something to separate.
        JsonObject waiting = Orders.point(server.store).get(0).deepCopy();
        waiting.addProperty("id", 2);
        waiting.addProperty("orderNo", "JF20231120002");
        waiting.addProperty("status", 2);
        Orders.point(server.store).add(waiting);
        IntegralOrderActivity a = Robolectric.buildActivity(IntegralOrderActivity.class).setup().get();
        RecyclerView rv = rows(a.findViewById(R.id.rv_content), 2);
        TabLayout tabs = a.findViewById(R.id.tl_sort);
        // Tab 1 lists only the status-2 copy, and its row has no delete button.
        tabs.getTabAt(1).select();
        assertEquals("订单号: JF20231120002|订单状态: 支付成功", of(row(rows(rv, 1), 0), R.id.tv_order_no, R.id.tv_order_status));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_del).getVisibility());

        // Tab 3 lists the other order, which can be deleted; its row opens details with orderType
        // 1.
        tabs.getTabAt(3).select();
        click(row(rows(rv, 1), 0));
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("orderType", 0));
        click(row(rv, 0).findViewById(R.id.tv_del));
        confirm(a);
        waitFor("deleted", () -> "订单已删除".equals(ShadowToast.getTextOfLatestToast()));
        rows(rv, 0);
        // One points order is left in the store.
        assertEquals(1, Orders.point(server.store).size());
    }

    @Test
    public void inventoryAndDeliveryScreensShowTheirFixedRows() {
        // With dataType 3 the header counts read 3, 2 and 1.
        InventoryActivity tabs = Robolectric.buildActivity(InventoryActivity.class, new Intent().putExtra("dataType", 3)).setup().get();
        assertEquals("(3)|(2)|(1)", of(tabs.getWindow().getDecorView(), R.id.tv_title_num, R.id.tv_12_num, R.id.tv_13_num));
        click(tabs.findViewById(R.id.lay_13));
        assertEquals(1, ((RecyclerView) tabs.findViewById(R.id.rv_inventory)).getAdapter().getItemCount());
        // dataType 1 with a mall order id shows a payable total.
        InventoryActivity unpaid = Robolectric.buildActivity(InventoryActivity.class, new Intent().putExtra("dataType", 1).putExtra("mallOrderId", "4")).setup().get();
        assertEquals("¥376", text(unpaid.getWindow().getDecorView(), R.id.tv_inventory_bottom_pay_num));
        try {
            // Sleeping past 500 ms gets the buy click by its guard; the checked exception is
            // wrapped because the test declares none.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(unpaid.findViewById(R.id.tv_inventory_bottom_pay_buy));
        Intent buy = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName() + "|4", buy.getComponent().getClassName() + "|" + buy.getStringExtra("mallOrderId"));

        PSDetailsActivity signed = Robolectric.buildActivity(PSDetailsActivity.class, new Intent().putExtra("isReceiver", true)).setup().get();
        assertEquals("已签收", text(signed.getWindow().getDecorView(), R.id.tv_state));
        assertEquals(5, ((RecyclerView) signed.findViewById(R.id.rv_ps)).getAdapter().getItemCount());
        // a row that showed an entry without a state, reused for the signing entry, shows its state again
        RecyclerView entries = signed.findViewById(R.id.rv_ps);
        // A holder of row 3's view type is bound to row 3 and then to row 0, as recycling would
        // do.
        RecyclerView.ViewHolder reused = entries.getAdapter().createViewHolder(entries, entries.getAdapter().getItemViewType(3));
        entries.getAdapter().bindViewHolder(reused, 3);
        entries.getAdapter().bindViewHolder(reused, 0);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.tv_state).getVisibility());
        PSDetailsActivity unsigned = Robolectric.buildActivity(PSDetailsActivity.class).setup().get();
        assertEquals("未签收", text(unsigned.getWindow().getDecorView(), R.id.tv_state));
        assertEquals(4, ((RecyclerView) unsigned.findViewById(R.id.rv_ps)).getAdapter().getItemCount());
    }
}
