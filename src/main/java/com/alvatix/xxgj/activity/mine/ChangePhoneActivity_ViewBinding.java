/*
 * Binds ChangePhoneActivity's five view fields by id in the given root, which is the decor view
 * when only the activity is passed. The code button and the confirm button both forward the
 * clicked view to onViewClicked, which branches on the id. unbind reverses every assignment and
 * listener, and a second call throws.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View view2131230833;

  private View view2131230832;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPsPhoneNew = Utils.findRequiredViewAsType(source, R.id.et_ps_phone_new, "field 'etPsPhoneNew'", EditText.class);
    target.etPsPhoneYzm = Utils.findRequiredViewAsType(source, R.id.et_ps_phone_yzm, "field 'etPsPhoneYzm'", EditText.class);
    // The code button is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_ps_phone_yzm, "field 'btnPsPhoneYzm' and method 'onViewClicked'");
    // castView checks the found view is a TextView before assigning it, naming the field if the
    // type is wrong.
    target.btnPsPhoneYzm = Utils.castView(view, R.id.btn_ps_phone_yzm, "field 'btnPsPhoneYzm'", TextView.class);
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A click arriving while an earlier one is still pending is dropped before it reaches
        // onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tvOldPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ps_phone_confirm, "method 'onViewClicked'");
    view2131230832 = view;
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
    ChangePhoneActivity target = this.target;
    // target is null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPsPhoneNew = null;
    target.etPsPhoneYzm = null;
    target.btnPsPhoneYzm = null;
    target.tvOldPhone = null;

    // Detaching listeners frees the anonymous classes' reference to the old activity.
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
