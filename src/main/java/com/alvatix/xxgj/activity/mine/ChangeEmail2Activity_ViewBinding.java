/*
 * Wires ChangeEmail2Activity's title, two input fields and send-code button to its layout. The
 * constructor finds each required view by id and routes the send-code and confirm buttons to
 * onViewClicked through DebouncingOnClickListener. The one-argument form searches the window's
 * decor view. unbind nulls every field and detaches both listeners, and a second call throws
 * IllegalStateException.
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

public class ChangeEmail2Activity_ViewBinding implements Unbinder {
  private ChangeEmail2Activity target;

  /**
   * Button views are kept so unbind can remove their listeners.
   */
  private View btnYzmView;
  private View btnConfirmView;

  @UiThread
  public ChangeEmail2Activity_ViewBinding(ChangeEmail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeEmail2Activity_ViewBinding(final ChangeEmail2Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The new-address field, which both requests read.
    target.etPsEmail2New = Utils.findRequiredViewAsType(source, R.id.et_ps_email2_new, "field 'etPsEmail2New'", EditText.class);
    // The code field, which only the bind request reads.
    target.etPsEmail2Yzm = Utils.findRequiredViewAsType(source, R.id.et_ps_email2_yzm, "field 'etPsEmail2Yzm'", EditText.class);
    // One lookup fills the send-button field and carries its listener.
    view = Utils.findRequiredView(source, R.id.btn_ps_email2_yzm, "field 'btnPsEmail2Yzm' and method 'onViewClicked'");
    target.btnPsEmail2Yzm = Utils.castView(view, R.id.btn_ps_email2_yzm, "field 'btnPsEmail2Yzm'", TextView.class);
    btnYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button has a listener only and no activity field.
    view = Utils.findRequiredView(source, R.id.btn_ps_email2_confirm, "method 'onViewClicked'");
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
    ChangeEmail2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.etPsEmail2New = null;
    target.etPsEmail2Yzm = null;
    target.btnPsEmail2Yzm = null;

    btnYzmView.setOnClickListener(null);
    btnYzmView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
