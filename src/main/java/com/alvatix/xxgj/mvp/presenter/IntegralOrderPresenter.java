/*
 * Drives a paged list of points orders for a view. `start` and a status change reset the shared
 * page state and fetch again, while `loadMore` advances the page and fetches the next one. Each
 * response hands the rows to the view together with the page state's clear flag, and the same
 * callback updates has-next and clears the loading flag. `delete` sends its own request and
 * reports back through `deleteSuccess`.
 */
package com.alvatix.xxgj.mvp.presenter;

import com.alvatix.base.bean.PageInfo;
import com.alvatix.network.xxgj.callback.ObtainCallBack;
import com.alvatix.network.xxgj.rec.BaseRec;
import com.alvatix.xxgj.bean.MyObtainCallBack;
import com.alvatix.xxgj.bean.XxgjType;
import com.alvatix.xxgj.bean.rec.order.IntegralOrderRec;
import com.alvatix.xxgj.bean.req.order.DeleteIntegralOrderReq;
import com.alvatix.xxgj.bean.req.order.IntegralOrderReq;
import com.alvatix.xxgj.mvp.view.IntegralOrderView;

/**
 * 我的积分订单 - 订单列表
 */
public class IntegralOrderPresenter {
    private PageInfo pageInfo;
    /**
     * Sent with every page request; it stays null until `updateReqStatus` sets it, so a bare
     * `start` requests with a null status.
     */
    private Integer status;
    private IntegralOrderView view;

    public IntegralOrderPresenter(IntegralOrderView view) {
        this.view = view;
        pageInfo = new PageInfo();
    }

    public void start() {
        // The page state is reset before the loading flag is raised and the request is sent, so
        // the request and the view's clear decision use the fresh state.
        pageInfo.init();
        pageInfo.setLoading(true);
        view.startLoad(null);
        reqData();
    }

    private void reqData() {
        new IntegralOrderReq(pageInfo.getPageNo(), status).doRequest(new ObtainCallBack<IntegralOrderRec>() {
            @Override
            public void onFailure(String info) {
                pageInfo.setLoading(false);
                view.finished();
            }

            @Override
            public void onResponse(Object response, IntegralOrderRec rec) {
                if (view.verifyCode(rec)) {
                    // Example: total 25 with page size 10 gives 25 > 20, so there is more after
                    // page 2, and 25 > 30 is false, so there is none after page 3.
                    pageInfo.setHasNext(rec.getTotal() > pageInfo.getPageNo() * pageInfo.getPageSize());
                    view.showOrderList(rec.getRows(), pageInfo.isClear());
                }
                // This runs whether or not the code check passed, so the view always leaves its
                // loading state after a reply.
                pageInfo.setLoading(false);
                view.finished();
            }
        });
    }

    public void updateReqStatus(@XxgjType.IntegralOrderReqStatus String status) {
        // Converts the annotated string into the Integer code the request expects, then restarts
        // the list.
        this.status = XxgjType.getIntegralOrderReqStatus(status);
        start();
    }

    public void loadMore() {
        if (pageInfo.isCanLoadMore()) {
            // The page is advanced before `reqData`, so the request carries the new page number.
            pageInfo.next();
            reqData();
        }
    }

    public void delete(Integer id) {
        new DeleteIntegralOrderReq(id).doRequest(true, new MyObtainCallBack(view.getAct()) {
            @Override
            public void onResponse(BaseRec rec) {
                view.deleteSuccess();
            }
        });
    }
}
