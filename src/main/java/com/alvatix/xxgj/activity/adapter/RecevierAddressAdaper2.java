/*
 * Uses the same row layout and ClickListener codes as the other receiver-address adapter, with two
 * differences. Code 3 is reported directly with no confirmation, and a tap on reAddressDetail
 * reports code 0. Here select works as a row position: setSelect stores it and rebinds every row.
 * The default-address tap marks its own icon only when select already equals that row's position.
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

import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.bean.ReceiverAddress;

public class RecevierAddressAdaper2 extends BaseRecyclerAdapter<ReceiverAddress, RecevierAddressAdaper2.ReceiverView> {
    private ClickListener mClickListener;

    public ClickListener getmClickListener() {
        return mClickListener;
    }

    public void setmClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    private Context mContext;
    /**
     * -1 means no position is chosen, and it never matches a row position.
     */
    int select = -1;

    public RecevierAddressAdaper2(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        select = -1;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    public ReceiverView onCreateHolder(ViewGroup parent, int viewType) {
        return new ReceiverView(LayoutInflater.from(mContext).inflate(R.layout.item_receiver_address, parent, false));
    }


    @Override
    public void onBind(final ReceiverView viewHolder, final int realPosition, ReceiverAddress bean) {
        viewHolder.tvReceiverName.setText(bean.getUsername());
        viewHolder.tvRecevierPhone.setText(bean.getMobile());

        viewHolder.tvReceiverAddress.setText(bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getDetailAddress());

        System.out.println("------------" + realPosition);
        // Only "0" and "1" change the icon. Null or any other value leaves the selected state from
        // whatever item the recycled holder showed before.
        if (bean.getIsDefault() != null && bean.getIsDefault().equals("0")) {
            viewHolder.ivNormalAddress.setSelected(false);
        } else if (bean.getIsDefault() != null && bean.getIsDefault().equals("1")) {
            viewHolder.ivNormalAddress.setSelected(true);
        }

        viewHolder.layShanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onClick(view, 3, realPosition);

                }
            }
        });

        viewHolder.layBianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onClick(view, 2, realPosition);
                }
            }
        });

        viewHolder.layNormalAddree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {

                    mClickListener.onClick(view, 1, realPosition);
                    // The listener runs first, so if it calls setSelect with this position, the
                    // check already sees the new value. The rebind that notifyDataSetChanged
                    // causes then sets the icon from isDefault again.
                    if (select == realPosition) {
                        viewHolder.ivNormalAddress.setSelected(true);
                    }


                }
            }

        });

        // Code 0 is reported for a tap on the address detail area.
        viewHolder.reAddressDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onClick(view, 0, realPosition);


                }
            }

        });


    }


    /**
     * Reads the same view ids as the other receiver-address adapter, because both inflate
     * item_receiver_address.
     */
    class ReceiverView extends RecyclerView.ViewHolder {

        TextView tvReceiverName;
        TextView tvRecevierPhone;
        TextView tvReceiverAddress;
        ImageView ivNormalAddress;
        LinearLayout layNormalAddree;
        LinearLayout layShanchu;
        LinearLayout layBianji;
        RelativeLayout reAddressDetail;

        public ReceiverView(View view) {
            super(view);

            tvReceiverName = view.findViewById(R.id.tv_receiver_name);
            tvRecevierPhone = view.findViewById(R.id.tv_recevier_phone);
            tvReceiverAddress = view.findViewById(R.id.tv_receiver_address);
            ivNormalAddress = view.findViewById(R.id.iv_normal_address);
            layNormalAddree = view.findViewById(R.id.lay_normal_addree);
            layShanchu = view.findViewById(R.id.lay_shanchu);
            layBianji = view.findViewById(R.id.lay_bianji);
            reAddressDetail = view.findViewById(R.id.re_address_detail);

        }
    }
}
