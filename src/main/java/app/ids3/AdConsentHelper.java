package app.ids3;

import com.belrevia.calendar.MainActivity;

public final class AdConsentHelper {
    private final HomeListener holder;

    public AdConsentHelper(HomeListener holder) {
        this.holder = holder;
    }

    /**
     * Loads the interstitial only when the stored consent_status is 3. A missing key reads as 0,
     * so no ad is loaded. The web consent form is loaded in every case.
     */
    public final void loadAdsIfConsented() {
        final HomeListener l = holder;
        int consentStatus = l.activity.consentForm.consentInfo
                .prefs
                .getInt("consent_status", 0);
        MainActivity activity = l.activity;
        if (consentStatus == 3) {
            activity.loadInterstitialAd();
        }
        activity.loadWebConsentForm();
    }
}
