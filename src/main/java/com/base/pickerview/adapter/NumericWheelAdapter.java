/*
 * WheelAdapter over the consecutive integers from min to max inclusive, computing each item from
 * its index instead of storing a list.
 */
package com.base.pickerview.adapter;

import com.base.wheelview.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter {
    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int min, int max) {
        // min equal to max is allowed and yields a single item.
        if (min > max) {
            throw new RuntimeException("minValue cannot than maxValue");
        }
        minValue = min;
        maxValue = max;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive: min 1 and max 12 give 12 items, getItem(0) returns 1 and
        // getItem(11) returns 12.
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            throw new RuntimeException("index cannot than getItemsCount() and less 0");
        }
        return index + minValue;
    }

    @Override
    public int indexOf(Object o) {
        // A null or non-Integer argument fails the cast and returns -1. Values below min or
        // above max also return -1.
        try {
            int index = (int) o - minValue;
            return index >= 0 && index < getItemsCount() ? index : -1;
        } catch (Exception e) {
            return -1;
        }
    }
}
