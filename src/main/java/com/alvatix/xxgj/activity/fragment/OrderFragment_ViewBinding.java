/*
 * Connects OrderFragment's fields to views in its layout and wires the five tab layouts to
 * onViewClicked. The constructor looks up each id in the source view, casts it to the field's type
 * and stores it on the target. For lay_11 to lay_15 it also keeps the view in a ClickTarget field
 * and installs a DebouncingOnClickListener that forwards the clicked view. unbind reverses this by
 * clearing the target's fields and detaching those listeners, and it can succeed only once per
 * instance.
 */
package com.alvatix.xxgj.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class OrderFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private OrderFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was installed on
     * after the target's lay fields are cleared.
     */
    private View lay11ClickTarget;
    private View lay12ClickTarget;
    private View lay13ClickTarget;
    private View lay14ClickTarget;
    private View lay15ClickTarget;

    @UiThread
    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        this.target = target;

        // Each required lookup fails when the id is absent from source, and the quoted text names
        // the field in the resulting error message.
        target.layoutBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'layoutBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv11'", TextView.class);
        // The underline views are stored as plain View, so no cast is needed.
        target.view11 = Utils.findRequiredView(source, R.id.view_11, "field 'view11'");
        target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv12'", TextView.class);
        target.view12 = Utils.findRequiredView(source, R.id.view_12, "field 'view12'");
        target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv13'", TextView.class);
        target.view13 = Utils.findRequiredView(source, R.id.view_13, "field 'view13'");
        target.tv14 = Utils.findRequiredViewAsType(source, R.id.tv_14, "field 'tv14'", TextView.class);
        target.view14 = Utils.findRequiredView(source, R.id.view_14, "field 'view14'");
        target.tv15 = Utils.findRequiredViewAsType(source, R.id.tv_15, "field 'tv15'", TextView.class);
        target.view15 = Utils.findRequiredView(source, R.id.view_15, "field 'view15'");
        View view;
        // One lookup serves both the lay11 field and the click binding, which is why the
        // description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.lay_11, "field 'lay11' and method 'onViewClicked'");
        target.lay11 = Utils.castView(view, R.id.lay_11, "field 'lay11'", RelativeLayout.class);
        lay11ClickTarget = view;
        // The listener passes the clicked view on, so onViewClicked can switch on its id to pick
        // the type code.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_12, "field 'lay12' and method 'onViewClicked'");
        target.lay12 = Utils.castView(view, R.id.lay_12, "field 'lay12'", RelativeLayout.class);
        lay12ClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_13, "field 'lay13' and method 'onViewClicked'");
        target.lay13 = Utils.castView(view, R.id.lay_13, "field 'lay13'", RelativeLayout.class);
        lay13ClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_14, "field 'lay14' and method 'onViewClicked'");
        target.lay14 = Utils.castView(view, R.id.lay_14, "field 'lay14'", RelativeLayout.class);
        lay14ClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_15, "field 'lay15' and method 'onViewClicked'");
        target.lay15 = Utils.castView(view, R.id.lay_15, "field 'lay15'", RelativeLayout.class);
        lay15ClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the instance counts as unbound as soon as the check
        // passes.
        this.target = null;

        target.layoutBack = null;
        target.tvTitle = null;
        target.tv11 = null;
        target.view11 = null;
        target.tv12 = null;
        target.view12 = null;
        target.tv13 = null;
        target.view13 = null;
        target.tv14 = null;
        target.view14 = null;
        target.tv15 = null;
        target.view15 = null;
        target.lay11 = null;
        target.lay12 = null;
        target.lay13 = null;
        target.lay14 = null;
        target.lay15 = null;

        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer hold a reference to the fragment.
        lay11ClickTarget.setOnClickListener(null);
        lay11ClickTarget = null;
        lay12ClickTarget.setOnClickListener(null);
        lay12ClickTarget = null;
        lay13ClickTarget.setOnClickListener(null);
        lay13ClickTarget = null;
        lay14ClickTarget.setOnClickListener(null);
        lay14ClickTarget = null;
        lay15ClickTarget.setOnClickListener(null);
        lay15ClickTarget = null;
    }
}
