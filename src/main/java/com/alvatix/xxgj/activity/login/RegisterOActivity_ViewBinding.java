/*
 * Binds RegisterOActivity's title, province text, confirm button, info layout and two edit fields,
 * and routes clicks on the province text, confirm button and province row to onViewClicked. Views
 * that receive listeners are kept in fields so unbind can detach them. unbind also nulls every
 * bound field and may run only once.
 */
package com.alvatix.xxgj.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class RegisterOActivity_ViewBinding implements Unbinder {
  private RegisterOActivity target;

  private View tvProvinceView;
  private View btnConfirmView;
  private View llProView;

  @UiThread
  public RegisterOActivity_ViewBinding(RegisterOActivity target) {
    // Uses the decor view as the search root, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOActivity_ViewBinding(final RegisterOActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The province text is both a bound field and a click source; its tap reaches the same handler
    // as the surrounding row.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layInfo = Utils.findRequiredViewAsType(source, R.id.lay_info, "field 'layInfo'", LinearLayout.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The row is not stored on the activity, only kept here for unbinding; a missing id still
    // throws.
    view = Utils.findRequiredView(source, R.id.ll_pro, "method 'onViewClicked'");
    llProView = view;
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
    RegisterOActivity target = this.target;
    // Throws on a second call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvProvince = null;
    target.btnConfirm = null;
    target.layInfo = null;
    target.etCompany = null;
    target.etName = null;

    // Clearing the listeners releases the activity captured by the anonymous listener classes.
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    llProView.setOnClickListener(null);
    llProView = null;
  }
}
