/*
 * Renders rows of a points or balance history, chosen by the type string given at construction:
 * "1" shows point records and "2" shows balance records. Within each, the bean's own type picks a
 * label and a sign, with "1" adding and "2" subtracting the amount. The creation time is shown in
 * both cases.
 */
package com.alvatix.xxgj.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.bean.ScoreDetailBean;

public class ScoreDetailAdapter extends BaseRecyclerAdapter<ScoreDetailBean, ScoreDetailAdapter.DetailView> {

    private Context mContext;

    /**
     * Fixed for the adapter's life. A value other than "1" or "2" binds nothing, so rows keep
     * their inflated or recycled text.
     */
    String type = "";

    public ScoreDetailAdapter(Context mContext, String type) {
        super(mContext);
        this.mContext = mContext;
        this.type = type;

    }


    @Override
    public DetailView onCreateHolder(ViewGroup parent, int viewType) {
        return new DetailView(LayoutInflater.from(mContext).inflate(R.layout.item_score_detail, parent, false));
    }


    @Override
    public void onBind(DetailView viewHolder, final int realPosition, ScoreDetailBean bean) {
        if (type.equals("1")) {

            // A bean type other than "1" or "2" leaves the name and amount unchanged, but the time
            // is still set.
            if (bean.getType().equals("1")) {
                viewHolder.tvScoreDetailItemName.setText("商城积分");
                // The sign is prepended as text, so a point number of 50 shows "+50".
                viewHolder.tvScoreDetailItemNumber.setText("+" + bean.getPointNum());

            } else if (bean.getType().equals("2")) {

                viewHolder.tvScoreDetailItemName.setText("兑换积分");
                viewHolder.tvScoreDetailItemNumber.setText("-" + bean.getPointNum());

            }
            viewHolder.tvScoreDetailItemTime.setText(bean.getCreateTime());

        } else if (type.equals("2")) {

            // Same branch shape as the points case, but the amount comes from getBalanceNum.
            if (bean.getType().equals("1")) {
                viewHolder.tvScoreDetailItemName.setText("充值");
                viewHolder.tvScoreDetailItemNumber.setText("+" + bean.getBalanceNum());

            } else if (bean.getType().equals("2")) {

                viewHolder.tvScoreDetailItemName.setText("商城消费");
                viewHolder.tvScoreDetailItemNumber.setText("-" + bean.getBalanceNum());
            }

            viewHolder.tvScoreDetailItemTime.setText(bean.getCreateTime());
        }
    }



    class DetailView extends RecyclerView.ViewHolder {
        TextView tvScoreDetailItemName;
        TextView tvScoreDetailItemTime;
        TextView tvScoreDetailItemNumber;

        public DetailView(View view) {
            super(view);
            tvScoreDetailItemName = view.findViewById(R.id.tv_name);
            tvScoreDetailItemTime = view.findViewById(R.id.tv_time);
            tvScoreDetailItemNumber = view.findViewById(R.id.tv_number);

        }
    }
}
