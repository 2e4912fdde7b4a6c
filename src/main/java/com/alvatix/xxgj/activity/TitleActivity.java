/*
 * Wraps each subclass layout under a shared title bar. init() inflates a wrapper, takes its title
 * view, adds the subclass layout from setLayout() below it and sets the wrapper as the content
 * view. It then fills the title's side areas, wires the back click, applies the status bar style
 * and creates mHub, and only then calls init(TitleView), so subclasses find every piece ready.
 */
package com.alvatix.xxgj.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.alvatix.base.dialog.ProgressBarDialog;
import com.alvatix.base.view.TitleView;
import com.alvatix.xxgj.R;

/**
 * 含有标题的页面
 */
public abstract class TitleActivity extends AActivity {
    protected ProgressBarDialog mHub;
    protected TitleView mTitle;

    /**
     * 设置透明状态栏
     */
    @Override
    protected void setTranslucentStatus(boolean translucentStatus) {
        // This dereferences mTitle, so it only works once init() has assigned it; the title then
        // draws gray_a8 behind a translucent status bar.
        super.setTranslucentStatus(translucentStatus);
        mTitle.setTranslucentStatus(translucentStatus);
        // Passing TRANSPARENT clears the status bar background when not translucent.
        mTitle.setStatusBarBackgroundColor(translucentStatus ? getResources().getColor(R.color.gray_a8) : Color.TRANSPARENT);
    }

    @Override
    public void init() {
        ViewGroup group = (ViewGroup) View.inflate(activity, R.layout.layout_my_title_content, null);

        mTitle = group.findViewById(R.id.title);

        // Stretched to MATCH_PARENT both ways so the page fills the wrapper below the title.
        View content = View.inflate(this, setLayout(), null);
        content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        group.addView(content);

        setContentView(group);


        View leftView = createTitleLeft();
        // A null from either hook keeps whatever the wrapper layout already shows on that side.
        if (leftView != null) {
            mTitle.getLayoutLeft().removeAllViews();
            mTitle.getLayoutLeft().addView(leftView);
        }
        View rightView = createTitleRight();
        if (rightView != null) {
            mTitle.getLayoutRight().removeAllViews();
            mTitle.getLayoutRight().addView(rightView);
        }

        mTitle.setBackClickListener(new TitleView.BackClickListener() {
            @Override
            public void onBackClick(View view) {
                onTitleBackClick(view);
            }
        });
        if (checkTransStatus()) {
            setTranslucentStatus(true);
        }

        mHub = new ProgressBarDialog().init(activity);

        init(mTitle);
    }

    protected void onTitleBackClick(View v) {
        onBackPressed();
    }

    /**
     * 初始化标题左边View
     */
    protected View createTitleLeft() {
        return null;
    }

    /**
     * 初始化标题右边View
     */
    protected View createTitleRight() {
        return null;
    }

    /**
     * 初始化每个页面相异的内容
     */
    public abstract int setLayout();

    /**
     * 初始化每个页面相异的内容
     */
    protected abstract void init(TitleView title);

}
