/*
 * Robolectric tests drive the personal screen's security flows against the test server from
 * AppTest: changing the phone, binding an email, changing an email in two steps, changing the
 * login password, and setting or changing the pay password. personal() logs in and keeps the
 * returned User, so assertions can read the record a flow changed after its screen finishes.
 * open() clicks a row, checks which screen was started for a result and builds it from that
 * intent. back() feeds the finished screen's result code and intent into the opener, so the
 * opener's onActivityResult runs. Each flow first enters something the app refuses, checks the
 * toast, then completes and checks both the user record and the screen.
 */
package com.alvatix.xxgj.activity.mine;

import static com.alvatix.xxgj.activity.login.Ui.click;
import static com.alvatix.xxgj.activity.login.Ui.code;
import static com.alvatix.xxgj.activity.login.Ui.toast;
import static com.alvatix.xxgj.activity.login.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.login.LoginActivity;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import xxgjserver.User;

public class SecurityTest extends AppTest {
    /**
     * Set by personal(); tests write to it to seed a value and read it to check what a flow
     * changed.
     */
    private User user;

    private PersonalActivity personal() {
        // Logging in comes first so the activity is created in a logged-in state.
        user = login();
        PersonalActivity a = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // The name field fills only when the profile arrives, so waiting for non-empty text keeps
        // later reads off the blank layout.
        waitFor("profile", () -> text(a, R.id.tv_name).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks on the screen, then starts the screen it opened for a result. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) throws InterruptedException {
        click(from, id);
        // Taking the next for-result start removes it from the queue; the class check fails the
        // test if the click opened a different screen.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next.intent).setup().get();
    }

    /** Hands a finished screen's result back to the screen that opened it. */
    private static void back(Activity to, Activity from) {
        // The request intent names the finished screen's class so Robolectric can match it to the
        // earlier startActivityForResult and call the opener's onActivityResult with from's result
        // code and data; call it only after from has set its result.
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void changePhone() throws Exception {
        PersonalActivity p = personal();
        ChangePhoneActivity a = open(p, R.id.layout_phone, ChangePhoneActivity.class);
        // The screen shows the number the demo user logged in with.
        assertEquals(DEMO_MOBILE, text(a, R.id.tv_old_phone));
        // Requesting a code for the number already on the account is refused with the in-use
        // toast.
        type(a, R.id.et_ps_phone_new, DEMO_MOBILE);
        click(a, R.id.btn_ps_phone_yzm);
        toast("该手机号已被使用");
        type(a, R.id.et_ps_phone_new, "13911112222");
        click(a, R.id.btn_ps_phone_yzm);
        // code() reads the code the server issued under the channel-and-address key, here the new
        // number.
        String code = code(server, "mobile:13911112222");
        // Prefixing a digit makes the code wrong, so the first confirm must fail with the
        // wrong-or-expired toast.
        type(a, R.id.et_ps_phone_yzm, "1" + code);
        click(a, R.id.btn_ps_phone_confirm);
        toast("验证码错误或已过期");
        type(a, R.id.et_ps_phone_yzm, code);
        click(a, R.id.btn_ps_phone_confirm);
        // The screen finishes only after the change is accepted; waiting on isFinishing keeps the
        // assertions from running before the reply is handled.
        waitFor("phone changed", a::isFinishing);
        assertEquals("13911112222", user.mobile);
        // Both the user record and the client's cached phone must hold the new number.
        assertEquals("13911112222", BaseMgrImpl.getPhone());
        back(p, a);
        // The personal screen's phone row updates through the result delivered by back.
        assertEquals("13911112222", text(p, R.id.tv_phone));
    }

    @Test
    public void bindEmail() throws Exception {
        PersonalActivity p = personal();
        click(p, R.id.layout_email);
        // With no email on the account the row opens a dialog first, and its confirm starts the
        // bind screen with a plain start, not for a result, so getNextStartedActivity is used here
        // instead of open().
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        BindingEmailActivity a = Robolectric.buildActivity(BindingEmailActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        type(a, R.id.et_ps_email, "me@example.com");
        click(a, R.id.btn_ps_email_yzm);
        // The leading digit makes this code wrong, so the first confirm is refused.
        type(a, R.id.et_ps_email_yzm, "1" + code(server, "email:me@example.com"));
        click(a, R.id.btn_bd_confirm);
        toast("验证码错误或已过期");
        type(a, R.id.et_ps_email_yzm, code(server, "email:me@example.com"));
        click(a, R.id.btn_bd_confirm);
        waitFor("email bound", a::isFinishing);
        assertEquals("me@example.com", user.email);
        // The bind screen returns the new address in its result under the email extra.
        assertEquals("me@example.com", shadowOf(a).getResultIntent().getStringExtra("email"));
    }

    @Test
    public void changeEmailInTwoSteps() throws Exception {
        // Giving the server's user an email before personal() makes the row open the two-step
        // change screen instead of the bind dialog.
        server.store.userById(1).email = "old@example.com";
        PersonalActivity p = personal();
        ChangeEmail1Activity one = open(p, R.id.layout_email, ChangeEmail1Activity.class);
        assertEquals("old@example.com", text(one, R.id.tv_old_email));
        click(one, R.id.btn_ps_email1_yzm);
        type(one, R.id.et_ps_email1_yzm, code(server, "email:old@example.com"));
        // Step one starts step two for a result, so step two's outcome flows back through step
        // one.
        ChangeEmail2Activity two = open(one, R.id.btn_ps_email1_confirm, ChangeEmail2Activity.class);
        // Confirming with an empty new address is refused with the enter-new-email toast.
        click(two, R.id.btn_ps_email2_confirm);
        toast("请输入新的邮箱");
        type(two, R.id.et_ps_email2_new, "new@example.com");
        click(two, R.id.btn_ps_email2_yzm);
        type(two, R.id.et_ps_email2_yzm, code(server, "email:new@example.com"));
        click(two, R.id.btn_ps_email2_confirm);
        waitFor("email changed", two::isFinishing);
        toast("修改成功");
        assertEquals("new@example.com", user.email);
        back(one, two);
        // Receiving step two's result makes step one finish, so its own result can then go on to
        // the personal screen.
        assertTrue(one.isFinishing());
        back(p, one);
        assertEquals("new@example.com", text(p, R.id.tv_email));
    }

    @Test
    public void changeLoginPasswordEndsSession() throws Exception {
        PersonalActivity p = personal();
        ChangeLoginPWActivity a = open(p, R.id.tv_update_login_pwd, ChangeLoginPWActivity.class);
        // This old password is wrong; it gets past the code request and is refused only at
        // confirm.
        type(a, R.id.et_ps_loginpw_oldpw, "000000");
        type(a, R.id.et_ps_loginpw_newpw, "abcdef");
        // A repeat differing in its last letter is refused as soon as a code is requested.
        type(a, R.id.et_ps_loginpw_newpw2, "abcdeg");
        click(a, R.id.tv_get_yzm);
        toast("两次输入的密码不一致");
        type(a, R.id.et_ps_loginpw_newpw2, "abcdef");
        click(a, R.id.tv_get_yzm);
        // The code for this change is issued under the verify key for the account's phone.
        type(a, R.id.et_yzm, code(server, "verify:" + DEMO_MOBILE));
        click(a, R.id.btn_ps_loginpw_confirm);
        toast("原密码错误");
        type(a, R.id.et_ps_loginpw_oldpw, DEMO_PASSWORD);
        click(a, R.id.btn_ps_loginpw_confirm);
        waitFor("password changed", a::isFinishing);
        assertEquals("abcdef", user.password);
        back(p, a);
        // Back on the personal screen, the result logs the user out and starts the login screen.
        assertFalse(BaseMgrImpl.getInstance().getUserMgr().isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setPayPassword() throws Exception {
        PersonalActivity p = personal();
        click(p, R.id.tv_update_pay_pwd);
        // With no pay password set the row shows a dialog first; its confirm starts the set screen
        // with a plain start.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        SetPayPWActivity a = Robolectric.buildActivity(SetPayPWActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        type(a, R.id.et_ps_pay_pw1, "112233");
        // The two entries differ in the last digit, so the first confirm is refused.
        type(a, R.id.et_ps_pay_pw2, "112234");
        click(a, R.id.btn_ps_pay_confirm);
        toast("两次输入的密码不一样,请重新输入");
        type(a, R.id.et_ps_pay_pw1, "112233");
        type(a, R.id.et_ps_pay_pw2, "112233");
        click(a, R.id.btn_ps_pay_confirm);
        waitFor("pay password set", a::isFinishing);
        toast("设置成功");
        assertEquals("112233", user.payPassword);
        // The client's cached user info is flagged as having a pay password after success.
        assertTrue(BaseMgrImpl.getInstance().getUserMgr().getUserInfo().isSetPayPassword());
    }

    @Test
    public void changePayPassword() throws Exception {
        PersonalActivity p = personal();
        // The user record gets an old pay password and the client flag says one is set; with the
        // flag set the row opens the change screen directly, without the dialog.
        user.payPassword = "112233";
        BaseMgrImpl.getInstance().getUserMgr().setPayPassword(true);
        click(p, R.id.tv_update_pay_pwd);
        ChangePayPWActivity a = Robolectric.buildActivity(ChangePayPWActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        type(a, R.id.et_ps_pay_oldpw, "000000");
        type(a, R.id.et_ps_pay_newpw, "445566");
        type(a, R.id.et_ps_pay_newpw2, "445566");
        // A confirm without a code is refused with the code toast first, even though the old pay
        // password is also wrong.
        click(a, R.id.btn_ps_pay_confirm);
        toast("请输入验证码");
        click(a, R.id.tv_get_yzm);
        type(a, R.id.et_yzm, code(server, "verify:" + DEMO_MOBILE));
        click(a, R.id.btn_ps_pay_confirm);
        // With a code entered, the wrong old pay password is refused next.
        toast("原支付密码错误");
        type(a, R.id.et_ps_pay_oldpw, "112233");
        click(a, R.id.btn_ps_pay_confirm);
        waitFor("pay password changed", a::isFinishing);
        toast("修改成功");
        assertEquals("445566", user.payPassword);
    }
}
