/*
 * Attaches BindingEmailActivity to its layout. Five views are found by id, and the code button and
 * confirm button each get a debouncing listener that forwards to onViewClicked. unbind nulls the
 * fields, detaches both listeners and refuses a second call.
 */
package com.alvatix.xxgj.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class BindingEmailActivity_ViewBinding implements Unbinder {
  private BindingEmailActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View btnPsEmailYzmView;

  private View btnBdConfirmView;

  @UiThread
  public BindingEmailActivity_ViewBinding(BindingEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingEmailActivity_ViewBinding(final BindingEmailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPsEmail = Utils.findRequiredViewAsType(source, R.id.et_ps_email, "field 'etPsEmail'", EditText.class);
    target.etPsEmailYzm = Utils.findRequiredViewAsType(source, R.id.et_ps_email_yzm, "field 'etPsEmailYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ps_email_yzm, "field 'btnPsEmailYzm' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so the code button in the layout must
    // be a TextView or a subclass.
    target.btnPsEmailYzm = Utils.castView(view, R.id.btn_ps_email_yzm, "field 'btnPsEmailYzm'", TextView.class);
    btnPsEmailYzmView = view;
    // This debouncing is separate from the ButtonUtils check in onViewClicked; a tap must pass
    // both before a code request is sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bd_confirm, "field 'btnBdConfirm' and method 'onViewClicked'");
    target.btnBdConfirm = Utils.castView(view, R.id.btn_bd_confirm, "field 'btnBdConfirm'", Button.class);
    btnBdConfirmView = view;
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
    BindingEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call fails the check above.
    this.target = null;

    target.tvTitle = null;
    target.etPsEmail = null;
    target.etPsEmailYzm = null;
    target.btnPsEmailYzm = null;
    target.btnBdConfirm = null;

    // Removing the listeners drops their references to the activity.
    btnPsEmailYzmView.setOnClickListener(null);
    btnPsEmailYzmView = null;
    btnBdConfirmView.setOnClickListener(null);
    btnBdConfirmView = null;
  }
}
