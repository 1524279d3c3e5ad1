package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's ConsentRequestParameters: an empty request.
 */
public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
