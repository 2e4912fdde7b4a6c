/*
 * Shows a list of HomeGoods items in a RecyclerView, one item_home row per item. onCreateHolder
 * inflates the row, and HomeView binds its fields through ButterKnife. onBind then sizes the main
 * image, loads the picture from the item's URL and fills the two name texts.
 */
package com.alvatix.xxgj.activity.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.base.utils.DisplayUtils;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.bean.HomeGoods;
import com.alvatix.xxgj.utils.ImageLoadUtils;

public class HomeAdapter extends BaseRecyclerAdapter<HomeGoods, HomeAdapter.HomeView> {
    Activity activity;
    LayoutInflater inflater;

    public HomeAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the inflated row detached, so the RecyclerView can attach it itself.
        return new HomeView(inflater.inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBind(HomeView holder, int position, HomeGoods data) {
        DisplayUtils dpUtils = new DisplayUtils();
        int screenWidth = dpUtils.screenWidth();
        // Two images fit side by side with three 15dp gaps. For example, a 1080px screen with
        // dp2px(15) = 45 gives (1080 - 135) / 2 = 472 after the cast, and the next line gives 472
        // * 1.3 = 613 for the height.
        int width = (int) ((float) (screenWidth - (dpUtils.dp2px(15) * 3)) / 2);
        int height = (int) (width * 1.3d);
        ViewGroup.LayoutParams layoutParams = holder.iv1.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        holder.iv1.setLayoutParams(layoutParams);

        // Both extra image views are hidden on every bind, so a recycled row never shows them.
        holder.iv00.setVisibility(View.GONE);
        holder.iv11.setVisibility(View.GONE);
        ImageLoadUtils.loadImg(context,data.getUrl(),holder.iv1);
        holder.tvName.setText(data.getName());
        holder.tvName2.setText(data.getEname());

    }

    class HomeView extends RecyclerView.ViewHolder {
        @BindView(R.id.iv1)
        ImageView iv1;
        @BindView(R.id.iv00)
        ImageView iv00;
        @BindView(R.id.iv11)
        ImageView iv11;
        @BindView(R.id.rel11)
        RelativeLayout rel11;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_name2)
        TextView tvName2;

        @BindView(R.id.lay11)
        LinearLayout lay11;

        public HomeView(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields here through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
