package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdError: an error code, message and domain; the app reads the
 * message.
 */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }
}
