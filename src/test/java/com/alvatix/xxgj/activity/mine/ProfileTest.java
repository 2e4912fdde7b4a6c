/*
 * Tests the personal-info screens: showing the profile, uploading an avatar, and editing the name.
 * It also checks the company address and phone, including picking a company area when the user
 * info failed to load. Changes are confirmed by reading the server's user 1, the user login()
 * signs in.
 */
package com.alvatix.xxgj.activity.mine;

import static com.alvatix.xxgj.activity.login.Ui.click;
import static com.alvatix.xxgj.activity.login.Ui.toast;
import static com.alvatix.xxgj.activity.login.Ui.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.base.view.activity.PickerImageActivity;
import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import kankan.wheel.widget.WheelView;
import xxgjserver.User;

public class ProfileTest extends AppTest {

    /**
     * Local text helper for activities; the tests in this file use the login package's click, type
     * and toast helpers.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private PersonalActivity personal() {
        login();
        PersonalActivity a = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // The profile arrives asynchronously; the filled name marks it loaded.
        waitFor("profile", () -> text(a, R.id.tv_name).length() > 0);
        return a;
    }

    @Test
    public void personalInfoShowsProfile() {
        PersonalActivity a = personal();
        assertEquals("演示用户", text(a, R.id.tv_name));
        assertEquals(DEMO_MOBILE, text(a, R.id.tv_phone));
        assertEquals("", text(a, R.id.tv_email));
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        PersonalActivity a = personal();
        click(a, R.id.layout_head);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PickerImageActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker intent names the file the picked image should be written to; the test writes
        // that file itself in place of a real pick.
        File out = new File(pick.intent.getStringExtra("outPath"));
        try (FileOutputStream o = new FileOutputStream(out)) {
            // An 8x8 PNG is enough to give the upload real bytes to compare.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("outPath", out.getPath()));
        toast("修改成功");
        String url = server.store.userById(1).headPic;
        // The saved head picture URL must point under the test server's files path.
        assertTrue(url, url.startsWith(server.url() + "/files/"));
        try (InputStream in = new URL(url).openStream()) {
            // Downloading the URL must return exactly the bytes written, proving the file was
            // uploaded unchanged.
            assertArrayEquals(Files.readAllBytes(out.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void nameIsChanged() throws Exception {
        PersonalActivity a = personal();
        click(a, R.id.layout_name);
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        EditNameActivity e = Robolectric.buildActivity(EditNameActivity.class, edit.intent).setup().get();
        // A single space counts as an empty name and is refused.
        type(e, R.id.et_name, " ");
        click(e, R.id.tv_confirm);
        toast("请输入姓名");
        type(e, R.id.et_name, "李四");
        click(e, R.id.tv_confirm);
        waitFor("name saved", e::isFinishing);
        assertEquals("李四", server.store.userById(1).name);
        // The edit screen's own result code and intent are handed back, so the profile shows what
        // that screen returned.
        shadowOf(a).receiveResult(edit.intent, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        assertEquals("李四", text(a, R.id.tv_name));
    }

    @Test
    public void companyInfoIsChanged() throws Exception {
        PersonalActivity p = personal();
        click(p, R.id.tv_company);
        PersonalCompanyActivity a = Robolectric.buildActivity(PersonalCompanyActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        waitFor("company", () -> text(a, R.id.tv_name).equals("演示贸易有限公司"));
        assertEquals("北京市北京市朝阳区", text(a, R.id.tv_company_address));
        click(a, R.id.layout_company_address);
        // The area picker is a popup window: child 1 holds the wheels, child 0 the button row.
        ViewGroup pop = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup wheels = (ViewGroup) pop.getChildAt(1);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(2);
        ((WheelView) wheels.getChildAt(2)).setCurrentItem(1);
        // The third button in the top row confirms the picked area.
        click(((ViewGroup) pop.getChildAt(0)).getChildAt(2));
        assertEquals("浙江省杭州市西湖区", text(a, R.id.tv_company_address));
        // A seven-digit phone is refused before saving.
        type(a, R.id.et_phone, "1380000");
        click(a, R.id.tv_confirm);
        toast("请输入正确的手机号");
        type(a, R.id.et_phone, "13811112222");
        type(a, R.id.et_detail_address, "文三路2号");
        click(a, R.id.tv_confirm);
        waitFor("company saved", a::isFinishing);
        User u = server.store.userById(1);
        // Province, city, district, detail and phone are stored as separate fields; the assert
        // joins them.
        assertEquals("浙江省杭州市西湖区文三路2号13811112222",
                u.companyProvince + u.companyCity + u.companyDistrict + u.companyDetailAddress + u.companyMobile);
    }

    @Test
    public void companyAreaCanBePickedWhenTheUserInfoDidNotLoad() throws Exception {
        // logged out, the user info request fails and the screen keeps its empty fields
        PersonalCompanyActivity a = Robolectric.buildActivity(PersonalCompanyActivity.class).setup().get();
        // Settling lets the failed user-info request finish before the picker is opened.
        settle();
        click(a, R.id.layout_company_address);
        ViewGroup pop = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) ((ViewGroup) pop.getChildAt(1)).getChildAt(0)).setCurrentItem(2);
        click(((ViewGroup) pop.getChildAt(0)).getChildAt(2));
        // Only the province wheel is moved, so city and district stay on their first items.
        assertEquals("浙江省杭州市上城区", text(a, R.id.tv_company_address));
    }
}
