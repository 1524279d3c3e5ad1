/*
 * Keeps each settings check box in step in two places: the matching display flag on
 * SettingActivity, which the open screen reads, and the same flag in its settingPrefs, so the
 * choice outlasts the screen.
 */
package preference;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.belrevia.calendar.setting.SettingActivity;

/**
 * Check boxes of SettingActivity. Mode 0 stores should_display_holidays, 1 should_display_events
 * and any other mode should_display_week. apply writes in the background; any exception is logged
 * and that choice is not stored.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;
    public final int mode;

    /**
     * One listener per check box; the mode given here decides, for the listener's whole life,
     * which field and key a toggle touches.
     */
    public CheckedChangeListener(SettingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            SharedPreferences.Editor editor = activity.settingPrefs.edit();
            switch (mode) {
                case 0:
                    activity.displayHolidays = isChecked;
                    editor.putBoolean("should_display_holidays", isChecked);
                    break;
                case 1:
                    activity.displayEvents = isChecked;
                    editor.putBoolean("should_display_events", isChecked);
                    break;
                default:
                    activity.displayWeek = isChecked;
                    editor.putBoolean("should_display_week", isChecked);
                    break;
            }
            // apply updates the in-memory preferences at once, so a read right after this already
            // sees the new value.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
