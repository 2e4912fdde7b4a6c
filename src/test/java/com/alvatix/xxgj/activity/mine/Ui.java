package com.alvatix.xxgj.activity.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.xxgj.activity.fragment.MineFragment;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kankan.wheel.widget.WheelView;

/** Small screen helpers shared by the tests of the mine area. */
public final class Ui {
    private Ui() {
    }

    /** The mine tab, hosted as MainActivity hosts it. */
    public static FragmentActivity mine() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        return host;
    }

    /** The first view under root whose text is text. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Turns the open area popup's wheels to province p, city c, district d and confirms. */
    public static void pickArea(int p, int c, int d) {
        ViewGroup wheels = (ViewGroup) ((ViewGroup) popup()).getChildAt(1);
        ((WheelView) wheels.getChildAt(0)).setCurrentItem(p);
        ((WheelView) wheels.getChildAt(1)).setCurrentItem(c);
        ((WheelView) wheels.getChildAt(2)).setCurrentItem(d);
        click(find(popup(), "确定"));
    }

    /** A click, then the idle that re-enables butterknife's shared click guard. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click on a view guarded by ButtonUtils, which drops a second click within 500 ms. */
    public static void guardedClick(View v) throws InterruptedException {
        Thread.sleep(600);
        click(v);
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The values of keys in o, joined by "|". */
    public static String join(JsonObject o, String... keys) {
        StringBuilder b = new StringBuilder();
        for (String k : keys) {
            b.append(b.length() > 0 ? "|" : "").append(o.get(k).getAsString());
        }
        return b.toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
