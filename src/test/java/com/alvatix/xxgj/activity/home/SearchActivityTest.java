/*
 * Drives SearchActivity through Robolectric and checks its search history. search() types a
 * keyword and checks that the button beside the box now reads as the search label. It clicks that
 * button, reads the keyWord extra of the ProSearchListActivity it started, then pauses and resumes
 * the screen. history() joins the texts of the chips in fl_container with commas. The single test
 * alternates the two, so each history check sees the chips left by the searches before it.
 */
package com.alvatix.xxgj.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SearchActivityTest extends AppTest {

    private ActivityController<SearchActivity> controller;

    private String search(String keyword) throws InterruptedException {
        SearchActivity a = controller.get();
        EditText et = a.findViewById(R.id.et_search);
        et.setText(keyword);
        assertEquals("搜索", ((TextView) a.findViewById(R.id.tv_cancel)).getText().toString());
        // Moving the shadow clock a second ahead keeps this click apart in time from the previous
        // one; the same step comes before the final cancel click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        a.findViewById(R.id.tv_cancel).performClick();
        Thread.sleep(5);
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(ProSearchListActivity.class.getName(), list.getComponent().getClassName());
        // history() is only called after this pause and resume, so the chips it reads are those
        // shown once the screen comes back.
        controller.pause().resume();
        return list.getStringExtra("keyWord");
    }

    private String history() {
        ViewGroup chips = controller.get().findViewById(R.id.fl_container);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < chips.getChildCount(); i++) {
            b.append(i > 0 ? "," : "").append(((TextView) chips.getChildAt(i)).getText());
        }
        return b.toString();
    }

    @Test
    public void searchKeepsHistoryNewestFirstAndClearsIt() throws Exception {
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity a = controller.get();
        assertEquals(View.GONE, a.findViewById(R.id.layout_history).getVisibility());

        assertEquals("螺母", search("螺母"));
        assertEquals("垫圈", search("垫圈"));
        assertEquals("垫圈,螺母", history());
        // Searching a keyword that is already in the history moves it to the front instead of
        // adding a second chip, so 垫圈,螺母 becomes 螺母,垫圈.
        search("螺母");
        assertEquals("螺母,垫圈", history());

        ((ViewGroup) a.findViewById(R.id.fl_container)).getChildAt(1).performClick();
        // The second chip, 垫圈 after the reorder, reopens the list with that keyword.
        assertEquals("垫圈", shadowOf(a).getNextStartedActivity().getStringExtra("keyWord"));

        EditText et = a.findViewById(R.id.et_search);
        // Text of only spaces counts as empty and is refused with a toast instead of opening the
        // list.
        et.setText("  ");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索商品名", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.layout_del).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.layout_history).getVisibility());
        // With the box empty, the same tv_cancel button closes the screen instead of searching.
        et.setText("");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        a.findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
    }
}
