/*
 * Lists exchangeable products in a RecyclerView. Each row comes from item_exchange, and DetailView
 * finds its views by id. onBind writes the name, writes the spec as 规格参数:%s and the needed points
 * as %s积分, loads the image, and records the bound product's id in the field id.
 */
package com.alvatix.xxgj.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.bean.Produce2;
import com.alvatix.xxgj.utils.ImageLoadUtils;

/**
 * Title:ExchangeAdapter
 * Description: 兑换页面0
 */
public class ExchangeAdapter extends BaseRecyclerAdapter<Produce2, ExchangeAdapter.DetailView> {
    /**
     * Every onBind call overwrites this, so getId() returns the id of whichever row was bound
     * last.
     */
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private Context mContext;

    public ExchangeAdapter(Context context) {
        super(context);
        this.mContext = context;

    }

    public DetailView onCreateHolder(ViewGroup parent, int viewType) {
        return new DetailView(LayoutInflater.from(mContext).inflate(R.layout.item_exchange,parent,false));


    }
    public void onBind(DetailView holder, int position, Produce2 produce) {
        holder.tvExchangeName.setText(produce.getName());
        holder.tvExchangeSize.setText(String.format("规格参数:%s", produce.getItemSpec()));
        // getNeedPoint() goes through %s, so it prints in its string form; for example, 100 shows
        // as 100积分.
        holder.tvExchangeNum.setText(String.format("%s积分", produce.getNeedPoint()));
        ImageLoadUtils.loadImg(context,produce.getImg(),holder.ivExchange);
        id=produce.getId();
    }

    class DetailView extends RecyclerView.ViewHolder {
        ImageView ivExchange;
        TextView tvExchangeName;
        TextView tvExchangeSize;
        TextView tvExchangeNum;

        public DetailView(View view) {
            super(view);
            ivExchange = view.findViewById(R.id.iv_exchange);
            tvExchangeName = view.findViewById(R.id.tv_exchange_name);
            tvExchangeSize = view.findViewById(R.id.tv_exchange_size);
            tvExchangeNum = view.findViewById(R.id.tv_exchange_num);
        }
    }
}
