package widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrevia.calendar.agenda.AgendaSettingsActivity;
import com.belrevia.calendar.agenda.AgendaViewActivity;

/**
 * Save button of AgendaSettingsActivity (mode 4). The check boxes already stored their flags, so
 * saving only leaves the screen: through the interstitial when one is loaded (its dismiss callback
 * then returns the result), otherwise at once with RESULT_OK.
 */
public final class SaveChangesListener implements View.OnClickListener {
    public final int mode;
    public final AgendaSettingsActivity activity;

    public SaveChangesListener(int mode, AgendaSettingsActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            Intent agendaIntent = new Intent(activity, AgendaViewActivity.class);
            activity.setResult(Activity.RESULT_OK, agendaIntent);
            activity.finish();
        }
    }
}
