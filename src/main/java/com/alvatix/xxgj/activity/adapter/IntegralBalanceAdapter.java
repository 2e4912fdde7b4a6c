/*
 * Lists point or balance history records, one item_score_detail row per record. The DetailsType
 * passed to the constructor stays fixed for the adapter. Together with each record's change type,
 * it chooses the row label and how the amount is written.
 */
package com.alvatix.xxgj.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alvatix.base.adapter.recycleview.BaseViewHolder;
import com.alvatix.base.adapter.recycleview.SimpleRecycleViewAdapter;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.bean.json.IntegralBalanceRecordJSON;
import com.alvatix.xxgj.utility.DecimalUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IntegralBalanceAdapter extends SimpleRecycleViewAdapter<IntegralBalanceRecordJSON> {

    /**
     * Set once in the constructor, so every row of this adapter uses the same mode.
     */
    @IntegralBalanceRecordJSON.DetailsType
    private int detailsType;

    public IntegralBalanceAdapter(Context context, List<IntegralBalanceRecordJSON> data, @IntegralBalanceRecordJSON.DetailsType int detailsType) {
        super(context, data, R.layout.item_score_detail);
        this.detailsType = detailsType;
    }

    @Override
    public void BindData(BaseViewHolder viewHolder, IntegralBalanceRecordJSON recordJSON, int position, @NonNull List<Object> payload) {
        // Only ADD counts as income and gets "+". Every other value is shown as spending with
        // "-".
        boolean isIn = recordJSON.getType() == IntegralBalanceRecordJSON.RecordChangeType.ADD;
        // INTEGRAL shows raw point numbers. Any other value shows the balance with two
        // decimals.
        boolean isScore = detailsType == IntegralBalanceRecordJSON.DetailsType.INTEGRAL;
        // The four labels cover each pairing of mode and direction. For example, a point record
        // that is not ADD shows "兑换商品".
        viewHolder.setText(R.id.tv_name, isScore ? (isIn ? "商城积分" : "兑换商品") : (isIn ? "充值" : "商城消费"));
        // Locale.US keeps the formatted text the same whatever the device locale is. For example,
        // an ADD point record with 50 points shows "+50".
        viewHolder.setText(R.id.tv_number, isScore ? String.format(Locale.US, "%s%s", isIn ? "+" : "-", recordJSON.getPointNum())
                : String.format(Locale.US, "%s%s", isIn ? "+" : "-", DecimalUtils.getTwoDecimalPrice(recordJSON.getBalanceNum())));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        // The create time is read as epoch milliseconds and shown to the minute.
        viewHolder.setText(R.id.tv_time, format.format(new Date(recordJSON.getCreateTime().longValue())));

    }
}
