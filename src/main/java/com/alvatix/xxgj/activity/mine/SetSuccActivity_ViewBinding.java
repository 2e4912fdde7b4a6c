/*
 * Binds SetSuccActivity's title, message text, back layout and continue button into its fields.
 * Continue-button clicks go to onViewClicked through a debouncing listener. The same button view
 * is cast into btnContinue and also kept in a field, so unbind can detach its listener. unbind
 * then nulls all four fields and throws if the binding was already cleared.
 */
package com.alvatix.xxgj.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class SetSuccActivity_ViewBinding implements Unbinder {
  private SetSuccActivity target;

  private View view2131230817;

  @UiThread
  public SetSuccActivity_ViewBinding(SetSuccActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSuccActivity_ViewBinding(final SetSuccActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv00 = Utils.findRequiredViewAsType(source, R.id.tv_00, "field 'tv00'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    // castView fails with an exception naming btnContinue if the view with that id is not a
    // Button.
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    view2131230817 = view;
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
    SetSuccActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv00 = null;
    target.llBack = null;
    target.btnContinue = null;

    // Detaching the listener first stops the button from holding the activity through it.
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
  }
}
