/*
 * Runs after a load error to move the home screen on to an interstitial ad. Both kinds take the
 * same steps: convert the ErrorInfo to a LoadError, touch the listener, read
 * MainActivity.needsRefresh and ask the listener's activity to load the interstitial.
 */
package app.di;

import app.ids3.HomeListener;

import com.belrevia.calendar.MainActivity;

public final class InterstitialRunnable implements Runnable {
    public final ErrorInfo error;
    public final HomeListener listener;
    public final int kind;

    public InterstitialRunnable(HomeListener homeListener, ErrorInfo error, int kind) {
        this.kind = kind;
        this.listener = homeListener;
        this.error = error;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ErrorInfo errorInfo = this.error;
        HomeListener homeListener = this.listener;
        switch (kind) {
            case 0:
                errorInfo.toLoadError();
                // getClass throws NullPointerException when no listener was given, before the
                // activity is touched.
                homeListener.getClass();
                boolean refresh = MainActivity.needsRefresh;
                homeListener.activity.loadInterstitialAd();
                return;
            default:
                errorInfo.toLoadError();
                homeListener.getClass();
                boolean refresh2 = MainActivity.needsRefresh;
                homeListener.activity.loadInterstitialAd();
                return;
        }
    }
}
