/*
 * Saves agenda visibility toggles. Each checkbox in AgendaSettingsActivity gets its own listener,
 * built with an index. When the checkbox changes, that index selects which boolean key in the
 * activity's agendaPrefs receives the new checked state.
 */
package app.agenda;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.belrevia.calendar.agenda.AgendaSettingsActivity;

public final class AgendaSettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Indices 0 to 5 map to note, event, holiday, checklist, picture and voice; any other value,
     * including negatives, writes the reminder key.
     */
    public final int settingIndex;
    /**
     * The activity's agendaPrefs field is read on every change rather than captured, so it must be
     * set before the user can toggle a checkbox.
     */
    public final AgendaSettingsActivity activity;

    public AgendaSettingsCheckedListener(AgendaSettingsActivity activity, int settingIndex) {

        this.settingIndex = settingIndex;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

        switch (settingIndex) {
            case 0:
                try {
                    // apply() updates the preferences in memory at once and writes to disk in the
                    // background. If something fails here, for example agendaPrefs is still null,
                    // the error is only printed, and the checkbox stays toggled without being
                    // saved.
                    SharedPreferences.Editor editor = activity.agendaPrefs.edit();
                    editor.putBoolean("show_agenda_note", checked);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    SharedPreferences.Editor editor = activity.agendaPrefs.edit();
                    editor.putBoolean("show_agenda_event", checked);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    SharedPreferences.Editor editor = activity.agendaPrefs.edit();
                    editor.putBoolean("show_agenda_holiday", checked);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    SharedPreferences.Editor editor = activity.agendaPrefs.edit();
                    editor.putBoolean("show_agenda_checklist", checked);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    SharedPreferences.Editor editor = activity.agendaPrefs.edit();
                    editor.putBoolean("show_agenda_picture", checked);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    SharedPreferences.Editor editor = activity.agendaPrefs.edit();
                    editor.putBoolean("show_agenda_voice", checked);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Example: a listener built with index 6 lands here and stores its state under
            // show_agenda_reminder.
            default:
                try {
                    SharedPreferences.Editor editor = activity.agendaPrefs.edit();
                    editor.putBoolean("show_agenda_reminder", checked);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
