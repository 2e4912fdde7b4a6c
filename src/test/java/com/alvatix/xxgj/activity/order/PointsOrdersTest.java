/*
 * Drives the points-order list screen against the stub server and checks the first row's order
 * number, quantity and points total. It then opens that order's detail screen from the intent the
 * click recorded, checks the line item and the nested sale-bill number, and closes the list from
 * the title's back area. A second case empties the server's point orders first and expects the
 * empty view. Both cases go through open, which signs in before building the activity and then
 * waits until the list's adapter holds exactly the expected number of rows.
 */
package com.alvatix.xxgj.activity.order;

import static com.alvatix.xxgj.activity.order.OrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvatix.base.view.TitleView;
import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import xxgjserver.Orders;

public class PointsOrdersTest extends AppTest {

    /**
     * count is the exact number of orders the list must end up with: 1 for the seeded data, 0
     * after the store is cleared.
     */
    private NewIntegralOrderListActivity open(int count) {
        login();
        NewIntegralOrderListActivity a = Robolectric.buildActivity(NewIntegralOrderListActivity.class).setup().get();
        // The wait checks the adapter's item count, not just the view: the RecyclerView can be in
        // the layout before the server reply has filled it.
        waitFor(count + " points orders", () -> a.findViewById(R.id.rv_order) != null
                && ((RecyclerView) a.findViewById(R.id.rv_order)).getAdapter().getItemCount() == count);
        settle();
        return a;
    }

    @Test
    public void pointsOrdersShowPointsAndOpenTheirDetails() {
        NewIntegralOrderListActivity a = open(1);
        TitleView title = a.findViewById(R.id.tv_title);
        assertEquals("积分订单", title.getTvTitle().getText().toString());
        View r = row(a.findViewById(R.id.rv_order), 0);
        assertEquals("订单: JF20231115001|数量: 2|200积分", text(r, R.id.tv_order_no) + "|" + text(r, R.id.tv_num) + "|" + text(r, R.id.tv_total_price));
        // A points order shows no pay button, so tv_pay must be GONE, not merely invisible.
        assertEquals(View.GONE, r.findViewById(R.id.tv_pay).getVisibility());

        r.performClick();
        // Under Robolectric the click only records the intent, so the detail activity is built
        // from that intent by hand and gets whatever extras the list put in it.
        NewOrderDetailsActivity d = Robolectric.buildActivity(NewOrderDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor("details", () -> text(d.getWindow().getDecorView(), R.id.tv_order_no).equals("订单号:JF20231115001"));
        settle();
        assertEquals("数量:2", text(d.getWindow().getDecorView(), R.id.tv_num));
        assertEquals("200积分", text(d.getWindow().getDecorView(), R.id.tv_total_price));
        View item = row(d.findViewById(R.id.rv_content), 0);
        assertEquals("劳保手套|12双/包|已交:2|100积分|总积分:200", text(item, R.id.tv_name) + "|" + text(item, R.id.tv_spec) + "|"
                + text(item, R.id.tv_send_num) + "|" + text(item, R.id.tv_price) + "|" + text(item, R.id.tv_total_price));
        // The sale-bill number sits in a list nested inside the first line item, hence the second
        // row() lookup on rv_freight_no.
        assertEquals("销货单号:XH20231116005", text(row(item.findViewById(R.id.rv_freight_no), 0), R.id.tv_bill_sale_no));

        title.getLayoutLeft().performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void noPointsOrdersShowsTheEmptyView() {
        // The store is cleared before the activity is built, so the very first list reply is
        // already empty.
        Orders.point(server.store).clear();
        NewIntegralOrderListActivity a = open(0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
    }
}
