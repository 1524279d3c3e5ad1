package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingResult (Play Billing is not served by Maven Central): a
 * response code (BillingClient.BillingResponseCode) and a debug message.
 */
public final class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
