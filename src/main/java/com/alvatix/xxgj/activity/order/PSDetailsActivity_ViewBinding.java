/*
 * Binds PSDetailsActivity's annotated fields to views found under a source view and wires tv_pj
 * clicks to onViewClicked. unbind undoes the binding by clearing those fields, dropping the click
 * listener and making the binding unusable. Calling unbind a second time throws.
 */
package com.alvatix.xxgj.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class PSDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks a binding that has already been released.
     */
    private PSDetailsActivity target;

    /**
     * The tv_pj view is kept so unbind can remove its click listener.
     */
    private View tvPjView;

    @UiThread
    public PSDetailsActivity_ViewBinding(PSDetailsActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PSDetailsActivity_ViewBinding(final PSDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if its id is missing or the view is not
        // of the expected type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivExchange = Utils.findRequiredViewAsType(source, R.id.iv_exchange, "field 'ivExchange'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvPsCompany = Utils.findRequiredViewAsType(source, R.id.tv_ps_company, "field 'tvPsCompany'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvKdyphone = Utils.findRequiredViewAsType(source, R.id.tv_kdyphone, "field 'tvKdyphone'", TextView.class);
        target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
        target.rvPs = Utils.findRequiredViewAsType(source, R.id.rv_ps, "field 'rvPs'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_pj, "method 'onViewClicked'");
        tvPjView = view;
        // The debouncing listener stops fast repeated taps from each reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PSDetailsActivity target = this.target;
        // A second call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a repeat call hits the check above.
        this.target = null;

        target.tvTitle = null;
        target.ivExchange = null;
        target.tvState = null;
        target.tvPsCompany = null;
        target.tvPhone = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvKdyphone = null;
        target.tvReceiverAddress = null;
        target.rvPs = null;

        // Removing the listener means the view no longer holds a reference back to the activity.
        tvPjView.setOnClickListener(null);
        tvPjView = null;
    }
}
