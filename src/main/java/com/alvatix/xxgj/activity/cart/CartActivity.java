/*
 * Hosts the cart screen. The static start methods pack a skip type and an optional extra bundle
 * into an Intent, and init places a CartFragment in the container with that type and all the
 * Intent extras. Callers can start it from an Activity or from a Fragment, so an order result
 * returns to whichever one started it.
 */
package com.alvatix.xxgj.activity.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.activity.fragment.CartFragment;

public class CartActivity extends AActivity {

    private static final String SKIP_TYPE = "skipType";

    @Override
    public void init() {
        // A missing skip type extra falls back to the normal goods cart.
        CartFragment.start(activity, R.id.fl_container, getIntent().getIntExtra(SKIP_TYPE, XxgjType.CartSkipType.goods), getIntent().getExtras());
    }

    @Override
    public int setLayout() {
        return R.layout.activity_cart;
    }

    public static void start(Activity activity, int skipType) {
        // A negative request code starts the activity without a result being delivered back.
        start(activity, -1, skipType, null);
    }

    public static void start(Activity activity, int reqCode, int skipType, Bundle addBundle) {
        Intent intent = new Intent(activity, CartActivity.class);
        intent.putExtra(SKIP_TYPE, skipType);
        if (addBundle != null) {
            intent.putExtras(addBundle);
        }
        activity.startActivityForResult(intent, reqCode);
    }

    public static void start(Fragment fragment, int reqCode, int skipType, Bundle addBundle) {
        Intent intent = new Intent(fragment.getContext(), CartActivity.class);
        intent.putExtra(SKIP_TYPE, skipType);
        if (addBundle != null) {
            intent.putExtras(addBundle);
        }
        fragment.startActivityForResult(intent, reqCode);
    }
}
