package com.alvatix.xxgj.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.utility.dialog.BaseDialogFragment;

/**
 * 文件描述：显示在屏幕中间的提示框
 */
public class AddCartDialogFragment extends BaseDialogFragment {

    /**
     * Bound to the main looper so the delayed dismiss runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayUtils util = new DisplayUtils(getContext());
        if (window != null) {
            // Fixed 150 x 100 dp box, converted to pixels for the device density.
            window.setLayout(util.dp2px(150), util.dp2px(100));
            window.setGravity(Gravity.CENTER);
            // Zero dim leaves the screen behind the toast-like box undarkened.
            window.setDimAmount(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_cart, null);

        // Closes itself 2000 ms after the view is built; each new view posts another dismiss,
        // which goes with the view. State loss is allowed, as the screen may be in the background.
        handler.postDelayed(() -> dismissAllowingStateLoss(), 2000);
        return view;
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
