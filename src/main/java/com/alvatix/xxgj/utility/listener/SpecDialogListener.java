/*
 * Callbacks through which a spec dialog reports the chosen SKU, spec text and buy-or-cart mode.
 */
package com.alvatix.xxgj.utility.listener;

import com.alvatix.xxgj.bean.XxgjType;

public interface SpecDialogListener {

    void updateSelectSku(boolean hasNum, String price);

    void updateSelectSpec(String value);

    void buyOrAddCart(@XxgjType.EntryMode int mode);
}
