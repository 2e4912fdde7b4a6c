/*
 * Robolectric tests that drive the order confirmation screen against the in-process test server
 * that AppTest provides, then read the server's tables to check what each submission stored.
 * confirm builds the screen from a JSON item list and two flags (from the cart, paid in points)
 * and returns only once the total line is priced. click advances the clock, clicks and settles;
 * submit then waits for the pay screen's intent. Other test classes reuse confirm, submit, click
 * and text to reach the pay screen. The tests cover changing address, delivery and invoice, cart
 * checkout, a refused invoice, the no-address dialog and points exchange.
 */
package com.alvatix.xxgj.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.mine.AddReceiverAddressActivity;
import com.alvatix.xxgj.activity.mine.ReceiptActivity;
import com.alvatix.xxgj.activity.mine.ReceiveAddressActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import xxgjserver.AddressRoutes;
import xxgjserver.CartRoutes;
import xxgjserver.InvoiceRoutes;
import xxgjserver.User;

public class ConfirmOrderTest extends AppTest {
    /**
     * One line item: item 1, SKU 101, quantity 2; the first test expects it shown as 2 items
     * costing ¥0.70 with ¥10.00 freight.
     */
    static final String BOLTS = "[{\"mallItemId\":1,\"mallItemSkuId\":101,\"num\":2}]";

