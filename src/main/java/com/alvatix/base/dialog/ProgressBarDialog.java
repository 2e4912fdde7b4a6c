/*
 * Loading dialog fragment that tracks its own shown state in showing. showProgress updates the
 * text and shows the dialog once. dismiss acts only while it is shown. Cancel and recreation
 * adjust the flag. The view is a spinner above a message, built in code.
 */
package com.alvatix.base.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvatix.xxgj.R;

/**
 * Loading dialog. showProgress may be called while showing; dismiss is safe when not showing.
 */
public class ProgressBarDialog extends DialogFragment {
    private static final String TAG = ProgressBarDialog.class.getSimpleName();
    private FragmentActivity hostActivity;
    private String message = "加载中...";
    private TextView tvMessage;
    /**
     * True from the show call until dismiss or cancel; it stops a second show.
     */
    private boolean showing;

    public ProgressBarDialog init(FragmentActivity activity) {
        hostActivity = activity;
        return this;
    }

    public void showProgress(String msg) {
        message = msg == null ? "加载中..." : msg;
        // Updates the live text if the view exists; otherwise onCreateView picks up message later.
        if (tvMessage != null) tvMessage.setText(message);
        if (showing) return;
        // Without init, the fragment's own manager is used, and that exists only while the
        // fragment is attached.
        FragmentManager fm = hostActivity != null ? hostActivity.getSupportFragmentManager() : getFragmentManager();
        // A show after the host has saved its state would throw, so the call is dropped then.
        if (fm == null || fm.isStateSaved()) return;
        showing = true;
        show(fm, TAG);
    }

    @Override
    public void dismiss() {
        if (!showing) return;
        showing = false;
        // Allows state loss, so a dismiss after the host saved its state does not throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the framework is recreating a dialog that was shown, so the flag is
        // restored.
        if (savedInstanceState != null) showing = true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pixels per dp. At density 2, for example, the padding is 40 px on each side and 32 px at
        // top and bottom.
        float dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding((int) (20 * dp), (int) (16 * dp), (int) (20 * dp), (int) (16 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        root.addView(new ProgressBar(getContext()));
        tvMessage = new TextView(getContext());
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setPadding(0, (int) (8 * dp), 0, 0);
        tvMessage.setText(message);
        root.addView(tvMessage);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so showProgress does not write to a view that is gone.
        tvMessage = null;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The back key cancels the dialog, since outside taps are turned off in onCreateDialog.
        showing = false;
        super.onCancel(dialog);
    }
}
