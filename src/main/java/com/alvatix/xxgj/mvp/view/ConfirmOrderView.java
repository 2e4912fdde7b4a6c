/*
 * Callbacks a presenter uses to drive the order-confirmation screen: it pushes the points balance,
 * order, address and invoice details, hands over a created order's id and price, and signals an
 * address prompt or a finished exchange.
 */
package com.alvatix.xxgj.mvp.view;

import com.alvatix.xxgj.bean.json.AddressDetailsJSON;
import com.alvatix.xxgj.bean.json.ConfirmOrderJSON;
import com.alvatix.xxgj.bean.json.InvoiceDetailsJSON;
import com.alvatix.xxgj.mvp.view.base.ShowView;
import com.alvatix.xxgj.mvp.view.base.StatusView;
import com.alvatix.xxgj.mvp.view.base.VerifyView;

public interface ConfirmOrderView extends ShowView,StatusView, VerifyView{

    void showIntegral(Integer integral);

    void showOrderDetails(ConfirmOrderJSON orderDetails);

    void showAddressDetails(AddressDetailsJSON addressDetails);

    void showInvoiceDetails(InvoiceDetailsJSON invoiceDetails);

    /**
     * The price arrives as a String, so the view shows it as given and does no number formatting
     * of its own.
     */
    void createOrder(Integer orderId, String price);

    void showSettingAddress();

    void exChangeSuccess();
}
