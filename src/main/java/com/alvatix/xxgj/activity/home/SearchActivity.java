/*
 * Lets the user type or pick a past keyword and search goods with it. The text watcher switches
 * the tv_cancel button between a selected 搜索 state and a 取消 state. That button, the keyboard
 * search action and the history entries all lead to searchGoods, which saves the keyword through
 * SearchGoodsHistoryMgr and opens ProSearchListActivity. onResume re-reads the saved history into
 * the FlowLayout, so a keyword saved before leaving appears on return. init must run before
 * onResume because queryHistory uses the manager and adapter that init creates.
 */
package com.alvatix.xxgj.activity.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alvatix.base.adapter.LayoutAdapter;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.base.view.FlowLayout;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.db.SearchGoodsHistoryMgr;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AActivity {

    private List<String> historyList = new ArrayList<>();
    private LayoutAdapter<String> historyAdapter;
    private SearchGoodsHistoryMgr historyMgr;
    private TextView tvCancel;
    private EditText etSearch;
    /**
     * Keeps the button's selected flag in step with whether the field has text; the click listener
     * reads that flag, not the text, to choose between searching and closing.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvCancel.setSelected(!TextUtils.isEmpty(s));
            tvCancel.setText(!TextUtils.isEmpty(s) ? "搜索" : "取消");
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    @Override
    public int setLayout() {
        return R.layout.activity_search;
    }


    /**
     * One listener serves the search/cancel button, the clear-history row and every history entry
     * bound in createHistoryAdapter, told apart by view id; the tv_name case uses the tapped
     * entry's own text as the keyword.
     */
    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel://取消
                    // Selected means the field held text at its last change, so the button
                    // searches; otherwise it closes the screen.
                    if (v.isSelected()) {
                        searchGoods(etSearch.getText().toString().trim());
                    } else {
                        finish();
                    }
                    break;
                case R.id.layout_del://删除历史记录
                    // Reloading right after clearing hides the whole history block, because
                    // queryHistory sets it GONE for an empty list.
                    historyMgr.clearGoodsHistory();
                    queryHistory();
                    break;
                case R.id.tv_name://历史记录
                    searchGoods(((TextView) v).getText().toString());
                    break;
            }
        }
    };


    @Override
    public void init() {
        if (checkTransStatus()) {
            DisplayUtils.setStatusBarHeight(activity, findViewById(R.id.v_status_bar));
        }
        historyMgr = new SearchGoodsHistoryMgr(activity);
        historyAdapter = createHistoryAdapter(historyList);
        ((FlowLayout) findViewById(R.id.fl_container)).setAdapter(historyAdapter);
        etSearch = findViewById(R.id.et_search);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(onClickListener);
        findViewById(R.id.layout_del).setOnClickListener(onClickListener);

        etSearch.addTextChangedListener(textWatcher);

        //点击搜索
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes only the search action; any other editor action is left to
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchGoods(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        queryHistory();
    }


    public void queryHistory() {
        List<String> list = historyMgr.queryGoodsHistory();
        findViewById(R.id.layout_history).setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        historyAdapter.reloadListView(list, true);
    }


    private LayoutAdapter<String> createHistoryAdapter(List<String> list) {
        return new LayoutAdapter<String>(list, R.layout.item_text_bg_gray_f0) {
            @Override
            public void convert(View v, int position, String item) {
                TextView tvName = (TextView) v;
                tvName.setText(item);
                tvName.setOnClickListener(onClickListener);
            }
        };
    }


    /**
     * A blank keyword shows a toast and returns before anything is saved. Typed input is trimmed
     * by the callers, but history entries are passed as stored.
     */
    private void searchGoods(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            com.alvatix.xxgj.utility.T.showShort("请输入搜索商品名");
            return;
        }
        // Clearing the field fires the text watcher, which resets the button to its 取消 state
        // before the result screen opens.
        etSearch.setText("");
        historyMgr.updateGoodsHistory(keyword);
        ProSearchListActivity.start(activity, ProSearchListActivity.ReqType.SEARCH, keyword);
    }
}
