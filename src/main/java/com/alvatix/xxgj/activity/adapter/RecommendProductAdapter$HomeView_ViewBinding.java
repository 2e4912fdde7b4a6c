/*
 * Fills the five view fields of a RecommendProductAdapter.HomeView from a row view, and clears
 * them again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * throws when the view is missing or of another type and names the field in its message. unbind
 * nulls the same fields and may run only once per binding.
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

public class RecommendProductAdapter$HomeView_ViewBinding implements Unbinder {
  private RecommendProductAdapter.HomeView target;

  @UiThread
  public RecommendProductAdapter$HomeView_ViewBinding(RecommendProductAdapter.HomeView target,
      View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.rel11 = Utils.findRequiredViewAsType(source, R.id.rel11, "field 'rel11'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.lay11 = Utils.findRequiredViewAsType(source, R.id.lay11, "field 'lay11'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendProductAdapter.HomeView target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.rel11 = null;
    target.tvName = null;
    target.tvFee = null;
    target.lay11 = null;
  }
}
