/*
 * Binds a DeliveryMethod screen to its layout with ButterKnife. The constructor looks up the title
 * text, two images and the web view by id and stores them in the target's fields. It then hooks
 * three views so that a click on any of them is passed, along with the clicked view, to the
 * target's onViewClicked. unbind undoes all of this and may run only once per binding.
 */
package com.alvatix.xxgj.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class DeliveryMethod_ViewBinding implements Unbinder {
    private DeliveryMethod target;

    private View lay1View;
    private View lay2View;
    private View tvOkView;

    @UiThread
    public DeliveryMethod_ViewBinding(DeliveryMethod target) {
        // The one-argument form searches the whole window's decor view, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeliveryMethod_ViewBinding(DeliveryMethod target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);

        View view;
        // findRequiredView throws if the id is not in the layout; the description string is what
        // its error message names.
        view = Utils.findRequiredView(source, R.id.lay1, "method 'onViewClicked'");
        lay1View = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a fast double tap reaches the target once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                // All three views share this one handler, which tells them apart only through the
                // view passed in, for example by its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay2, "method 'onViewClicked'");
        lay2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DeliveryMethod target = this.target;
        // A second call ends here, because the first call sets target to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.iv1 = null;
        target.iv2 = null;
        target.webView = null;

        // The listeners capture the target, so they are detached here; otherwise the views would
        // keep the screen reachable.
        lay1View.setOnClickListener(null);
        lay1View = null;
        lay2View.setOnClickListener(null);
        lay2View = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
