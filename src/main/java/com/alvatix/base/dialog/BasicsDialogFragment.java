/*
 * Dialog fragment base that shows the subclass's layout in a dialog built with the CustomDialog
 * style.
 */
package com.alvatix.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.xxgj.R;

public abstract class BasicsDialogFragment extends DialogFragment {
    protected View itemView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.CustomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        itemView = inflater.inflate(getLayoutId(), container, false);
        // itemView is assigned before init, so subclasses can find their views on it there. init
        // runs on every view creation, including after recreation. getLayoutId must name a layout
        // resource.
        init();
        return itemView;
    }

    protected abstract int getLayoutId();

    protected abstract void init();
}
