/*
 * Handles a tap on the main screen's tap target: calls dismiss(true) on the TapTargetView, then
 * boom() on the activity's boomMenuButton, in that order.
 */
package app.ids3;

import com.belrevia.calendar.MainActivity;
import com.getkeepsafe.taptargetview.TapTargetView;

public final class MainActivityAction extends TapTargetView.Listener {

    public final MainActivity activity;

    public MainActivityAction( final MainActivity mainActivity ) {
        activity = mainActivity;
    }

    @Override
    public final void onTargetClick( final TapTargetView view ) {
        view.dismiss( true );
        activity.boomMenuButton.boom();
    }

}
