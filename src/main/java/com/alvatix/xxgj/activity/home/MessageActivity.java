/*
 * Shows a paged list of system messages. init builds the adapter over contentList, sets up a
 * vertical list with dividers and requests the first page. Scrolling to the end advances pageInfo
 * and requests the next page, and each successful reply's rows go to the adapter. Tapping an item
 * whose isRead value is 0 sends a request that marks that message as read.
 */
package com.alvatix.xxgj.activity.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alvatix.base.adapter.recycleview.BaseAdapter;
import com.alvatix.base.adapter.recycleview.BaseViewHolder;
import com.alvatix.base.adapter.recycleview.SimpleRecycleViewAdapter;
import com.alvatix.base.bean.PageInfo;
import com.alvatix.base.listener.OnScrollListenerTag;
import com.alvatix.base.listener.ScrollCallback;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.R;
import com.alvatix.xxgj.activity.AActivity;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.VerifyCodeUtils;
import com.alvatix.xxgj.bean.constants.NU;
import com.alvatix.xxgj.bean.json.MessageJSON;
import com.alvatix.xxgj.bean.rec.user.SystemMessageRec;
import com.alvatix.xxgj.bean.req.PageReq;
import com.alvatix.xxgj.bean.req.user.MessageReadReq;
import com.alvatix.xxgj.utility.T;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageActivity extends AActivity {
    private SimpleRecycleViewAdapter<MessageJSON> contentAdapter;
    /**
     * Handed to the adapter when it is created; items are read back through
     * contentAdapter.getItem, not through this list.
     */
    private List<MessageJSON>                     contentList = new ArrayList<>();
    /**
     * Holds the current page number and the load-more state; init creates it new, so paging starts
     * from its defaults each time the screen is set up.
     */
    private PageInfo                              pageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // tv_title is looked up after super.onCreate, so the layout holding it must already be in
        // place; otherwise findViewById returns null and setText throws.
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("消息通知");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void init() {
        pageInfo = new PageInfo();
        contentAdapter = createContentAdapter(contentList);
        contentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View v, int position) {
                MessageJSON json = contentAdapter.getItem(position);
                // isRead is a boxed Integer, so the null check has to come first, because unboxing
                // null would throw. Only the value 0 sends a request; null or any other value does
                // nothing.
                if (json.getIsRead() != null && json.getIsRead() == 0) {
                    reqRead(json.getId());
                }
            }
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_vertical_bg_1dp));
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(contentAdapter);
        rv.addOnScrollListener(new OnScrollListenerTag(new ScrollCallback() {
            @Override
            public void scrollEnd() {
                // The guard stops the page number from climbing when the user keeps scrolling at
                // the bottom and no further page is allowed.
                if (pageInfo.isCanLoadMore()) {
                    pageInfo.next();
                    reqData();
                }
            }
        }));
        reqData();
    }

    private SimpleRecycleViewAdapter<MessageJSON> createContentAdapter(List<MessageJSON> list) {
        return new SimpleRecycleViewAdapter<MessageJSON>(activity, list, R.layout.item_message) {
            @Override
            public void BindData(BaseViewHolder holder, MessageJSON json, int position, @NonNull List<Object> payloads) {
                holder.setText(R.id.tv_title, json.getTitle());
                holder.setText(R.id.tv_content, json.getContent());
                // getCreateTime is taken as milliseconds since the epoch and shown in the device's
                // time zone. For example, 0 formats as 1970-01-01 00:00 on a device set to UTC.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = sdf.format(new Date(json.getCreateTime()));
                holder.setText(R.id.tv_time, time);
            }
        };
    }

    private void reqData() {
        // Requests whatever page pageInfo points at now; the scroll listener advances it before
        // calling here.
        PageReq req = new PageReq(NU.MESSAGE_LIST, pageInfo.getPageNo());
        req.doRequest(new ObtainCallBack<SystemMessageRec>(SystemMessageRec.class) {

            @Override
            public void onFailure(String error) {
                // A failure only shows the error text in a short toast and leaves the list as it
                // is.
                T.showShort(error);
            }

            @Override
            public void onResponse(Object request, SystemMessageRec rec) {
                // VerifyCodeUtils.dispose decides whether the reply counts as a success; the rows
                // reach the adapter only when it returns true.
                if (VerifyCodeUtils.dispose(activity, rec)) {
                    contentAdapter.reloadListView(rec.getRows(), pageInfo.isClear());
                }
            }
        });
    }

    /**
     * 设置此系统消息为已读
     */
    private void reqRead(final Integer messageId) {
        // messageId is final so the callback can log it. On success nothing changes on screen; the
        // id is only written to the debug log.
        MessageReadReq req = new MessageReadReq(messageId);
        req.doRequest(new MyObtainCallBack() {
            @Override
            public void onResponse(BaseRec rec) {
                if (VerifyCodeUtils.dispose(activity, rec)) {
                    Log.d(MessageActivity.class.getSimpleName(), "已读messageId=" + messageId);
                }
            }
        });
    }
}
