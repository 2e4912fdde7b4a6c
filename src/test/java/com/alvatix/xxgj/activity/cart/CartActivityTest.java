/*
 * Drives the cart screen against the stub server in its three modes, chosen by the skipType extra:
 * the shop cart, the points cart, and rebuilding a past order by its number. Tests write rows
 * straight into the server's cart table with put, log in through the base class, open the screen
 * and wait until the list holds the expected row count. Then they click through selection, totals,
 * quantity, spec changes, deletion and checkout. Because the server changes the same Row objects
 * the test holds, tests can wait on fields such as num or mallItemSkuId to see a request land.
 */
package com.alvatix.xxgj.activity.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvatix.base.view.TitleView;
import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.home.ConfirmOrderActivity;
import com.alvatix.xxgj.activity.home.ProDetailActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import xxgjserver.CartRoutes;
import xxgjserver.User;

public class CartActivityTest extends AppTest {

    /**
     * Each row gets a fresh id from the store's "cart" sequence. Exactly one of the shop fields
     * (item and SKU) or pointItemId is set by callers, which picks a shop or a points row.
     */
    private CartRoutes.Row put(User u, Integer mallItemId, Integer skuId, Integer pointItemId, int num) {
        CartRoutes.Row r = new CartRoutes.Row();
        r.id = server.store.nextId("cart");
        r.userId = u.id;
        r.mallItemId = mallItemId;
        r.mallItemSkuId = skuId;
        r.pointItemId = pointItemId;
        r.num = num;
        CartRoutes.rows(server.store).add(r);
        return r;
    }

