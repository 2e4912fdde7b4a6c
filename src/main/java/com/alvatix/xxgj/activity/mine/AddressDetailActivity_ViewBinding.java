/*
 * Binds AddressDetailActivity's six display views from its layout by id. It attaches no listeners,
 * and unbind only nulls the fields, once.
 */
package com.alvatix.xxgj.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class AddressDetailActivity_ViewBinding implements Unbinder {
  private AddressDetailActivity target;

  @UiThread
  public AddressDetailActivity_ViewBinding(AddressDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDetailActivity_ViewBinding(AddressDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is absent or is not of the stated class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAraName = Utils.findRequiredViewAsType(source, R.id.tv_ara_name, "field 'tvAraName'", TextView.class);
    target.tvAraPhone = Utils.findRequiredViewAsType(source, R.id.tv_ara_phone, "field 'tvAraPhone'", TextView.class);
    target.tvAraArea = Utils.findRequiredViewAsType(source, R.id.tv_ara_area, "field 'tvAraArea'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.rbNormalAddress = Utils.findRequiredViewAsType(source, R.id.rb_normal_address, "field 'rbNormalAddress'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAraName = null;
    target.tvAraPhone = null;
    target.tvAraArea = null;
    target.tvDetailAddress = null;
    target.rbNormalAddress = null;
  }
}
