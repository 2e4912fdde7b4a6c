/*
 * Shows the cart list and lets the user select, edit counts and specs, delete, and check out. init
 * reads the skip type and launch flag from the arguments, builds the title bar and adapter, then
 * starts HomeCartPresenter, which calls back through HomeCartView methods (showShopCartList,
 * updateNum, updateSpec, updatePrice and others) to fill and change the list. cartList is the
 * adapter's own list and is shared with the presenter through getList. Selection lives in the
 * presenter, keyed by xcId, while isEdit decides which count views each row shows. Checkout opens
 * ConfirmOrderActivity, and its result either reloads the cart or closes the host.
 */
package com.alvatix.xxgj.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.base.adapter.recycleview.BaseViewHolder;
import com.alvatix.base.adapter.recycleview.SimpleRecycleViewAdapter;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.math.NumberMathUtils;
import com.alvatix.base.utils.text.SpanUtils;
import com.alvatix.base.view.EmptyRecyclerView;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.activity.bean.ShopCartJSON;
import com.alvatix.xxgj.activity.home.ConfirmOrderActivity;
import com.alvatix.xxgj.activity.home.ProDetailActivity;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.bean.GoodsTransData;
import com.alvatix.xxgj.dialog.CommonDialog;
import com.alvatix.xxgj.mvp.presenter.HomeCartPresenter;
import com.alvatix.xxgj.mvp.view.HomeCartView;
import com.alvatix.xxgj.utility.DecimalUtils;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.utility.dialog.NewestSpecDialogFragment;
import com.alvatix.xxgj.utility.listener.SpecDialogListener;
import com.alvatix.xxgj.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Cart list. cartSkipType integral is the points cart: points price, sku id for details, spec not
 * editable. buyAgain hides delete and edit, and after an order it closes the host. Other values act
 * as the normal cart.
 */
public class CartFragment extends BaseLazyFragment implements HomeCartView {
    /**
     * Request code for checkout; onActivityResult reacts only to this code with RESULT_OK.
     */
    private final static int REQ_CREATE_ORDER = 0x11;
    private static final String SKIP_TYPE = "cartSkipType";
    private static final String IS_ACT_SKIP = "isActSkip";
    public static final String ORDER_NO = "orderNo";

    /**
     * Payload tags for partial rebinds, so a row refreshes only its selection or only its edit
     * views instead of rebinding everything.
     */
    private static final String UPDATE_SELECT = "updateSelect";
    private static final String UPDATE_EDIT_STATUS = "updateEditStatus";

    /**
     * Same instance the adapter renders; updateNum and updateSpec change it in place, and the
     * presenter reads it through getList.
     */
    List<ShopCartJSON> cartList = new ArrayList<>();
    SimpleRecycleViewAdapter<ShopCartJSON> cartAdapter;
    ImageLoadUtils loadUtils;
    HomeCartPresenter presenter;
    NewestSpecDialogFragment specDialogFragment;
    Drawable editDraw;

    private EmptyRecyclerView rvContent;
    private TextView tvSum;
    /**
     * Lets onHiddenChanged skip its first call instead of reloading.
     */
    private boolean isFirst = true;
    private int cartSkipType = XxgjType.CartSkipType.goods;//0是购物车，1：积分购物车
    private boolean isActSkip;//是否为activity跳转，如果为true，则显示返回按钮
    private TextView rightView;
    boolean isEdit;//是否处于编辑状态

    @Override
    protected int setLayout() {
        return R.layout.fragment_cart;
    }

    @Override
    public boolean needLogin() {
        return true;
    }

    @Override
    protected void init() {
        Bundle bundleArg = getArguments();
        if (bundleArg != null) {
            cartSkipType = bundleArg.getInt(SKIP_TYPE, XxgjType.CartSkipType.goods);
            isActSkip = bundleArg.getBoolean(IS_ACT_SKIP, false);
        }
        loadUtils = new ImageLoadUtils(mActivity);
        // The presenter gets the whole arguments bundle, including extras passed in by
        // CartActivity.
        presenter = new HomeCartPresenter(this, cartSkipType, bundleArg);
        editDraw = getResources().getDrawable(R.drawable.ic_small_edit);
        // setCompoundDrawables draws with the drawable's bounds, so they must be set before it is
        // used on the spec text.
        editDraw.setBounds(0, 0, editDraw.getIntrinsicWidth(), editDraw.getIntrinsicHeight());
        initView();
        // Runs after initView because the presenter's callbacks use cartAdapter, rightView and
        // tvSum.
        presenter.start();
    }

