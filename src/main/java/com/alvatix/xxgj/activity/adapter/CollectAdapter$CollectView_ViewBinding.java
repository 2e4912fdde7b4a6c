/*
 * ButterKnife binder for CollectAdapter.CollectView. The constructor looks up five views by id in
 * the row and stores them in the holder's fields, and unbind() nulls them again so the holder
 * stops referencing those views.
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

public class CollectAdapter$CollectView_ViewBinding implements Unbinder {
  private CollectAdapter.CollectView target;

  @UiThread
  public CollectAdapter$CollectView_ViewBinding(CollectAdapter.CollectView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type; the quoted field name
    // goes into that error.
    target.layImage = Utils.findRequiredViewAsType(source, R.id.lay_image, "field 'layImage'", RelativeLayout.class);
    target.layAll = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'layAll'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_collect_item_price, "field 'tvPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_collect_item_name, "field 'tvName'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_collect_item_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectAdapter.CollectView target = this.target;
    // A second unbind() throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layImage = null;
    target.layAll = null;
    target.tvPrice = null;
    target.tvName = null;
    target.ivIcon = null;
  }
}
