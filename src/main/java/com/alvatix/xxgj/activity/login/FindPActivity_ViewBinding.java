/*
 * Connects FindPActivity's annotated fields to views found by id, and routes clicks on the
 * get-code text and the confirm button to onViewClicked through debouncing listeners. The
 * constructor does every lookup at once. unbind reverses it by clearing the fields and detaching
 * both listeners, and it may run only once.
 */
package com.alvatix.xxgj.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.base.view.ListLinearLayout;
import com.alvatix.xxgj.R;

public class FindPActivity_ViewBinding implements Unbinder {
  private FindPActivity target;

  /**
   * Kept so that unbind can detach the click listeners set here; only the two clickable views are
   * held.
   */
  private View tvGetYzmView;
  private View btnConfirmView;

  @UiThread
  public FindPActivity_ViewBinding(FindPActivity target) {
    // With no explicit source, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPActivity_ViewBinding(final FindPActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    View view;
    // A missing id makes the lookup throw an error naming the field and the method, instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
    target.tvGetYzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
    tvGetYzmView = view;
    // DebouncingOnClickListener drops a click that comes right after another, before onViewClicked
    // applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.etNewpw = Utils.findRequiredViewAsType(source, R.id.et_newpw, "field 'etNewpw'", EditText.class);
    target.etConfirmpw = Utils.findRequiredViewAsType(source, R.id.et_confirmpw, "field 'etConfirmpw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layoutMenu'", ListLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etYzm = null;
    target.tvGetYzm = null;
    target.etIdCard = null;
    target.tvTitleText = null;
    target.etNewpw = null;
    target.etConfirmpw = null;
    target.btnConfirm = null;
    target.layoutMenu = null;

    tvGetYzmView.setOnClickListener(null);
    tvGetYzmView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
