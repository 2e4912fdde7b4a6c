/*
 * Robolectric tests for the receiver-address screens, run against an in-process test server whose
 * store the tests read and seed directly. Robolectric only records the intents an activity starts,
 * so each test builds the next screen from the intent it recorded. It then drives that screen's
 * views, waits for the asynchronous replies, and checks both the on-screen text and the stored
 * JSON rows. A child screen's finish is not delivered to the list by itself. The tests hand it
 * back with receiveResult so the list reloads.
 */
package com.alvatix.xxgj.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.alvatix.xxgj.activity.mine.Ui.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.adapter.RecevierAddressAdaper;
import com.alvatix.xxgj.utils.MySharedPreference;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import xxgjserver.AddressRoutes;
import xxgjserver.User;

public class AddressTest extends AppTest {

    /**
     * Reads the logged-in user's address rows straight from the server store, so each call sees
     * the state after the last request.
     */
    private List<JsonObject> addresses(User u) {
        return AddressRoutes.of(server.store, u.id);
    }

    /**
     * Waits until the adapter's count and the number of laid-out child views both reach rows. The
     * second check matters because the later getChildAt calls need real child views.
     */
    private ReceiveAddressActivity list(Intent intent, int rows) {
        ReceiveAddressActivity a = Robolectric.buildActivity(ReceiveAddressActivity.class, intent).setup().get();
        waitFor(rows + " rows", () -> rows(a).getAdapter().getItemCount() == rows && rows(a).getChildCount() == rows);
        return a;
    }

