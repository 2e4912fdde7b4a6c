/*
 * Shows delivery progress entries as item_ps_details rows, one per PSDetailsBean. onBind writes
 * the date, time, state and message, then styles the row. A receiver entry is drawn in bg_normal
 * with the first icon. Other entries use tv_9 with the second icon, or the third icon when the
 * state text is empty. The last position also hides the divider line and lets its container wrap
 * its content.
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
import com.alvatix.xxgj.activity.bean.PSDetailsBean;

public class PSDetailsAdapter extends BaseRecyclerAdapter<PSDetailsBean, PSDetailsAdapter.PSDetailsView> {

    private Context mContext;
    /**
     * One LayoutParams reference is shared across binds. It is replaced with the current holder's
     * params before each use.
     */
    private ViewGroup.LayoutParams lp;

    public PSDetailsAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public PSDetailsView onCreateHolder(ViewGroup parent, int viewType) {
        return  new PSDetailsView(LayoutInflater.from(mContext).inflate(R.layout.item_ps_details,parent,false));
    }

    @Override
    public void onBind(PSDetailsView holder, int position, PSDetailsBean data) {
        holder.tvDate.setText(data.getDate());
        holder.tvTime.setText(data.getTime());
        holder.tvState.setText(data.getState());
        holder.tvMessage.setText(data.getMsg());
        // Each branch sets all three icon visibilities, because holders are recycled and only one
        // icon should show.
        if (data.isReceiver()){
            holder.tvDate.setTextColor(ContextCompat.getColor(mContext,R.color.bg_normal));
            holder.tvTime.setTextColor(ContextCompat.getColor(mContext,R.color.bg_normal));
            holder.ivIcon1.setVisibility(View.VISIBLE);
            holder.ivIcon2.setVisibility(View.GONE);
            holder.ivIcon3.setVisibility(View.GONE);
            holder.tvState.setTextColor(ContextCompat.getColor(mContext,R.color.bg_normal));
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvMessage.setTextColor(ContextCompat.getColor(mContext,R.color.bg_normal));
        } else {
            holder.tvDate.setTextColor(ContextCompat.getColor(mContext,R.color.tv_9));
            holder.tvTime.setTextColor(ContextCompat.getColor(mContext,R.color.tv_9));
            holder.tvMessage.setTextColor(ContextCompat.getColor(mContext,R.color.tv_9));
            // An entry with empty state text hides the state view and shows ivIcon3 instead of
            // ivIcon2.
            if (data.getState().isEmpty()){
                holder.tvState.setVisibility(View.GONE);
                holder.ivIcon1.setVisibility(View.GONE);
                holder.ivIcon2.setVisibility(View.GONE);
                holder.ivIcon3.setVisibility(View.VISIBLE);
            } else {
                holder.ivIcon1.setVisibility(View.GONE);
                holder.ivIcon2.setVisibility(View.VISIBLE);
                holder.ivIcon3.setVisibility(View.GONE);
                holder.tvState.setTextColor(ContextCompat.getColor(mContext,R.color.tv_9));
                holder.tvState.setVisibility(View.VISIBLE);
            }
        }
        // getDataSize() - 1 is the last index, e.g. with 5 entries only position 4 takes this
        // branch.
        if (position == getDataSize()-1){
            holder.line.setVisibility(View.GONE);
            lp = holder.layPSD.getLayoutParams();
            // The last row's container wraps its content instead of keeping the height it had.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.layPSD.setLayoutParams(lp);
        }else{
            // Every earlier row shows the divider line.
            holder.line.setVisibility(View.VISIBLE);
        }

    }

    class PSDetailsView extends RecyclerView.ViewHolder{
        LinearLayout layPSD;
        TextView tvDate,tvTime,tvState,tvMessage;
        ImageView ivIcon1,ivIcon2,ivIcon3;
        View line;

        public PSDetailsView(View itemView) {
            super(itemView);
            layPSD = itemView.findViewById(R.id.lay_ps_details);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivIcon1 = itemView.findViewById(R.id.iv_icon1);
            ivIcon2 = itemView.findViewById(R.id.iv_icon2);
            ivIcon3 = itemView.findViewById(R.id.iv_icon3);
            tvState = itemView.findViewById(R.id.tv_state);
            tvMessage = itemView.findViewById(R.id.tv_message);
            line = itemView.findViewById(R.id.view_line);
        }
    }
}
