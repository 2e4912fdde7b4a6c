/*
 * Binds ChangePayPWActivity's six view fields by id within the given root, which is the decor view
 * when only the activity is passed. Both the customer-service link and the confirm button forward
 * the clicked view to the single onViewClicked, which tells them apart by id. unbind nulls the
 * fields, detaches both listeners, and throws if it is called a second time.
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

public class ChangePayPWActivity_ViewBinding implements Unbinder {
  private ChangePayPWActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231463;

  private View view2131230831;

  @UiThread
  public ChangePayPWActivity_ViewBinding(ChangePayPWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePayPWActivity_ViewBinding(final ChangePayPWActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPsPayOldpw = Utils.findRequiredViewAsType(source, R.id.et_ps_pay_oldpw, "field 'etPsPayOldpw'", EditText.class);
    target.etPsPayNewpw = Utils.findRequiredViewAsType(source, R.id.et_ps_pay_newpw, "field 'etPsPayNewpw'", EditText.class);
    target.etPsPayNewpw2 = Utils.findRequiredViewAsType(source, R.id.et_ps_pay_newpw2, "field 'etPsPayNewpw2'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etCode'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_get_yzm, "field 'tvSendCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kf, "method 'onViewClicked'");
    view2131231463 = view;
    // A click arriving while an earlier one is still pending is dropped, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ps_pay_confirm, "method 'onViewClicked'");
    view2131230831 = view;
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
    ChangePayPWActivity target = this.target;
    // After the first unbind target is null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPsPayOldpw = null;
    target.etPsPayNewpw = null;
    target.etPsPayNewpw2 = null;
    target.etCode = null;
    target.tvSendCode = null;

    // Removing the listeners releases the anonymous classes' hold on the old activity.
    view2131231463.setOnClickListener(null);
    view2131231463 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
  }
}
