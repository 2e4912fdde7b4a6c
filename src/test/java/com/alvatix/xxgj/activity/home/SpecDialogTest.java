/*
 * Exercises the spec dialog of ProDetailActivity against the stub server's goods and SKU data.
 * dialog() opens the SpecDialogFragment from one of three buttons and waits for its first spec
 * row. Each value picked with choose() or turnWheel() makes the next row appear, and the last pick
 * fills in the SKU number and price. Tests then vary the quantity and watch the price step down,
 * add to cart or buy, and check the rows CartRoutes reads from server.store. Store edits are made
 * before the screen opens.
 */
package com.alvatix.xxgj.activity.home;

import static com.alvatix.xxgj.activity.home.ProDetailActivityTest.click;
import static com.alvatix.xxgj.activity.home.ProDetailActivityTest.open;
import static com.alvatix.xxgj.activity.home.ProDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.login.LoginActivity;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kankan.wheel.widget.WheelView;
import xxgjserver.CartRoutes;

public class SpecDialogTest extends AppTest {

    /**
     * The button decides what the dialog's commit does, adding to cart or buying. Exactly one row
     * is waited for because each later row only appears after a value is chosen in the row before
     * it.
     */
    private View dialog(ProDetailActivity a, int button) {
        click(a.findViewById(button));
        View v = a.getSupportFragmentManager().findFragmentByTag("SpecDialogFragment").getView();
        RecyclerView rows = v.findViewById(R.id.rv_content);
        waitFor("first row", () -> rows.getAdapter().getItemCount() == 1);
        return v;
    }

    // Taps the value in row `row` of the spec list (chips or long list)
    private void choose(View dialog, int row, String value) {
        // Only the child views currently laid out in the row's value list are searched, so a value
        // not on screen is reported as missing.
        RecyclerView values = row(dialog.findViewById(R.id.rv_content), row).findViewById(R.id.rv_spec);
        for (int i = 0; i < values.getChildCount(); i++) {
            TextView tv = values.getChildAt(i).findViewById(R.id.tv_text);
            if (tv.getText().toString().equals(value)) {
                click(tv);
                return;
            }
        }
        throw new AssertionError("no value " + value);
    }

    // Opens the wheel of a wheel row, turns it to item and confirms
    private static void turnWheel(View row, int item) {
        click(row.findViewById(R.id.tv_diameter));
        // The wheel shows as a PopupWindow on the application, so the latest one recorded by its
        // shadow is the one just opened.
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup picker = wheel.getContentView().findViewById(R.id.poPuSelectorCharacterPickerView);
        ((WheelView) picker.getChildAt(0)).setCurrentItem(item);
        // The item set on the WheelView is applied through the confirm button of the same popup.
        click(wheel.getContentView().findViewById(R.id.tv_confirm));
    }

    private static String price(View dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString();
    }

    @Test
    public void eachRowLeadsToTheSkuItsPriceAndTheDiscountForTheQuantity() {
        login();
        ProDetailActivity a = open(false, "1");
        View d = dialog(a, R.id.layout_spec);
        RecyclerView rows = d.findViewById(R.id.rv_content);
        choose(d, 0, "不锈钢 304");
        waitFor("second row", () -> rows.getAdapter().getItemCount() == 2);
        // After the material pick, the second row offers two values.
        assertEquals(2, ((RecyclerView) row(rows, 1).findViewById(R.id.rv_spec)).getAdapter().getItemCount());
        choose(d, 1, "30mm");
        waitFor("third row", () -> rows.getAdapter().getItemCount() == 3);

        assertEquals("直径(mm)", ((TextView) row(rows, 2).findViewById(R.id.tv_diameter_title)).getText().toString());
        // Index 0 is the first wheel item. Once this third and last row is set, the SKU number,
        // its price and the spec summary follow.
        turnWheel(row(rows, 2), 0);
        waitFor("sku", () -> "LS-M8-30-S".equals(((TextView) d.findViewById(R.id.tv_good_no)).getText().toString()));
        waitFor("price", () -> "¥1.20".equals(price(d)));
        // The summary lists name:value for each row in row order, joined with semicolons,
        // including the value taken from the wheel.
        assertEquals("已选择: 材质:不锈钢 304;长度:30mm;直径:8", text(a, R.id.tv_spec_desc));

        EditText num = d.findViewById(R.id.et_num);
        // Quantity sets the price tier: 1.20 at the starting quantity and 1.14 at 150. Typing
        // 20000 gives 1.08, and the field clamps that entry to 10000.
        num.setText("150");
        waitFor("discount for 150", () -> "¥1.14".equals(price(d)));
        num.setText("20000");
        assertEquals("10000", num.getText().toString());
        waitFor("discount for 10000", () -> "¥1.08".equals(price(d)));
        num.setText("1");
        // At quantity 1 the minus button leaves the count at 1.
        click(d.findViewById(R.id.tv_sub));
        assertEquals("1", num.getText().toString());

        // Adding to cart stores exactly one row, for SKU 105 with the quantity of 1 set just
        // before.
        click(d.findViewById(R.id.tv_cart));
        waitFor("added", () -> a.getSupportFragmentManager().findFragmentByTag("AddCartDialogFragment") != null);
        List<CartRoutes.Row> cart = CartRoutes.rows(server.store);
        assertEquals(1, cart.size());
        assertEquals(105, (int) cart.get(0).mallItemSkuId);
        assertEquals(1, cart.get(0).num);
    }

