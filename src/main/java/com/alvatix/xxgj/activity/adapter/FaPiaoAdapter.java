/*
 * RecyclerView adapter over String items whose rows use item_fapiao. onCreateHolder inflates each
 * row with the inflater made in the constructor, and FaPiaoView binds its four views through
 * ButterKnife. onBind writes nothing into them, so each row shows the layout's own contents
 * whatever the item string is.
 */
package com.alvatix.xxgj.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.xxgj.R;

public class FaPiaoAdapter extends BaseRecyclerAdapter<String, FaPiaoAdapter.FaPiaoView> {
    Context context;
    LayoutInflater inflater;
    public FaPiaoAdapter(Context context) {
        super(context);
        this.context=context;
        inflater= LayoutInflater.from(context);
    }

    @Override
    public FaPiaoView onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only for its layout params.
        View view=inflater.inflate(R.layout.item_fapiao,parent,false);
        return new FaPiaoView(view);
    }

    @Override
    public void onBind(FaPiaoView holder, int position, String s) {
    }

    public class FaPiaoView extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_fp)
        TextView tvFp;
        @BindView(R.id.tv_taitou)
        TextView tvTaitou;
        @BindView(R.id.tv_shibiehao)
        TextView tvShibiehao;
        @BindView(R.id.lay_fapiao)
        LinearLayout layFapiao;
        public FaPiaoView(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
