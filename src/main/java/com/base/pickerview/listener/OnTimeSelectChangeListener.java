/*
 * One-method callback taking a single java.util.Date argument.
 */
package com.base.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
