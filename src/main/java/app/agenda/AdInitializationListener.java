/*
 * Implements the ad SDK's initialization-complete callback with empty bodies, so finishing ad
 * setup triggers no action here.
 */
package app.agenda;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitializationListener implements OnInitializationCompleteListener {

    public AdInitializationListener(int i) {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
