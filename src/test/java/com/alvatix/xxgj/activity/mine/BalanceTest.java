/*
 * Checks the balance screen reached from the mine tab. It shows the user's balance and records
 * from the test server, opens the recharge screen, and opens the account-details screen. The
 * balance is set on the server's user object before the screen loads.
 */
package com.alvatix.xxgj.activity.mine;

import static com.alvatix.xxgj.activity.mine.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvatix.base.view.TitleView;
import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

public class BalanceTest extends AppTest {

    @Test
    public void balanceShowsTheAmountAndRecordsAndOpensRechargeAndTheIcbcAccount() throws Exception {
        // The stored balance is in hundredths: 98930 becomes the "989.30" waited for below.
        login().balance = 98930;
        FragmentActivity host = mine();
        guardedClick(host.findViewById(R.id.lay_yue));
        RemainSumActivity a = Robolectric.buildActivity(RemainSumActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = a.findViewById(R.id.rv_remain);
        // Amount and record list load asynchronously, so both are polled together.
        waitFor("balance and records", () -> text(a, R.id.tv_remain_sum).equals("989.30") && rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("充值|+1000.00|2023-11-15 06:13", text(row, R.id.tv_name) + "|" + text(row, R.id.tv_number) + "|" + text(row, R.id.tv_time));

        click(a.findViewById(R.id.lay_remain_recharge));
        assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The clock moves one second ahead, so this click is not close in time to the previous one
        // on the same screen.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(a.findViewById(R.id.layout_icbc));
        IcbcDetailsActivity icbc = Robolectric.buildActivity(IcbcDetailsActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The account number arrives from the server, so the screen is polled until it is shown
        // with its label.
        waitFor("the account", () -> text(icbc, R.id.tv_icbc_account).equals("汇款账号：6222000000000000001"));
        assertEquals("账户充值说明", ((TitleView) icbc.findViewById(R.id.title)).getTvTitle().getText().toString());
    }
}
