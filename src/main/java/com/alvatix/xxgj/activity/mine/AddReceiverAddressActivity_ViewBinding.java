/*
 * Wires AddReceiverAddressActivity to its layout. The constructor finds each annotated view by id
 * and stores it in the activity's field. It then attaches debouncing click listeners for tv_r,
 * lay_ara_area and lay_normal_address, which all call onViewClicked; that method tells the views
 * apart by id. unbind undoes this by nulling the fields and detaching the listeners, and may run
 * only once.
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

public class AddReceiverAddressActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private AddReceiverAddressActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; lay_ara_area and
   * lay_normal_address have no field in the activity.
   */
  private View tvRView;

  private View layAraAreaView;

  private View layNormalAddressView;

  @UiThread
  public AddReceiverAddressActivity_ViewBinding(AddReceiverAddressActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddReceiverAddressActivity_ViewBinding(final AddReceiverAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws IllegalStateException when the id is absent; the description string
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onViewClicked'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAraName = Utils.findRequiredViewAsType(source, R.id.et_ara_name, "field 'etAraName'", EditText.class);
    target.etAraPhone = Utils.findRequiredViewAsType(source, R.id.et_ara_phone, "field 'etAraPhone'", EditText.class);
    target.tvAraArea = Utils.findRequiredViewAsType(source, R.id.tv_ara_area, "field 'tvAraArea'", TextView.class);
    target.etAraDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_ara_detail_address, "field 'etAraDetailAddress'", EditText.class);
    target.rbNormalAddress = Utils.findRequiredViewAsType(source, R.id.rb_normal_address, "field 'rbNormalAddress'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.lay_ara_area, "method 'onViewClicked'");
    layAraAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_normal_address, "method 'onViewClicked'");
    layNormalAddressView = view;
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
    AddReceiverAddressActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvR = null;
    target.etAraName = null;
    target.etAraPhone = null;
    target.tvAraArea = null;
    target.etAraDetailAddress = null;
    target.rbNormalAddress = null;

    // Detaching the listeners drops their references to the activity through the anonymous
    // classes.
    tvRView.setOnClickListener(null);
    tvRView = null;
    layAraAreaView.setOnClickListener(null);
    layAraAreaView = null;
    layNormalAddressView.setOnClickListener(null);
    layNormalAddressView = null;
  }
}
