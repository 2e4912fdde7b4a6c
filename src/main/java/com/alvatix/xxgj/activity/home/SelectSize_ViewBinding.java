/*
 * Connects SelectSize to its layout. The constructor looks up the text view and the three wheels
 * by id and stores them in the activity's fields, then attaches click listeners that call
 * onViewClicked and BtnSure. unbind reverses this by clearing those fields and listeners. It may
 * run only once: a second call finds target already null and throws.
 */
package com.alvatix.xxgj.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

import kankan.wheel.widget.WheelView;

public class SelectSize_ViewBinding implements Unbinder {
  private SelectSize target;

  private View layBackView;
  private View yesView;

  @UiThread
  public SelectSize_ViewBinding(SelectSize target) {
    // Binds against the activity's decor view, so views are looked up across its whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSize_ViewBinding(final SelectSize target, View source) {
    this.target = target;

    View view;
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.wheel1 = Utils.findRequiredViewAsType(source, R.id.wheel1, "field 'wheel1'", WheelView.class);
    target.wheel2 = Utils.findRequiredViewAsType(source, R.id.wheel2, "field 'wheel2'", WheelView.class);
    target.wheel3 = Utils.findRequiredViewAsType(source, R.id.wheel3, "field 'wheel3'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.lay_back, "method 'onViewClicked'");
    // Each view with a click handler is kept in a field so unbind can detach its listener later.
    layBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.yes, "method 'BtnSure'");
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.BtnSure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSize target = this.target;
    // target doubles as the bound flag: it is nulled next, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValue = null;
    target.wheel1 = null;
    target.wheel2 = null;
    target.wheel3 = null;

    layBackView.setOnClickListener(null);
    layBackView = null;
    yesView.setOnClickListener(null);
    yesView = null;
  }
}
