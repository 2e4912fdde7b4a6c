/*
 * Connects HomeFragment's annotated view fields to views found under the given root, and sends
 * clicks on the search, message and more areas to onViewClicked. unbind undoes all of this and may
 * run only once.
 */
package com.alvatix.xxgj.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners later.
   */
  private View viewLaySearch;
  private View viewLayMessage;
  private View viewLayMore;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field or method when the view is missing
    // or has the wrong type, so the layout must contain every id listed here.
    target.lay_banner = Utils.findRequiredViewAsType(source, R.id.lay_banner, "field 'lay_banner'", LinearLayout.class);
    target.lay_banner2 = Utils.findRequiredViewAsType(source, R.id.lay_banner2, "field 'lay_banner2'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    viewLaySearch = Utils.findRequiredView(source, R.id.lay_search, "method 'onViewClicked'");
    // All three areas share one handler, onViewClicked, which branches on the view id.
    viewLaySearch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLayMessage = Utils.findRequiredView(source, R.id.lay_message, "method 'onViewClicked'");
    viewLayMessage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewLayMore = Utils.findRequiredView(source, R.id.lay_more, "method 'onViewClicked'");
    viewLayMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first. A second unbind therefore
    // finds null and throws instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_banner = null;
    target.lay_banner2 = null;
    target.banner = null;
    target.rv = null;
    target.iv1 = null;
    target.ivRecommend = null;
    target.swipeLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    viewLaySearch.setOnClickListener(null);
    viewLaySearch = null;
    viewLayMessage.setOnClickListener(null);
    viewLayMessage = null;
    viewLayMore.setOnClickListener(null);
    viewLayMore = null;
  }
}
