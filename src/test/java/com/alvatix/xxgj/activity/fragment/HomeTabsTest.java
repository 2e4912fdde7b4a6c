/*
 * Drives the main screen's tabs against the stub server: the home feed with its banner, category
 * grid and recommended list, the accessory search tab, and the cart tab that asks for a login
 * first. Each test launches MainActivity through main, clicks views directly, and reads where the
 * app went from the next started Intent. For screens that open further activities, the test builds
 * that activity from the Intent and checks its list, using waitFor because data arrives from the
 * server asynchronously.
 */
package com.alvatix.xxgj.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.base.view.TitleView;
import com.alvatix.xxgj.AppTest;
import com.alvatix.xxgj.MainActivity;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.BaseWebViewActivity;
import com.alvatix.xxgj.activity.RichTextWebViewActivity;
import com.alvatix.xxgj.activity.home.ProDetailActivity;
import com.alvatix.xxgj.activity.home.ProSearchListActivity;
import com.alvatix.xxgj.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import xxgjserver.CartRoutes;
import xxgjserver.User;

public class HomeTabsTest extends AppTest {

    /**
     * Stores 0 under XXGJ_start in the xxgj_data preferences before launch, so every test starts
     * MainActivity from the same stored value. commit writes synchronously, so the value is in
     * place before the activity reads it.
     */
    private MainActivity main() {
        RuntimeEnvironment.getApplication().getSharedPreferences("xxgj_data", 0).edit().putInt("XXGJ_start", 0).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent next(MainActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The distinct colours the banner's pages show, once their pictures have loaded. */
    private static Set<Integer> pictureColours(ViewPager pager) {
        // Only the top-left pixel of each page is sampled. Pages without a BitmapDrawable (nothing
        // decoded yet) are skipped, so a count of 3 means all three pictures loaded and differ.
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            Drawable d = ((ImageView) pager.getChildAt(i)).getDrawable();
            if (d instanceof BitmapDrawable) {
                colours.add(((BitmapDrawable) d).getBitmap().getPixel(0, 0));
            }
        }
        return colours;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeFeedOpensBannersCategoriesAndRecommendedList() throws Exception {
        // Every picture path in the seed data, written after a {server} prefix, must be served as
        // an image ImageIO can decode. ImageIO.read returns null otherwise, and the path is the
        // failure message.
        Matcher pictures = Pattern.compile("\\{server}(/files/[\\w-]+\\.(?:png|jpg))")
                .matcher(server.store.seed.toString());
        while (pictures.find()) {
            assertNotNull(pictures.group(1), ImageIO.read(new URL(server.url() + pictures.group(1))));
        }
        MainActivity a = main();
        RecyclerView grid = a.findViewById(R.id.rv);
        waitFor("categories", () -> grid.getAdapter().getItemCount() == 4);
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        waitFor("banner pages", () -> pager.getChildCount() == 3);
        waitFor("banner pictures", () -> pictureColours(pager).size() == 3);
        Set<String> opened = new HashSet<>();
        // The order of pager children is not fixed, so the screens that were opened are compared
        // as a set. Each of the three banners leads to a different kind of screen.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            opened.add(next(a).getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(BaseWebViewActivity.class.getName(), RichTextWebViewActivity.class.getName(),
                ProDetailActivity.class.getName())), opened);

        // The second category opens the search list for that category, which is titled with the
        // category name and holds three products.
        grid.getChildAt(1).performClick();
        Intent search = next(a);
        assertEquals(ProSearchListActivity.class.getName(), search.getComponent().getClassName());
        ProSearchListActivity list = Robolectric.buildActivity(ProSearchListActivity.class, search).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_content);
        waitFor("nuts", () -> rows.getAdapter().getItemCount() == 3);
        assertEquals("螺母", ((TitleView) list.findViewById(R.id.title)).getTvTitle().getText().toString());

        Thread.sleep(600);
        a.findViewById(R.id.lay_more).performClick();
        ProSearchListActivity rec = Robolectric.buildActivity(ProSearchListActivity.class, next(a)).setup().get();
        RecyclerView recRows = rec.findViewById(R.id.rv_content);
        // The recommended list loads in pages. Scrolling to position 9 reaches the end of the
        // first ten and loads the next page, giving 11 rows.
        waitFor("first page", () -> recRows.getAdapter().getItemCount() >= 10);
        recRows.scrollToPosition(9);
        waitFor("second page", () -> recRows.getAdapter().getItemCount() == 11);
        recRows.scrollToPosition(0);
        settle();
        recRows.getChildAt(0).performClick();
        assertEquals("1", shadowOf(rec).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void utilityTabFindsAccessoriesOrSaysNothingFound() {
        MainActivity a = main();
        ((ViewGroup) a.findViewById(R.id.layout_bottom)).getChildAt(1).performClick();
        settle();
        View tab = null;
        // The tab is found by scanning the fragment manager for the UtilityFragment. If none is
        // attached, tab stays null and the next line throws.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            tab = f instanceof UtilityFragment ? f.getView() : tab;
        }
        EditText ph = tab.findViewById(R.id.et_content);
        View search = tab.findViewById(R.id.tv_search);
        RecyclerView rv = tab.findViewById(R.id.rv_content);
        search.performClick();
        // An empty product number is refused with a toast before any request.
        assertEquals("请输入商品号", ShadowToast.getTextOfLatestToast());

        ph.setText("LS-M8-30-C");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        search.performClick();
        // A known product number lists four matching accessories. The first row opens product 4,
        // whose detail preselects its only spec.
        waitFor("accessories", () -> rv.getAdapter().getItemCount() == 4);
        assertEquals("LM-M8", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());
        rv.getChildAt(0).performClick();
        Intent detail = next(a);
        assertEquals("4", detail.getStringExtra("id"));
        ProDetailActivity pro = Robolectric.buildActivity(ProDetailActivity.class, detail).setup().get();
        assertEquals("已选择: 规格:M8", ((TextView) pro.findViewById(R.id.tv_spec_desc)).getText().toString());

        ph.setText("XX-0000");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        search.performClick();
        // An unknown number empties the list and shows a hint toast.
        waitFor("nothing found", () -> rv.getAdapter().getItemCount() == 0);
        assertEquals("未搜索到搭配配件,换个商品号试试吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartTabNeedsLoginThenListsTheCart() {
        MainActivity a = main();
        View cartTab = ((ViewGroup) a.findViewById(R.id.layout_bottom)).getChildAt(2);
        cartTab.performClick();
        // While logged out, the cart tab sends the user to login instead of switching tabs.
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());

        User u = login();
        CartRoutes.Row r = new CartRoutes.Row();
        r.id = server.store.nextId("cart");
        r.userId = u.id;
        r.mallItemId = 3;
        r.mallItemSkuId = 301;
        r.num = 6;
        CartRoutes.rows(server.store).add(r);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        cartTab.performClick();
        // The cart's views exist only once the tab has switched and loaded, so the wait is on
        // tv_num appearing.
        waitFor("cart tab", () -> ((TextView) a.findViewById(R.id.tv_num)) != null);
        assertEquals("x6", ((TextView) a.findViewById(R.id.tv_num)).getText().toString());
    }
}
