/*
 * 标题栏 built entirely in code. A vertical LinearLayout holds a hidden spacer of status-bar height
 * above a 48dp FrameLayout. The FrameLayout has a left container with the back icon at the start,
 * a single-line title in the centre and an empty right container at the end. Getters expose the
 * inner views so callers can change them or add content. Taps on the left area go to an optional
 * BackClickListener.
 */
package com.alvatix.base.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏: status-bar spacer, left area with the back icon, centred title, right area.
 */
public class TitleView extends LinearLayout {
    private final View statusBar;
    private final LinearLayout layoutLeft;
    private final LinearLayout layoutRight;
    private final ImageView ivBack;
    private final TextView tvTitle;
    /**
     * Stays null until set, and while null, taps on the left area do nothing.
     */
    private BackClickListener backClickListener;

    public interface BackClickListener {
        void onBackClick(View v);
    }

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Looks up the platform's status_bar_height dimension. The id is 0 when it is not found,
        // which gives the spacer a height of 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBar = new View(context);
        // The spacer stays hidden until setTranslucentStatus(true) is called.
        statusBar.setVisibility(GONE);
        addView(statusBar, new LayoutParams(LayoutParams.MATCH_PARENT, id > 0 ? getResources().getDimensionPixelSize(id) : 0));

        FrameLayout bar = new FrameLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        int padding = dp(15);

        layoutLeft = new LinearLayout(context);
        layoutLeft.setGravity(Gravity.CENTER_VERTICAL);
        layoutLeft.setPadding(padding, 0, padding, 0);
        ivBack = new ImageView(context);
        // Uses the appcompat back-arrow drawable as the default icon.
        ivBack.setImageResource(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        layoutLeft.addView(ivBack);
        // The whole left area, padding included, is the tap target. The listener is read at tap
        // time, so a listener set after construction still works.
        layoutLeft.setOnClickListener(v -> {
            if (backClickListener != null) backClickListener.onBackClick(v);
        });
        bar.addView(layoutLeft, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // ARGB colour value: fully opaque, with each of red, green and blue at 0x33.
        tvTitle.setTextColor(0xff333333);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Titles longer than 220dp end in an ellipsis, since the text is single-line with an END
        // ellipsis.
        tvTitle.setMaxWidth(dp(220));
        bar.addView(tvTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        layoutRight = new LinearLayout(context);
        layoutRight.setGravity(Gravity.CENTER_VERTICAL);
        layoutRight.setPadding(padding, 0, padding, 0);
        bar.addView(layoutRight, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates the result. For example, 48dp at density 2.0 is 96
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getIvBack() {
        return ivBack;
    }

    public ViewGroup getLayoutLeft() {
        return layoutLeft;
    }

    public ViewGroup getLayoutRight() {
        return layoutRight;
    }

    public void setBackClickListener(BackClickListener listener) {
        backClickListener = listener;
    }

    public void setTranslucentStatus(boolean translucentStatus) {
        statusBar.setVisibility(translucentStatus ? VISIBLE : GONE);
    }

    public void setStatusBarBackgroundColor(@ColorInt int color) {
        statusBar.setBackgroundColor(color);
    }
}
