/*
 * Shows a title and a block of text passed in through the intent. start builds that intent under
 * the TITLE and CONTENT keys, and initView reads them back when TitleActivity calls init.
 */
package com.alvatix.xxgj.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alvatix.base.view.TitleView;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.TitleActivity;

/**
 * 显示传入的标题和文字内容
 */

public class TempTextActivity extends TitleActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_temp_text;
    }

    @Override
    protected void init(TitleView titleView) {
        initView();
    }

    private static final String TITLE ="title";
    private static final String CONTENT ="content";

    /**
     * mTitle comes from TitleActivity. A missing extra gives null here, and that null is passed on
     * to the title and the text view unchanged.
     */
    private void initView() {
        String title =getIntent().getStringExtra(TITLE);
        String content =getIntent().getStringExtra(CONTENT);
        mTitle.setTitle(title);

        TextView textView =findViewById(R.id.tv_content);
        textView.setText(content);
    }


    /**
     * 跳转到此界面
     * @param context 上下文
     * @param title     标题
     * @param content   显示内容
     */
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, TempTextActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONTENT, content);
        context.startActivity(intent);
    }
}
