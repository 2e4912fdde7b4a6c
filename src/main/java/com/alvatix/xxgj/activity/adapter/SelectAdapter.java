/*
 * Single-choice list of strings: each row shows the text and an image whose selected state marks
 * the one chosen position. setSelected stores the position and rebinds every row. The initial
 * value -1 marks no row.
 */
package com.alvatix.xxgj.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvatix.xxgj.R;

public class SelectAdapter extends BaseRecyclerAdapter<String, SelectAdapter.View> {
    Context context;
    LayoutInflater layoutInflater;
    private int selected = -1;

    public SelectAdapter(Context context) {
        super(context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public View onCreateHolder(ViewGroup parent, int viewType) {
        return new View(layoutInflater.inflate(R.layout.item_select, parent, false));
    }

    @Override
    public void onBind(View view, int position, String item) {
        view.mTvName.setText(item);
        // Cleared first because a recycled holder may still carry the selection from another
        // position.
        view.img.setSelected(false);
        if (selected==position){

            view.img.setSelected(true);

        }
    }

    /**
     * Inside this adapter, this holder's name hides android.view.View, so the constructor spells
     * out the platform type in full.
     */
    public class View extends RecyclerView.ViewHolder {

        TextView mTvName;
        ImageView img;
        public View(android.view.View view) {
            super(view);
             mTvName = view.findViewById(R.id.tv_name);
             img = view.findViewById(R.id.img);
        }
    }
}
