/*
 * Paging state for list requests, starting at page 1 with 10 rows per page.
 */
package com.base.network.rxjava.bean;

public class PageInfo {
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean hasNext = true;
    private boolean loading;

    public void init() {
        pageNo = 1;
        hasNext = true;
    }

    public void next() {
        pageNo++;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isClear() {
        return pageNo == 1;
    }

    public boolean isCanLoadMore() {
        return hasNext && !loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setHasNext(Integer total) {
        // More pages exist while total exceeds the rows requested so far. With a total of 25 and a
        // page size of 10, this gives true on pages 1 and 2 and false on page 3; a null total
        // gives false.
        hasNext = total != null && total > pageNo * pageSize;
    }
}
