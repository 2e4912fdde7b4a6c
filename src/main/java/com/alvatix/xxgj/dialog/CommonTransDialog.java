/*
 * Confirmation dialog with a title, a message and two buttons, set up with chained setters before
 * it is shown. setData stores the texts and setListener stores the callback. onCreateView copies
 * only the non-null texts onto the inflated layout, so passing null keeps the layout's own text.
 * Either button dismisses the dialog and then forwards the click to OnSelectClickListener if one
 * is set.
 */
package com.alvatix.xxgj.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.xxgj.R;

public class CommonTransDialog extends DialogFragment {

    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mPositiveButtonText;
    private CharSequence mNegativeButtonText;

    /**
     * Opaque value a caller can attach and read back, for example to tell several dialogs apart.
     * The dialog itself never reads it.
     */
    private Object tagEx;

    private OnSelectClickListener mListener;

    public CommonTransDialog() {
    }

    public CommonTransDialog setData(CharSequence title, CharSequence message,
                                     CharSequence positiveButtonText, CharSequence negativeButtonText) {
        mTitle = title;
        mMessage = message;
        mPositiveButtonText = positiveButtonText;
        mNegativeButtonText = negativeButtonText;
        return this;
    }

    public CommonTransDialog setListener(OnSelectClickListener listener) {
        mListener = listener;
        return this;
    }

    public Object getTagEx() {
        return tagEx;
    }

    public void setTagEx(Object tagEx) {
        this.tagEx = tagEx;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog with the CustomDialog theme, so the look comes from that style
        // rather than the default dialog theme.
        return new Dialog(getContext(), R.style.CustomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        DisplayUtils util = new DisplayUtils(getContext());
        int screenWidth = util.screenWidth();
        // Width is 70% of the screen. On a 1080 px wide screen that is (int)(1080 * 0.7f) = 756
        // px. Height wraps the content and the window sits centered.
        window.setLayout((int) (screenWidth * 0.7f), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        // Each text is applied only when set, so setData(null, msg, null, null) shows the layout's
        // default title and button labels with the given message.
        if (mTitle != null) {
            tvTitle.setText(mTitle);
        }
        if (mMessage != null) {
            tvContent.setText(mMessage);
        }
        if (mNegativeButtonText != null) {
            tvCancel.setText(mNegativeButtonText);
        }
        if (mPositiveButtonText != null) {
            tvConfirm.setText(mPositiveButtonText);
        }

        tvCancel.setOnClickListener(onClickListener);
        tvConfirm.setOnClickListener(onClickListener);

        return view;
    }

    /**
     * Both buttons share this single listener and are told apart by view id. The clicked view is
     * handed through unchanged to the caller's callback.
     */
    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                // Dismissal is requested before the callback runs, so the listener is reached with
                // the dialog already closing, and no listener still closes it.
                dismiss();
                if (mListener != null)
                    mListener.onCancel(v);

            } else if (id == R.id.tv_confirm) {
                dismiss();
                if (mListener != null)
                    mListener.onConfirm(v);
            }
        }
    };


    /**
     * Implemented by the caller to learn which button was tapped. Each method receives the tapped
     * TextView.
     */
    public interface OnSelectClickListener {
        void onCancel(View v);

        void onConfirm(View v);
    }
}
