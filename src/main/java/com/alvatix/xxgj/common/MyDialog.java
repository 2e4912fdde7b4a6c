/*
 * Confirmation dialog in which the constructor only stores the texts, icon and listener, and
 * onCreate inflates the layout and fills the views from them. Both buttons close the dialog first
 * and then report to the optional listener.
 */
package com.alvatix.xxgj.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xxgj.R;

/**
 * 提示框：iconRes 为 -1 时无图标，title 为 null 时不显示标题
 */
public class MyDialog extends Dialog {
    private int iconRes;
    private String title;
    private String message;
    private String sureText;
    private String cancelText;
    private MyDialogOnClick listener;

    // extra: reserved, every caller passes null
    public MyDialog(Context context, int iconRes, String title, String message, String sureText, String cancelText,
                    Object extra, MyDialogOnClick listener) {
        super(context, R.style.CustomDialog);
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
        this.sureText = sureText;
        this.cancelText = cancelText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // The width is 70% of the screen, cut to an int, and the height follows the content; on a
        // 1080 px wide screen the dialog is 756 px wide.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.7f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        // This check runs after the title step, so an icon other than -1 makes the title view
        // visible again even when title is null. That gives an icon-only header, with the icon
        // drawn above the text.
        if (iconRes != -1) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        }
        ((TextView) findViewById(R.id.tv_content)).setText(message);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        // A null button text keeps whatever text the layout gives that button.
        if (sureText != null) {
            tvConfirm.setText(sureText);
        }
        if (cancelText != null) {
            tvCancel.setText(cancelText);
        }
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.sureOnClick(v);
            }
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancelOnClick(v);
            }
        });
    }
}
