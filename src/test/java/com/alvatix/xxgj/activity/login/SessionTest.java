/*
 * Checks the login gates and how a session ends, driving MainActivity, PersonalActivity and
 * SettingActivity against the stub server. confirm() presses the confirm button of the
 * CommonDialog fragment these screens show before acting. loggedIn() reads the user manager, so
 * each test can check the session after the confirmed action.
 */
package com.alvatix.xxgj.activity.login;

import static com.alvatix.xxgj.activity.login.Ui.click;
import static com.alvatix.xxgj.activity.login.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.MainActivity;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.mine.PersonalActivity;
import com.alvatix.xxgj.activity.mine.SettingActivity;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class SessionTest extends AppTest {

    private static void confirm(FragmentActivity a) throws InterruptedException {
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        click(d.getView().findViewById(R.id.tv_confirm));
    }

    private static boolean loggedIn() {
        return BaseMgrImpl.getInstance().getUserMgr().isLogin();
    }

    @Test
    public void tabAndPageGatesOpenLogin() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ViewGroup tabs = a.findViewById(R.id.layout_bottom);
        // While logged out, tab 2 opens login straight away. Tab 5 opens, but its head icon asks
        // for login with a result request.
        click(tabs.getChildAt(2));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(tabs.getChildAt(5));
        click(a, R.id.iv_head);
        ShadowActivity.IntentForResult gate = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), gate.intent.getComponent().getClassName());
        login();
        // On RESULT_OK from login the screen selects tab 0, so tab 5 must be clicked again before
        // the head icon opens PersonalActivity.
        shadowOf(a).receiveResult(gate.intent, Activity.RESULT_OK, null);
        assertTrue(tabs.getChildAt(0).isSelected());
        click(tabs.getChildAt(5));
        click(a, R.id.iv_head);
        assertEquals(PersonalActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsSession() throws Exception {
        login();
        PersonalActivity a = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        settle();
        // Logout asks first; after confirm the screen finishes with RESULT_OK and the session is
        // gone.
        click(a, R.id.btn_logout);
        confirm(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(loggedIn());
    }

    @Test
    public void accountDeletionRemovesUser() throws Exception {
        login();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_user_logoff).getVisibility());
        // Account deletion removes the demo user and every token from the store, then shows a
        // toast and logs out.
        click(a, R.id.tv_user_logoff);
        confirm(a);
        waitFor("log off", a::isFinishing);
        toast("账号已注销,请重新注册");
        assertFalse(loggedIn());
        assertNull(server.store.userByMobile(DEMO_MOBILE));
        assertTrue(server.store.tokens.isEmpty());
    }

    @Test
    public void expiredTokenClearsSession() throws Exception {
        // Saves the demo mobile with the token expired, which the store never issued. Opening
        // PersonalActivity then ends with the login toast and the session cleared.
        BaseMgrImpl.getInstance().getUserMgr().updateUserInfo(DEMO_MOBILE, "expired");
        Robolectric.buildActivity(PersonalActivity.class).setup();
        toast("请先登录");
        assertFalse(loggedIn());
    }
}
