/*
 * Shows the user's point balance, a paged list of point income and spending records, and a
 * title-bar icon that opens a two-entry popup menu. init builds the views first and then calls
 * reqStart. reqStart creates the shared PageInfo, fetches the balance, and requests the first
 * page. The list's scroll-end callback moves PageInfo to the next page and calls reqRecordList
 * again. Each response updates PageInfo's has-next and loading state, so it is the paging state
 * that the scroll callback checks.
 */
package com.alvatix.xxgj.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvatix.base.adapter.recycleview.BaseAdapter;
import com.alvatix.base.adapter.recycleview.BaseViewHolder;
import com.alvatix.base.adapter.recycleview.SimpleRecycleViewAdapter;
import com.alvatix.base.bean.PageInfo;
import com.alvatix.base.listener.OnScrollListenerTag;
import com.alvatix.base.listener.ScrollCallback;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.base.view.TitleView;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.action.HttpAction;
import com.alvatix.xxgj.action.callback.HttpCallBack;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.activity.adapter.IntegralBalanceAdapter;
import com.alvatix.xxgj.activity.order.NewIntegralOrderListActivity;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.json.IntegralBalanceRecordJSON;
import com.alvatix.xxgj.bean.json.UserInfoJSON;
import com.alvatix.xxgj.bean.rec.user.IntegralRecordListRec;
import com.alvatix.xxgj.bean.req.PageReq;
import com.alvatix.xxgj.utility.T;
import com.alvatix.xxgj.utility.popupwindow.BasePopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Discription:我的积分
 */
public class MyScoreActivity extends AActivity {

    // 积分弹窗
    private PopupWindow popupWindow;

    /**
     * Adapter for the record list; it is built over contentList, and reqRecordList compares that
     * list's size with the server total.
     */
    private IntegralBalanceAdapter contentAdapter;
    private List<IntegralBalanceRecordJSON> contentList = new ArrayList<>();

    /**
     * Popup x offset, worked out on the first icon click and reused after that; a value of 0 means
     * not measured yet.
     */
    private int offsetX; // 弹窗偏移量
    /**
     * Replaced by reqStart and shared by the scroll callback and reqRecordList, so it must exist
     * before either one runs.
     */
    private PageInfo pageInfo;

    /**
     * Popup menu entries. The click handler switches on these same constants, so changing a label
     * here also changes which case it matches.
     */
    private String[] menus = new String[]{MenuType.INTEGRAL_EXCHANGE, MenuType.INTEGRAL_ORDER_LIST};

    /**
     * Used only as a holder for String constants, so that the menu text can serve as case labels.
     */
    public @interface MenuType {
        String INTEGRAL_EXCHANGE = "兑换商品";
        String INTEGRAL_ORDER_LIST = "兑换订单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化
     */
    public void init() {
        // The views and listeners must be in place before reqStart, because its callbacks write
        // into tv_score and contentAdapter.
        initView();
        reqStart();

    }

    private void reqStart() {
        pageInfo = new PageInfo();
        pageInfo.setLoading(true);

        // Sets the balance text to the user's point number when the user info arrives.
        HttpAction.getUserInfo(activity, new HttpCallBack<UserInfoJSON>() {
            @Override
            public void onResponse(UserInfoJSON result) {
                TextView tv_score = findViewById(R.id.tv_score);
                tv_score.setText(String.valueOf(result.getPointNum()));
            }
        });

        // Starts loading the record page at the same time as the user-info call; the two requests
        // do not wait for each other.
        reqRecordList();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_score;
    }

    private void initTitle() {
        TitleView titleView = findViewById(R.id.tv_title);
        titleView.setTitle("我的积分");
        titleView.getTvTitle().setTextColor(Color.WHITE);
        titleView.getIvBack().setImageResource(R.drawable.ic_white_back);
        titleView.setBackClickListener(view -> finish());
        titleView.getLayoutRight().removeAllViews();
        titleView.getLayoutRight().addView(createRightView());

        // Turns on the translucent status bar only when checkTransStatus allows it.
        if (checkTransStatus()) {
            titleView.setTranslucentStatus(true);
        }
    }

