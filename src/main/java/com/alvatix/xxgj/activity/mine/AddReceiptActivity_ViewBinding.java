/*
 * Connects AddReceiptActivity's fields to the views of its layout and routes their clicks. The
 * constructor looks each view up by id in the given root and assigns the typed fields. It gives
 * eight views a debouncing click listener that forwards to onViewClicked, and keeps each of those
 * views in its own field. unbind reverses this by nulling the activity's view fields and the kept
 * views and clearing each listener, and it can run only once per binding.
 */
package com.alvatix.xxgj.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class AddReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private AddReceiptActivity target;

  /**
   * Kept only so unbind can remove each click listener; the two layout rows and the save button
   * have no activity field, so these fields are their only references here.
   */
  private View etReceiptPersonView;
  private View etReceiptPhoneView;
  private View etReceiptAddressView;
  private View rbType1View;
  private View rbType2View;
  private View layReceiptComAddressView;
  private View layReceiptGetAddressView;
  private View btnSaveReceiptView;

  @UiThread
  public AddReceiptActivity_ViewBinding(AddReceiptActivity target) {
    // Uses the window's decor view as the root, so every id below must exist in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddReceiptActivity_ViewBinding(final AddReceiptActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // Views that are only read are looked up and cast in one step; a missing id or a wrong type
    // throws with the quoted description in its message.
    target.nScrollView = Utils.findRequiredViewAsType(source, R.id.sc_scrollView, "field 'nScrollView'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etReceiptHead = Utils.findRequiredViewAsType(source, R.id.et_receipt_head, "field 'etReceiptHead'", EditText.class);
    target.etReceiptIdentifyNumber = Utils.findRequiredViewAsType(source, R.id.et_receipt_identify_number, "field 'etReceiptIdentifyNumber'", EditText.class);
    target.etReceiptComPhone = Utils.findRequiredViewAsType(source, R.id.et_receipt_com_phone, "field 'etReceiptComPhone'", EditText.class);
    target.tvReceiptCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_receipt_company_address, "field 'tvReceiptCompanyAddress'", TextView.class);
    target.etReceiptCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_receipt_company_address, "field 'etReceiptCompanyAddress'", EditText.class);
    target.etReceiptYinhanName = Utils.findRequiredViewAsType(source, R.id.et_receipt_yinhan_name, "field 'etReceiptYinhanName'", EditText.class);
    target.etReceiptYinhanAccount = Utils.findRequiredViewAsType(source, R.id.et_receipt_yinhan_account, "field 'etReceiptYinhanAccount'", EditText.class);
    // Views with a listener are found first and cast separately, so the same View can be stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.et_receipt_person, "field 'etReceiptPerson' and method 'onViewClicked'");
    target.etReceiptPerson = Utils.castView(view, R.id.et_receipt_person, "field 'etReceiptPerson'", EditText.class);
    etReceiptPersonView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, then hands the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_receipt_phone, "field 'etReceiptPhone' and method 'onViewClicked'");
    target.etReceiptPhone = Utils.castView(view, R.id.et_receipt_phone, "field 'etReceiptPhone'", EditText.class);
    etReceiptPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceiptGetAddress = Utils.findRequiredViewAsType(source, R.id.tv_receipt_get_address, "field 'tvReceiptGetAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_receipt_address, "field 'etReceiptAddress' and method 'onViewClicked'");
    target.etReceiptAddress = Utils.castView(view, R.id.et_receipt_address, "field 'etReceiptAddress'", EditText.class);
    etReceiptAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_type1, "field 'rbType1' and method 'onViewClicked'");
    target.rbType1 = Utils.castView(view, R.id.rb_type1, "field 'rbType1'", RadioButton.class);
    rbType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_type2, "field 'rbType2' and method 'onViewClicked'");
    target.rbType2 = Utils.castView(view, R.id.rb_type2, "field 'rbType2'", RadioButton.class);
    rbType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field for this row; it exists here only as a click source.
    view = Utils.findRequiredView(source, R.id.lay_receipt_com_address, "method 'onViewClicked'");
    layReceiptComAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_receipt_get_address, "method 'onViewClicked'");
    layReceiptGetAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Its click reaches the validation and confirm-dialog branch of onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_save_receipt, "method 'onViewClicked'");
    btnSaveReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because the first call clears target; subclasses that override this must
   * call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddReceiptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so the activity no longer holds the layout after
    // unbinding.
    target.nScrollView = null;
    target.tvTitle = null;
    target.etReceiptHead = null;
    target.etReceiptIdentifyNumber = null;
    target.etReceiptComPhone = null;
    target.tvReceiptCompanyAddress = null;
    target.etReceiptCompanyAddress = null;
    target.etReceiptYinhanName = null;
    target.etReceiptYinhanAccount = null;
    target.etReceiptPerson = null;
    target.etReceiptPhone = null;
    target.tvReceiptGetAddress = null;
    target.etReceiptAddress = null;
    target.rbType1 = null;
    target.rbType2 = null;

    // Removes each listener before dropping the view reference, since each listener captures the
    // activity.
    etReceiptPersonView.setOnClickListener(null);
    etReceiptPersonView = null;
    etReceiptPhoneView.setOnClickListener(null);
    etReceiptPhoneView = null;
    etReceiptAddressView.setOnClickListener(null);
    etReceiptAddressView = null;
    rbType1View.setOnClickListener(null);
    rbType1View = null;
    rbType2View.setOnClickListener(null);
    rbType2View = null;
    layReceiptComAddressView.setOnClickListener(null);
    layReceiptComAddressView = null;
    layReceiptGetAddressView.setOnClickListener(null);
    layReceiptGetAddressView = null;
    btnSaveReceiptView.setOnClickListener(null);
    btnSaveReceiptView = null;
  }
}
