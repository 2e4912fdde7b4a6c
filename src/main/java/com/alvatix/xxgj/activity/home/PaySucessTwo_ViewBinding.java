/*
 * Binds PaySucessTwo with ButterKnife. It fills the title, back layout and three text fields from
 * the view tree and makes a click on tv1 call onViewClicked. unbind clears those fields and the
 * listener, and it throws on a second call.
 */
package com.alvatix.xxgj.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class PaySucessTwo_ViewBinding implements Unbinder {
    private PaySucessTwo target;

    private View tv1View;

    @UiThread
    public PaySucessTwo_ViewBinding(PaySucessTwo target) {
        // Uses the decor view of the target's window, so the content view has to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySucessTwo_ViewBinding(PaySucessTwo target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, so a
        // layout change can break screen start-up here.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv11, "field 'tv11'", TextView.class);
        target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv22, "field 'tv22'", TextView.class);
        target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv33, "field 'tv33'", TextView.class);
        View view;
        // tv1 is needed only for its click, so it is found but not stored on the target; tv1View
        // keeps it so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.tv1, "method 'onViewClicked'");
        tv1View = view;
        // Debounced; the handler takes no view because the target has only this one click action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PaySucessTwo target = this.target;
        // The first unbind sets target to null, so repeating the call throws instead of clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.tv11 = null;
        target.tv22 = null;
        target.tv33 = null;

        // The listener captures the target, so removing it drops the view's last link to the
        // screen.
        tv1View.setOnClickListener(null);
        tv1View = null;
    }
}
