/*
 * TabLayout listener with empty unselect and reselect handlers, so subclasses implement only
 * onTabSelected.
 */
package com.alvatix.base.listener;

import android.support.design.widget.TabLayout;

public abstract class OnTabConfirmListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
