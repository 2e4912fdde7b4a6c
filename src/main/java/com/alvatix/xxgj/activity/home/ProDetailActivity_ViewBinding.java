/*
 * Binds ProDetailActivity's banner and the layout around it from the view tree. No click handlers
 * are set, so unbind only clears the two fields and the stored target, and it throws if it is
 * called again.
 */
package com.alvatix.xxgj.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;
import com.youth.banner.Banner;

public class ProDetailActivity_ViewBinding implements Unbinder {
    private ProDetailActivity target;


    @UiThread
    public ProDetailActivity_ViewBinding(ProDetailActivity target) {
        // Searches the target window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProDetailActivity_ViewBinding(ProDetailActivity target, View source) {
        this.target = target;
        // Throws if an id is missing from the layout or the view has another type, for example if
        // banner is not a Banner.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.layBanner = Utils.findRequiredViewAsType(source, R.id.lay_banner, "field 'layBanner'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProDetailActivity target = this.target;
        // The first call nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.banner = null;
        target.layBanner = null;
    }
}
