/*
 * Shows inventory orders as item_inventory_order rows. onCreateHolder inflates a row, and
 * InventoryOrderView looks up its views by id. onBind writes the order number, name, size and
 * price. It then picks the state label, its color and whether iv1 shows, based on the numeric
 * order state.
 */
package com.alvatix.xxgj.activity.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.bean.InventoryOrderBean;
import com.alvatix.xxgj.utils.ButtonUtils;

public class InventoryOrderAdaper extends BaseRecyclerAdapter<InventoryOrderBean, InventoryOrderAdaper.InventoryOrderView> {

    /**
     * Context given to the constructor; it is used to inflate rows and to resolve colors.
     */
    private Context mContext;
    private int type;

    public InventoryOrderAdaper(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public InventoryOrderView onCreateHolder(ViewGroup parent, int viewType) {
        return  new InventoryOrderView(LayoutInflater.from(mContext).inflate(R.layout.item_inventory_order,parent,false));
    }

    @Override
    public void onBind(InventoryOrderView holder, int position, InventoryOrderBean data) {
        holder.tvNum.setText(data.getOrderNum());
        holder.tvName.setText(data.getOrderName());
        holder.tvSize.setText(data.getOrderSize());
        // The price follows a "¥" sign, e.g. a price of "99" shows as "¥99".
        holder.tvPrice.setText("¥" + data.getOrderPrice());
        if (data.getOrderState() !=4){
            type= 1;
        }else{
            type = 2;
        }
        // A new listener is set on each bind and replaces the one left by the holder's previous
        // row.
        holder.lay02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonUtils.isFastDoubleClick(mContext);
            }
        });
        // States 1 to 5 each set the text, the color and iv1's visibility. Any other value changes
        // none of them, so a reused holder keeps what its previous row showed.
        switch (data.getOrderState()){
            case 1:
                holder.tvState.setText("待支付");
                holder.tvState.setTextColor(ContextCompat.getColor(mContext,R.color.bg_normal));
                // Only state 1 shows iv1. The other cases hide it explicitly because holders are
                // recycled.
                holder.iv1.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tvState.setText("待发货");
                holder.tvState.setTextColor(ContextCompat.getColor(mContext,R.color.bg_normal));
                holder.iv1.setVisibility(View.GONE);
                break;
            case 3:
                holder.tvState.setText("未发货");
                holder.tvState.setTextColor(ContextCompat.getColor(mContext,R.color.bg_normal));
                holder.iv1.setVisibility(View.GONE);
                break;
            case 4:
                holder.tvState.setText("已发货");
                // State 4 is the only one drawn in green; states 1 to 3 use bg_normal and state 5
                // uses tv_9.
                holder.tvState.setTextColor(ContextCompat.getColor(mContext,R.color.tv_green));
                holder.iv1.setVisibility(View.GONE);
                break;
            case 5:
                holder.tvState.setText("已完成");
                holder.tvState.setTextColor(ContextCompat.getColor(mContext,R.color.tv_9));
                holder.iv1.setVisibility(View.GONE);
                break;
            default:break;
        }

    }

    class InventoryOrderView extends RecyclerView.ViewHolder{
        LinearLayout lay01,lay02;
        TextView tvNum,tvState,tvName,tvSize,tvPrice;
        ImageView iv1,ivExchange;

        /**
         * Views are looked up once per holder, not on every bind.
         */
        public InventoryOrderView(View itemView) {
            super(itemView);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvState = itemView.findViewById(R.id.tv_state);
            iv1 = itemView.findViewById(R.id.iv_1);
            ivExchange = itemView.findViewById(R.id.iv_exchange);
            tvName = itemView.findViewById(R.id.tv_name);
            tvSize = itemView.findViewById(R.id.tv_size);
            tvPrice = itemView.findViewById(R.id.tv_price);
            lay01 = itemView.findViewById(R.id.lay_01);
            lay02 = itemView.findViewById(R.id.lay_02);
        }
    }
}
