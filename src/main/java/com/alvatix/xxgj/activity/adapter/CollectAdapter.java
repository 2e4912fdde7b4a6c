/*
 * Shows favourite items in a RecyclerView as fixed-size cards sized from the screen width.
 * onCreateHolder inflates item_collect_produce, and CollectView binds its views through
 * ButterKnife. onBind then sizes the card and its image area, writes the name, hides the price and
 * loads the image from the item's img value.
 */
package com.alvatix.xxgj.activity.adapter;

import android.content.Context;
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
import com.alvatix.xxgj.activity.bean.CollectBean;
import com.alvatix.xxgj.utils.ImageLoadUtils;

/**
 * Title:CollectAdapter
 * Description:收藏页面的pro
 */
public class CollectAdapter extends BaseRecyclerAdapter<CollectBean, CollectAdapter.CollectView> {
    private Context context;
    /**
     * Created once in the constructor and reused for every row inflation.
     */
    LayoutInflater layoutInflater;

    public CollectAdapter(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public CollectView onCreateHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_collect_produce, parent, false);
        return new CollectView(view);
    }

    @Override
    public void onBind(CollectView holder, int position, CollectBean collectBean) {
        DisplayUtils displayUtils=new DisplayUtils();
        //一行两个 item 2个间距 通过列表的margin来控制
        int width = (int) ((displayUtils.screenWidth()-displayUtils.dp2px(15)*3)/2f);
        // Image height is 1.3 times the width, e.g. 472 * 1.3 = 613.6, which is truncated to 613
        // px.
        int height = (int) (width*1.3);
        ViewGroup.LayoutParams layoutParams = holder.layAll.getLayoutParams();
        layoutParams.width = width;
        holder.layAll.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams params = holder.layImage.getLayoutParams();
        params.width = width;
        params.height = height;
        holder.layImage.setLayoutParams(params);
        holder.tvName.setText(collectBean.getName());
        // The price is hidden on every bind, regardless of the item's data.
        holder.tvPrice.setVisibility(View.GONE);
        ImageLoadUtils.loadImg(context,collectBean.getImg(),holder.ivIcon);
    }

    class CollectView extends RecyclerView.ViewHolder {
        @BindView(R.id.lay_image)
        RelativeLayout layImage;
        @BindView(R.id.lay_all)
        LinearLayout layAll;
        @BindView(R.id.tv_collect_item_price)
        TextView tvPrice;
        @BindView(R.id.tv_collect_item_name)
        TextView tvName;
        @BindView(R.id.iv_collect_item_icon)
        ImageView ivIcon;

        public CollectView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
