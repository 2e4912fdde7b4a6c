/*
 * Wires the seven view fields of a HomeAdapter.HomeView holder to the views in its row and clears
 * them again on unbind. The constructor looks up each id under the given source view and stores it
 * on the holder. unbind then nulls those same fields, so the holder no longer holds the views.
 */
package com.alvatix.xxgj.activity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class HomeAdapter$HomeView_ViewBinding implements Unbinder {
  private HomeAdapter.HomeView target;

  @UiThread
  public HomeAdapter$HomeView_ViewBinding(HomeAdapter.HomeView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view has a different type.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv00 = Utils.findRequiredViewAsType(source, R.id.iv00, "field 'iv00'", ImageView.class);
    target.iv11 = Utils.findRequiredViewAsType(source, R.id.iv11, "field 'iv11'", ImageView.class);
    target.rel11 = Utils.findRequiredViewAsType(source, R.id.rel11, "field 'rel11'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.lay11 = Utils.findRequiredViewAsType(source, R.id.lay11, "field 'lay11'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeView target = this.target;
    // A second unbind call throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv00 = null;
    target.iv11 = null;
    target.rel11 = null;
    target.tvName = null;
    target.tvName2 = null;
    target.lay11 = null;
  }
}
