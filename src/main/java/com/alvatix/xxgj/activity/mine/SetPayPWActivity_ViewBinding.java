/*
 * Binds SetPayPWActivity's title and both password EditTexts into its fields. Clicks on the
 * confirm button are routed to onViewClicked through a debouncing listener. The button view is
 * kept so unbind can remove that listener. unbind also nulls the three fields and throws if called
 * a second time.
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

public class SetPayPWActivity_ViewBinding implements Unbinder {
  private SetPayPWActivity target;

  /**
   * Holds the confirm button only so that unbind can detach its click listener.
   */
  private View view2131230831;

  @UiThread
  public SetPayPWActivity_ViewBinding(SetPayPWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPWActivity_ViewBinding(final SetPayPWActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPsPayPw1 = Utils.findRequiredViewAsType(source, R.id.et_ps_pay_pw1, "field 'etPsPayPw1'", EditText.class);
    target.etPsPayPw2 = Utils.findRequiredViewAsType(source, R.id.et_ps_pay_pw2, "field 'etPsPayPw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ps_pay_confirm, "method 'onViewClicked'");
    view2131230831 = view;
    // Debounces repeated clicks before calling onViewClicked, which also applies its own
    // fast-click check.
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
    SetPayPWActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPsPayPw1 = null;
    target.etPsPayPw2 = null;

    // Removing the listener drops the button's reference to the activity through that listener.
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
  }
}