    @Test
    public void aWheelBeforeTheLastRowAndAValueRepeatedInALaterRowStillLeadToTheSku() {
        login();
        // goods 2 with its diameter on a wheel and a length that reads like a diameter
        server.store.seedById("goods", 2).getAsJsonArray("specs").get(0).getAsJsonObject().addProperty("isRoll", 1);
        server.store.seedById("goods", 2).getAsJsonArray("specs").get(1).getAsJsonObject().getAsJsonArray("values").set(1, new JsonPrimitive("M6"));
        server.store.seedById("skus", 203).getAsJsonArray("spec").set(1, new JsonPrimitive("M6"));
        ProDetailActivity a = open(false, "2");
        View d = dialog(a, R.id.layout_spec);
        RecyclerView rows = d.findViewById(R.id.rv_content);
        // Item 1 of the wheel in row 0 fills the first row, and the second row only appears after
        // that.
        turnWheel(row(rows, 0), 1);
        waitFor("second row", () -> rows.getAdapter().getItemCount() == 2);
        choose(d, 1, "M6");
        waitFor("sku", () -> "NL-M6-25".equals(((TextView) d.findViewById(R.id.tv_good_no)).getText().toString()));
    }

    @Test
    public void theAddedNoticeClosesQuietlyWhenTheScreenIsLeft() {
        login();
        // Built by hand rather than through open() so the controller is kept for leaving the
        // screen later.
        ActivityController<ProDetailActivity> screen = Robolectric.buildActivity(ProDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProDetailActivity.class).putExtra("id", "4")).setup();
        ProDetailActivity a = screen.get();
        waitFor("detail", () -> text(a, R.id.tv_pro_desc).length() > 0);
        View d = dialog(a, R.id.tv_cart);
        choose(d, 0, "M8");
        waitFor("sku", () -> "LM-M8".equals(((TextView) d.findViewById(R.id.tv_good_no)).getText().toString()));
        click(d.findViewById(R.id.tv_commit));
        waitFor("added", () -> a.getSupportFragmentManager().findFragmentByTag("AddCartDialogFragment") != null);
        // Pauses, saves state and stops the screen while the added notice is still up. Idling the
        // main looper for three seconds then runs its pending work. The test passes only if none
        // of that throws and the cart still holds one row.
        screen.pause().saveInstanceState(new Bundle()).stop();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, CartRoutes.rows(server.store).size());
    }

    @Test
    public void noSpecEmptyQuantityAndLoggedOutAreRefused() {
        // No login here, so the later commit leads to login and the cart stays empty.
        ProDetailActivity a = open(false, "4");
        View d = dialog(a, R.id.tv_cart);
        click(d.findViewById(R.id.tv_commit));
        assertEquals("请选择规格属性", ShadowToast.getTextOfLatestToast());

        choose(d, 0, "M8");
        waitFor("sku", () -> "LM-M8".equals(((TextView) d.findViewById(R.id.tv_good_no)).getText().toString()));
        ((EditText) d.findViewById(R.id.et_num)).setText("");
        // The empty quantity is refused only after a SKU is chosen, because the spec check comes
        // first.
        click(d.findViewById(R.id.tv_commit));
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());

        ((EditText) d.findViewById(R.id.et_num)).setText("2");
        click(d.findViewById(R.id.tv_commit));
        // While logged out, a valid commit starts LoginActivity and adds nothing to the cart.
        Intent toLogin = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(0, CartRoutes.rows(server.store).size());

        login();
        // After logging in, returning RESULT_OK from login makes the screen show the member price,
        // 0.12 for goods 4.
        shadowOf(a).receiveResult(toLogin, Activity.RESULT_OK, null);
        waitFor("price after login", () -> a.findViewById(R.id.tv_sale_price).getVisibility() == View.VISIBLE);
        assertEquals("¥0.12", text(a, R.id.tv_sale_price));
    }

    @Test
    public void buyNowStartsConfirmOrderWithTheChosenSku() {
        login();
        ProDetailActivity a = open(false, "4");
        View d = dialog(a, R.id.tv_buy);
        choose(d, 0, "M10");
        waitFor("sku", () -> "LM-M10".equals(((TextView) d.findViewById(R.id.tv_good_no)).getText().toString()));
        // Buy now starts ConfirmOrderActivity with the items as a JSON array holding goods id 4,
        // SKU id 403 and the starting quantity 1.
        click(d.findViewById(R.id.tv_commit));
        Intent confirm = shadowOf(a).getNextStartedActivity();
        assertNotNull(confirm);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("[{\"mallItemId\":4,\"mallItemSkuId\":403,\"num\":1}]", confirm.getStringExtra("items"));
    }
}
