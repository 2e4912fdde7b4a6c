/*
 * Connects ReceiveAddressActivity's annotated fields to its views and routes taps on tv_r, through
 * a debouncing listener, to onViewClicked. The constructor looks up each view by id, fails if one
 * is missing and assigns it. unbind clears those fields and the click listener, and a second call
 * throws IllegalStateException.
 */
package com.alvatix.xxgj.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class ReceiveAddressActivity_ViewBinding implements Unbinder {
  private ReceiveAddressActivity target;

  private View tvRView;

  @UiThread
  public ReceiveAddressActivity_ViewBinding(ReceiveAddressActivity target) {
    // With no root view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveAddressActivity_ViewBinding(final ReceiveAddressActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    // The view is kept so that unbind can remove its click listener after the field is cleared.
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.rv_receiver_address, "field 'rvReceiverAddress'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveAddressActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvR = null;
    target.rvReceiverAddress = null;

    tvRView.setOnClickListener(null);
    tvRView = null;
  }
}
