package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's FormError (UMP is not served by Maven Central).
 */
public final class FormError {

    private final int errorCode;
    private final String message;

    FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
