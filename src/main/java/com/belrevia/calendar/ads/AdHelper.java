package com.belrevia.calendar.ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.BannerAdLoader;

/**
 * Ad calls of the backup screens: a standard banner through BannerAdLoader, and no interstitial
 * (none is ever loaded).
 */
public final class AdHelper {

    public static void showBannerAd(Context context, LinearLayout layout) {
        BannerAdLoader.load(context, layout, AdSize.SMART_BANNER);
    }

    public static boolean isInterstitialEnabled() {
        return false;
    }

    public static InterstitialAd createInterstitialAd(Context context) {
        return null;
    }
}
