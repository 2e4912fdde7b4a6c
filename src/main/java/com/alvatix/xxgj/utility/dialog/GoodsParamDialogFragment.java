/*
 * Shows key-value product parameters in a dialog docked to the bottom of the screen. Callers fill
 * it with setList, which copies the entries into the fragment's own list, and then show it.
 * onCreateView builds the list view over that list, and onStart sizes the window once the dialog
 * exists. The close icon dismisses the dialog.
 */
package com.alvatix.xxgj.utility.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import com.alvatix.base.adapter.listview.CommonAdapter;
import com.alvatix.base.adapter.listview.ViewHolder;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.utility.bean.KeyValueData;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：产品参数集合
 */
public class GoodsParamDialogFragment extends BaseDialogFragment {

    private List<KeyValueData> contentList = new ArrayList<>();

    /**
     * A null list is ignored and the previous contents are kept; returning this lets the call be
     * chained before show.
     */
    public GoodsParamDialogFragment setList(List<KeyValueData> paramList) {
        if (paramList != null) {
            contentList.clear();
            contentList.addAll(paramList);
        }
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window size is set here, once the dialog exists, at full width. The height is
        // half the screen, so a 1920 px screen gives 960 px.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM); //底部显示
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, new DisplayUtils().screenHeight() / 2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_goods_param, container, false);
        rootView.findViewById(R.id.iv_close).setOnClickListener(new SingleOnClickListener() {
            @Override
            public void onClickSub(View view) {
                dismiss();
            }
        });

        // This visibility is decided once, when the view is created, so setList must run before
        // the view is built for the bottom view to match the list.
        rootView.findViewById(R.id.v_bottom).setVisibility(contentList.size() > 0 ? View.VISIBLE : View.GONE);

        CommonAdapter<KeyValueData> adapter = createContentAdapter(contentList);
        ((ListView) rootView.findViewById(R.id.lv_content)).setAdapter(adapter);

        return rootView;
    }

    private CommonAdapter<KeyValueData> createContentAdapter(final List<KeyValueData> data) {
        // Each row inflates item_dialog_goods_param and fills its two text views with the entry's
        // key and value.
        return new CommonAdapter<KeyValueData>(getActivity(), data, R.layout.item_dialog_goods_param) {
            @Override
            public void convert(ViewHolder holder, KeyValueData item, final int position) {
                holder.setText(R.id.tv_key, item.key);
                holder.setText(R.id.tv_value, item.value);
            }
        };
    }

}
