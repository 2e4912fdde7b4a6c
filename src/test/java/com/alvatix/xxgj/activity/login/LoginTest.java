/*
 * Walks the account screens through Robolectric against the stub server: login, two-step
 * registration and password reset. Input goes through the Ui helpers. type() sets text, click()
 * spaces clicks out and settles, code() waits for the code the server kept under a purpose:mobile
 * key, and toast() waits for a toast text. Each flow then checks both the screen, whether it
 * finished and with what result, and server.store, where users, tokens and codes live.
 */
package com.alvatix.xxgj.activity.login;

import static com.alvatix.xxgj.activity.login.Ui.click;
import static com.alvatix.xxgj.activity.login.Ui.code;
import static com.alvatix.xxgj.activity.login.Ui.toast;
import static com.alvatix.xxgj.activity.login.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.utils.MySharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import xxgjserver.User;

public class LoginTest extends AppTest {

    @Test
    public void loginSavesTokenAndProfile() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_login_phone, DEMO_MOBILE);
        type(a, R.id.et_login_password, DEMO_PASSWORD);
        click(a, R.id.btn_login_enter);
        // Login finishes with RESULT_OK. The saved token must map to user 1 in the store, and the
        // name and company address are written to MySharedPreference.
        waitFor("login", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String token = BaseMgrImpl.getToken();
        assertEquals(1L, server.store.userByToken(token).id);
        assertEquals(1L, BaseMgrImpl.getUserId());
        assertEquals("演示用户", MySharedPreference.get("name", "", a));
        assertEquals("建国路1号", MySharedPreference.get("companyDetailAddress", "", a));
    }

    @Test
    public void loginRejectsEmptyFieldsAndWrongPassword() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Fields are checked in order, phone then password, and each refusal is a toast. A wrong
        // password ends with no token issued at all.
        click(a, R.id.btn_login_enter);
        toast("手机号不能为空");
        type(a, R.id.et_login_phone, DEMO_MOBILE);
        click(a, R.id.btn_login_enter);
        toast("密码不能为空");
        type(a, R.id.et_login_password, "000000");
        click(a, R.id.btn_login_enter);
        toast("手机号或密码错误");
        assertFalse(a.isFinishing());
        assertFalse(BaseMgrImpl.getInstance().getUserMgr().isLogin());
        assertTrue(server.store.tokens.isEmpty());
    }

    @Test
    public void registerInTwoSteps() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_login_regist);
        // The register button starts step one without asking for a result, so it is read with
        // getNextStartedActivity.
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterOActivity one = Robolectric.buildActivity(RegisterOActivity.class, next).setup().get();
        settle();
        click(one, R.id.tv_province);
        DialogFragment dialog = (DialogFragment) one.getSupportFragmentManager().findFragmentByTag("ProvinceDialogFragment");
        RecyclerView rv = dialog.getView().findViewById(R.id.rv_content);
        // The dialog's list is measured and laid out by hand at 1000 by 2000 so its children
        // exist; the third child is the province picked.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.getChildAt(2).performClick();
        settle();
        assertEquals("浙江省", ((TextView) one.findViewById(R.id.tv_province)).getText().toString());
        type(one, R.id.et_company, "新公司");
        type(one, R.id.et_name, "张三");
        click(one, R.id.btn_confirm);
        // Step two is started for a result, which step one uses to close once registration is
        // done.
        Intent toStep2 = shadowOf(one).getNextStartedActivityForResult().intent;

        RegisterTActivity two = Robolectric.buildActivity(RegisterTActivity.class, toStep2).setup().get();
        settle();
        click(two, R.id.tv_xieyi);
        // The agreement link opens a page whose content extra holds the agreement text.
        assertTrue(shadowOf(two).getNextStartedActivity().getStringExtra("content").contains("用户协议"));
        type(two, R.id.et_phone, "13900000001");
        click(two, R.id.tv_get_yzm);
        // The code is requested for the new number, then read from the store under register: plus
        // that number.
        type(two, R.id.et_yzm, code(server, "register:13900000001"));
        type(two, R.id.et_newpw, "abc123");
        type(two, R.id.et_confirmpw, "abc123");
        click(two, R.id.btn_confirm);
        waitFor("register", two::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A successful registration opens login. The new user in the store carries the password
        // and the province, company and name from step one.
        assertEquals(LoginActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
        User u = server.store.userByMobile("13900000001");
        assertEquals("abc123", u.password);
        assertEquals("浙江省", u.provinceName);
        assertEquals("新公司", u.companyName);
        assertEquals("张三", u.name);
        // Passing RESULT_OK back for step two finishes step one as well.
        shadowOf(one).receiveResult(toStep2, Activity.RESULT_OK, null);
        assertTrue(one.isFinishing());
    }

    @Test
    public void registerChecksFieldsCodeAndAgreement() throws Exception {
        RegisterOActivity one = Robolectric.buildActivity(RegisterOActivity.class).setup().get();
        click(one, R.id.btn_confirm);
        // Step one refuses to continue without a province.
        toast("请选择省份");

        // Step two receives province, company and name only through these extras, so it can be
        // built without step one.
        Intent i = new Intent().putExtra("provinceName", "北京市").putExtra("companyName", "C").putExtra("name", "N");
        RegisterTActivity two = Robolectric.buildActivity(RegisterTActivity.class, i.setClass(one, RegisterTActivity.class)).setup().get();
        type(two, R.id.et_phone, DEMO_MOBILE);
        click(two, R.id.tv_get_yzm);
        // A code request for an already registered number is refused with a toast.
        toast("该手机号已注册");
        type(two, R.id.et_phone, "13900000002");
        click(two, R.id.tv_get_yzm);
        type(two, R.id.et_yzm, code(server, "register:13900000002"));
        type(two, R.id.et_newpw, "abc123");
        type(two, R.id.et_confirmpw, "abc124");
        click(two, R.id.btn_confirm);
        toast("两次输入的密码不同，请重新输入");
        type(two, R.id.et_confirmpw, "abc123");
        // The agreement icon toggles: this click clears it and the next one sets it again.
        click(two, R.id.iv_agree);
        click(two, R.id.btn_confirm);
        toast("请先同意用户协议");
        click(two, R.id.iv_agree);
        server.store.newCode("register:13900000002"); // a newer code replaces the typed one
        click(two, R.id.btn_confirm);
        // Only the newest code is accepted, so the code typed earlier now fails and no user is
        // created.
        toast("验证码错误或已过期");
        assertFalse(two.isFinishing());
        assertNull(server.store.userByMobile("13900000002"));
    }

    @Test
    public void passwordResetWithCode() throws Exception {
        FindPActivity a = Robolectric.buildActivity(FindPActivity.class).setup().get();
        settle();
        type(a, R.id.et_phone, "13900000009");
        click(a, R.id.tv_get_yzm);
        // Reset needs a registered number, the reverse of the rule for registration.
        toast("该手机号未注册");
        type(a, R.id.et_phone, DEMO_MOBILE);
        click(a, R.id.tv_get_yzm);
        type(a, R.id.et_yzm, code(server, "reset:" + DEMO_MOBILE));
        type(a, R.id.et_newpw, "654321");
        type(a, R.id.et_confirmpw, "654320");
        click(a, R.id.btn_confirm);
        toast("两次输入密码不相同");
        type(a, R.id.et_confirmpw, "654321");
        click(a, R.id.btn_confirm);
        // Besides matching passwords, reset also requires the credit code or tax number field
        // before it submits.
        toast("请输入社会统一信用代码/税号信息");
        type(a, R.id.et_id_card, "91110000000000000X");
        click(a, R.id.btn_confirm);
        waitFor("reset", a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The reset writes the new password to the demo user in the store.
        assertEquals("654321", server.store.userByMobile(DEMO_MOBILE).password);
    }

    @Test
    public void passwordResetMenuSwitchesModeAndDialsService() throws Exception {
        FindPActivity a = Robolectric.buildActivity(FindPActivity.class).setup().get();
        settle();
        // Menu item 1 switches the form to the ID card mode. Item 2 opens a dialog whose confirm
        // button dials the service number.
        menu(a, 1).performClick();
        assertEquals("身份证", ((TextView) a.findViewById(R.id.tv_title_text)).getText().toString());
        menu(a, 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    /**
     * Returns the text view inside item i of layout_menu.
     */
    private static View menu(Activity a, int i) {
        return ((ViewGroup) a.findViewById(R.id.layout_menu)).getChildAt(i).findViewById(R.id.tv_text);
    }
}
