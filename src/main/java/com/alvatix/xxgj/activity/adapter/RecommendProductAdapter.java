/*
 * Shows recommended goods as fixed-size cards. Each bind sizes the card from the screen width,
 * loads the image and shows the name and a price range. A tap on the card opens ProDetailActivity
 * with the item id. The view fields are filled by ButterKnife in the HomeView constructor.
 */
package com.alvatix.xxgj.activity.adapter;

import android.app.Activity;
import android.content.Intent;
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

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.bean.GoodsListBean;
import com.alvatix.xxgj.activity.home.ProDetailActivity;
import com.alvatix.xxgj.utils.ImageLoadUtils;
import com.alvatix.xxgj.utils.Tools;

public class RecommendProductAdapter extends BaseRecyclerAdapter<GoodsListBean, RecommendProductAdapter.HomeView> {

    Activity activity;

    LayoutInflater inflater;


    /**
     * Overwritten on every bind, so it holds the id of the most recently bound row, not of a
     * tapped one.
     */
    String mallItemId;

    public String getMallItemId() {
        return mallItemId;
    }

    public void setMallItemId(String mallItemId) {
        this.mallItemId = mallItemId;
    }


    public RecommendProductAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);

    }


    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeView(inflater.inflate(R.layout.item_recommend_product, parent, false));
    }

    @Override
    public void onBind(HomeView view, int position, final GoodsListBean data) {


        // Card width is (screen width minus 50dp) / 2 in pixels, using integer division. For
        // example, on a 1080 px screen, if dip2px returns 150 for 50dp, the width is (1080 - 150)
        // / 2 = 465.
        int screenWidth = Tools.getScreenWidth(activity);
        screenWidth = screenWidth - Tools.dip2px(activity, 50.0F);
        screenWidth = screenWidth / 2;//宽
        ViewGroup.LayoutParams layoutParams = view.lay11.getLayoutParams();
        layoutParams.width = screenWidth;
        view.lay11.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutRel11 = view.rel11.getLayoutParams();
        layoutRel11.width = screenWidth;
        // The image area is 5/4 as tall as it is wide. With a width of 465 this is 2325 / 4 = 581
        // after integer division.
        layoutRel11.height = screenWidth * 5 / 4;
        view.rel11.setLayoutParams(layoutRel11);

        ImageLoadUtils.loadImg(context, data.getImg(), view.iv1);
        view.tvName.setText(data.getName());
        // Shows the low and high price joined by "~", for example "10~20".
        view.tvFee.setText(data.getLprice() + "~" + data.getHprice());
        mallItemId = data.getId();
        view.lay11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item id is passed under the extra key "id", and the inherited context starts
                // the activity.
                Intent intent = new Intent(activity, ProDetailActivity.class);
                intent.putExtra("id", data.getId());
                context.startActivity(intent);
            }
        });

    }


    class HomeView extends RecyclerView.ViewHolder {


        @BindView(R.id.iv1)
        ImageView iv1;
        @BindView(R.id.rel11)
        RelativeLayout rel11;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_fee)
        TextView tvFee;
        @BindView(R.id.lay11)
        LinearLayout lay11;

        public HomeView(View view) {
            super(view);
            // Fills the @BindView fields, which onBind reads directly, so it must run before any
            // bind.
            ButterKnife.bind(this, view);
        }
    }
}
