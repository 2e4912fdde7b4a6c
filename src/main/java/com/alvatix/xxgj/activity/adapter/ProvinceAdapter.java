/*
 * Binds a list of ProviceBean items to rows holding one TextView each. Each row shows the bean's
 * name and mirrors its selected flag in the view's selected state. Taps are not handled here: they
 * go to the listener with the row position, so the caller updates the beans and refreshes the list
 * itself.
 */
package com.alvatix.xxgj.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.bean.ProviceBean;

public class ProvinceAdapter extends BaseRecyclerAdapter<ProviceBean, ProvinceAdapter.ViewHolder> {
    /**
     * Receives every row tap. The click handler calls it with no null check, so set it before rows
     * can be tapped.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Context mContext;

    public ProvinceAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pro_recycle_item, parent, false));
    }

    @Override
    public void onBind(final ViewHolder viewHolder, final int realPosition, final ProviceBean bean) {
        viewHolder.tvProvince.setText(bean.getName());
        // The selected state drives whatever selector the item layout defines, so the bean flag
        // alone decides how the row looks after each rebind.
        viewHolder.tvProvince.setSelected(bean.isSelected());
        // The handler captures realPosition as it was at bind time. A later rebind of this
        // recycled view replaces the handler with one for the new position.
        viewHolder.tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(viewHolder.tvProvince, realPosition);

            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvProvince;


        public ViewHolder(final View view) {
            super(view);
            tvProvince = view.findViewById(R.id.tv_pro);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
