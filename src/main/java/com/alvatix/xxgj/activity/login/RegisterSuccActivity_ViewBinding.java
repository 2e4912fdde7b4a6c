/*
 * Binds RegisterSuccActivity's title, success layout and back row, and sends taps on the success
 * layout to its onViewClicked, which takes no view argument. Only that layout gets a listener, so
 * it is the one view kept for unbind to detach.
 */
package com.alvatix.xxgj.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class RegisterSuccActivity_ViewBinding implements Unbinder {
  private RegisterSuccActivity target;

  private View layRegisterSuccView;

  @UiThread
  public RegisterSuccActivity_ViewBinding(RegisterSuccActivity target) {
    // Looks up views under the window's decor view, which needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccActivity_ViewBinding(final RegisterSuccActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_register_succ, "field 'layRegisterSucc' and method 'onViewClicked'");
    target.layRegisterSucc = Utils.castView(view, R.id.lay_register_succ, "field 'layRegisterSucc'", LinearLayout.class);
    layRegisterSuccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target handler takes no parameter.
        target.onViewClicked();
      }
    });
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSuccActivity target = this.target;
    // Guards against a second unbind, which would otherwise call into a view reference the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layRegisterSucc = null;
    target.llBack = null;

    layRegisterSuccView.setOnClickListener(null);
    layRegisterSuccView = null;
  }
}