    /**
     * Waits until the adapter exists and holds exactly the given count, so a wrong count times out
     * instead of failing at once.
     */
    private CartActivity open(Intent extras, int rows) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CartActivity.class).putExtras(extras);
        CartActivity a = Robolectric.buildActivity(CartActivity.class, in).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_content);
        waitFor("cart rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
        return a;
    }

    /**
     * Indexes child views, not adapter positions. The two match only while the list is unscrolled
     * and every row is laid out.
     */
    private static View row(CartActivity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.rv_content)).getChildAt(i);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Each click comes one simulated second after the last, and the main looper is settled so the
     * click's effects are visible on return.
     */
    private static void click(View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        settle();
    }

    /**
     * The edit toggle is the first view in the title bar's right-hand area.
     */
    private static View editButton(CartActivity a) {
        return ((TitleView) a.findViewById(R.id.tv_title)).getLayoutRight().getChildAt(0);
    }

    @Test
    public void cartShowsRowsSelectsTotalsChangesQuantityAndDeletes() {
        User u = login();
        CartRoutes.Row bolts = put(u, 1, 104, null, 2);
        put(u, 4, 402, null, 100);
        CartActivity a = open(new Intent().putExtra("skipType", 0), 2);
        // Rows come back newest first: row 0 is the SKU 402 row added second. The checkout test's
        // items JSON shows the same order.
        assertEquals("¥0.11", text(row(a, 0), R.id.tv_price));
        assertEquals("材质:碳钢 8.8级 镀锌 长度:30mm 直径:8", text(row(a, 1), R.id.tv_spec));

        click(row(a, 1).findViewById(R.id.layout_select));
        // Row 1 holds the two bolts, so selecting it alone gives 1.32, that is 2 × 0.66.
        assertEquals("合计:¥1.32", text(a.getWindow().getDecorView(), R.id.tv_sum));
        click(a.findViewById(R.id.tv_check_all));
        assertEquals("合计:¥12.12", text(a.getWindow().getDecorView(), R.id.tv_sum));

        click(editButton(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_del).getVisibility());
        click(row(a, 1).findViewById(R.id.tv_add));
        waitFor("quantity", () -> bolts.num == 3);
        // Adding one bolt (2 to 3) raises the all-selected total by 0.66, from 12.12 to 12.78.
        waitFor("new total", () -> text(a.getWindow().getDecorView(), R.id.tv_sum).equals("合计:¥12.78"));

        // Check-all had selected both rows, so this click deselects row 0. Delete then removes
        // only the bolts, leaving the SKU 402 row.
        click(row(a, 0).findViewById(R.id.layout_select));
        click(a.findViewById(R.id.tv_del));
        DialogFragment confirm = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        click(confirm.getView().findViewById(R.id.tv_confirm));
        waitFor("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, CartRoutes.rows(server.store).size());
        assertEquals(402, (int) CartRoutes.rows(server.store).get(0).mallItemSkuId);
    }

    @Test
    public void editSpecMovesTheRowToAnotherSku() {
        User u = login();
        CartRoutes.Row r = put(u, 2, 202, null, 5);
        CartActivity a = open(new Intent(), 1);
        click(row(a, 0).findViewById(R.id.tv_spec));
        View d = a.getSupportFragmentManager().findFragmentByTag("SpecDialogFragment").getView();
        RecyclerView rows = d.findViewById(R.id.rv_content);
        waitFor("both rows", () -> rows.getAdapter().getItemCount() == 2);
        // Scrolling to position 1 makes sure the second spec group is laid out, so its view holder
        // and inner list exist.
        rows.scrollToPosition(1);
        settle();
        RecyclerView lengths = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_spec);
        click(lengths.getChildAt(1));
        waitFor("sku", () -> "NL-M6-25".equals(text(d, R.id.tv_good_no)));
        click(d.findViewById(R.id.tv_commit));
        waitFor("row moved", () -> r.mallItemSkuId == 203);
        waitFor("reloaded", () -> text(row(a, 0), R.id.tv_spec).equals("直径:M6 长度:25mm"));
        // Moving to another SKU resets the quantity to 1 rather than keeping 5.
        assertEquals(1, r.num);
    }

    @Test
    public void checkoutNeedsASelectionThenStartsConfirmOrder() {
        User u = login();
        put(u, 1, 104, null, 2);
        put(u, 4, 402, null, 100);
        CartActivity a = open(new Intent(), 2);
        click(a.findViewById(R.id.tv_commit));
        assertEquals("没有选中项", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.tv_check_all));
        click(a.findViewById(R.id.tv_commit));
        Intent confirm = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // Only selected rows go to ConfirmOrderActivity, in list order, as mallItemId,
        // mallItemSkuId and num.
        assertEquals("[{\"mallItemId\":4,\"mallItemSkuId\":402,\"num\":100},{\"mallItemId\":1,\"mallItemSkuId\":104,\"num\":2}]", confirm.getStringExtra("items"));
        assertTrue(confirm.getBooleanExtra("isFromCart", false));
    }

    @Test
    public void pointsCartCountsPointsAndOpensTheExchangeGood() {
        User u = login();
        CartRoutes.Row r = put(u, null, null, 1, 2);
        CartActivity a = open(new Intent().putExtra("skipType", 1), 1);
        assertEquals("积分购物车", ((TitleView) a.findViewById(R.id.tv_title)).getTvTitle().getText().toString());
        // Points rows show points instead of a price, so two items at 300 total 600 once selected.
        assertEquals("300积分", text(row(a, 0), R.id.tv_price));
        click(row(a, 0).findViewById(R.id.layout_select));
        assertEquals("合计:600积分", text(a.getWindow().getDecorView(), R.id.tv_sum));

        click(editButton(a));
        click(row(a, 0).findViewById(R.id.tv_add));
        waitFor("points quantity", () -> r.num == 3);

        // A second tap leaves edit mode and the list reloads. The wait lets row 0 exist again
        // before it is clicked.
        click(editButton(a));
        waitFor("reloaded", () -> row(a, 0) != null);
        click(row(a, 0).findViewById(R.id.tv_spec));
        // In the points cart, tapping the spec opens the exchange product detail instead of the
        // spec dialog.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("isExchange", false));
    }

    @Test
    public void buyAgainRebuildsTheOrderAndClosesAfterOrdering() {
        User u = login();
        // The past order is seeded as raw JSON in the store's "mallOrders" table. Opening with
        // skipType 2 and its number makes the cart list that order's items.
        List<com.google.gson.JsonObject> orders = server.store.table("mallOrders", ArrayList::new);
        orders.add(JsonParser.parseString("{\"orderNo\":\"XS001\",\"userId\":" + u.id
                + ",\"mallOrderItemList\":[{\"mallItemId\":2,\"mallItemSkuId\":202,\"num\":4}]}").getAsJsonObject());
        CartActivity a = open(new Intent().putExtra("skipType", 2).putExtra("orderNo", "XS001"), 1);
        // When rebuilding an order, the edit toggle is hidden and the quantity comes from the
        // order.
        assertEquals(View.GONE, editButton(a).getVisibility());
        assertEquals("x4", text(row(a, 0), R.id.tv_num));

        click(row(a, 0).findViewById(R.id.tv_spec));
        View d = a.getSupportFragmentManager().findFragmentByTag("SpecDialogFragment").getView();
        RecyclerView rows = d.findViewById(R.id.rv_content);
        waitFor("both rows", () -> rows.getAdapter().getItemCount() == 2);
        rows.scrollToPosition(1);
        settle();
        click(((RecyclerView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_spec)).getChildAt(1));
        waitFor("sku", () -> "NL-M6-25".equals(text(d, R.id.tv_good_no)));
        click(d.findViewById(R.id.tv_commit));
        waitFor("row from getListById", () -> text(row(a, 0), R.id.tv_spec).equals("直径:M6 长度:25mm"));

        click(a.findViewById(R.id.tv_check_all));
        click(a.findViewById(R.id.tv_commit));
        Intent confirm = shadowOf(a).getNextStartedActivity();
        assertEquals("[{\"mallItemId\":2,\"mallItemSkuId\":203,\"num\":1}]", confirm.getStringExtra("items"));
        // Handing back RESULT_OK from the confirm screen closes the cart and passes OK on to its
        // caller.
        shadowOf(a).receiveResult(confirm, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
