package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's ProductDetails: a product in the store, known by its id.
 */
public final class ProductDetails {

    private final String productId;

    ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
