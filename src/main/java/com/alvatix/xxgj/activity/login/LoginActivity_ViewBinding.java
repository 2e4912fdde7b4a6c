/*
 * Wires LoginActivity's views to its fields with ButterKnife and routes clicks on the visibility
 * icon, forgot-password text, enter button and register button to its onViewClick. The
 * two-argument constructor finds each view by id under a root view. It keeps the clickable ones so
 * unbind can later detach their listeners and null every field it set.
 */
package com.alvatix.xxgj.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here means the bindings were
   * already released.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View ivVisiableView;
  private View tvLoginForgetView;
  private View btnEnterView;
  private View btnRegistView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_visiable, "field 'ivVisiable' and method 'onViewClick'");
    target.ivVisiable = Utils.castView(view, R.id.iv_login_visiable, "field 'ivVisiable'", ImageView.class);
    ivVisiableView = view;
    // The debouncing listener collapses rapid repeated taps before they reach onViewClick, which
    // tells the four views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'tvLoginForget' and method 'onViewClick'");
    target.tvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
    tvLoginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_enter, "field 'btnEnter' and method 'onViewClick'");
    target.btnEnter = Utils.castView(view, R.id.btn_login_enter, "field 'btnEnter'", Button.class);
    btnEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_regist, "field 'btnRegist' and method 'onViewClick'");
    target.btnRegist = Utils.castView(view, R.id.btn_login_regist, "field 'btnRegist'", Button.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here instead of touching views that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.ivVisiable = null;
    target.tvLoginForget = null;
    target.btnEnter = null;
    target.btnRegist = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity.
    ivVisiableView.setOnClickListener(null);
    ivVisiableView = null;
    tvLoginForgetView.setOnClickListener(null);
    tvLoginForgetView = null;
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
  }
}
