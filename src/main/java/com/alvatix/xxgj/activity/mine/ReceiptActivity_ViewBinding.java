/*
 * Connects ReceiptActivity's fields to the views in its layout and routes its two clickable views
 * to onViewClicked. The constructor looks up each view by id, casts it and stores it on the
 * target. unbind reverses this by nulling every field and detaching both click listeners. The
 * layout must be in place before binding, and unbind may run only once.
 */
package com.alvatix.xxgj.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class ReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null here marks the binding as already released.
   */
  private ReceiptActivity target;

  /**
   * Kept only so that unbind can remove the listener from the same view.
   */
  private View tvReceiptChangeView;

  private View layReceiptGetAddressView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required lookups fail.
   */
  @UiThread
  public ReceiptActivity_ViewBinding(ReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptActivity_ViewBinding(final ReceiptActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the given description if the id is not found or the view has
    // a different type.
    target.tvReceiptType = Utils.findRequiredViewAsType(source, R.id.tv_receipt_type, "field 'tvReceiptType'", TextView.class);
    target.tvReceiptHead = Utils.findRequiredViewAsType(source, R.id.tv_receipt_head, "field 'tvReceiptHead'", TextView.class);
    target.tvReceiptIdentifyNumber = Utils.findRequiredViewAsType(source, R.id.tv_receipt_identify_number, "field 'tvReceiptIdentifyNumber'", TextView.class);
    target.tvReceiptComPhone = Utils.findRequiredViewAsType(source, R.id.tv_receipt_com_phone, "field 'tvReceiptComPhone'", TextView.class);
    target.tvReceiptYinhanName = Utils.findRequiredViewAsType(source, R.id.tv_receipt_yinhan_name, "field 'tvReceiptYinhanName'", TextView.class);
    target.tvReceiptYinhanAccount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_yinhan_account, "field 'tvReceiptYinhanAccount'", TextView.class);
    target.tvReceiptCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_receipt_company_address, "field 'tvReceiptCompanyAddress'", TextView.class);
    target.llReceiptPerson = Utils.findRequiredViewAsType(source, R.id.ll_receipt_person, "field 'llReceiptPerson'", LinearLayout.class);
    target.llReceiptPhone = Utils.findRequiredViewAsType(source, R.id.ll_receipt_phone, "field 'llReceiptPhone'", LinearLayout.class);
    target.llReceiptAddress = Utils.findRequiredViewAsType(source, R.id.ll_receipt_address, "field 'llReceiptAddress'", LinearLayout.class);
    target.llReceiptChange = Utils.findRequiredViewAsType(source, R.id.ll_receipt_change, "field 'llReceiptChange'", LinearLayout.class);
    // Looked up first as a plain View so that the same object can receive both the field
    // assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_receipt_change, "field 'tvReceiptChange' and method 'onViewClicked'");
    target.tvReceiptChange = Utils.castView(view, R.id.tv_receipt_change, "field 'tvReceiptChange'", TextView.class);
    tvReceiptChangeView = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etReceiptPerson = Utils.findRequiredViewAsType(source, R.id.et_receipt_person, "field 'etReceiptPerson'", EditText.class);
    target.etReceiptPhone = Utils.findRequiredViewAsType(source, R.id.et_receipt_phone, "field 'etReceiptPhone'", EditText.class);
    target.tvReceiptGetAddress = Utils.findRequiredViewAsType(source, R.id.tv_receipt_get_address, "field 'tvReceiptGetAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_receipt_get_address, "field 'layReceiptGetAddress' and method 'onViewClicked'");
    target.layReceiptGetAddress = Utils.castView(view, R.id.lay_receipt_get_address, "field 'layReceiptGetAddress'", RelativeLayout.class);
    layReceiptGetAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etReceiptAddress = Utils.findRequiredViewAsType(source, R.id.et_receipt_address, "field 'etReceiptAddress'", EditText.class);
    target.tvReceiptPerson = Utils.findRequiredViewAsType(source, R.id.tv_receipt_person, "field 'tvReceiptPerson'", TextView.class);
    target.tvReceiptPhone = Utils.findRequiredViewAsType(source, R.id.tv_receipt_phone, "field 'tvReceiptPhone'", TextView.class);
    target.tvReceiptAddress = Utils.findRequiredViewAsType(source, R.id.tv_receipt_address, "field 'tvReceiptAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the guard above catches any repeat
    // call.
    this.target = null;

    target.tvReceiptType = null;
    target.tvReceiptHead = null;
    target.tvReceiptIdentifyNumber = null;
    target.tvReceiptComPhone = null;
    target.tvReceiptYinhanName = null;
    target.tvReceiptYinhanAccount = null;
    target.tvReceiptCompanyAddress = null;
    target.llReceiptPerson = null;
    target.llReceiptPhone = null;
    target.llReceiptAddress = null;
    target.llReceiptChange = null;
    target.tvReceiptChange = null;
    target.etReceiptPerson = null;
    target.etReceiptPhone = null;
    target.tvReceiptGetAddress = null;
    target.layReceiptGetAddress = null;
    target.etReceiptAddress = null;
    target.tvReceiptPerson = null;
    target.tvReceiptPhone = null;
    target.tvReceiptAddress = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes hold.
    tvReceiptChangeView.setOnClickListener(null);
    tvReceiptChangeView = null;
    layReceiptGetAddressView.setOnClickListener(null);
    layReceiptGetAddressView = null;
  }
}
