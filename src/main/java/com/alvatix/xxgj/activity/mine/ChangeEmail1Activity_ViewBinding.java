/*
 * Wires ChangeEmail1Activity's fields and clicks to its layout. The constructor looks up each
 * required view by id, assigns it to the matching activity field, and routes both the send-code
 * and confirm buttons to onViewClicked through DebouncingOnClickListener. The one-argument form
 * searches the window's decor view. unbind clears the fields and listeners and may run once; a
 * second call throws IllegalStateException.
 */
package com.alvatix.xxgj.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class ChangeEmail1Activity_ViewBinding implements Unbinder {
  private ChangeEmail1Activity target;

  /**
   * Button views are kept here so unbind can detach their listeners later.
   */
  private View btnYzmView;
  private View btnConfirmView;

  @UiThread
  public ChangeEmail1Activity_ViewBinding(ChangeEmail1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeEmail1Activity_ViewBinding(final ChangeEmail1Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPsEmail1Yzm = Utils.findRequiredViewAsType(source, R.id.et_ps_email1_yzm, "field 'etPsEmail1Yzm'", EditText.class);
    // A single lookup serves both the button field and its click listener.
    view = Utils.findRequiredView(source, R.id.btn_ps_email1_yzm, "field 'btnPsEmail1Yzm' and method 'onViewClicked'");
    target.btnPsEmail1Yzm = Utils.castView(view, R.id.btn_ps_email1_yzm, "field 'btnPsEmail1Yzm'", TextView.class);
    btnYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOldEmail = Utils.findRequiredViewAsType(source, R.id.tv_old_email, "field 'tvOldEmail'", TextView.class);
    // The confirm button gets only a listener and no activity field.
    view = Utils.findRequiredView(source, R.id.btn_ps_email1_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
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
    ChangeEmail1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a second unbind fails the null check above.
    this.target = null;

    target.tvTitle = null;
    target.etPsEmail1Yzm = null;
    target.btnPsEmail1Yzm = null;
    target.tvOldEmail = null;

    btnYzmView.setOnClickListener(null);
    btnYzmView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
