package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing's listener for a product details query.
 */
public interface ProductDetailsResponseListener {

    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
