package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the User Messaging Platform's entry point. Consent is not required and there is no
 * consent form: loading one fails. Results arrive on the main thread, as with the real SDK.
 */
public final class UserMessagingPlatform {

    /** The real SDK's error code for "no form to show". */
    private static final int NO_FORM_ERROR_CODE = 3;

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    final OnConsentInfoUpdateSuccessListener successListener,
                    OnConsentInfoUpdateFailureListener failureListener) {
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        successListener.onConsentInfoUpdateSuccess();
                    }
                });
            }

            @Override
            public int getConsentStatus() {
                return ConsentStatus.NOT_REQUIRED;
            }

            @Override
            public boolean isConsentFormAvailable() {
                return false;
            }
        };
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
            final OnConsentFormLoadFailureListener failureListener) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                failureListener.onConsentFormLoadFailure(
                        new FormError(NO_FORM_ERROR_CODE, "No available form can be built."));
            }
        });
    }

    public interface OnConsentFormLoadSuccessListener {

        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {

        void onConsentFormLoadFailure(FormError formError);
    }
}
