/*
 * Shows a full-width popup holding a three-level CharacterPickerView, a title, a current-selection
 * text, a back button and a confirm button. Callers fill the picker through setPicker, which can
 * fire the option-changed listener once for the starting positions. The same listener then
 * receives every scroll change from the picker. Confirm reads the picker's current positions,
 * passes them to the separate confirm listener and dismisses. Back only dismisses, and the title
 * and selection views are handed out for callers to set.
 */
package com.alvatix.xxgj.utility.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.CharacterPickerView;
import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.xxgj.R;

import java.util.ArrayList;
import java.util.List;

public class DiameterPopupWindow extends PopupWindow {
    private TextView tvTitle;
    private TextView tvSelect;

    private CharacterPickerView pickerView;
    /**
     * Confirm listener, fired only when tv_confirm is tapped, unlike onOptionChangedListener,
     * which hears every picker change.
     */
    private OnOptionChangedListener mListener;
    private OnOptionChangedListener onOptionChangedListener;

    private List<String> mOptions1Items;
    private List<List<String>> mOptions2Items;
    private List<List<List<String>>> mOptions3Items;

    public DiameterPopupWindow(Context context) {
        // Delegates with null attributes so both constructors run the same init.
        this(context, null);
    }

    public DiameterPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a parent, so the popup's own width and height settings below decide its
        // size.
        View view = LayoutInflater.from(context).inflate(R.layout.popu_selector, null);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the outside-touch and focus settings take effect, so tapping
        // outside closes the popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // The popup may host the keyboard. The window resizes for it, but the keyboard stays
        // hidden when the popup opens.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //取消按钮
        view.findViewById(R.id.iv_back).setOnClickListener(onClickListener);
        //确定按钮
        view.findViewById(R.id.tv_confirm).setOnClickListener(onClickListener);

        //当前选择
        tvSelect = view.findViewById(R.id.poPuSelectorType);

        //标题
        tvTitle = view.findViewById(R.id.tv_title);

        //PickerView
        pickerView = view.findViewById(R.id.poPuSelectorCharacterPickerView);
        pickerView.setMaxTextSize(18);
    }

    public void setPicker(List<String> options1Items, List<List<String>> options2Items, List<List<List<String>>> options3Items, boolean isOptionChanged) {
        // Starts all three levels at position 0.
        this.setPicker(options1Items, options2Items, options3Items, 0, 0, 0, isOptionChanged);
    }

    public void setPicker(List<String> options1Items, List<List<String>> options2Items, List<List<List<String>>> options3Items,int option1, int option2, int option3, boolean isOptionChanged) {
        // A null list is kept as an empty list in the fields.
        mOptions1Items = options1Items == null ? new ArrayList<>() : options1Items;
        mOptions2Items = options2Items == null ? new ArrayList<>() : options2Items;
        mOptions3Items = options3Items == null ? new ArrayList<>() : options3Items;

        pickerView.setPicker(options1Items, options2Items, options3Items,option1, option2, option3);

        // With isOptionChanged true, this calls onOptionChangedListener with the starting
        // positions, so setOnOptionChangedListener must be called before this.
        if (isOptionChanged) {
            onOptionChangedListener.onOptionChanged(option1, option2, option3);
        }
    }

    public TextView getTvSelect() {
        return tvSelect;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setOnConfirmListener(OnOptionChangedListener listener) {
        mListener = listener;
    }

    public void setOnOptionChangedListener(OnOptionChangedListener onOptionChangedListener) {
        this.onOptionChangedListener = onOptionChangedListener;
        // Stored here for setPicker's initial call and also given to the picker so its scroll
        // changes reach the same listener.
        pickerView.setOnOptionChangedListener(this.onOptionChangedListener);
    }

    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View view) {
            switch (view.getId()) {
                case R.id.iv_back://取消按钮
                    dismiss();
                    break;
                case R.id.tv_confirm://确定按钮
                    if (mListener != null) {
                        // Index 0, 1 and 2 are the first, second and third level positions, which
                        // confirm forwards in that order.
                        int[] selectOptions = pickerView.getCurrentPositions();
                        mListener.onOptionChanged(selectOptions[0], selectOptions[1], selectOptions[2]);
                    }
                    // Dismisses whether or not a confirm listener is set.
                    dismiss();
                    break;
            }
        }
    };
}
