/*
 * Shows the user's mall orders as item_order rows and handles the actions on each row. onBind
 * fills the time, number, price, item count and image. It then uses the status string to choose
 * the state label and whether the action area shows, and sets the click handlers for details,
 * delete and pay. Delete first asks for confirmation in a CommonDialog. deleteOrder then posts the
 * request and, on code 0, calls the registered OnOrderClickListener.
 */
package com.alvatix.xxgj.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvatix.base.dialog.CommonDialog;
import com.alvatix.base.listener.SingleOnClickListener;
import com.alvatix.base.utils.DateUtils;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.activity.bean.OrderBean;
import com.alvatix.xxgj.activity.home.SelectPayMethodActivity;
import com.alvatix.xxgj.activity.order.OrderDetailsActivity;
import com.alvatix.xxgj.request.MyHttpCallBack;
import com.alvatix.xxgj.request.MyHttpUtils;
import com.alvatix.xxgj.utils.ImageLoadUtils;
import com.alvatix.xxgj.utils.MySharedPreference;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdaper extends BaseRecyclerAdapter<OrderBean, OrderAdaper.OrderView> {

    /**
     * The delete dialog casts this context to FragmentActivity, so the delete button needs that
     * kind of host.
     */
    private Context mContext;
    private int type;
    /**
     * Stays null until setListener is called; until then deleteOrder only shows its toast.
     */
    private OnOrderClickListener mListener;

    public OrderAdaper(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public OrderView onCreateHolder(ViewGroup parent, int viewType) {
        return new OrderView(LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBind(OrderView holder, int position, OrderBean data) {
        // Without a create time the text view is left untouched, so a recycled row keeps the
        // previous order's time.
        if (data.getCreateTime() != null) {
            holder.tvCreateOrderTime.setText(String.format("下单时间:%s", DateUtils.getFormatDate(data.getCreateTime(), 3)));
        }
        holder.tvNum.setText(data.getOrderNo());
        DecimalFormat df = new DecimalFormat("0.00");
        // The total arrives as a string and is divided by 100. For example, "12345" gives 123.45,
        // printed as "123.45", and "5" gives "0.05". A value that is not a number throws
        // NumberFormatException.
        double newPrice = Double.valueOf(data.getPayTotalPrice()) / 100;
        holder.tvAccount.setText(df.format(newPrice));
        holder.tvSum.setText(data.getItemCount());
        ImageLoadUtils.loadImg(context, data.getImg(), holder.ivExchange);
        // Status "1" shows lay1 with the pay button. Statuses "5", "7" and "8" show lay1 but hide
        // pay, and the other listed statuses hide lay1. An unlisted status changes nothing here.
        switch (data.getStatus()) {
            case "1":
                holder.tvState.setText("待支付");
                holder.tvState.setTextColor(ContextCompat.getColor(context,R.color.bg_normal));
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.lay1.setVisibility(View.VISIBLE);
                holder.tvPay.setVisibility(View.VISIBLE);
                break;
            case "2":
                holder.tvState.setText("支付成功");
                holder.tvState.setTextColor(ContextCompat.getColor(context,R.color.tv_9));
                holder.lay1.setVisibility(View.GONE);
                break;
            case "3":
                holder.tvState.setText("付款审核中");
                holder.tvState.setTextColor(ContextCompat.getColor(context,R.color.tv_9));
                holder.lay1.setVisibility(View.GONE);
                break;
            case "4":
                holder.tvState.setText("审核通过");
                holder.tvState.setTextColor(ContextCompat.getColor(context,R.color.tv_9));
                holder.lay1.setVisibility(View.GONE);
                break;
            case "5":
                holder.tvState.setText("审核不通过");
                holder.tvState.setTextColor(ContextCompat.getColor(context,R.color.tv_9));
                holder.lay1.setVisibility(View.VISIBLE);
                holder.tvTime.setVisibility(View.GONE);
                holder.tvPay.setVisibility(View.GONE);
                break;
            case "6":
                holder.tvState.setText("已发货");
                holder.tvState.setTextColor(ContextCompat.getColor(context,R.color.tv_green));
                holder.lay1.setVisibility(View.GONE);
                break;
            case "7":
                holder.tvState.setText("已完成");
                holder.tvState.setTextColor(ContextCompat.getColor(context,R.color.tv_9));
                holder.lay1.setVisibility(View.VISIBLE);
                holder.tvTime.setVisibility(View.GONE);
                holder.tvPay.setVisibility(View.GONE);
                break;
            case "8":
                holder.tvState.setText("已关闭");
                holder.tvState.setTextColor(ContextCompat.getColor(context,R.color.tv_9));
                holder.lay1.setVisibility(View.VISIBLE);
                holder.tvTime.setVisibility(View.GONE);
                holder.tvPay.setVisibility(View.GONE);
                break;
        }
        // This runs after the switch, so tvTime ends hidden for every status, including "1".
        holder.tvTime.setVisibility(View.GONE);
        if (data.getOrderState() != 7) {
            type = 1;
        } else {
            type = 2;
        }
        // Tapping the row opens the order details. The id string is parsed to an int there, so an
        // id that is not numeric throws on tap.
        holder.itemView.setOnClickListener(new SingleOnClickListener() {
            @Override
            public void onClickSub(View v) {
                OrderDetailsActivity.start(mContext, Integer.valueOf(data.getId()), XxgjType.OrderType.NORMAL);

            }
        });
        // The id is stored on the view and read back in the click, so the listener always uses
        // this row's id.
        holder.tvShanchu.setTag(data.getId());
        holder.tvShanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) v.getTag();
                // The order is deleted only after the user confirms in the dialog.
                new CommonDialog().setData("提示", "是否确定删除订单", null, null)
                        .setListener(new CommonDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirm(View v) {
                                deleteOrder(id);
                            }
                        })
                        .show(((FragmentActivity) mContext).getSupportFragmentManager(), "CommonDialog");
            }
        });

        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay screen gets the order id and the total string as received, not divided
                // by 100. The context must be an Activity for this cast.
                SelectPayMethodActivity.start((Activity) context, 1, data.getId(), data.getPayTotalPrice());
            }
        });
    }


    class OrderView extends RecyclerView.ViewHolder {
        LinearLayout lay01;
        TextView tv1, tvNum, tvState, tvAccount, tvSum, tvTime, tvShanchu, tvPay, tvCreateOrderTime;
        RelativeLayout lay1, layOrderDetail;
        ImageView ivExchange;

        public OrderView(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv_l);
            tvNum = itemView.findViewById(R.id.tv_num);
            layOrderDetail = itemView.findViewById(R.id.lay_inventory);
            ivExchange = itemView.findViewById(R.id.iv_exchange);
            tvAccount = itemView.findViewById(R.id.tv_account);
            tvSum = itemView.findViewById(R.id.tv_sum);
            tvState = itemView.findViewById(R.id.tv_state);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvShanchu = itemView.findViewById(R.id.tv_shanchu);
            tvPay = itemView.findViewById(R.id.tv_pay);
            lay1 = itemView.findViewById(R.id.lay_1);
            lay01 = itemView.findViewById(R.id.lay_01);
            tvCreateOrderTime = itemView.findViewById(R.id.tv_create_order_time);

        }
    }

    /**
     * @param id 订单编号
     */
    public void deleteOrder(String id) {
        // Sends the stored token (preference key "data", or an empty string if none is stored) and
        // the order id as form fields to "/mallOrder/del".
        Map<String, String> map = new HashMap<>();
        map.put("token", MySharedPreference.get("data", "", context));
        map.put("mallOrderId", id);
        Log.e("aa", "---dingdna---" + id);
        MyHttpUtils.post((Activity) context, "/mallOrder/del", map, new MyHttpCallBack() {
            @Override
            public void onFailure(String msg) {
                // A failed request only shows its message and does not call the listener.
                showToast(msg);
                Log.e("aa", "---dingdna---" + msg);
            }

            @Override
            public void onResponse(String obj) throws JSONException {
                // The body must be a JSON object with an int "code"; otherwise a JSONException is
                // thrown out of onResponse.
                JSONObject jsson = new JSONObject(obj);
                int code = jsson.getInt("code");
                // Code 0 means the delete succeeded, and only then is the listener told.
                if (code == 0) {
                    showToast("订单已删除");
                    if (mListener != null) {
                        mListener.deleteOrder();
                    }
                } else {
                    // Any other code shows the server's code and msg together in one toast.
                    showToast("code是：" + code + "msg为：" + jsson.getString("msg"));
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public interface OnOrderClickListener {
        void deleteOrder();
    }

    /**
     * Holds one listener at a time. A later call replaces it, and null turns the callback off.
     */
    public void setListener(OnOrderClickListener listener) {
        mListener = listener;
    }
}
