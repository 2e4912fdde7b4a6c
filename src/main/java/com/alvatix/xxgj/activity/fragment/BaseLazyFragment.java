/*
 * Base for fragments that supply a layout id and an init step. onCreateView inflates the layout
 * and binds ButterKnife views, then onViewCreated calls init, so subclasses can use findById
 * inside init. onCreate prepares the progress dialog: a new one on first creation, or the one
 * registered under its class-name tag after recreation. Helpers show toasts and start activities
 * through the host activity.
 */
package com.alvatix.xxgj.activity.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvatix.base.dialog.ProgressBarDialog;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.utils.MyToast;
import com.alvatix.xxgj.utils.Tools;

public abstract class BaseLazyFragment extends Fragment {
    boolean isViewCreated;
    Unbinder unbinder;
    View mView;
    FragmentActivity mActivity;
    ProgressBarDialog mHub;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        if (savedInstanceState == null) {
            mHub = new ProgressBarDialog().init(mActivity);
        } else {
            mHub = (ProgressBarDialog) mActivity.getSupportFragmentManager().findFragmentByTag(ProgressBarDialog.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with no parent means the root element's layout params are not resolved against
        // a container.
        mView = inflater.inflate(setLayout(), null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released in onDestroy rather than onDestroyView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int setLayout();

    protected abstract void init();

    @SuppressWarnings("unchecked")
    protected <H extends View> H findById(int id) {
        return mView.findViewById(id);
    }

    public void showToast(String info) {
        // The server-busy text is shown only while a network is available and is dropped
        // otherwise; any other text goes to T.showShort.
        if (info.equals("服务器繁忙")) {
            if (Tools.isNetWorkAvailable(mActivity))
                MyToast.makeText(getActivity(), info);
        } else
            T.showShort(info);
    }

    public boolean checkTransStatus() {//判断版本，是否需要透明状态栏
        // True on API 19 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
    }

    public void startActivity(Class<? extends Activity> activity) {
        Intent intent = new Intent(mActivity, activity);
        mActivity.startActivity(intent);
    }

    /**
     * Launched through the host activity, so the result reaches the activity's onActivityResult
     * and not this fragment's.
     */
    public void startActivityForResult(Class<Activity> activity, int reqCode) {
        Intent intent = new Intent(mActivity, activity);
        mActivity.startActivityForResult(intent, reqCode);
    }

    /**
     * Defaults to false; CartFragment overrides it to return true.
     */
    public boolean needLogin() {
        return false;
    }

    public void onSecondClick() {
    }
}