    /** The confirm screen for items, once the server has priced them. */
    static ConfirmOrderActivity confirm(String items, boolean fromCart, boolean points) {
        // The items extra is the JSON array as text; isFromCart and isIntegral decide whether
        // ordered cart rows are removed and whether the price is in points.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("items", items).putExtra("isFromCart", fromCart).putExtra("isIntegral", points);
        ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class, in).setup().get();
        // The total line only starts with "合计" once the server's prices are shown, so reading
        // totals before this would see unpriced text.
        waitFor("the priced order", () -> text(a, R.id.tv_all).startsWith("合计"));
        return a;
    }

    /** A table of the server's orders or records (made from its seed key as the server makes it). */
    List<JsonObject> rows(String table) {
        // The supplier fills the table from deep copies of the seed rows, so changes the server
        // makes to these rows leave the seed itself unchanged.
        return server.store.table(table, () -> {
            List<JsonObject> rows = new ArrayList<>();
            server.store.seed(table).forEach(e -> rows.add(e.getAsJsonObject().deepCopy()));
            return rows;
        });
    }

    /** The newest row of a table. */
    JsonObject last(String table) {
        List<JsonObject> rows = rows(table);
        // Relies on new rows being appended at the end; an empty table gives index -1 and throws.
        return rows.get(rows.size() - 1);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        // Moves the Robolectric system clock on a second before each click, so consecutive clicks
        // are always a second apart on that clock; settle then runs the work the click started.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        settle();
    }

    static View dialog(ConfirmOrderActivity a, String tag) {
        // Throws a NullPointerException when no fragment carries the tag, so call it only after
        // the dialog is known to be shown.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Submits and returns the pay screen's intent. */
    static Intent submit(ConfirmOrderActivity a) {
        click(a.findViewById(R.id.tv_submit));
        // peek waits without consuming the intent; the following get removes it so later checks
        // start from an empty queue.
        waitFor("the pay screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void confirmWithAnotherAddressUrgentDeliveryInvoiceAndRemark() {
        User u = login();
        // A second, non-default address (id 2) for the same user, so the picker lists two rows.
        JsonObject home = JsonParser.parseString("{\"id\":2,\"userId\":1,\"username\":\"李四\",\"mobile\":\"13900000002\",\"province\":\"浙江省\","
                + "\"city\":\"杭州市\",\"district\":\"滨江区\",\"detailAddress\":\"文三路5号\",\"isDefault\":0}").getAsJsonObject();
        AddressRoutes.rows(server.store).add(home);
        ConfirmOrderActivity a = confirm(BOLTS, false, false);
        // Before any choice the screen shows the seeded default address of 张三, not the one just
        // added.
        assertEquals("收货人:张三|北京市北京市朝阳区建国路1号", text(a, R.id.tv_username) + "|" + text(a, R.id.tv_useraddress));
        // ¥0.70 goods plus ¥10.00 standard freight gives the ¥10.70 total.
        assertEquals("共2件物品|¥0.70|¥10.00|合计:¥10.70", text(a, R.id.tv_num) + "|" + text(a, R.id.tv_total) + "|"
                + text(a, R.id.tv_del) + "|" + text(a, R.id.tv_all));

        click(a.findViewById(R.id.lay1));
        Intent pick = shadowOf(a).getNextStartedActivity();
        ReceiveAddressActivity list = Robolectric.buildActivity(ReceiveAddressActivity.class, pick).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_receiver_address);
        waitFor("both addresses", () -> {
            // With no real window, the list must be measured and laid out by hand for it to create
            // child views to count and click.
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 2000);
            return rows.getChildCount() == 2;
        });
        // Row 1 is the added address of 李四.
        click(rows.getChildAt(1));
        // Robolectric does not pass results between separately built activities, so the picker's
        // result is fed back to the confirm screen by hand; the same pattern follows for delivery
        // and invoice.
        shadowOf(a).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitFor("the new address", () -> text(a, R.id.tv_username).equals("收货人:李四"));

        click(a.findViewById(R.id.lay_ps));
        Intent choose = shadowOf(a).getNextStartedActivity();
        DeliveryMethod way = Robolectric.buildActivity(DeliveryMethod.class, choose).setup().get();
        waitFor("the delivery note", () -> text(way, R.id.tv_delivery_title).equals("配送方式"));
        // lay2 is the urgent option; tv_ok confirms it and sets the result.
        click(way.findViewById(R.id.lay2));
        click(way.findViewById(R.id.tv_ok));
        shadowOf(a).receiveResult(choose, shadowOf(way).getResultCode(), shadowOf(way).getResultIntent());
        // Urgent freight is ¥20.00, so the total becomes 0.70 + 20.00 = ¥20.70.
        waitFor("urgent freight", () -> text(a, R.id.tv_del).equals("¥20.00"));
        assertEquals("加急运输|合计:¥20.70", text(a, R.id.tv_ps) + "|" + text(a, R.id.tv_all));

        click(a.findViewById(R.id.sw_invoice));
        assertEquals(View.VISIBLE, a.findViewById(R.id.lay_fapiao).getVisibility());
        click(a.findViewById(R.id.tv_add_fapiao));
        Intent receipt = shadowOf(a).getNextStartedActivity();
        assertEquals(ReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        JsonObject invoice = new JsonObject();
        invoice.addProperty("type", 2);
        invoice.addProperty("companyName", "演示贸易有限公司");
        invoice.addProperty("taxNum", "91110000000000000X");
        // The invoice is stored on the server before the invoice page opens, so that page loads it
        // and returns it.
        InvoiceRoutes.rows(server.store).put(u.id, invoice);
        // the invoice added there, back to this screen
        ReceiptActivity page = Robolectric.buildActivity(ReceiptActivity.class, receipt).setup().get();
        waitFor("the invoice page", () -> page.findViewById(R.id.lay_receipt_info1).getVisibility() == View.VISIBLE);
        page.onBackPressed();
        shadowOf(a).receiveResult(receipt, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitFor("the invoice", () -> a.findViewById(R.id.layout_invoice).getVisibility() == View.VISIBLE);
        assertEquals("普通发票|发票抬头：演示贸易有限公司", text(a, R.id.tv_fp) + "|" + text(a, R.id.tv_taitou));

        ((EditText) a.findViewById(R.id.et_remark)).setText(" 周末送货 ");
        Intent pay = submit(a);
        assertEquals("订单已创建", ShadowToast.getTextOfLatestToast());
        JsonObject order = last("mallOrders");
        // Amounts are stored in cents: freight 2000.0 is ¥20.00 and payTotalPrice 2070.0 is
        // ¥20.70; status 1, address id 2, sendType 2 (urgent), isInvoice 1, 2 items.
        assertEquals("1|2|2|1|周末送货|2000.0|2070.0|2", String.join("|", order.get("status").getAsString(), order.get("userAddressId").getAsString(),
                order.get("sendType").getAsString(), order.get("isInvoice").getAsString(), order.get("remark").getAsString(),
                order.get("freight").getAsString(), order.get("payTotalPrice").getAsString(), order.get("totalNum").getAsString()));
        assertEquals(SelectPayMethodActivity.class.getName(), pay.getComponent().getClassName());
        // The price extra carries the cent total as text with two decimals.
        assertEquals(order.get("id").getAsString() + "|2070.00", pay.getStringExtra("mallOrderId") + "|" + pay.getStringExtra("price"));
        // Submitting closes the confirm screen after starting the pay screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void submitFromTheCartTakesTheDiscountAndRemovesTheOrderedRows() {
        User u = login();
        // Two cart rows for the user: item 4 SKU 402 ×100 and item 7 SKU 701 ×5; only the first is
        // ordered.
        for (int[] r : new int[][]{{4, 402, 100}, {7, 701, 5}}) {
            CartRoutes.Row row = new CartRoutes.Row();
            row.id = server.store.nextId("cart");
            row.userId = u.id;
            row.mallItemId = r[0];
            row.mallItemSkuId = r[1];
            row.num = r[2];
            CartRoutes.rows(server.store).add(row);
        }
        ConfirmOrderActivity a = confirm("[{\"mallItemId\":4,\"mallItemSkuId\":402,\"num\":100}]", true, false);
        // The 100 nuts come to ¥10.80 with no freight: 12 cents × 0.9 discount × 100 = 1080 cents.
        assertEquals("共100件物品|¥10.80|¥0.00|合计:¥10.80", text(a, R.id.tv_num) + "|" + text(a, R.id.tv_total) + "|"
                + text(a, R.id.tv_del) + "|" + text(a, R.id.tv_all));
        assertEquals("1080.00", submit(a).getStringExtra("price"));
        List<CartRoutes.Row> left = CartRoutes.rows(server.store);
        // Only the ordered row is removed from the cart; the SKU 701 row is left.
        assertEquals("1|701", left.size() + "|" + left.get(0).mallItemSkuId);
        JsonObject item = last("mallOrders").getAsJsonArray("mallOrderItemList").get(0).getAsJsonObject();
        assertEquals("六角螺母 GB/T 6170|规格:M8|12.0|0.9|100", String.join("|", item.get("pm").getAsString(), item.get("spec").getAsString(),
                item.get("price").getAsString(), item.get("discount").getAsString(), item.get("num").getAsString()));
    }

    @Test
    public void invoiceSwitchNeedsAnInvoiceOnTheServer() {
        login();
        ConfirmOrderActivity a = confirm(BOLTS, false, false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_add_fapiao).getVisibility());
        int orders = rows("mallOrders").size();
        // The invoice switch is turned on while the server holds no invoice for this user.
        click(a.findViewById(R.id.sw_invoice));
        click(a.findViewById(R.id.tv_submit));
        waitFor("the refusal", () -> "请先添加发票信息".equals(ShadowToast.getTextOfLatestToast()));
        // The refused submission stores no order.
        assertEquals(orders, rows("mallOrders").size());
    }

    @Test
    public void withoutAnAddressTheUserIsSentToAddOne() {
        login();
        // With no address the screen opens a dialog instead of the address header.
        AddressRoutes.rows(server.store).clear();
        // Each pass builds a new screen and presses one of the dialog's two buttons.
        for (String button : new String[]{"tv_cancel", "tv_confirm"}) {
            Intent in = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("items", BOLTS);
            ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class, in).setup().get();
            waitFor("the dialog", () -> a.getSupportFragmentManager().findFragmentByTag("CommonTransDialog") != null);
            View d = dialog(a, "CommonTransDialog");
            assertEquals("你还没有设置地址，请前往设置", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
            // The button id is looked up by its resource name.
            click(d.findViewById(a.getResources().getIdentifier(button, "id", a.getPackageName())));
            assertTrue(a.isFinishing());
            Intent next = shadowOf(a).getNextStartedActivity();
            // Both buttons close the screen; only confirm also opens the add-address screen.
            assertEquals(button.equals("tv_confirm"), next != null && next.getComponent().getClassName().equals(AddReceiverAddressActivity.class.getName()));
        }
    }

    @Test
    public void exchangeAPointsGood() {
        User u = login();
        // A points cart row for point item 1; submitting from the cart must empty it.
        CartRoutes.Row row = new CartRoutes.Row();
        row.userId = u.id;
        row.pointItemId = 1;
        row.num = 1;
        CartRoutes.rows(server.store).add(row);
        // Points goods are sent with mallItemId 0 and the point item's id in mallItemSkuId, as the
        // detail screen builds them.
        ConfirmOrderActivity a = confirm("[{\"mallItemId\":0,\"mallItemSkuId\":1,\"num\":1}]", true, true);
        waitFor("the points left", () -> text(a, R.id.tv_integral).equals("剩余积分"));
        // tv_total shows the 500 points the user holds; the good costs 300.
        assertEquals("500|合计:300积分|共1件物品", text(a, R.id.tv_total) + "|" + text(a, R.id.tv_all) + "|" + text(a, R.id.tv_num));
        click(a.findViewById(R.id.tv_submit));
        View d = dialog(a, "CommonDialog");
        assertEquals("是否确定支付300积分兑换该商品", ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        click(d.findViewById(R.id.tv_confirm));
        waitFor("the success screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(PaySucessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // 500 − 300 leaves 200 points on the server user.
        assertEquals(200, u.pointNum);
        JsonObject order = last("pointOrders"), record = last("pointRecords");
        assertEquals("2|1|1|300|帆布工具包", String.join("|", order.get("status").getAsString(), order.get("pointItemId").getAsString(),
                order.get("num").getAsString(), order.get("totalPoint").getAsString(), order.get("name").getAsString()));
        // The points record has type 2 for the 300 points spent.
        assertEquals("2|300", record.get("type").getAsString() + "|" + record.get("pointNum").getAsString());
        assertTrue(CartRoutes.rows(server.store).isEmpty());

        // 800 points are more than the 200 left
        ConfirmOrderActivity b = confirm("[{\"mallItemId\":0,\"mallItemSkuId\":2,\"num\":1}]", false, true);
        click(b.findViewById(R.id.tv_submit));
        // Point item 2 costs 800, more than the 200 left, so the server refuses it.
        click(dialog(b, "CommonDialog").findViewById(R.id.tv_confirm));
        waitFor("the refusal", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200, u.pointNum);
        // The refused exchange adds no points order: the newest row is still the first test order.
        assertEquals(order, last("pointOrders"));
    }
}
