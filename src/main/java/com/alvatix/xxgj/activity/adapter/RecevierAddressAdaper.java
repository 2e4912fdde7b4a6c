/*
 * Shows receiver addresses, one row per ReceiverAddress, and reports row actions to a
 * ClickListener as the tapped view, an action code and the bound position. Code 1 is the
 * default-address area, 2 is layBianji and 3 is layShanchu. The layShanchu tap first opens a
 * CommonDialog and reports only when it is confirmed. The select field is shared state: setSelect
 * stores it and rebinds every row, and the default-address tap marks its icon directly only while
 * select is still -1.
 */
package com.alvatix.xxgj.activity.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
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
import com.alvatix.xxgj.dialog.CommonDialog;

public class RecevierAddressAdaper extends BaseRecyclerAdapter<ReceiverAddress, RecevierAddressAdaper.ReceiverView> {
    private ClickListener mClickListener;

    public ClickListener getmClickListener() {
        return mClickListener;
    }

    public void setmClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    private Context mContext;

    /**
     * Starts at -1. The default-address click checks for -1 to decide whether to mark the tapped
     * row's icon itself.
     */
    int select = -1;

    public RecevierAddressAdaper(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        select = -1;
    }

    public int getSelect() {
        return select;
    }

    /**
     * notifyDataSetChanged rebinds all rows, so each icon is recomputed from its bean's isDefault
     * value.
     */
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

        // The parts are joined with no separator. Through string concatenation, a null part
        // appears as the text "null".
        viewHolder.tvReceiverAddress.setText(bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getDetailAddress());

        System.out.println("------------" + realPosition);
        // Only "1" selects the icon. A null or other value shows it unselected.
        viewHolder.ivNormalAddress.setSelected(false);
        if (bean.getIsDefault() != null) {

            if (bean.getIsDefault().equals("0")) {
                viewHolder.ivNormalAddress.setSelected(false);
            } else if (bean.getIsDefault().equals("1")) {
                viewHolder.ivNormalAddress.setSelected(true);
            }
        }

        // If no listener is set, the tap does nothing and no dialog appears. The dialog is shown
        // through the inherited context cast to FragmentActivity, so the adapter must be built
        // with such an activity.
        viewHolder.layShanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (mClickListener != null) {
                    // ask for confirmation before reporting the delete click
                    new CommonDialog().setData("提示", "是否删除地址", null, null).setListener(new CommonDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirm(View confirmView) {
                            // Reports code 3 with the row's tapped view captured from the outer
                            // onClick, not the dialog's button.
                            mClickListener.onClick(view, 3, realPosition);
                        }
                    }).show(((FragmentActivity) context).getSupportFragmentManager(), "CommonDialog");


                }
            }
        });

        // Reports code 2 and changes nothing locally.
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
                    // Marks the icon at once only while no selection has been stored. After
                    // setSelect stores any other value, the icon is left to the rebind to decide.
                    if (select == -1) {
                        viewHolder.ivNormalAddress.setSelected(true);
                    }


                }
            }

        });


    }


    /**
     * Holds the row's views, looked up once per inflated item_receiver_address layout.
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
