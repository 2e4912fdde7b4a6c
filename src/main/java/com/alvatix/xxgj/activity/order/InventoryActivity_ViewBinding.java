/*
 * Binds InventoryActivity's view fields to views looked up by id under a source view, and sends
 * clicks on six views to the activity's single onViewClicked method through ButterKnife
 * DebouncingOnClickListener instances. Build it on the UI thread after the activity's layout is in
 * place, because each lookup is required and fails if its id is absent. The six clicked views are
 * also kept here so that unbind can detach their listeners. Call unbind exactly once: it nulls the
 * activity's fields and listeners, and a second call throws IllegalStateException.
 */
package com.alvatix.xxgj.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class InventoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null value here to detect that it
   * already ran.
   */
  private InventoryActivity target;

  /**
   * This and the five View fields below hold only the views that get click listeners, so unbind
   * can reach them after the activity's fields are nulled.
   */
  private View view6f9;

  private View view6af;

  private View view6b0;

  private View view6b1;

  private View view6be;

  private View view6bd;

  @UiThread
  public InventoryActivity_ViewBinding(InventoryActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryActivity_ViewBinding(final InventoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing under source
    // or the view is not of the requested class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
    target.tvInventoryTop1Time = Utils.findRequiredViewAsType(source, R.id.tv_inventory_top1_time, "field 'tvInventoryTop1Time'", TextView.class);
    target.layInventoryTop1 = Utils.findRequiredViewAsType(source, R.id.lay_inventory_top1, "field 'layInventoryTop1'", LinearLayout.class);
    target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv11'", TextView.class);
    // The view11, view12 and view13 fields are bound as plain View with no cast, so any view type
    // in the layout is accepted.
    target.view11 = Utils.findRequiredView(source, R.id.view_11, "field 'view11'");
    target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv12'", TextView.class);
    target.tv12Num = Utils.findRequiredViewAsType(source, R.id.tv_12_num, "field 'tv12Num'", TextView.class);
    target.view12 = Utils.findRequiredView(source, R.id.view_12, "field 'view12'");
    target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv13'", TextView.class);
    target.tv13Num = Utils.findRequiredViewAsType(source, R.id.tv_13_num, "field 'tv13Num'", TextView.class);
    target.view13 = Utils.findRequiredView(source, R.id.view_13, "field 'view13'");
    target.layInventoryTop2 = Utils.findRequiredViewAsType(source, R.id.lay_inventory_top2, "field 'layInventoryTop2'", LinearLayout.class);
    target.rvInventory = Utils.findRequiredViewAsType(source, R.id.rv_inventory, "field 'rvInventory'", RecyclerView.class);
    target.tvInventoryBottomPayNum = Utils.findRequiredViewAsType(source, R.id.tv_inventory_bottom_pay_num, "field 'tvInventoryBottomPayNum'", TextView.class);
    target.layInventoryBottomPay = Utils.findRequiredViewAsType(source, R.id.lay_inventory_bottom_pay, "field 'layInventoryBottomPay'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_inventory_bottom_complete_shanchu, "field 'tvInventoryBottomCompleteShanchu' and method 'onViewClicked'");
    target.tvInventoryBottomCompleteShanchu = Utils.castView(view, R.id.tv_inventory_bottom_complete_shanchu, "field 'tvInventoryBottomCompleteShanchu'", TextView.class);
    view6f9 = view;
    // The debouncing listener filters rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call this same method, so onViewClicked must tell the views apart by
        // p0's id.
        target.onViewClicked(p0);
      }
    });
    // The lay_11, lay_12 and lay_13 containers get click handling only, with no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.lay_11, "method 'onViewClicked'");
    view6af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_12, "method 'onViewClicked'");
    view6b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_13, "method 'onViewClicked'");
    view6b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inventory_bottom_pay_shanchu, "method 'onViewClicked'");
    view6be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inventory_bottom_pay_buy, "method 'onViewClicked'");
    view6bd = view;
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
    InventoryActivity target = this.target;
    // Rejects a second unbind instead of silently nulling already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind hits the guard above.
    this.target = null;

    target.tvTitle = null;
    target.tvTitleNum = null;
    target.tvInventoryTop1Time = null;
    target.layInventoryTop1 = null;
    target.tv11 = null;
    target.view11 = null;
    target.tv12 = null;
    target.tv12Num = null;
    target.view12 = null;
    target.tv13 = null;
    target.tv13Num = null;
    target.view13 = null;
    target.layInventoryTop2 = null;
    target.rvInventory = null;
    target.tvInventoryBottomPayNum = null;
    target.layInventoryBottomPay = null;
    target.tvInventoryBottomCompleteShanchu = null;

    // Listeners capture target, so they are removed to stop the views from keeping the activity
    // reachable after unbind.
    view6f9.setOnClickListener(null);
    view6f9 = null;
    view6af.setOnClickListener(null);
    view6af = null;
    view6b0.setOnClickListener(null);
    view6b0 = null;
    view6b1.setOnClickListener(null);
    view6b1 = null;
    view6be.setOnClickListener(null);
    view6be = null;
    view6bd.setOnClickListener(null);
    view6bd = null;
  }
}
