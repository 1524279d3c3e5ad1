package ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner ad of the given size into a screen's banner container and loads it.
 */
public final class BannerAdLoader {

    /** The banner ad unit; the real id is not part of the sources. */
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private BannerAdLoader() {
    }

    public static void load(Context context, ViewGroup container, AdSize adSize) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        adView.setAdSize(adSize);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
