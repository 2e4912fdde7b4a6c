/*
 * Lets the user change their name. The confirm button reads and trims the input, rejects it if
 * empty, and sends an UpdateUserInfo with only the name set through HttpAction.updateUserInfo. On
 * success it returns the new name to the caller under the NAME extra and finishes. The listener
 * field is initialised when the object is built, so it already exists when init attaches it to the
 * confirm button.
 */
package com.alvatix.xxgj.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.base.view.TitleView;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.action.HttpAction;
import com.alvatix.xxgj.action.bean.UpdateUserInfo;
import com.alvatix.xxgj.action.callback.HttpCallBack;
import com.alvatix.xxgj.activity.TitleActivity;

public class EditNameActivity extends TitleActivity {
    /**
     * Extra key under which the new name goes back to the launching screen.
     */
    public static final String NAME = "name";

    private EditText edName;

    @Override
    protected void init(TitleView titleView) {
        titleView.setTitle("修改姓名");
        edName = findViewById(R.id.et_name);
        findViewById(R.id.tv_confirm).setOnClickListener(onClickListener);
    }


    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View view) {
            // The input is trimmed, so leading and trailing spaces are never saved and a name made
            // only of spaces is rejected.
            final String name = edName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                Tip.showShort("请输入姓名");
                return;
            }
            // Progress is shown before the request, and the same hub is then passed into
            // updateUserInfo.
            mHub.showProgress(null);
            UpdateUserInfo newInfo = new UpdateUserInfo();
            newInfo.setName(name);
            HttpAction.updateUserInfo(activity, newInfo, mHub, new HttpCallBack() {
                @Override
                public void onResponse(Object data) {
                    Intent intent = new Intent();
                    intent.putExtra(NAME, name);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

        }
    };


    @Override
    public int setLayout() {
        return R.layout.activity_edit_name;
    }
}
