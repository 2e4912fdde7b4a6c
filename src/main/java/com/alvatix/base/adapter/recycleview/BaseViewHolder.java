/*
 * Gives this package a holder type with the view cache and setters of the recyclerview2 holder.
 */
package com.alvatix.base.adapter.recycleview;

import android.view.View;

public class BaseViewHolder extends com.alvatix.base.adapter.recyclerview2.BaseViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
