/*
 * Dialog sheet at the bottom of the screen that lists provinces so the user can pick one. A caller
 * supplies the list with setProvinceList and a callback with setOnConfirmListener, chained, before
 * showing it. onCreateView builds a vertical RecyclerView over that list, with each row showing
 * getMr004() of its item. Tapping a row dismisses the dialog and passes the chosen item plus this
 * dialog to the listener, while the cancel button only dismisses.
 */
package com.alvatix.xxgj.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alvatix.base.adapter.recyclerview2.BaseAdapter;
import com.alvatix.base.adapter.recyclerview2.BaseViewHolder;
import com.alvatix.base.adapter.recyclerview2.SimpleRecycleViewAdapter;
import com.alvatix.base.dialog.BaseDialogFragment;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.bean.json.RegisterProvinceJSON;

import java.util.ArrayList;
import java.util.List;

public class ProvinceDialogFragment extends BaseDialogFragment {
    /**
     * Never reassigned. setProvinceList clears and refills this same list object, which
     * onCreateView hands to the adapter as its data.
     */
    private List<RegisterProvinceJSON> provinceList = new ArrayList<>();

    private OnConfirmListener onConfirmListener;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Pins the window to the bottom of the screen. The null check skips all sizing when
            // the dialog has no window.
            window.setGravity(Gravity.BOTTOM);
            DisplayUtils display = new DisplayUtils();
            // Full width, with height equal to the screen width in pixels. On a 1080 × 1920
            // portrait screen the sheet is 1080 px tall.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, display.screenWidth());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_province_list, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);

        SimpleRecycleViewAdapter<RegisterProvinceJSON> adapter = createContentAdapter(provinceList);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(BaseAdapter adapter, View view, int position) {
                // Dismisses first, then reads the tapped record from the adapter by its position.
                // The listener gets both the record and this fragment, so it can still refer to
                // the closing dialog.
                dismiss();
                RegisterProvinceJSON item = (RegisterProvinceJSON) adapter.getItem(position);
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(item, ProvinceDialogFragment.this);
                }
            }
        });

        RecyclerView mRecyclerView = view.findViewById(R.id.rv_content);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Replaces the default list divider with a 1dp drawable between rows.
        dividerDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg_v_1dp));
        mRecyclerView.addItemDecoration(dividerDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        return view;
    }

    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View view) {
            int id = view.getId();
            if (id == R.id.tv_cancel) {
                dismiss();
            }
        }
    };

    /**
     * Each row inflates item_province_text and sets its tv_province text from getMr004() of the
     * record; payloads are not looked at.
     */
    private SimpleRecycleViewAdapter<RegisterProvinceJSON> createContentAdapter(List<RegisterProvinceJSON> records) {
        return new SimpleRecycleViewAdapter<RegisterProvinceJSON>(getContext(), records, R.layout.item_province_text) {

            @Override
            public void BindData(BaseViewHolder holder, RegisterProvinceJSON item, int position, @NonNull List<Object> payloads) {
                holder.setText(R.id.tv_province, item.getMr004());
            }
        };
    }

    /**
     * Copies the given entries into the existing list, and a null argument just leaves it empty.
     * Returns this so it can be chained, e.g. new
     * ProvinceDialogFragment().setProvinceList(list).setOnConfirmListener(l).
     */
    public ProvinceDialogFragment setProvinceList(List<RegisterProvinceJSON> province) {
        provinceList.clear();
        if (province != null) {
            provinceList.addAll(province);
        }
        return this;
    }

    /**
     * Stores the callback; without it a row tap still dismisses the dialog but reports nothing.
     */
    public ProvinceDialogFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    /**
     * Called once per row tap, after dismiss() has been requested, with the selected province and
     * the dialog that showed it.
     */
    public interface OnConfirmListener {
        void onConfirm(RegisterProvinceJSON item, ProvinceDialogFragment dialog);
    }
}
