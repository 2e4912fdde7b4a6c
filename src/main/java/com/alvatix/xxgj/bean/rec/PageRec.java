/*
 * Holds a paged result, a total count plus one page of rows of type T, on a raw BaseRec.
 */
package com.alvatix.xxgj.bean.rec;

import com.alvatix.network.xxgj.rec.BaseRec;

import java.util.List;

public class PageRec<T> extends BaseRec {

    private Integer total;
    private List<T> rows;

    public Integer getTotal() {
        return total;
    }

    public List<T> getRows() {
        return rows;
    }
}
