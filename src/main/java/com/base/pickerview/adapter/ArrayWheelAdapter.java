/*
 * Exposes a List as a WheelAdapter, answering count, lookup and indexOf directly from that list.
 */
package com.base.pickerview.adapter;

import com.base.wheelview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        // Null becomes an empty list. A given list is kept by reference, so later changes to it
        // show in the wheel.
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(T o) {
        return items.indexOf(o);
    }
}
