package app.ids3;

import com.belrevia.calendar.MainActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class AdConsentHelper implements ConsentForm.OnConsentFormDismissedListener {
    private final HomeListener holder;

    public AdConsentHelper(HomeListener holder) {
        this.holder = holder;
    }

    /**
     * Loads the interstitial only when the consent status is OBTAINED. The consent form is
     * loaded again in every case.
     */
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        int consentStatus = holder.activity.consentInformation
                .getConsentStatus();
        MainActivity activity = holder.activity;
        if (consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
            activity.loadInterstitialAd();
        }
        activity.loadConsentForm();
    }
}
