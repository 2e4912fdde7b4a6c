/*
 * Connects a MineFragment to views found inside a source view. The head image, name and phone
 * views are stored on the fragment. The head image and five layout rows each get a debouncing
 * click listener that passes the clicked view to the fragment's single onViewClicked method. The
 * constructor does all lookups and wiring at once, and unbind undoes it by nulling the fragment's
 * view fields and removing every listener. The two must run in that order, and unbind may run only
 * once, because the cleared target marks the binding as spent.
 */
package com.alvatix.xxgj.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private MineFragment target;

    /**
     * Each clickable view is kept only so unbind can detach its listener. All six are set in the
     * constructor and read nowhere else.
     */
    private View view2131296993;
    private View view2131296750;
    private View view2131296744;
    private View view2131296745;
    private View view2131296346;
    private View view2131296347;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // The head image is both a bound field and a click target, so it is looked up once and
        // reused for the cast and the listener. If the id is missing, the lookup raises an error
        // whose message uses the given description.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        view2131296993 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same handler, so onViewClicked must tell the rows
                // apart from the view it receives.
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_shouca, "method 'onViewClicked'");
        view2131296750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_jifen, "method 'onViewClicked'");
        view2131296744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_yue, "method 'onViewClicked'");
        view2131296745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay1, "method 'onViewClicked'");
        view2131296346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay2, "method 'onViewClicked'");
        view2131296347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second call throws here, before it can reach the view fields that the first call
        // nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so the binding counts as spent even while the cleanup below
        // is still running.
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvPhone = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the fragment.
        view2131296993.setOnClickListener(null);
        view2131296993 = null;
        view2131296750.setOnClickListener(null);
        view2131296750 = null;
        view2131296744.setOnClickListener(null);
        view2131296744 = null;
        view2131296745.setOnClickListener(null);
        view2131296745 = null;
        view2131296346.setOnClickListener(null);
        view2131296346 = null;
        view2131296347.setOnClickListener(null);
        view2131296347 = null;
    }
}
