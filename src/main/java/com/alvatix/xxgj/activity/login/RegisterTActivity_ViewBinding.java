/*
 * Binds a RegisterTActivity's views to its fields and sends clicks on six of them to the
 * activity's single onViewClicked method. The constructor looks up eleven views by id, checks each
 * one's type, and assigns it to the matching field on the target. For each clickable view it also
 * keeps the view in a field here and attaches a debouncing click listener. unbind reverses both
 * steps: it nulls the target's fields and detaches the six listeners. It may be called only once;
 * a second call throws.
 */
package com.alvatix.xxgj.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvatix.xxgj.R;

public class RegisterTActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the binding as already cleared.
     */
    private RegisterTActivity target;

    /**
     * The views that carry listeners are also kept here, so unbind can still reach them to detach
     * listeners after the target's fields are nulled.
     */
    private View tvGetYzmView;
    private View ivNewpwVbView;
    private View ivConfirmpwVbView;
    private View ivAgreeView;
    private View tvXieyiView;
    private View btnConfirmView;

    @UiThread
    public RegisterTActivity_ViewBinding(RegisterTActivity target) {
        // Searches the whole window via the decor view, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterTActivity_ViewBinding(final RegisterTActivity target, View source) {
        this.target = target;

        // Butter Knife throws if the id is missing or the view is not a TextView; the quoted text
        // names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
        // A single lookup serves both the field cast below and the click listener, which is why
        // the error text names both.
        View view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
        target.tvGetYzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
        tvGetYzmView = view;
        // All six listeners call the same onViewClicked, so the activity must tell the views apart
        // by the passed view. The debouncing base suppresses rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etNewpw = Utils.findRequiredViewAsType(source, R.id.et_newpw, "field 'etNewpw'", EditText.class);
        // Reuses the same local for each clickable view; its old value has already been stored in
        // a field.
        view = Utils.findRequiredView(source, R.id.iv_newpw_visiable, "field 'ivNewpwVb' and method 'onViewClicked'");
        target.ivNewpwVb = Utils.castView(view, R.id.iv_newpw_visiable, "field 'ivNewpwVb'", ImageView.class);
        ivNewpwVbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etConfirmpw = Utils.findRequiredViewAsType(source, R.id.et_confirmpw, "field 'etConfirmpw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_confirmpw_visiable, "field 'ivConfirmpwVb' and method 'onViewClicked'");
        target.ivConfirmpwVb = Utils.castView(view, R.id.iv_confirmpw_visiable, "field 'ivConfirmpwVb'", ImageView.class);
        ivConfirmpwVbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
        target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        ivAgreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
        target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
        tvXieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterTActivity target = this.target;
        // Prevents a double unbind from running on already-nulled fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the guard above trips on any later call, even if a step below throws.
        this.target = null;

        target.tvTitle = null;
        target.etPhone = null;
        target.etYzm = null;
        target.tvGetYzm = null;
        target.etNewpw = null;
        target.ivNewpwVb = null;
        target.etConfirmpw = null;
        target.ivConfirmpwVb = null;
        target.ivAgree = null;
        target.tvXieyi = null;
        target.btnConfirm = null;

        // Each listener captures the target, so detaching it releases the activity's reference
        // from the view.
        tvGetYzmView.setOnClickListener(null);
        tvGetYzmView = null;
        ivNewpwVbView.setOnClickListener(null);
        ivNewpwVbView = null;
        ivConfirmpwVbView.setOnClickListener(null);
        ivConfirmpwVbView = null;
        ivAgreeView.setOnClickListener(null);
        ivAgreeView = null;
        tvXieyiView.setOnClickListener(null);
        tvXieyiView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
