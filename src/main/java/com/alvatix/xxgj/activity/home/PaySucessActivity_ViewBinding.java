/*
 * Binds PaySucessActivity with ButterKnife. It fills llBack, tvTitle, tvScore and tv1 from the
 * view tree and makes a click on tv1 call onViewClicked. unbind clears those fields and the click
 * listener, and it throws if it is called a second time.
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

public class PaySucessActivity_ViewBinding implements Unbinder {
    private PaySucessActivity target;

    private View tv1View;

    @UiThread
    public PaySucessActivity_ViewBinding(PaySucessActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySucessActivity_ViewBinding(PaySucessActivity target, View source) {
        this.target = target;

        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        View view;
        // tv1 is both a field and a click target, so it is found once as a plain View and then
        // cast; castView throws if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onViewClicked'");
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
        tv1View = view;
        // Debounced, so repeated clicks that arrive before the main thread has handled the first
        // one reach onViewClicked once.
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
        PaySucessActivity target = this.target;
        // The first call nulls target, so any later call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.tvScore = null;
        target.tv1 = null;

        // tv1View keeps the raw view so its listener can still be removed after target.tv1 has
        // been cleared above.
        tv1View.setOnClickListener(null);
        tv1View = null;
    }
}
