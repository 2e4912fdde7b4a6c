/*
 * Shows a bottom dialog where the user picks a goods specification one row at a time, loads each
 * next row from the server using the choices made so far, and once every row is chosen fetches the
 * matching SKU and its discounted price. The caller configures it through setData and
 * setSpecDialogListener before it is shown. Chosen values and spec names live in two
 * position-keyed maps that are turned into a "name:value;name:value" string for each request.
 * Loaded rows live in contentList, which backs a RecyclerView whose row layout (grid, wheel popup
 * or long list) is picked per row. Quantity edits and keyboard hiding trigger a discount request,
 * and results are pushed to SpecDialogListener.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.jeesoft.widget.pickerview.OnOptionChangedListener;

import com.google.gson.Gson;
import com.alvatix.base.adapter.LayoutItem;
import com.alvatix.base.adapter.recyclerview2.BaseViewHolder;
import com.alvatix.base.adapter.recyclerview2.MultiRecycleViewAdapter;
import com.alvatix.base.adapter.recyclerview2.SimpleRecycleViewAdapter;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.base.utils.math.NumEditMathUtils;
import com.alvatix.base.utils.text.StringUtils;
import com.alvatix.base.utils.text.Tip;
import com.alvatix.base.utils.view.DividerGridSpacingItemDecoration;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.home.json.GoodsItemJSON;
import com.alvatix.xxgj.activity.home.json.GoodsSpecSubJSON;
import com.alvatix.xxgj.activity.home.json.NewGoodsSpecJSON;
import com.alvatix.xxgj.activity.home.json.SerNumJSON;
import com.alvatix.xxgj.activity.home.json.SpecDetailsJSON;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.req.details.DiscountForNumReq;
import com.alvatix.xxgj.bean.req.details.SpecDetailsReq;
import com.alvatix.xxgj.bean.req.details.SpecListReq;
import com.alvatix.xxgj.mgr.impl.BaseMgrImpl;
import com.alvatix.xxgj.utility.DecimalUtils;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.utility.bean.SpecTranData;
import com.alvatix.xxgj.utility.listener.SpecDialogListener;
import com.alvatix.xxgj.utility.popupwindow.DiameterPopupWindow;
import com.alvatix.xxgj.utils.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NewestSpecDialogFragment extends BaseDialogFragment {
    /**
     * RecyclerView 的适配器
     */
    private MultiRecycleViewAdapter<NewGoodsSpecJSON> contentAdapter;
    /**
     * Kept so the row click handler can look up the view holder of the tapped row and clear the
     * selection of its sibling values.
     */
    private RecyclerView rvContent;

    /**
     * 进入的方式
     * 0   |非直接购买
     * 1   |加入购物车
     * 2   |直接购买
     */
    private int entryMode = XxgjType.EntryMode.SPEC;
    /**
     * Shows the SKU code returned by the server; a long press copies its text to the clipboard.
     */
    private TextView tvGoodNo;
    private TextView tvPrice;
    /**
     * 由调用方通过setData传入的规格数据
     */
    SpecTranData specTranData;

    /**
     * Chosen value per spec row, keyed by row position. The TreeMap keeps keys ascending, so
     * iterating it yields rows in display order, which getSpecDetails depends on.
     */
    Map<Integer, String> specValueMap = new TreeMap<>((o1, o2) -> o1.compareTo(o2));
    /**
     * Spec name per row, filled in step with specValueMap. getSpecDetails pairs the two maps by
     * iteration order, not by key, so both must hold the same positions.
     */
    Map<Integer, String> specKeyMap = new TreeMap<>((o1, o2) -> o1.compareTo(o2));

    /**
     * Rows loaded so far. Index i holds the response for row i, and the adapter is notified by
     * index, so the list must stay in row order.
     */
    private List<NewGoodsSpecJSON> contentList = new ArrayList<>();
    private View itemView;
    /**
     * Reused request body for the discount call; it is cleared and refilled with one item each
     * time.
     */
    private List<GoodsItemJSON> list = new ArrayList<>();
    SpecDialogListener specDialogListener;

    /**
     * True while the soft keyboard is shown. Quantity changes are not sent while it is true; the
     * discount request runs once the keyboard hides instead.
     */
    public Boolean keyBoard = false;

    @Override
    public void onStart() {
        super.onStart();
        // gson is created here and is needed by reqDiscountForNum, so that request only works
        // after onStart has run.
        gson = new Gson();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayUtils display = new DisplayUtils();
        // With no spec rows the dialog wraps its content; with any rows it takes 70% of the screen
        // height, e.g. 1400 px on a 2000 px screen.
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (specTranData.specNum != 0)
            height = (int) (display.screenHeight() * 0.7);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);

        //监听软键盘的显示与隐藏
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                keyBoard = true;
            }

            @Override
            public void keyBoardHide(int height) {
                keyBoard = false;
                // Hiding the keyboard is taken as the end of typing a quantity, so the price is
                // refreshed here rather than on every keystroke.
                reqDiscountForNum();
            }
        });

    }

    private Gson gson;

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 初始化选取数量
         */
        NumEditMathUtils numEditUtils = new NumEditMathUtils(itemView.findViewById(R.id.tv_sub), itemView.findViewById(R.id.tv_add), itemView.findViewById(R.id.et_num));
        // Quantity is held between 1 and 10000 and starts from the caller's current number.
        // Deleting to an empty field is allowed, which the submit handler later rejects.
        numEditUtils.setMinOrMaxNum(1, 10000)
                .setCurNum(specTranData.currentNum).setCanDeleteNull(true);
        numEditUtils.setListener((currentNum) -> {
                    specTranData.currentNum = currentNum;
                    // Quantity changes refresh the discounted price only once a SKU is known, and
                    // only when the change did not come from typing with the keyboard open.
                    if (specTranData.skuId != null && !keyBoard) {
                        reqDiscountForNum();

                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must be inflated before anything else here, because every later lookup and
        // the quantity helpers in onResume go through itemView.
        itemView = inflater.inflate(R.layout.dialog_newest_select_spec, container, false);
        /**
         * 根据进入类型，隐藏或显示不同的底部栏
         */
        boolean isGoodsShop = entryMode == XxgjType.EntryMode.SPEC;
        // In SPEC mode the user gets separate cart and buy buttons; every other entry mode shows a
        // single confirm button instead.
        itemView.findViewById(R.id.layout_buy).setVisibility(isGoodsShop ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.tv_commit).setVisibility(isGoodsShop ? View.GONE : View.VISIBLE);
        /**
         * 设置相应的点击事件
         */

        itemView.findViewById(R.id.iv_close).setOnClickListener(onClickListener);
        itemView.findViewById(R.id.tv_commit).setOnClickListener(onClickListener);
        itemView.findViewById(R.id.tv_cart).setOnClickListener(onClickListener);
        itemView.findViewById(R.id.tv_buy).setOnClickListener(onClickListener);
        //设置价格的text，和产品编号的长按复制事件
        tvPrice = itemView.findViewById(R.id.tv_price);
        tvGoodNo = itemView.findViewById(R.id.tv_good_no);
        tvGoodNo.setOnLongClickListener(onLongClickListener);
        if (specTranData.skuId != null) {
            // A preselected SKU shows its price at once: points goods show the integer price
            // followed by "积分", other goods show the discounted price.
            tvPrice.setText(specTranData.isPoint ? DecimalUtils.intPrice(specTranData.price) + "积分" : String.format("%s", getDiscountPrice()));
            tvGoodNo.setText(StringUtils.getValueByDefault(specTranData.ph));
        }
        /***
         * 规格列表设置适配器等信息
         */
        contentAdapter = createContentAdapter(contentList);
        rvContent = itemView.findViewById(R.id.rv_content);

        // Nested scrolling is disabled so the list scrolls with the dialog content instead of on
        // its own.
        rvContent.setNestedScrollingEnabled(false);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getActivity().getResources().getDrawable(R.drawable.divider_vertical_bg_1dp));
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.addItemDecoration(divider);
        rvContent.setAdapter(contentAdapter);

        /**
         * 当商品不为积分商品时，从网络请求规格数据
         */
        if (!specTranData.isPoint)
            reqData(0, null, true);
        // Switches between the live and the disabled quantity bar depending on whether a SKU is
        // already set.
        updateNumEdit();
        return itemView;
    }

    /**
     * Loads the row at index specNum, sending the choices of earlier rows as specDetails. On
     * success the row replaces an existing entry at that index or is appended. If the maps already
     * hold choices past this row, for example from setData, the next row is requested at once, so
     * preselected specs reload as a chain of calls.
     */
    private void reqData(final int specNum, String specDetails, boolean showLoad) {
        new SpecListReq(specNum, specTranData.mallItemId, specDetails)
                .doRequest(showLoad, new ObtainCallBack<BaseRec<NewGoodsSpecJSON>>(getActivity()) {
                    @Override
                    public void onResponse(Object tag, BaseRec<NewGoodsSpecJSON> rec) {
                        if (VerifyCodeUtils.dispose(getContext(), rec)) {
                            NewGoodsSpecJSON json = rec.getData();
                            // A row that was loaded before is replaced in place, which keeps later
                            // rows in the list; otherwise the new row is appended at index
                            // specNum.
                            if (contentList.size() > specNum) {
                                contentList.set(specNum, json);
                                contentAdapter.notifyItemChanged(specNum);
                            } else {
                                contentList.add(json);
                                contentAdapter.notifyItemInserted(specNum);
                            }
                            // Example: with three stored values, loading row 0 triggers row 1 and
                            // row 1 triggers row 2; row 2 stops because 2 is not less than 2.
                            if (specNum < specValueMap.size() - 1)
                                reqData(specNum + 1, getSpecDetails(specNum), true);
                        }
                    }

                    @Override
                    public void onFailure(String recode) {
                        Tip.showShort(recode);
                        // On failure the list is cut back to the rows before the failed one; a
                        // failure on row 0 passes -1 and empties the list.
                        deleteSubList(specNum - 1);
                    }


                });

    }

    /**
     * 创建contentAdapter的方法
     *
     * @return contentAdapter
     */
    private MultiRecycleViewAdapter<NewGoodsSpecJSON> createContentAdapter(List<NewGoodsSpecJSON> contentList) {
        // The view type index must match the value getIsRoll returns: 0 is the grid layout, 1 is
        // the wheel layout and 2 is the long text layout.
        return new MultiRecycleViewAdapter<NewGoodsSpecJSON>(getActivity(), contentList, new LayoutItem[]{
                new LayoutItem(0, R.layout.item_select_spec),
                new LayoutItem(1, R.layout.item_roll_spec),
                new LayoutItem(2, R.layout.item_select_long_spec),

        }) {
            @Override
            public int getItemViewType(NewGoodsSpecJSON newGoodsSpecJSON, int position) {
                return newGoodsSpecJSON.getIsRoll();
            }

            @Override
            public void BindData(BaseViewHolder holder, NewGoodsSpecJSON json, int position, @NonNull List<Object> payloads) {
                switch (json.getIsRoll()) {
                    case 1:
                        /**
                         * 滚轮选择规格的弹窗
                         */
                        DiameterPopupWindow window = new DiameterPopupWindow(getActivity());
                        // A new wheel popup is built each time the row is bound, so its listeners
                        // always see the current json and position.
                        window.getTvSelect().setText(String.format("已选%s:", json.getSpecName()));
                        window.getTvTitle().setText(String.format("选择%s", json.getSpecName()));
                        /**
                         * 这个接口是实现，在滑动滚轮时，选择显示所滚到的值 ；如果不设置，默认不显示当前选的值。
                         */
                        window.setOnOptionChangedListener(new OnOptionChangedListener() {
                            @Override
                            public void onOptionChanged(int option1, int option2, int option3) {
                                // option1 is the wheel index, used to look up the value shown
                                // while scrolling.
                                window.getTvSelect().setText(String.format("已选%s:%s", json.getSpecName(), json.getValues().get(option1)));
                            }
                        });
                        /**
                         *  这个接口的实现，在确定该选择时，选择显示所选的值，从而更新数据
                         */
                        window.setOnConfirmListener((option1, option2, option3) -> {
                            try {
                                String value = json.getValues().get(option1);
                                // Unlike a tap on a list row, confirming here does not clear the
                                // choices of later rows; it only overwrites this row's value and
                                // name.
                                specValueMap.put(position, value);
                                specKeyMap.put(position, json.getSpecName());
                                holder.setText(R.id.tv_diameter, value);
                                // Confirming the last row fetches the SKU. Any other row loads
                                // the next row, leaves the SKU unset and tells the listener so
                                // with "0".
                                if (position + 1 == specTranData.specNum) {
                                    updateSkuData();
                                } else {
                                    reqData(position + 1, getSpecDetails(position), true);
                                    if (specDialogListener != null)
                                        specDialogListener.updateSelectSku(false, "0");
                                }
                                updateSelectSpec();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                        holder.setText(R.id.tv_diameter_title, String.format("%s(mm)", json.getSpecName()));
                        // SingleOnClickListener is used so the popup is opened through onClickSub
                        // when the value field is tapped.
                        holder.getView(R.id.tv_diameter).setOnClickListener(new SingleOnClickListener() {
                            @Override
                            public void onClickSub(View view) {
                                window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                            }
                        });
                        /**
                         * 设置为滚轮的上下滚轮值
                         */
                        if (json.getValues().size() > 0) {

                            int index;
                            // The wheel opens on the stored value when this row has one that is
                            // still in the value list; otherwise it opens at the start and the
                            // field is blank.
                            if (specValueMap.size() > position && (index = json.getValues().indexOf(specValueMap.get(position))) != -1) {
                                holder.setText(R.id.tv_diameter, specValueMap.get(position));
                                window.setPicker(json.getValues(), null, null, index, 0, 0, true);
                            } else {
                                holder.setText(R.id.tv_diameter, "");
                                window.setPicker(json.getValues(), null, null, true);
                            }
                        }

                        break;
                    case 2:
                        /**
                         * 多行规格的layout
                         * 文字内容多，占据一整行
                         */
                        holder.setText(R.id.tv_spec_name, json.getSpecName());
                        // A missing or empty value list leaves the row without a list and shows a
                        // toast.
                        if (json.getValue() != null && json.getValue().size() != 0) {
                            SimpleRecycleViewAdapter<String> longSpecAdapter = new SimpleRecycleViewAdapter<String>(getContext(), json.getValue(), R.layout.item_recyclerview_goods_long_spec) {
                                @Override
                                public void BindData(BaseViewHolder holder, String text, int position1, @NonNull List<Object> payloads) {
                                    TextView tv = holder.getView(R.id.tv_text);
                                    tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    tv.setPadding(30, 20, 0, 20);
                                    tv.setLineSpacing(10, 1);
                                    tv.setText(text);
                                    tv.setTag(text);
                                    // Each value view carries its text, its row position and the
                                    // spec name, which is all selectSpecListener needs to record a
                                    // choice.
                                    tv.setTag(R.id.tag_key, position);
                                    tv.setTag(R.id.tag_key2, json.getSpecName());
                                    // Selection is found with containsValue over all rows, so the
                                    // same text chosen in any row marks this item as selected too.
                                    tv.setSelected(specValueMap.containsValue(text));
                                    tv.setOnClickListener(selectSpecListener);

                                }
                            };

                            RecyclerView rvSpec = holder.getView(R.id.rv_spec);
                            rvSpec.setNestedScrollingEnabled(false);
                            Log.e("NewestSpecDialog", "listsize: " + contentList.size());
                            rvSpec.setLayoutManager(new LinearLayoutManager(getContext()));
                            DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                            decoration.setDrawable(getResources().getDrawable(R.drawable.divider_trans_v_10dp));
                            // Bind runs again for recycled holders, so the decoration is added
                            // only when none is present, which stops the spacing from growing.
                            if (rvSpec.getItemDecorationCount() == 0)
                                rvSpec.addItemDecoration(decoration);
                            rvSpec.setAdapter(longSpecAdapter);


                        } else
                            Tip.showShort("规格列表为空，为找到对应规格值");
                        break;
                    case 0:
                        /**
                         * String类型规格的layout
                         * 默认文字较少，占据每行五个格式
                         */
                        holder.setText(R.id.tv_spec_name, json.getSpecName());
                        SimpleRecycleViewAdapter<String> specAdapter = new SimpleRecycleViewAdapter<String>(getContext(), json.getValue(), R.layout.item_recyclerview_goods_spec) {
                            @Override
                            public void BindData(BaseViewHolder holder, String text, int position1, @NonNull List<Object> payloads) {
                                TextView tv = holder.getView(R.id.tv_text);
                                tv.setGravity(Gravity.CENTER);
                                tv.setText(text);
                                tv.setTag(text);
                                tv.setTag(R.id.tag_key, position);
                                tv.setTag(R.id.tag_key2, json.getSpecName());
                                tv.setSelected(specValueMap.containsValue(text));
                                tv.setOnClickListener(selectSpecListener);


                            }
                        };
                        RecyclerView rvSpec = holder.getView(R.id.rv_spec);
                        rvSpec.setNestedScrollingEnabled(false);
                        // Short values are laid out five to a line.
                        rvSpec.setLayoutManager(new GridLayoutManager(getContext(), 5));
                        DividerGridSpacingItemDecoration decorationGird = new DividerGridSpacingItemDecoration(getContext(), R.drawable.divider_trans_h_15dp, R.drawable.divider_trans_v_10dp);
                        // Same guard as for the long list: a rebound holder keeps its single
                        // spacing decoration.
                        if (rvSpec.getItemDecorationCount() == 0)
                            rvSpec.addItemDecoration(decorationGird);
                        rvSpec.setAdapter(specAdapter);

                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 根据是否已选定SKU，切换数量编辑栏
     */
    private void updateNumEdit() {
        // Without a SKU the quantity cannot be edited: the placeholder bar is shown and its
        // controls are made unclickable.
        if (specTranData.skuId == null) {
            itemView.findViewById(R.id.ll_num_edit).setVisibility(View.GONE);
            itemView.findViewById(R.id.ll_num_edit_01).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.tv_sub_01).setClickable(false);
            itemView.findViewById(R.id.tv_add_01).setClickable(false);
            itemView.findViewById(R.id.tv_num_01).setClickable(false);
        } else {
            itemView.findViewById(R.id.ll_num_edit).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.ll_num_edit_01).setVisibility(View.GONE);
        }
    }

    /**
     * 选择一个不同的规格之后，事件处理
     */
    final void updateSelectSpec() {
        // Any change of spec resets the quantity to 1 in both the shared data and the input field.
        specTranData.currentNum = 1;
        ((EditText) itemView.findViewById(R.id.et_num)).setText("" + specTranData.currentNum);
        if (specDialogListener != null) {
            // The shared specDesc builder is emptied and refilled in place, so the caller's
            // SpecTranData sees the new description. This happens only when a listener is set.
            StringBuilder desc = specTranData.specDesc;
            desc.delete(0, desc.length());
            specDialogListener.updateSelectSpec(desc.append(getSpecDetails()).toString());
        }
    }

    /**
     * value和key进行分割存储，得到geSpecDetails的规格预期格式
     *
     * @return 格式；规格:具体;色号:红色
     */
    public String getSpecDetails() {
        // Builds the string from every stored row; with values at positions 0 and 1 this is
        // getSpecDetails(1).
        return getSpecDetails(specValueMap.size() - 1);
    }


    /**
     * Returns null when nothing is chosen. Otherwise it walks both maps in ascending order and
     * stops after position + 1 entries. Example: names {0:"颜色",1:"尺寸"} and values {0:"红",1:"L"}
     * give "颜色:红" for position 0 and "颜色:红;尺寸:L" for position 1.
     */
    public String getSpecDetails(int position) {
        if (specValueMap.size() > 0) {
            int i = 0;
            Iterator<Map.Entry<Integer, String>> valueIterator = specValueMap.entrySet().iterator();
            Iterator<Map.Entry<Integer, String>> keyIterator = specKeyMap.entrySet().iterator();
            StringBuilder sb = new StringBuilder();
            // The count i counts map entries, not keys, and the loop also stops when either map
            // runs out, so the shorter map limits the result.
            while (valueIterator.hasNext() && keyIterator.hasNext() && i <= position) {       //可能会有key 没有值的情况
                sb.append(keyIterator.next().getValue());
                sb.append(":");
                sb.append(valueIterator.next().getValue());
                sb.append(";");
                i++;
            }
            // Removes the trailing ";" added after the last pair.
            sb.delete(sb.length() - 1, sb.length());
            return sb.toString();
        } else {
            return null;

        }
    }

    /**
     * Asks for the SKU that matches the full spec string and the current discount. On success it
     * stores the SKU id, price and code, shows the code, and then refreshes the price for the
     * current quantity.
     */
    final void updateSkuData() {
        String specDetails = getSpecDetails();
        SpecDetailsReq req = new SpecDetailsReq(specTranData.mallItemId, specTranData.discount, specDetails);
        req.doRequest(true, new MyObtainCallBack<BaseRec<SpecDetailsJSON>>() {
            @Override
            public void onResponse(BaseRec<SpecDetailsJSON> rec) {
                if (VerifyCodeUtils.dispose(getContext(), rec)) {
                    SpecDetailsJSON json = rec.getData();
                    // Setting the SKU here is what enables the quantity bar and the submit buttons
                    // in later checks.
                    specTranData.setSku(json.getId(), json.getPrice(), json.getPh());
                    tvGoodNo.setText(json.getPh());
                    reqDiscountForNum();
                }
            }
        });

    }

    /**
     * 加入某个规格值后，对下一个规格进行刷新
     */
    private void addSelectSpec(View v) {
        // The row position comes from the tag set while binding; the next row is one past it.
        int nextPosition = ((Integer) v.getTag(R.id.tag_key)) + 1;
        // Rows still remain, so the next one is loaded from the choices made so far. Choosing the
        // last row instead fetches the SKU. Example: with specNum 3, a tap in row 1 loads row 2,
        // and a tap in row 2 fetches the SKU.
        if (nextPosition < specTranData.specNum) {
            //选择列表尚未全部选择完
            reqData(nextPosition, getSpecDetails(), true);
            if (specDialogListener != null)
                specDialogListener.updateSelectSku(false, "0");   //改变规格的详细信息事件
        } else{
            updateSkuData();
        }


    }
    /**
     * 删除某个规格后，更新相应数据
     *
     * @param position 更新删除该position下的，及其之后的数据
     */

    private void removeSpec(int position) {
        // Changing any row makes the old SKU invalid, so the SKU, price text and code are cleared
        // before the maps are trimmed.
        specTranData.clearSku();
        tvPrice.setText("¥0.00");
        tvGoodNo.setText("");
        // The value at position and every value after it are dropped, since later rows were loaded
        // for the old choice.
        specValueMap.remove(position);
        Iterator<Integer> iterator = specValueMap.keySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next() > position) {
                iterator.remove();
            }
        }
        // Names after position are removed, but the name at position stays and is overwritten by
        // the caller.
        Iterator<Integer> iterator2 = specKeyMap.keySet().iterator();
        while (iterator2.hasNext()) {
            if (iterator2.next() > position) {
                iterator2.remove();
            }
        }
    }

    /**
     * 对 contentList中的下标大于position的删除
     *
     * @param position 删除数据的界限
     */
    public void deleteSubList(int position) {
        // Keeps indices 0 through position. Example: a size of 4 and position 1 keep two rows and
        // report two removed rows starting at index 2.
        int ListSize = contentList.size();
        if (contentList.size() > position + 1) {
            // The kept items are copied out first because clearing contentList would also clear a
            // subList view of it.
            List<NewGoodsSpecJSON> keptList = new ArrayList<>(contentList.subList(0, position + 1));
            this.contentList.clear();
            this.contentList.addAll(keptList);
            contentAdapter.notifyItemRangeRemoved(position + 1, ListSize - position - 1);
        }
    }

    /**
     * Stores the entry mode and the shared data, then rebuilds both maps from specDesc, where row
     * i becomes key i. A description like "颜色:红;尺寸:L" gives values {0:"红",1:"L"} and names
     * {0:"颜色",1:"尺寸"}.
     */
    public NewestSpecDialogFragment setData(List<GoodsSpecSubJSON> jsons, @XxgjType.EntryMode int entryMode, SpecTranData specTranData) {
        this.entryMode = entryMode;
        this.specTranData = specTranData;
        specValueMap.clear();
        specKeyMap.clear();
        final String specDesc = specTranData.specDesc.toString();   //规格的key；value的格式 , 以；分隔
        //默认已选取的规格key；value的格式 key为位置，value
        if (!specDesc.equals("") && !specDesc.equals("null")) {
            // Each ";" part must hold a ":" pair; index 1 is read without a length check.
            String[] specLine = specDesc.split(";");
            for (int i = 0; i < specLine.length; i++) {
                String[] keyValue = specLine[i].split(":");   //规格的key；value的格式 , 点击列表规格时用
                specValueMap.put(i, keyValue[1]);   //规格的id；具体 的格式
                specKeyMap.put(i, keyValue[0]);     //规格的id；规格名 的格式
            }

        }
        return this;
    }


    public NewestSpecDialogFragment setSpecDialogListener(SpecDialogListener specDialogListener) {
        this.specDialogListener = specDialogListener;
        return this;
    }

    /**
     * 使用规格列表的点击事件
     */
    SingleOnClickListener selectSpecListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            // Reads back the text, spec name and row position tagged in BindData.
            String value = (String) v.getTag();
            String key = (String) v.getTag(R.id.tag_key2);
            int position = (int) v.getTag(R.id.tag_key);
            // Tapping the value already selected in this row only refreshes the description and
            // the quantity bar.
            if (!value.equals(specValueMap.get(position))) {
                // A different value invalidates this row and everything after it, so later choices
                // and the SKU are cleared before the new value is stored.
                removeSpec(position);
                // Looks up this row's holder so every value in the row can be deselected, leaving
                // only the tapped one marked.
                BaseViewHolder baseViewHolder = (BaseViewHolder) rvContent.findViewHolderForAdapterPosition(position);
                RecyclerView rvSpec = baseViewHolder.getView(R.id.rv_spec);
                for (int i = 0; i < rvSpec.getChildCount(); i++) {
                    rvSpec.getChildAt(i).setSelected(false);
                }
                v.setSelected(true);
                specValueMap.put(position, value);
                specKeyMap.put(position, key);
                // Loads the next row, or fetches the SKU when this was the last row.
                addSelectSpec(v);
            }
            // Runs even when the tapped value was already chosen, so the quantity is reset to 1
            // and the description is sent again.
            updateSelectSpec();
            updateNumEdit();
        }
    };

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            // Copying is skipped when no SKU code is shown, and the long press is then not
            // consumed.
            String content = tvGoodNo.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, content));
                Tip.showShort("已复制");
                return true;
            }
            return false;
        }
    };

    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            int id = v.getId();
            // Close only dismisses; the other buttons must pass the checks below before the
            // listener is told.
            if (id == R.id.iv_close) {
                dismiss();
                return;
            }
            // Goods that have specs cannot be submitted until a full SKU is resolved; goods
            // without specs skip this check.
            if (specTranData.specNum > 0 && specTranData.skuId == null) {
                T.showShort("请选择规格属性");
                return;
            }
            // The quantity field may be empty because empty input is allowed while editing, so it
            // is checked here.
            if (TextUtils.isEmpty(((EditText) itemView.findViewById(R.id.et_num)).getText().toString())) {
                T.showShort("请输入购买数量");
                return;
            }

            dismiss();
            if (specDialogListener == null) {
                return;
            }
            // The cart and buy buttons force SHOP_CART and BUY. The single confirm button keeps the
            // entry mode the dialog was opened with. The dialog is already dismissed even when no
            // listener is set.
            int tempEntry = entryMode;
            if (id == R.id.tv_cart) {
                tempEntry = XxgjType.EntryMode.SHOP_CART;
            } else if (id == R.id.tv_buy) {
                tempEntry = XxgjType.EntryMode.BUY;
            }

            specDialogListener.buyOrAddCart(tempEntry);
        }
    };

    private void reqDiscountForNum() {
        // The list is cleared even for points goods, which then return without any request.
        list.clear();
        if (specTranData.isPoint)
            return;
        // The body is a one-element JSON array holding the goods id, the SKU id and the current
        // quantity.
        GoodsItemJSON json = new GoodsItemJSON(specTranData.mallItemId, specTranData.skuId, specTranData.currentNum);
        list.add(json);
        new DiscountForNumReq(BaseMgrImpl.getUserId(), gson.toJson(list))
                .doRequest(false, new MyObtainCallBack<BaseRec<List<SerNumJSON>>>(getActivity()) {

                    @Override
                    public void onResponse(BaseRec<List<SerNumJSON>> rec) {
                        if (VerifyCodeUtils.dispose(getActivity(), rec)) {
                            if (rec.getData() != null && rec.getData().size() > 0) {
                                // The first entry's discount replaces the stored one; an empty or
                                // null result keeps the previous discount.
                                specTranData.discount = rec.getData().get(0).getDiscount();
                            }
                            // The price sent to the listener and the price shown come from the
                            // same data, so they match.
                            String price = getDiscountPrice();
                            tvPrice.setText(getDiscountPrice());
                            if (specDialogListener != null)
                                specDialogListener.updateSelectSku(true, price);
                        }
                    }

                });

    }

    private String getDiscountPrice() {
        // Refreshing the quantity bar here means every price update also brings the bar in line
        // with the SKU state.
        updateNumEdit();
        // Without a price, as before any SKU is chosen, a fixed zero price is shown.
        if (specTranData.price == null) {
            return "¥0.00";
        }
        if (specTranData.discount == null) {
            return DecimalUtils.getTwoSignPrice(specTranData.price);
        }
        // The discount is applied as a multiplier. Example: price 100 and discount 0.8 format 80.0
        // with two decimals.
        return DecimalUtils.getTwoSignPrice(specTranData.price * specTranData.discount);
    }
}