    private static RecyclerView rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_receiver_address);
        // Robolectric does not lay views out on its own, so each call measures and lays out the
        // list before children are read. Without this, getChildCount stays 0 and the waits never
        // end.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    @Test
    public void addFromTheMineTab() throws Exception {
        User u = login();
        FragmentActivity host = mine();
        click(host.findViewById(R.id.lay2));
        // The list is built from the intent the mine tab started; one row is expected, the address
        // seeded in the store.
        ReceiveAddressActivity list = list(shadowOf(host).getNextStartedActivity(), 1);
        assertEquals("我的收货地址", text(list, R.id.tv_title));
        // The row shows province, city, district and detail run together with no separator.
        assertEquals("北京市北京市朝阳区建国路1号", text(rows(list).getChildAt(0), R.id.tv_receiver_address));

        guardedClick(list.findViewById(R.id.tv_r));
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        AddReceiverAddressActivity add = Robolectric.buildActivity(AddReceiverAddressActivity.class, addIntent).setup().get();
        type(add, R.id.et_ara_name, "李四");
        type(add, R.id.et_ara_phone, "13912345678");
        type(add, R.id.et_ara_detail_address, "文三路5号");
        click(add.findViewById(R.id.lay_ara_area));
        // Wheel indices (2, 0, 2) pick province, city and district from the area data; the next
        // assert pins the area they resolve to.
        pickArea(2, 0, 2);
        assertEquals("浙江省杭州市滨江区", text(add, R.id.tv_ara_area));
        // Marking the new address as default is why the stored row ends with isDefault 1, and why
        // the seeded row is reset to 0 below.
        click(add.findViewById(R.id.lay_normal_address));
        click(add.findViewById(R.id.tv_r));
        waitFor("add screen closes", add::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // Index 1 because the new row is appended after the seeded one.
        JsonObject row = addresses(u).get(1);
        assertEquals("李四|13912345678|浙江省|杭州市|滨江区|文三路5号|1",
                join(row, "username", "mobile", "province", "city", "district", "detailAddress", "isDefault"));
        assertEquals(0, addresses(u).get(0).get("isDefault").getAsInt());

        // Returning RESULT_OK to the list is what makes it reload; the wait below passes only once
        // it shows 2 rows.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitFor("the new row", () -> rows(list).getAdapter().getItemCount() == 2);
    }

    @Test
    public void editSetDefaultDetailAndDelete() throws Exception {
        User u = login();
        // A deep copy of the seeded row, so changing id, name and default flag leaves the original
        // row untouched; the copy is added to the store as a second address.
        JsonObject second = AddressRoutes.rows(server.store).get(0).deepCopy();
        second.addProperty("id", 2);
        second.addProperty("username", "王五");
        second.addProperty("isDefault", 0);
        AddressRoutes.rows(server.store).add(second);
        ReceiveAddressActivity list = list(new Intent(RuntimeEnvironment.getApplication(), ReceiveAddressActivity.class), 2);

        // edit the second row
        click(rows(list).getChildAt(1).findViewById(R.id.lay_bianji));
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, editIntent).setup().get();
        assertEquals("王五", text(edit, R.id.et_ara_name));
        type(edit, R.id.et_ara_name, "王小五");
        click(edit.findViewById(R.id.lay_ara_area));
        pickArea(1, 0, 2);
        guardedClick(edit.findViewById(R.id.tv_r));
        waitFor("edit screen closes", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The assertion reads the same JsonObject that was put in the store, so it passes only if
        // the server edited that row in place.
        assertEquals("王小五|上海市|浦东新区", join(second, "username", "province", "district"));
        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, null);
        waitFor("edited row", () -> "王小五".equals(text(rows(list).getChildAt(1), R.id.tv_receiver_name)));

        // set it as the default
        click(rows(list).getChildAt(1).findViewById(R.id.lay_normal_addree));
        // isDefault is held as a string in the adapter's data, so the wait compares against "1".
        waitFor("default saved", () -> "1".equals(((RecevierAddressAdaper) rows(list).getAdapter()).getAllData().get(1).getIsDefault()));
        // After setting the default, the app saves the default address id (here "2") under the
        // firstAddress preference.
        assertEquals("2", MySharedPreference.get("firstAddress", "", list));
        // Only one row keeps the default flag: the seeded row drops to 0 when the second becomes
        // 1.
        assertEquals("0,1", addresses(u).get(0).get("isDefault") + "," + second.get("isDefault"));

        // open its detail
        click(rows(list).getChildAt(1));
        AddressDetailActivity detail = Robolectric.buildActivity(AddressDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("上海市上海市浦东新区", text(detail, R.id.tv_ara_area));
        assertTrue(detail.findViewById(R.id.rb_normal_address).isSelected());
        // Opening the detail screen caches the shown receiver name in preferences; the cache is
        // written asynchronously, hence the wait.
        waitFor("detail cached", () -> "王小五".equals(MySharedPreference.get("usernames", "", detail)));

        // delete the first row after confirming
        click(rows(list).getChildAt(0).findViewById(R.id.lay_shanchu));
        // The confirm dialog is a fragment, so pending work is settled before looking it up by
        // tag.
        settle();
        View dialog = list.getSupportFragmentManager().findFragmentByTag("CommonDialog").getView();
        assertEquals("是否删除地址", text(dialog, R.id.tv_content));
        click(dialog.findViewById(R.id.tv_confirm));
        // Both the store and the list must drop to one row.
        waitFor("deleted", () -> addresses(u).size() == 1 && rows(list).getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The surviving row has id 2, proving the first (seeded) row was the one deleted.
        assertEquals(2, addresses(u).get(0).get("id").getAsInt());
    }

    @Test
    public void selectModeReturnsTheChosenAddress() {
        login();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // Started with the flag set, the list returns a choice instead of opening details: tapping
        // a row finishes it with RESULT_OK and the address in extras.
        ReceiveAddressActivity.start(host, 7, true);
        ReceiveAddressActivity list = list(shadowOf(host).getNextStartedActivity(), 1);
        click(rows(list).getChildAt(0));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent r = shadowOf(list).getResultIntent();
        // The address extra joins the area and the detail text; the id comes back as a string.
        assertEquals("张三|13900000001|北京市北京市朝阳区建国路1号|1", String.join("|", r.getStringExtra("name"),
                r.getStringExtra("mobile"), r.getStringExtra("address"), r.getStringExtra("id")));
    }

    @Test
    public void addRejectsEmptyFieldsMissingAreaAndBadPhone() {
        User u = login();
        AddReceiverAddressActivity add = Robolectric.setupActivity(AddReceiverAddressActivity.class);
        type(add, R.id.et_ara_phone, "13912345678");
        type(add, R.id.et_ara_detail_address, "文三路5号");
        // With the name empty, saving is refused with the fill-everything toast.
        click(add.findViewById(R.id.tv_r));
        assertEquals("请确认是否已填写完所有信息", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_ara_name, "李四");
        click(add.findViewById(R.id.tv_r));
        // With the name typed but no area picked, a second toast is shown; the count proves
        // another refusal happened.
        assertEquals(2, ShadowToast.shownToastCount());
        click(add.findViewById(R.id.lay_ara_area));
        pickArea(0, 0, 0);
        // A seven-digit phone fails the phone check even though all other fields are now filled.
        type(add, R.id.et_ara_phone, "1391234");
        click(add.findViewById(R.id.tv_r));
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());
        // Settling lets any stray request finish before checking that nothing was stored and the
        // screen stayed open.
        settle();
        assertEquals(1, addresses(u).size());
        assertTrue(!add.isFinishing());
    }
}
