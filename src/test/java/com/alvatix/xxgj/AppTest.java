package com.alvatix.xxgj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;

import org.junit.Before;
import org.junit.runner.RunWith;

import java.util.function.BooleanSupplier;

import xxgjserver.SharedServer;
import xxgjserver.StubServer;
import xxgjserver.User;

/** Base of the app's tests: a fresh stub server state per test, and waiting for the server's answers. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected static final String DEMO_MOBILE = "13800000000";
    protected static final String DEMO_PASSWORD = "123456";
    protected StubServer server;

    @Before
    public void resetServer() throws Exception {
        server = SharedServer.get();
        server.reset();
    }

    /** Runs the main looper until the condition holds (the server answers on OkHttp's threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests finish and their answers reach the screen. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The list, once it holds count rows and they are on the screen. */
    protected static RecyclerView rows(RecyclerView rv, int count) {
        waitFor(count + " rows", () -> rv.getAdapter().getItemCount() == count);
        settle();
        return rv;
    }

    /** Row i of the list, scrolled into view. */
    protected static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        settle();
        return rv.getLayoutManager().findViewByPosition(i);
    }

    /** The session the login screen leaves behind, for the demo user. */
    protected User login() {
        User user = server.store.userByMobile(DEMO_MOBILE);
        BaseMgrImpl.getInstance().getUserMgr().updateUserInfo(DEMO_MOBILE, server.store.newToken(user));
        BaseMgrImpl.getInstance().getUserMgr().setUserId(user.id);
        return user;
    }
}
