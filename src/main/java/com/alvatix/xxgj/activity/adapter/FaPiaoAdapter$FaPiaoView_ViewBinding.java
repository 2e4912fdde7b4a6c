/*
 * ButterKnife binder for FaPiaoAdapter.FaPiaoView. The constructor finds three text views and one
 * layout by id and stores them in the holder, and unbind() clears those fields.
 */
package com.alvatix.xxgj.activity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class FaPiaoAdapter$FaPiaoView_ViewBinding implements Unbinder {
  private FaPiaoAdapter.FaPiaoView target;

  @UiThread
  public FaPiaoAdapter$FaPiaoView_ViewBinding(FaPiaoAdapter.FaPiaoView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or is not of the
    // requested type.
    target.tvFp = Utils.findRequiredViewAsType(source, R.id.tv_fp, "field 'tvFp'", TextView.class);
    target.tvTaitou = Utils.findRequiredViewAsType(source, R.id.tv_taitou, "field 'tvTaitou'", TextView.class);
    target.tvShibiehao = Utils.findRequiredViewAsType(source, R.id.tv_shibiehao, "field 'tvShibiehao'", TextView.class);
    target.layFapiao = Utils.findRequiredViewAsType(source, R.id.lay_fapiao, "field 'layFapiao'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaPiaoAdapter.FaPiaoView target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFp = null;
    target.tvTaitou = null;
    target.tvShibiehao = null;
    target.layFapiao = null;
  }
}
