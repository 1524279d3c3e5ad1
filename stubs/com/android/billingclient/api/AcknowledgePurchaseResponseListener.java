package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's listener for a purchase acknowledgement.
 */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
