/*
 * Base screen that runs a fixed sequence in onCreate: content from setLayout, a back handler on
 * ll_back if present, view binding, the optional onCreateSub hook, and finally init. It also
 * offers shared helpers for toasts, launching screens by class, the translucent status bar, a
 * progress dialog created on first use, and hiding the keyboard. onDestroy releases the bindings.
 */
package com.alvatix.xxgj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvatix.base.dialog.ProgressBarDialog;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.utils.Tools;

/**
 * 页面基类
 */
public abstract class AActivity extends AppCompatActivity {
    protected AActivity activity;
    protected boolean isCanSlideClose = true;
    private Unbinder unbinder;
    private ProgressBarDialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set first so subclasses can use activity as a Context from onCreateSub and init onward,
        // including inside listeners.
        activity = this;
        super.onCreate(savedInstanceState);
        // Must come before findViewById and binding, since both search the inflated layout.
        setContentView(setLayout());
        // The shared title bar's "返回" (ll_back) goes back, as the system back does.
        View back = findViewById(R.id.ll_back);
        if (back != null) back.setOnClickListener(v -> onBackPressed());
        // Bound before onCreateSub and init, so bound fields are already set in both.
        unbinder = ButterKnife.bind(this);
        onCreateSub(savedInstanceState);
        init();
    }

    protected abstract int setLayout();

    protected abstract void init();

    protected void onCreateSub(Bundle savedInstanceState) {
    }

    public void showToast(String info) {
        // The "服务器繁忙" message is shown only while Tools reports a network; every other message is
        // always shown. A null info throws NullPointerException.
        if (info.equals("服务器繁忙")) {
            if (Tools.isNetWorkAvailable(this))
                T.showShort(info);
        } else
            T.showShort(info);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<? extends Activity> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public boolean checkTransStatus() {
        // True from API 19 up, where FLAG_TRANSLUCENT_STATUS is available to setTranslucentStatus.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    protected void setTranslucentStatus(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void showProDialog() {
        // Created on the first call and reused by later calls.
        if (proDialog == null) {
            proDialog = new ProgressBarDialog().init(this);
        }
        proDialog.showProgress(null);
    }

    public void dismissProDialog() {
        // Does nothing if showProDialog was never called.
        if (proDialog != null) {
            proDialog.dismiss();
        }
    }

    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate ended before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