    private void initView() {
        TitleView tvTitle = findById(R.id.tv_title);
        // The back area appears only when the fragment was launched by start, which always sets
        // the flag to true.
        tvTitle.getLayoutLeft().setVisibility(isActSkip ? View.VISIBLE : View.GONE);
        tvTitle.setBackClickListener(v -> {
            if (isActSkip)
                mActivity.finish();
        });
        tvTitle.setTitle(isIntegral() ? "积分购物车" : "购物车");
        // rightView is created here, and showShopCartList later hides or shows it.
        tvTitle.getLayoutRight().addView(createRightView());
        if (checkTransStatus()) {//判断版本，是否需要透明状态栏
            tvTitle.setTranslucentStatus(true);//设置透明状态栏
            tvTitle.setStatusBarBackgroundColor(getResources().getColor(R.color.gray_a8));
        }

        findById(R.id.tv_check_all).setOnClickListener(onClickListener);
        findById(R.id.tv_del).setOnClickListener(onClickListener);
        findById(R.id.tv_commit).setOnClickListener(onClickListener);
        specDialogFragment = new NewestSpecDialogFragment();
        specDialogFragment.setSpecDialogListener(specDialogListener);
        rvContent = findById(R.id.rv_content);
        tvSum = findById(R.id.tv_sum);

        // The adapter wraps cartList itself, not a copy, so range notifies use cartList.size().
        cartAdapter = createCartAdapter(cartList);
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        DividerItemDecoration decoration = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_vertical_bg_1dp));
        rvContent.addItemDecoration(decoration);
        rvContent.setAdapter(cartAdapter);
    }

    private SimpleRecycleViewAdapter<ShopCartJSON> createCartAdapter(List<ShopCartJSON> cartList) {
        return new SimpleRecycleViewAdapter<ShopCartJSON>(mActivity, cartList, R.layout.item_cart_goods) {
            @Override
            public void BindData(BaseViewHolder holder, ShopCartJSON item, int position, @NonNull List<Object> payloads) {
                // An empty payload list means a full bind; otherwise only the part named by the
                // first payload is refreshed.
                if (payloads.isEmpty()) {
                    holder.setText(R.id.tv_name, item.getName());
                    holder.setText(R.id.tv_spec, isIntegral()?item.getItemSpec():item.getSqlServerSpec());
                    holder.setText(R.id.tv_price, isIntegral()
                            ? item.getNeedPoint() + "积分"
                            : DecimalUtils.getTwoSignPrice(item.getPrice() * item.getDiscount()));
                    // Locale.US keeps the digits in ASCII whatever the device locale is.
                    holder.setText(R.id.tv_num, String.format(Locale.US, "x%d", item.getNum()));

                    loadUtils.loadImg(item.getImg(), holder.<ImageView>getView(R.id.iv_img));
                    // Selection is read from the presenter by xcId, not stored in the item.
                    holder.getView(R.id.layout_select).setSelected(presenter.isSelect(item.getXcId()));
                    holder.getView(R.id.tv_num).setVisibility(isEdit ? View.GONE : View.VISIBLE);
                    holder.getView(R.id.layout_edit_num).setVisibility(isEdit ? View.VISIBLE : View.GONE);
                    TextView tvNum = holder.getView(R.id.tv_cur_num);
                    TextView tvAdd = holder.getView(R.id.tv_add);
                    TextView tvMinus = holder.getView(R.id.tv_sub);
                    tvNum.setText(String.valueOf(item.getNum()));
                    // The stepper keeps the count between 1 and 1000; each change goes to the
                    // presenter with this holder, and updateNum below takes a holder to rewrite
                    // the row's count text.
                    new NumberMathUtils(mActivity, tvMinus, tvAdd, tvNum)
                            .setMinOrMaxNum(1,1000)
                            .setCurNum(item.getNum())
                            .setListener(num -> presenter.updateGoodsNum(holder, item, num));

                    holder.getView(R.id.layout_select).setOnClickListener(new SingleOnClickListener() {
                        @Override
                        public void onClickSub(View view) {
                            presenter.updateCheck(item.getXcId());
                            // Uses the position captured at bind time and rebinds only the
                            // selection state.
                            cartAdapter.notifyItemChanged(position, UPDATE_SELECT);
                        }
                    });
                    //item点击，查看商品详情
                    holder.itemView.setOnClickListener(new SingleOnClickListener() {
                        @Override
                        public void onClickSub(View v) {
                            // In edit mode a tap does nothing; the points cart opens details by
                            // sku id, the normal cart by item id.
                            if (!isEdit)
                                ProDetailActivity.start(mActivity, isIntegral(),
                                        String.valueOf(isIntegral() ? item.getMallItemSkuId() : item.getMallItemId()));
                        }
                    });
                    //更新item spec
                    ((TextView) holder.getView(R.id.tv_spec)).setCompoundDrawables(null, null, isIntegral() ? null : editDraw, null);
                    holder.getView(R.id.tv_spec).setOnClickListener(new SingleOnClickListener() {
                        @Override
                        public void onClickSub(View v) {
                            // Opens the spec dialog in cart-spec editing mode; confirming it calls
                            // buyOrAddCart, which asks the presenter to apply the edit.
                            if (!isIntegral())
                                specDialogFragment.setData(null, XxgjType.EntryMode.EDIT_CART_SPEC, presenter.getSpecTranData(item))
                                        .show(mActivity.getSupportFragmentManager(), "SpecDialogFragment");
                            else
                                holder.itemView.performClick();//积分上货条目，规格不可编辑
                        }
                    });
                }
                //跟新选中状态
                else if (payloads.get(0).equals(UPDATE_SELECT)) {
                    holder.getView(R.id.layout_select).setSelected(presenter.isSelect(item.getXcId()));
                }
                //更新编辑状态
                else if (payloads.get(0).equals(UPDATE_EDIT_STATUS)) {
                    holder.getView(R.id.tv_num).setVisibility(isEdit ? View.GONE : View.VISIBLE);
                    holder.getView(R.id.layout_edit_num).setVisibility(isEdit ? View.VISIBLE : View.GONE);
                }
            }
        };
    }

    private View createRightView() {
        rightView = (TextView) View.inflate(mActivity, R.layout.item_cart_right_title, null);
        rightView.setOnClickListener(new SingleOnClickListener() {
            @Override
            public void onClickSub(View v) {
                // The button toggles edit mode; its label switches between done and edit.
                isEdit = !isEdit;
                // Delete is shown only while editing and never for buyAgain.
                findById(R.id.tv_del).setVisibility(isEdit && cartSkipType != XxgjType.CartSkipType.buyAgain ? View.VISIBLE : View.GONE);
                rightView.setText(isEdit ? "完成" : "编辑");
                // Every row swaps its count text and stepper without a full rebind.
                cartAdapter.notifyItemRangeChanged(0, cartList.size(), UPDATE_EDIT_STATUS);
                // Leaving edit mode reloads the cart from the presenter.
                if (!isEdit)
                    presenter.start();
            }
        });
        return rightView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CREATE_ORDER && resultCode == Activity.RESULT_OK) {
            // For buyAgain a finished order closes the host with RESULT_OK; otherwise the cart
            // reloads.
            if (cartSkipType == XxgjType.CartSkipType.buyAgain) {
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            } else
                presenter.start();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The first call only clears isFirst; after that, each time the fragment becomes visible
        // the cart reloads.
        if (!hidden && !isFirst) {//防止第一次进入程序调用
            presenter.start();
        } else
            isFirst = false;
    }

    private SingleOnClickListener onClickListener = new SingleOnClickListener() {
        @Override
        public void onClickSub(View v) {
            switch (v.getId()) {
                case R.id.tv_check_all://全选全不选
                    // Toggles the select-all view first, then passes its new state to the
                    // presenter and refreshes every row's selection.
                    v.setSelected(!v.isSelected());
                    presenter.updateCheckAll(v.isSelected());
                    cartAdapter.notifyItemRangeChanged(0, cartList.size(), UPDATE_SELECT);
                    break;
                case R.id.tv_del://删除选中项
                    // Nothing is deleted without a selection; otherwise deletion runs only after
                    // the confirm dialog is accepted.
                    if (presenter.getSelectGoodsData(true).size() == 0) {
                        showInfo("没有选中项");
                        return;
                    }
                    new CommonDialog()
                            .setData("提示", "确定删除选中的商品?", null, null)
                            .setListener(v1 -> presenter.delete())
                            .show(mActivity.getSupportFragmentManager(), "CommonDialog");
                    break;
                case R.id.tv_commit:
                    //提交订单
                    List<GoodsTransData> data = presenter.getSelectGoodsData(false);
                    if (data.size() == 0) {
                        showInfo("没有选中项");
                        return;
                    }
                    // Started from this fragment, so the result returns to onActivityResult here
                    // with REQ_CREATE_ORDER.
                    ConfirmOrderActivity.start(CartFragment.this, REQ_CREATE_ORDER, data, true, isIntegral());
                    break;

            }
        }
    };

    @Override
    public void updateNum(BaseViewHolder holder, int xcId, int num) {
        // Finds the first line whose xcId equals the given id, where the Integer is unboxed for
        // the comparison, sets its count and rewrites the count text on the given holder without
        // notifying the adapter; with no match nothing changes.
        for (ShopCartJSON data : cartList) {
            if (data.getXcId() == xcId) {
                data.setNum(num);
                holder.setText(R.id.tv_num, String.format(Locale.US, "x%d", data.getNum()));
                break;
            }
        }
    }

    @Override
    public void updateSpec(ShopCartJSON selectCart) {
        for (int i = 0; i < cartList.size(); i++) {
            // Compares the Integer ids with equals, replaces the whole line with the new object
            // and fully rebinds that row.
            if (cartList.get(i).getXcId().equals(selectCart.getXcId())) {
                cartList.set(i, selectCart);
                cartAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void updateCheckAllStatus(boolean isSelectAll) {
        findById(R.id.tv_check_all).setSelected(isSelectAll);
    }

    @Override
    public void updatePrice(String price) {
        // The span styles the total label inside the label plus price text.
        tvSum.setText(SpanUtils.getColorSizeSpan("合计:", getResources().getColor(R.color.black_33), String.format("%s%s", "合计:", price)));
    }

    @Override
    public void showShopCartList(List<ShopCartJSON> list) {
        cartAdapter.reloadListView(list, true);
        // The empty view is attached only once, on the first load that finds none set.
        if (rvContent.isNoEmptyView())
            rvContent.setEmptyView(findById(R.id.empty_view));
        // The edit button is hidden for an empty cart and always for buyAgain.
        rightView.setVisibility(list.size() == 0 || cartSkipType == XxgjType.CartSkipType.buyAgain ? View.GONE : View.VISIBLE);

        // Each reload clears select-all and hides the top and bottom bars when the list is empty.
        findById(R.id.tv_check_all).setSelected(false);
        findById(R.id.layout_top).setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        findById(R.id.layout_bottom).setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public List<ShopCartJSON> getList() {
        return cartList;
    }

    @Override
    public void showInfo(String info) {
        T.showShort(info);
    }

    @Override
    public void showProgress(String info) {
        // showProgress and startLoad both show the same progress dialog, and finished dismisses
        // it.
        mHub.showProgress(info);
    }

    @Override
    public void startLoad(String info) {
        mHub.showProgress(info);
    }

    @Override
    public void finished() {
        mHub.dismiss();
    }

    @Override
    public boolean verifyCode(BaseRec baseRec, boolean isSuccess) {
        return VerifyCodeUtils.dispose(mActivity, baseRec, isSuccess);
    }

    @Override
    public boolean verifyCode(BaseRec baseRec) {
        // The single-argument form treats the response as a success.
        return verifyCode(baseRec, true);
    }

    @Override
    public FragmentActivity getAct() {
        return mActivity;
    }

    /**
     * Only buyOrAddCart acts; the spec and sku callbacks do nothing in this screen.
     */
    private SpecDialogListener specDialogListener = new SpecDialogListener() {

        @Override
        public void updateSelectSpec(String ph) {

        }

        @Override
        public void updateSelectSku(boolean isEnough, String skuNum) {

        }

        @Override
        public void buyOrAddCart(int num) {
            presenter.editSpec();
        }
    };

    /**
     * Always marks the fragment as launched from an activity; the extra bundle is added
     * afterwards, so any of its keys that match these names replace the values set here.
     */
    public static void start(@NonNull FragmentActivity activity, @IdRes int containerId, int skipType, Bundle bundleArg) {
        CartFragment cartFragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SKIP_TYPE, skipType);
        bundle.putBoolean(IS_ACT_SKIP, true);
        if (bundleArg != null) {
            bundle.putAll(bundleArg);
        }
        cartFragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, cartFragment);
        transaction.commit();
    }

    public boolean isIntegral() {
        // True only for the points cart; every other skip type counts as a normal cart here.
        return cartSkipType == XxgjType.CartSkipType.integral;
    }
}
