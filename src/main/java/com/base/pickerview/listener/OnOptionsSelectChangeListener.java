/*
 * One-method callback taking three ints, options1 through options3.
 */
package com.base.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
