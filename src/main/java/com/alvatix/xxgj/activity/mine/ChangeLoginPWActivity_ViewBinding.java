/*
 * Binds the views of ChangeLoginPWActivity once its layout exists. The one-argument constructor
 * uses the window's decor view as the search root. The two-argument constructor looks up each
 * required view by id, stores it in the activity's fields, and routes confirm-button clicks to the
 * activity's no-argument onViewClicked. unbind undoes this by clearing those fields and the
 * button's listener, and it may be called only once.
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

public class ChangeLoginPWActivity_ViewBinding implements Unbinder {
  private ChangeLoginPWActivity target;

  /**
   * Kept so unbind can remove the listener from the confirm button.
   */
  private View view2131230830;

  @UiThread
  public ChangeLoginPWActivity_ViewBinding(ChangeLoginPWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLoginPWActivity_ViewBinding(final ChangeLoginPWActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, and it puts the quoted field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPsLoginpwOldpw = Utils.findRequiredViewAsType(source, R.id.et_ps_loginpw_oldpw, "field 'etPsLoginpwOldpw'", EditText.class);
    target.etPsLoginpwNewpw = Utils.findRequiredViewAsType(source, R.id.et_ps_loginpw_newpw, "field 'etPsLoginpwNewpw'", EditText.class);
    target.etPsLoginpwNewpw2 = Utils.findRequiredViewAsType(source, R.id.et_ps_loginpw_newpw2, "field 'etPsLoginpwNewpw2'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etCode'", EditText.class);
    target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_get_yzm, "field 'tvSendCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ps_loginpw_confirm, "method 'onViewClicked'");
    view2131230830 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap runs onViewClicked once.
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
    ChangeLoginPWActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPsLoginpwOldpw = null;
    target.etPsLoginpwNewpw = null;
    target.etPsLoginpwNewpw2 = null;
    target.etCode = null;
    target.tvSendCode = null;

    // Detaching the listener drops the anonymous class's reference to the old target.
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
  }
}
