/*
 * Callback through which an adapter row reports the payment vendor that was tapped.
 */
package com.ralvovel.parker.ui.payment;

public interface PaymentVendorClickListener {
    void onItemClicked(PaymentVendor paymentVendor);
}