    private void initView() {
        initTitle();

        ImageView iv_lunkuo = findViewById(R.id.iv_lunkuo);
        ViewGroup.LayoutParams layoutParams = iv_lunkuo.getLayoutParams();
        // Sets the image width to three fifths of the screen width, e.g. 1080 px → 648 px.
        layoutParams.width = (int) (new DisplayUtils().screenWidth() * 3.0f / 5.0f);

        // 弹窗
        ArrayList<String> menuList = new ArrayList(Arrays.asList(menus));
        SimpleRecycleViewAdapter menuAdapter = new SimpleRecycleViewAdapter<String>(activity, menuList, R.layout.item_simple_text) {
            @Override
            public void BindData(BaseViewHolder holder, String item, int position, @NonNull List<Object> payloads) {
                holder.setText(R.id.tv_name, item);
            }
        };
        // Closes the popup before going to the chosen screen.
        menuAdapter.setOnItemClickListener((view, position) -> {
            popupWindow.dismiss();
            switch ((String) menuAdapter.getItem(position)) {
                case MenuType.INTEGRAL_EXCHANGE: // 兑换商品
                    startActivity(ExchangeActivity.class);
                    break;
                case MenuType.INTEGRAL_ORDER_LIST: // 兑换订单
                    startActivity(NewIntegralOrderListActivity.class);
                    break;
            }
        });
        popupWindow = new BasePopupWindow(activity);
        View contentView = View.inflate(activity, R.layout.popup_window_list, null);
        RecyclerView rv_popup = contentView.findViewById(R.id.rv_popup);
        rv_popup.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // This divider is added to rv_content further down.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg_v_1px));
        rv_popup.setAdapter(menuAdapter);
        popupWindow.setContentView(contentView);

        // 收支明细
        contentAdapter = new IntegralBalanceAdapter(activity, contentList, IntegralBalanceRecordJSON.DetailsType.INTEGRAL);
        contentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
            }
        });

        RecyclerView rv_content = findViewById(R.id.rv_content);
        LinearLayoutManager layout = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_content.setLayoutManager(layout);
        rv_content.addItemDecoration(itemDecoration);
        rv_content.setAdapter(contentAdapter);
        // When the list is scrolled to its end, loads the next page only if PageInfo reports that
        // more can be loaded.
        rv_content.addOnScrollListener(new OnScrollListenerTag(new ScrollCallback() {
            @Override
            public void scrollEnd() {
                if (pageInfo.isCanLoadMore()) {
                    pageInfo.next();
                    reqRecordList();
                }
            }
        }));
    }

    /**
     * 积分明细
     */
    public void reqRecordList() {
        // Requests the page number that PageInfo currently holds: the first page from reqStart, or
        // a later one after a scroll-end.
        PageReq req = new PageReq(NU.INTEGRAL_RECORD_LIST, pageInfo.getPageNo());
        req.doRequest(new ObtainCallBack<IntegralRecordListRec>() {
            @Override
            public void onFailure(String message) {
                // On failure, clears the loading flag so that a later scroll can retry, then shows
                // the message.
                finished();
                T.showShort(message);
            }

            @Override
            public void onResponse(Object tag, IntegralRecordListRec result) {
                // Rows are loaded only when the response passes VerifyCodeUtils; the loading flag
                // is cleared in both cases.
                if (VerifyCodeUtils.dispose(activity, result)) {
                    contentAdapter.reloadListView(result.getRows(), pageInfo.isClear());
                    // More pages remain while the loaded count is below the server total, e.g. 20
                    // loaded of 45 → true, and 45 of 45 → false.
                    pageInfo.setHasNext(contentList.size() < result.getTotal());
                }
                finished();
            }
        });
    }

    private void finished() {
        pageInfo.setLoading(false);
    }

    public View createRightView() {
        final ImageView imageView = (ImageView) View.inflate(activity, R.layout.item_title_right_img, null);
        imageView.setImageResource(R.drawable.ic_integral_img);
        imageView.setOnClickListener(new SingleOnClickListener() {
            @Override
            public void onClickSub(View v) {
                // Sets offset to 10 dp in px. The popup is moved left by this amount and shown 20
                // dp below the icon.
                int offset = DisplayUtils.size2px(TypedValue.COMPLEX_UNIT_DIP, 10);
                if (offsetX == 0) {
                    View contentView = popupWindow.getContentView();
                    contentView.measure(-1, -1);
                    // Right-aligns the popup with the icon. For example, a 300 px popup and a 60
                    // px icon give −240, and with a 30 px offset the popup is shown at x −270, y
                    // 60.
                    offsetX = -contentView.getMeasuredWidth() + imageView.getMeasuredWidth();
                }
                popupWindow.showAsDropDown(imageView, offsetX - offset, offset * 2, Gravity.BOTTOM);
            }
        });
        return imageView;
    }

}
