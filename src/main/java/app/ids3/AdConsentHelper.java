package app.ids3;

import com.belrevia.calendar.MainActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class AdConsentHelper implements ConsentForm.OnConsentFormDismissedListener {
    private final HomeListener holder;

    public AdConsentHelper(HomeListener holder) {
        this.holder = holder;
    }

    /**
     * Loads the interstitial only when the consent status is 3 (obtained). The consent form is
     * loaded again in every case.
     */
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        final HomeListener l = holder;
        int consentStatus = l.activity.consentInformation
                .getConsentStatus();
        MainActivity activity = l.activity;
        if (consentStatus == 3) {
            activity.loadInterstitialAd();
        }
        activity.loadConsentForm();
    }
}
