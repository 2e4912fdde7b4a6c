/*
 * Tests the invoice screens against the test server. Each test adds an ordinary invoice through
 * the menu and a form, records a no-invoice choice with an id number, or edits the receiver of an
 * existing record. The stored record is read through InvoiceRoutes and joined into a
 * pipe-separated string, so a single assert checks several fields.
 */
package com.alvatix.xxgj.activity.mine;

import static com.alvatix.xxgj.activity.mine.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import xxgjserver.InvoiceRoutes;
import xxgjserver.User;

public class InvoiceTest extends AppTest {

    /**
     * Joins the given fields of the user's stored invoice record with "|".
     */
    private String invoice(User u, String... keys) {
        return join(InvoiceRoutes.of(server.store, u.id), keys);
    }

    /** The invoice screen once it shows the server's answer: a record, or none (新增 offered). */
    private ReceiptActivity receipt(Intent intent, boolean none) {
        ReceiptActivity a = Robolectric.buildActivity(ReceiptActivity.class, intent).setup().get();
        // With no record the title-right button becomes visible; with one, the info layout does.
        // The wait uses whichever view the caller expects.
        waitFor("invoice answer", () -> (none ? a.findViewById(R.id.tv_r) : a.findViewById(R.id.lay_receipt_info1)).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Opens the title-right menu and picks one of its rows. */
    private void menu(ReceiptActivity a, String item) {
        // The menu rows are matched by their visible text in the popup.
        click(a.findViewById(R.id.tv_r));
        click(find(popup(), item));
    }

    @Test
    public void addAnOrdinaryInvoiceFromTheMineTab() throws Exception {
        User u = login();
        FragmentActivity host = mine();
        guardedClick(host.findViewById(R.id.lay1));
        ReceiptActivity receipt = receipt(shadowOf(host).getNextStartedActivity(), true);
        assertEquals("暂无发票信息", ShadowToast.getTextOfLatestToast());
        menu(receipt, "开票");
        Intent addIntent = shadowOf(receipt).getNextStartedActivity();
        AddReceiptActivity add = Robolectric.buildActivity(AddReceiptActivity.class, addIntent).setup().get();
        assertEquals("新增发票信息", text(add, R.id.tv_title));

        guardedClick(add.findViewById(R.id.btn_save_receipt));
        // Saving an empty form is refused before any request is sent.
        assertEquals("请检查是否有信息输入错误", ShadowToast.getTextOfLatestToast());
        // This button selects the type stored as 2 below.
        click(add.findViewById(R.id.rb_type2));
        type(add, R.id.et_receipt_head, "演示贸易有限公司");
        type(add, R.id.et_receipt_identify_number, "91110000000000000X");
        type(add, R.id.et_receipt_com_phone, "010-12345678");
        type(add, R.id.et_receipt_company_address, "建国路1号");
        type(add, R.id.et_receipt_yinhan_name, "工商银行北京分行");
        type(add, R.id.et_receipt_yinhan_account, "6222000000000000001");
        type(add, R.id.et_receipt_person, "张三");
        type(add, R.id.et_receipt_phone, "13900000001");
        type(add, R.id.et_receipt_address, "文三路5号");
        // Two separate area pickers: company address (0, 0, 2) and receiving address (2, 0, 1),
        // each with its own wheels.
        click(add.findViewById(R.id.lay_receipt_com_address));
        pickArea(0, 0, 2);
        click(add.findViewById(R.id.lay_receipt_get_address));
        pickArea(2, 0, 1);
        guardedClick(add.findViewById(R.id.btn_save_receipt));
        // Saving asks for confirmation in a dialog; only after tv_confirm does the request go out
        // and the form close.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_confirm));
        waitFor("add screen closes", add::isFinishing);
        // The company area is stored merged into companyDetailAddress, while the receiving area is
        // kept as separate province, city and district fields.
        assertEquals("2|演示贸易有限公司|北京市北京市朝阳区建国路1号|浙江省|杭州市|西湖区|文三路5号", invoice(u, "type", "companyName",
                "companyDetailAddress", "receiveProvince", "receiveCity", "receiveDistrict", "receiveDetailAddress"));

        shadowOf(receipt).receiveResult(addIntent, Activity.RESULT_OK, null);
        waitFor("the invoice", () -> receipt.findViewById(R.id.lay_receipt_info1).getVisibility() == View.VISIBLE);
        assertEquals("增值税普通发票|演示贸易有限公司|张三|浙江省杭州市西湖区文三路5号", String.join("|", text(receipt, R.id.tv_receipt_type),
                text(receipt, R.id.tv_receipt_head), text(receipt, R.id.tv_receipt_person), text(receipt, R.id.tv_receipt_address)));
        // Once a record exists, the add button in the title bar is hidden.
        assertEquals(View.GONE, receipt.findViewById(R.id.tv_r).getVisibility());
    }

    @Test
    public void noInvoiceTakesAnIdNumber() {
        User u = login();
        ReceiptActivity receipt = receipt(new Intent(RuntimeEnvironment.getApplication(), ReceiptActivity.class), true);
        menu(receipt, "不开票");
        // The no-invoice choice opens a dialog fragment whose view holds the id field and buttons.
        View dialog = receipt.getSupportFragmentManager().findFragmentByTag("NoInvoiceDialogFragment").getView();
        click(dialog.findViewById(R.id.tv_confirm));
        // An empty id is refused with a toast and the dialog stays.
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("110101199001011234");
        click(dialog.findViewById(R.id.tv_confirm));
        waitFor("the invoice", () -> receipt.findViewById(R.id.lay_receipt_info1).getVisibility() == View.VISIBLE);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // A successful save removes the dialog fragment.
        assertNull(receipt.getSupportFragmentManager().findFragmentByTag("NoInvoiceDialogFragment"));
        // The no-invoice record is stored with type 3 and the id number in taxNum.
        assertEquals("3|110101199001011234", invoice(u, "type", "taxNum"));
        assertEquals("110101199001011234", text(receipt, R.id.tv_receipt_identify_number));
    }

    @Test
    public void changeTheReceiverChecksThePhone() throws Exception {
        User u = login();
        JsonObject o = new JsonObject();
        o.addProperty("type", 1);
        // Seeds a type-1 record where every company and receive key holds its own name, so each
        // screen field shows which key fed it (see "receiveName" below).
        for (String[] keys : new String[][]{InvoiceRoutes.COMPANY, InvoiceRoutes.RECEIVE}) {
            for (String k : keys) {
                o.addProperty(k, k);
            }
        }
        InvoiceRoutes.rows(server.store).put(u.id, o);
        ReceiptActivity receipt = receipt(new Intent(RuntimeEnvironment.getApplication(), ReceiptActivity.class), false);
        assertEquals("增值税专用发票", text(receipt, R.id.tv_receipt_type));
        guardedClick(receipt.findViewById(R.id.tv_receipt_change));
        // Entering edit mode relabels the button and fills the editors from the record.
        assertEquals("完成|receiveName", text(receipt, R.id.tv_receipt_change) + "|" + text(receipt, R.id.et_receipt_person));
        type(receipt, R.id.et_receipt_person, "李四");
        type(receipt, R.id.et_receipt_phone, "1391234");
        type(receipt, R.id.et_receipt_address, "文三路5号");
        click(receipt.findViewById(R.id.lay_receipt_get_address));
        pickArea(2, 0, 1);
        guardedClick(receipt.findViewById(R.id.tv_receipt_change));
        // A seven-digit phone keeps the screen in edit mode with a format toast.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(receipt, R.id.et_receipt_phone, "13912345678");
        guardedClick(receipt.findViewById(R.id.tv_receipt_change));
        // A valid save switches the button back to its view-mode label once the server answers.
        waitFor("view mode", () -> "修改".equals(text(receipt, R.id.tv_receipt_change)));
        assertEquals("李四|13912345678|浙江省杭州市西湖区文三路5号", String.join("|", text(receipt, R.id.tv_receipt_person),
                text(receipt, R.id.tv_receipt_phone), text(receipt, R.id.tv_receipt_address)));
        // Only the receive fields change; companyName still holds its seeded key name.
        assertEquals("李四|13912345678|浙江省|杭州市|西湖区|文三路5号|companyName", invoice(u, "receiveName", "receiveMobile",
                "receiveProvince", "receiveCity", "receiveDistrict", "receiveDetailAddress", "companyName"));
        guardedClick(receipt.findViewById(R.id.tv_receipt_change));
        // Back in edit mode, the address editor holds only the detail part, not the area.
        assertEquals("文三路5号", text(receipt, R.id.et_receipt_address));
    }
}
