/*
 * A bottom-sheet dialog that lets the user choose a product's spec values one level at a time,
 * then loads the matching SKU's price and item number and reports the choice and quantity through
 * SpecDialogListener. setData must run before the dialog is shown: it splits specTranData.specDesc
 * into two maps keyed by level index. onCreateView then builds the views and requests level 0.
 * Each tap on a value drops that level and every deeper one, stores the new pick, and then
 * requests either the next level or the SKU. A level flagged isRoll is chosen in a picker popup
 * instead of a grid, and its pick is stored at index specNum - 1.
 */
package com.alvatix.xxgj.utility.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.alvatix.base.adapter.recycleview.BaseViewHolder;
import com.alvatix.base.adapter.recycleview.SimpleRecycleViewAdapter;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.base.utils.math.NumEditMathUtils;
import com.alvatix.base.utils.text.StringUtils;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.base.utils.view.DividerGridSpacingItemDecoration;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.home.json.GoodsSpecSubJSON;
import com.alvatix.xxgj.activity.home.json.NewGoodsSpecJSON;
import com.alvatix.xxgj.activity.home.json.SpecDetailsJSON;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.req.details.SpecDetailsReq;
import com.alvatix.xxgj.bean.req.details.SpecListReq;
import com.alvatix.xxgj.utility.DecimalUtils;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.utility.bean.SpecTranData;
import com.alvatix.xxgj.utility.listener.SpecDialogListener;
import com.alvatix.xxgj.utility.popupwindow.DiameterPopupWindow;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NewSpecDialogFragment extends BaseDialogFragment {
    /**
     * The level name that marks the picker level in specKeyMap; setPickerData replaces it with the
     * server's title, and lookups compare against it.
     */
    private String diameterName = "直径";
    /**
     * Overwritten by setData; it decides which buttons onCreateView shows and which mode onClick
     * passes to the listener.
     */
    private int entryMode = XxgjType.EntryMode.SPEC;
    /**
     * The state shared with the caller; it is null until setData runs, and onStart, onResume and
     * onCreateView dereference it.
     */
    private SpecTranData specTranData;

    /**
     * Level index to the chosen value; the TreeMap keeps indices ascending, which getSpecDetails
     * relies on to walk this map and specKeyMap in step.
     */
    private Map<Integer, String> specValueMap = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return o1.compareTo(o2);
        }
    });
    /**
     * Level index to the level's name, filled in parallel with specValueMap under the same
     * indices.
     */
    private Map<Integer, String> specKeyMap = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return o1.compareTo(o2);
        }
    });

    private SpecDialogListener specDialogListener;

    private TextView tvDiameter;
    private TextView tvPrice;
    private TextView tvGoodNo;
    private TextView tvDiameterTitle;
    private RecyclerView rvContent;
    private View itemView;
    /**
     * One entry per grid level, indexed by level position; a picker level is never added here.
     */
    private List<NewGoodsSpecJSON> contentList = new ArrayList<>();
    private SimpleRecycleViewAdapter<NewGoodsSpecJSON> contentAdapter;

    /**
     * The picker's values; selectDiameter holds at most one entry, the confirmed picker row, in
     * slot 0.
     */
    private List<String> mOptions1Items = new ArrayList<>();
    private List<Integer> selectDiameter = new ArrayList<>();
    private String diameterTitle = "直径(mm)";
    private DiameterPopupWindow selectorPopu;

    /**
     * Reads the tags set in BindData: the plain tag is the value, tag_key2 the level name, and
     * tag_key the level position.
     */
    private SingleOnClickListener selectSpecListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View view) {
            String value = (String) view.getTag();
            String key = (String) view.getTag(R.id.tag_key2);
            int position = (Integer) view.getTag(R.id.tag_key);

            // Nothing changes when the tapped value is already selected on this level; the
            // summary is still refreshed.
            if (!value.equals(specValueMap.get(position))) {
                // Choosing a new value invalidates deeper levels. With levels 0, 1 and 2 chosen, a
                // new pick at level 0 empties both value maps from index 0 up and trims
                // contentList to one row.
                removeSpec(position);

                // The tapped chip's own row is looked up by level position, so every other chip in
                // that row can be deselected.
                BaseViewHolder holder = (BaseViewHolder) rvContent.findViewHolderForAdapterPosition(position);
                RecyclerView rvSpec = holder.getView(R.id.rv_spec);
                for (int i = 0; i < rvSpec.getChildCount(); i++) {
                    rvSpec.getChildAt(i).setSelected(false);
                }
                view.setSelected(true);

                // After the reset these entries hold the highest index, so getSpecDetails() with
                // no argument covers exactly levels 0 to position.
                specValueMap.put(position, value);
                specKeyMap.put(position, key);

                addSelectSpec(view);
            }
            updateSelectSpec();
        }
    };

    /**
     * Clears the SKU, price, item number and picker state. It removes the value at position and
     * both maps' entries above position; the name at position stays and the caller overwrites it.
     */
    private void removeSpec(int position) {
        // Any picker level is deeper than a grid level, so it is always hidden and blanked here.
        visibleDiameter(false);
        selectDiameter.clear();
        specTranData.clearSku();
        mOptions1Items.clear();
        tvPrice.setText("¥0.00");
        tvGoodNo.setText("");
        specValueMap.remove(position);
        int size = contentList.size();

        Iterator<Integer> valueIterator = specValueMap.keySet().iterator();
        while (valueIterator.hasNext()) {
            if (valueIterator.next() > position) {
                valueIterator.remove();
            }
        }

        Iterator<Integer> keyIterator = specKeyMap.keySet().iterator();
        while (keyIterator.hasNext()) {
            if (keyIterator.next() > position) {
                keyIterator.remove();
            }
        }
        // 清理数据
        if (size > position + 1) {
            // subList is a view backed by contentList, so it is copied before contentList is
            // cleared.
            List<NewGoodsSpecJSON> cutList = new ArrayList<>(contentList.subList(0, position + 1));
            contentList.clear();
            contentList.addAll(cutList);
            contentAdapter.notifyItemRangeRemoved(position + 1, size - position - 1);// (positionStart, itemCount)
        }
    }

    /**
     * A long press copies the item number to the clipboard; with no number it returns false, so
     * the press is not consumed.
     */
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            String no = tvGoodNo.getText().toString();
            if (!TextUtils.isEmpty(no)) {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, no));
                Tip.showShort("已复制");
                return true;
            }
            return false;
        }
    };
    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.iv_close:
                    dismiss();
                    break;
                case R.id.tv_cart:
                case R.id.tv_buy:
                case R.id.tv_commit:
                    // specNum 0 means the product has no spec levels, so no SKU is required;
                    // otherwise a finished selection must have produced a skuId.
                    if (specTranData.specNum > 0 && specTranData.skuId == null) {
                        T.showShort("请选择规格属性");
                        break;
                    }
                    // onResume lets the quantity field be emptied (setCanDeleteNull), so an empty
                    // quantity is rejected here.
                    if (TextUtils.isEmpty(((EditText) itemView.findViewById(R.id.et_num)).getText().toString())) {
                        T.showShort("请输入购买数量");
                        break;
                    }
                    // The dialog closes before the listener is told; without a listener it simply
                    // closes.
                    dismiss();
                    if (specDialogListener == null) return;
                    // A local copy, so the field keeps the mode given to setData. Cart maps to SHOP_CART,
                    // buy to BUY, and commit passes the original mode on.
                    int entryMode = NewSpecDialogFragment.this.entryMode;
                    if (id == R.id.tv_cart) {
                        entryMode = XxgjType.EntryMode.SHOP_CART;
                    } else if (id == R.id.tv_buy) {
                        entryMode = XxgjType.EntryMode.BUY;
                    }
                    specDialogListener.buyOrAddCart(entryMode);
                    break;
                case R.id.layout_diameter: // 选择直径
                    // Opens the picker filled by setPickerData or initSelectDiameter.
                    selectorPopu.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Bottom gravity and full width; the height depends on whether there are spec levels.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (specTranData.specNum != 0) {
            // Example: a screen height of 1920 gives 0.7 * 1920 = 1344 px, with the cast
            // truncating any fraction.
            height = (int) (0.7 * new DisplayUtils().screenHeight()); // 有规格时占屏幕高度的70%，否则为自适应
        }
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The quantity stepper is rebuilt on every resume. It starts at specTranData.currentNum
        // and stays between 1 and 1000, and each change is written back to currentNum so the
        // caller reads the chosen amount.
        NumEditMathUtils utils = new NumEditMathUtils(itemView.findViewById(R.id.tv_sub), itemView.findViewById(R.id.tv_add), itemView.findViewById(R.id.et_num));
        utils.setMinOrMaxNum(1, 1000)
                .setCurNum(specTranData.currentNum)
                .setCanDeleteNull(
                        true);
        utils.setListener(new NumEditMathUtils.OnNumberChangeListener() {
            @Override
            public void onNumChange(int currentNum) {
                specTranData.currentNum = currentNum;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.dialog_select_spec, container, false);

        // SPEC shows the cart and buy pair; every other mode shows the single commit button.
        boolean isBuy = entryMode == XxgjType.EntryMode.SPEC;
        itemView.findViewById(R.id.layout_buy).setVisibility(isBuy ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.tv_commit).setVisibility(isBuy ? View.GONE : View.VISIBLE);

        itemView.findViewById(R.id.iv_close).setOnClickListener(onClickListener);
        itemView.findViewById(R.id.tv_commit).setOnClickListener(onClickListener);
        itemView.findViewById(R.id.tv_cart).setOnClickListener(onClickListener);
        itemView.findViewById(R.id.tv_buy).setOnClickListener(onClickListener);
        itemView.findViewById(R.id.layout_diameter).setOnClickListener(onClickListener);
        tvDiameter = itemView.findViewById(R.id.tv_diameter);
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvDiameterTitle = itemView.findViewById(R.id.tv_diameter_title);
        tvGoodNo = itemView.findViewById(R.id.tv_good_no);
        tvGoodNo.setOnLongClickListener(onLongClickListener);

        // This must come before any reqData or setPickerData call, because both use selectorPopu.
        initSelectDiameter();

        // This restores a SKU chosen earlier. When isPoint is set the price is shown as a whole
        // number with the points label; otherwise it uses two-decimal formatting.
        if (specTranData.skuId != null) {// 初始化数据
            tvPrice.setText(specTranData.isPoint ?
                    DecimalUtils.intPrice(specTranData.price) + "积分"
                    : String.format("%s", DecimalUtils.getTwoSignPrice(specTranData.price)));
            tvGoodNo.setText(StringUtils.getValueByDefault(specTranData.ph));
            // The picker row's text is found by the level whose stored name equals diameterName.
            if (specTranData.skuId != null && specKeyMap.containsValue(diameterName)) { //有直径则 选中
                for (Map.Entry<Integer, String> entry : specKeyMap.entrySet()) {
                    if (diameterName.equals(entry.getValue())) {
                        tvDiameter.setText(specValueMap.get(entry.getKey()));
                        break;
                    }
                }
            }
        }

        contentAdapter = createContentAdapter(contentList);// 内容
        rvContent = itemView.findViewById(R.id.rv_content);
        rvContent.setNestedScrollingEnabled(false);
        DividerItemDecoration dividerLine = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerLine.setDrawable(getActivity().getResources().getDrawable(R.drawable.divider_vertical_bg_1dp));
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.addItemDecoration(dividerLine);// 分割线
        rvContent.setAdapter(contentAdapter);

        // With specNum 0 nothing is requested, and the level list stays empty.
        if (specTranData.specNum > 0) {// 没有规格属性不需要展示布局
            // In EDIT_CART_SPEC the restored selections are reloaded level by level, starting from level
            // 0.
            if (specTranData.skuId == null || entryMode == XxgjType.EntryMode.EDIT_CART_SPEC) {// 第一个规格属性
                reqData(0, null, true);
            }
        }
        return itemView;
    }

    /**
     * Loads level position, passing the selection string of the levels before it. A picker level
     * goes to the popup; any other level replaces the row at position or is appended. In
     * EDIT_CART_SPEC it chains: with three restored picks it loads level 0, then level 1 with
     * getSpecDetails(0), then level 2 with getSpecDetails(1), and stops because 2 < 2 is false.
     */
    private void reqData(final int position, String specDetails, boolean showLoading) {
        new SpecListReq(position, specTranData.mallItemId, specDetails)
                .doRequest(showLoading, new ObtainCallBack<BaseRec<NewGoodsSpecJSON>>(getActivity()) {
                    @Override
                    public void onFailure(String message) {
                        Tip.showShort(message);
                    }

                    @Override
                    public void onResponse(Object callBackData, BaseRec<NewGoodsSpecJSON> result) {
                        // Only a result accepted by VerifyCodeUtils.dispose is applied; failures
                        // of the request itself only show a tip.
                        if (VerifyCodeUtils.dispose(NewSpecDialogFragment.this.getContext(), result)) {
                            NewGoodsSpecJSON item = result.getData();
                            // isRoll == 1 marks a level chosen in the picker, so it never becomes
                            // a grid row.
                            if (item.getIsRoll() == 1) {
                                setPickerData(item.getSpecName(), item.getValues());
                                visibleDiameter(true);
                            } else {
                                // A row already at this index is replaced when levels are
                                // reloaded. Otherwise the append lands at index position because
                                // removeSpec leaves exactly position + 1 rows.
                                if (contentList.size() > position) {
                                    contentList.set(position, item);
                                    contentAdapter.notifyItemChanged(position);
                                } else {
                                    contentList.add(item);
                                    contentAdapter.notifyItemInserted(position);
                                }
                                if (entryMode == XxgjType.EntryMode.EDIT_CART_SPEC && position < specValueMap.size() - 1) {
                                    reqData(position + 1, getSpecDetails(position), true);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Creates the popup on each onCreateView. Scrolling only relabels its header, while confirming
     * stores the pick and requests the SKU.
     */
    private void initSelectDiameter() {
        selectorPopu = new DiameterPopupWindow(getActivity());

        selectorPopu.setOnOptionChangedListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                selectorPopu.getTvSelect().setText(String.format("已选%s:%s", diameterName, mOptions1Items.get(option1)));
            }
        });
        selectorPopu.setOnConfirmListener(new OnOptionChangedListener() {
            @Override
            public void onOptionChanged(int option1, int option2, int option3) {
                try {
                    // Slot 0 is added on the first confirm and overwritten on later ones, so the
                    // list never grows past one entry.
                    if (selectDiameter.size() < 1) {
                        selectDiameter.add(0, option1);
                    } else {
                        selectDiameter.set(0, option1);
                    }
                    String key = mOptions1Items.get(option1);
                    // Example: with specNum 3 the picker value goes to index 2, so getSpecDetails
                    // lists it after the grid levels.
                    specValueMap.put(specTranData.specNum - 1, key);//直径放在最后
                    specKeyMap.put(specTranData.specNum - 1, diameterName);

                    tvDiameter.setText(key);
                    //选中- 请求sku
                    updateSkuData();
                    updateSelectSpec();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Picker items from an earlier showing are kept unless setData ran in EDIT_CART_SPEC, so the
        // picker and its position are restored here.
        if (mOptions1Items.size() > 0) {
            visibleDiameter(true);
            if (selectDiameter.size() > 0) {
                selectorPopu.setPicker(mOptions1Items, null, null, selectDiameter.get(0), 0, 0, true);
            } else {
                selectorPopu.setPicker(mOptions1Items, null, null, true);
            }
        }
    }

    /**
     * The outer adapter has one row per level, and each row builds its own inner five-column grid
     * of value chips. Each chip carries the tags read by selectSpecListener.
     */
    private SimpleRecycleViewAdapter<NewGoodsSpecJSON> createContentAdapter(List<NewGoodsSpecJSON> contentList) {
        return new SimpleRecycleViewAdapter<NewGoodsSpecJSON>(getActivity(), contentList, R.layout.item_select_spec) {
            @Override
            public void BindData(BaseViewHolder holder, final NewGoodsSpecJSON item, final int position, @NonNull List<Object> payloads) {
                holder.setText(R.id.tv_spec_name, item.getSpecName());

                SimpleRecycleViewAdapter<String> adapter = new SimpleRecycleViewAdapter<String>(NewSpecDialogFragment.this.getContext(), item.getValue(), R.layout.item_recyclerview_goods_spec) {
                    @Override
                    public void BindData(BaseViewHolder holder, String value, final int position2, @NonNull List<Object> payloads) {
                        TextView tvText = holder.getView(R.id.tv_text);
                        tvText.setText(value);
                        tvText.setTag(value);
                        // This is the outer level position captured from the enclosing BindData,
                        // not the chip's position2.
                        tvText.setTag(R.id.tag_key, position);
                        tvText.setTag(R.id.tag_key2, item.getSpecName());

                        // The selected state comes from whether the value appears anywhere in
                        // specValueMap, not only at this level.
                        tvText.setSelected(specValueMap.containsValue(value));
                        tvText.setOnClickListener(selectSpecListener);
                    }
                };

                RecyclerView rvSpec = holder.getView(R.id.rv_spec);
                rvSpec.setNestedScrollingEnabled(false);
                rvSpec.setLayoutManager(new GridLayoutManager(NewSpecDialogFragment.this.getContext(), 5));
                DividerGridSpacingItemDecoration dividerLine = new DividerGridSpacingItemDecoration(NewSpecDialogFragment.this.getContext(),
                        R.drawable.divider_trans_h_15dp, R.drawable.divider_trans_v_10dp);
                // Rows are rebound when recycled, so the spacing is added only once to avoid
                // stacking it.
                if (rvSpec.getItemDecorationCount() == 0) rvSpec.addItemDecoration(dividerLine);// 分割线
                rvSpec.setAdapter(adapter);
            }
        };
    }

    /**
     * The caller's shared specDesc builder is emptied and refilled in place with the current
     * summary. StringBuilder.append of a null summary writes "null", which setData treats as no
     * selection.
     */
    private void updateSelectSpec() {
        if (specDialogListener != null) {
            StringBuilder specDesc = specTranData.specDesc;
            specDesc.delete(0, specDesc.length());
            specDialogListener.updateSelectSpec(specDesc.append(getSpecDetails()).toString());
        }
    }

    /**
     * The summary of every stored level, because the highest stored index is size - 1.
     */
    public String getSpecDetails() {
        return getSpecDetails(specValueMap.size() - 1);
    }

    /**
     * Walks both maps in ascending order, pairing the i-th entries, and joins "name:value" with
     * ";" for the first position + 1 pairs. Example: values {0:Red, 1:L} and names {0:Color,
     * 1:Size} with position 1 give "Color:Red;Size:L". Empty maps give null.
     */
    public String getSpecDetails(int position) {
        if (specValueMap.size() > 0) {
            Iterator<Map.Entry<Integer, String>> valueIterator = specValueMap.entrySet().iterator();//Map.Entry是实体类，Iterator迭代器
            Iterator<Map.Entry<Integer, String>> keyIterator = specKeyMap.entrySet().iterator();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; valueIterator.hasNext() && keyIterator.hasNext() && i <= position; i++) {
                String key = keyIterator.next().getValue();
                String value = valueIterator.next().getValue();
                sb.append(key).append(":").append(value).append(";");
            }
            // Drops the trailing ";" left by the loop.
            sb.delete(sb.length() - 1, sb.length());
            return sb.toString();
        }
        return null;
    }

    /**
     * Requests the SKU for the full selection and, on success, stores its id, price and item
     * number in specTranData. The price shown is price * discount; for example, 12.5 with discount
     * 0.8 gives 10.0 before formatting. The same text is sent to the listener.
     */
    private void updateSkuData() {
        String specDetails = getSpecDetails();
        SpecDetailsReq req = new SpecDetailsReq(specTranData.mallItemId, specTranData.discount, specDetails);
        req.doRequest(true, new MyObtainCallBack<BaseRec<SpecDetailsJSON>>() {
            @Override
            public void onResponse(BaseRec<SpecDetailsJSON> result) {
                if (VerifyCodeUtils.dispose(NewSpecDialogFragment.this.getContext(), result)) {
                    SpecDetailsJSON data = result.getData();
                    specTranData.setSku(data.getId(), data.getPrice(), data.getPh());
                    String subTotal = DecimalUtils.getTwoSignPrice(data.getPrice() * specTranData.discount);
                    tvPrice.setText(subTotal);
                    tvGoodNo.setText(data.getPh());

                    if (specDialogListener != null) {
                        specDialogListener.updateSelectSku(true, subTotal);
                    }
                }
            }
        });
    }

    /**
     * Example: with specNum 3, taps on level 0 or 1 load the next level and reset the listener's
     * SKU display to "0", while a tap on level 2 requests the SKU.
     */
    private void addSelectSpec(View view) {
        int position = (int) view.getTag(R.id.tag_key);
        if (position + 1 < specTranData.specNum) {
            reqData(position + 1, getSpecDetails(), true);
            if (specDialogListener != null) {
                specDialogListener.updateSelectSku(false, "0");
            }
        } else {//最后一条规格请求SKU
            updateSkuData();
        }
    }

    /**
     * Fills the picker and opens it at the row whose numeric value matches the current text of
     * tvDiameter.
     */
    private void setPickerData(String title, List<String> data) {
        // The server's name for the roll level replaces diameterName, so later lookups in
        // specKeyMap match it. The title gets "(mm)" only once.
        diameterName = title;
        diameterTitle = title;
        if (!diameterTitle.endsWith("(mm)")) {
            diameterTitle += "(mm)";
        }
        // 选中sku
        if (specTranData.skuId != null && specKeyMap.containsValue(diameterName)) {
            for (Map.Entry<Integer, String> entry : specKeyMap.entrySet()) {
                if (diameterName.equals(entry.getValue())) {
                    tvDiameter.setText(specValueMap.get(entry.getKey()));
                    break;
                }
            }
        }

        mOptions1Items.clear();
        mOptions1Items.addAll(data);
        // 原选中位置
        int middle = 0;
        try {
            Double diameter = Double.valueOf(tvDiameter.getText().toString());
            for (int i = 0; i < mOptions1Items.size(); i++) {
                Double item = Double.valueOf(mOptions1Items.get(i));
                if (item.doubleValue() == diameter.doubleValue()) {
                    middle = i;
                    break;
                }
            }
        } catch (Exception e) {
        }
        selectorPopu.setPicker(mOptions1Items, null, null, middle, 0, 0, true);
    }

    /**
     * Always refreshes the title; hiding the row also clears the shown value.
     */
    private void visibleDiameter(boolean isVisible) {
        itemView.findViewById(R.id.layout_diameter).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tvDiameterTitle.setText(diameterTitle);
        if (!isVisible) {
            tvDiameter.setText("");
        }
    }

    /**
     * Call this before the dialog is shown; it returns this for chaining. It resets both maps and
     * splits specDesc by ";" into indices 0 to n-1. For example, "Color:Red;Size:L" gives values
     * {0:Red, 1:L} and names {0:Color, 1:Size}. An empty specDesc or "null" leaves the maps empty.
     */
    public NewSpecDialogFragment setData(List<GoodsSpecSubJSON> specList, @XxgjType.EntryMode int entryMode, SpecTranData specTranData) {

        this.entryMode = entryMode;
        this.specTranData = specTranData;

        specValueMap.clear();
        specKeyMap.clear();
        // EDIT_CART_SPEC starts the picker fresh, because the levels are reloaded.
        if (entryMode == XxgjType.EntryMode.EDIT_CART_SPEC) {
            selectDiameter.clear();
            mOptions1Items.clear();
        }

        if (!specTranData.specDesc.toString().equals("")&&!specTranData.specDesc.toString().equals("null")) {// 转换数据
            String [] specLine= specTranData.specDesc.toString().split(";");
            for (int i=0;i< specLine.length;i++){
                // Each segment needs a ":" between the name and the value, because index 1 is read
                // directly.
                String [] keyValue=specLine[i].split(":");
                specValueMap.put(i,keyValue[1]);
                specKeyMap.put(i,keyValue[0]);
            }
        }

        return this;
    }

    /**
     * The listener is optional; every use in this class checks it for null first.
     */
    public NewSpecDialogFragment setSpecDialogListener(SpecDialogListener specDialogListener) {
        this.specDialogListener = specDialogListener;
        return this;
    }
}
