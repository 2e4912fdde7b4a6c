/*
 * Binds EditAddressActivity's form fields to views and sends clicks on the save text, the
 * default-address row and the area row to onViewClicked. The three clickable views are kept in
 * fields so that unbind can remove their listeners. unbind also sets every bound field to null and
 * marks the binding as cleared. Each listener is a DebouncingOnClickListener, so its debounce
 * applies on top of any check inside onViewClicked.
 */
package com.alvatix.xxgj.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * Kept only so unbind can detach this view's listener; the two view fields below serve the same
   * purpose.
   */
  private View tvRView;

  private View layNormalAddressView;

  private View layAraAreaView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    // Reused for each lookup of a clickable view. tv_r is both a field and a click target, while
    // the two layout rows are click targets only.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    // castView checks that the view already found is a TextView before assigning it to tvR.
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view on, so onViewClicked can switch on its id.
        target.onViewClicked(clickedView);
      }
    });
    target.etAraName = Utils.findRequiredViewAsType(source, R.id.et_ara_name, "field 'etAraName'", EditText.class);
    target.etAraPhone = Utils.findRequiredViewAsType(source, R.id.et_ara_phone, "field 'etAraPhone'", EditText.class);
    target.etAraDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_ara_detail_address, "field 'etAraDetailAddress'", EditText.class);
    target.tvAraArea = Utils.findRequiredViewAsType(source, R.id.tv_ara_area, "field 'tvAraArea'", TextView.class);
    target.rbNormalAddress = Utils.findRequiredViewAsType(source, R.id.rb_normal_address, "field 'rbNormalAddress'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.lay_normal_address, "method 'onViewClicked'");
    layNormalAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ara_area, "method 'onViewClicked'");
    layAraAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // Guards against a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvR = null;
    target.etAraName = null;
    target.etAraPhone = null;
    target.etAraDetailAddress = null;
    target.tvAraArea = null;
    target.rbNormalAddress = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity after unbind.
    tvRView.setOnClickListener(null);
    tvRView = null;
    layNormalAddressView.setOnClickListener(null);
    layNormalAddressView = null;
    layAraAreaView.setOnClickListener(null);
    layAraAreaView = null;
  }
}
