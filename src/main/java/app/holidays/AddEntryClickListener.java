/*
 * Handles a tap on one of the add choices in a dialog over HolidaySettingsActivity. The mode picks
 * an entry kind, and LitePal counts that kind's rows whose entryDate equals the activity's
 * updateTime. The tap then opens the kind's details screen if such rows exist, or its add screen
 * if none do. Every branch passes the same two extras, entry_date and is_first_entry, and then
 * dismisses the dialog. updateTime must already hold the chosen date when the tap arrives;
 * HolidaySelectViewHolder sets it just before it calls showAddChoiceDialog.
 */
package app.holidays;

import android.content.Intent;
import android.view.View;

import com.belrevia.calendar.checklist.CheckListAddActivity;
import com.belrevia.calendar.checklist.CheckListDetailsActivity;
import com.belrevia.calendar.database.ChecklistNotes;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.database.Notes;
import com.belrevia.calendar.database.PictureNotes;
import com.belrevia.calendar.database.Reminders;
import com.belrevia.calendar.database.VoiceNotes;
import com.belrevia.calendar.events.EventDetailsActivity;
import com.belrevia.calendar.events.EventTypeSelectActivity;
import com.belrevia.calendar.holidays.HolidaySettingsActivity;
import com.belrevia.calendar.notes.NotesAddActivity;
import com.belrevia.calendar.notes.NotesDetailActivity;
import com.belrevia.calendar.picturenotes.PictureNotesAddActivity;
import com.belrevia.calendar.picturenotes.PictureNotesDetailActivity;
import com.belrevia.calendar.reminders.ReminderAddActivity;
import com.belrevia.calendar.reminders.ReminderDetailsActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesAddActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesDetailsActivity;

import androidx.appcompat.app.AlertDialog;

import org.litepal.LitePal;

public final class AddEntryClickListener implements View.OnClickListener {

    /**
     * Source of updateTime, which is read at tap time rather than copied here, so whatever value
     * the activity holds when the user taps is the one used.
     */
    public final HolidaySettingsActivity activity;
    /**
     * Closed after the new screen is started, in every branch.
     */
    public final AlertDialog dialog;
    /**
     * Selects the entry kind: 0 events, 1 notes, 2 reminders, 3 checklists, 4 picture notes; any
     * other value, negatives included, falls to voice notes.
     */
    public final int mode;

    public AddEntryClickListener(HolidaySettingsActivity activity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Each branch runs one count query on the UI thread before starting the screen, so the routing
     * always reflects the database at the moment of the tap.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (mode) {
            case 0:
                // updateTime is bound as its decimal string, so an updateTime of 5000 becomes the
                // argument "5000"; only rows whose entryDate equals that value are counted.
                int countEvent = LitePal.where("entryDate = ?", String.valueOf(activity.updateTime)).count(Events.class);
                // A count of 1 or more opens the details screen with is_first_entry false; a count
                // of 0 opens the type selection screen with is_first_entry true, which tells the
                // next screen that no event exists yet for the date.
                if (countEvent > 0) {
                    intent = new Intent(activity, EventDetailsActivity.class);
                    intent.putExtra("entry_date", activity.updateTime);
                    intent.putExtra("is_first_entry", false);
                    activity.startActivity(intent);
                } else {
                    intent = new Intent(activity, EventTypeSelectActivity.class);
                    intent.putExtra("entry_date", activity.updateTime);
                    intent.putExtra("is_first_entry", true);
                    activity.startActivity(intent);
                }
                // Closing the dialog follows startActivity in each branch, so a tap always both
                // opens a screen and removes the choices.
                dialog.dismiss();
                break;

            case 1:
                // Same count-then-route pattern over the Notes table: existing notes open
                // NotesDetailActivity, none open NotesAddActivity.
                int countNotes = LitePal.where("entryDate = ?", String.valueOf(activity.updateTime)).count(Notes.class);
                if (countNotes > 0) {
                    intent = new Intent(activity, NotesDetailActivity.class);
                    intent.putExtra("entry_date", activity.updateTime);
                    intent.putExtra("is_first_entry", false);
                    activity.startActivity(intent);
                } else {
                    intent = new Intent(activity, NotesAddActivity.class);
                    intent.putExtra("entry_date", activity.updateTime);
                    intent.putExtra("is_first_entry", true);
                    activity.startActivity(intent);
                }
                dialog.dismiss();
                break;

            case 2:
                // Same pattern over Reminders, choosing between ReminderDetailsActivity and
                // ReminderAddActivity.
                int countReminder = LitePal.where("entryDate = ?", String.valueOf(activity.updateTime)).count(Reminders.class);
                if (countReminder > 0) {
                    intent = new Intent(activity, ReminderDetailsActivity.class);
                    intent.putExtra("entry_date", activity.updateTime);
                    intent.putExtra("is_first_entry", false);
                    activity.startActivity(intent);
                } else {
                    intent = new Intent(activity, ReminderAddActivity.class);
                    intent.putExtra("entry_date", activity.updateTime);
                    intent.putExtra("is_first_entry", true);
                    activity.startActivity(intent);
                }
                dialog.dismiss();
                break;

            case 3:
                // Same pattern over ChecklistNotes, choosing between CheckListDetailsActivity and
                // CheckListAddActivity.
                int countChecklistNotes = LitePal.where("entryDate = ?", String.valueOf(activity.updateTime)).count(ChecklistNotes.class);
                if (countChecklistNotes > 0) {
                    intent = new Intent(activity, CheckListDetailsActivity.class);
                    intent.putExtra("entry_date", activity.updateTime);
                    intent.putExtra("is_first_entry", false);
                    activity.startActivity(intent);
                } else {
                    intent = new Intent(activity, CheckListAddActivity.class);
                    intent.putExtra("entry_date", activity.updateTime);
                    intent.putExtra("is_first_entry", true);
                    activity.startActivity(intent);
                }
                dialog.dismiss();
                break;

            case 4:
                // Same pattern over PictureNotes, choosing between PictureNotesDetailActivity and
                // PictureNotesAddActivity.
                int countPictureNotes = LitePal.where("entryDate = ?", String.valueOf(activity.updateTime)).count(PictureNotes.class);
                if (countPictureNotes > 0) {
                    intent = new Intent(activity, PictureNotesDetailActivity.class);
                    intent.putExtra("entry_date", activity.updateTime);
                    intent.putExtra("is_first_entry", false);
                    activity.startActivity(intent);
                } else {
                    intent = new Intent(activity, PictureNotesAddActivity.class);
                    intent.putExtra("entry_date", activity.updateTime);
                    intent.putExtra("is_first_entry", true);
                    activity.startActivity(intent);
                }
                dialog.dismiss();
                break;

            // Catch-all branch: any mode outside 0 to 4 routes to voice notes, so an unexpected
            // mode still opens a screen instead of doing nothing.
            default:
                int countVoiceNotes = LitePal.where("entryDate = ?", String.valueOf(activity.updateTime)).count(VoiceNotes.class);
                if (countVoiceNotes > 0) {
                    intent = new Intent(activity, VoiceNotesDetailsActivity.class);
                    intent.putExtra("entry_date", activity.updateTime);
                    intent.putExtra("is_first_entry", false);
                    activity.startActivity(intent);
                } else {
                    intent = new Intent(activity, VoiceNotesAddActivity.class);
                    intent.putExtra("entry_date", activity.updateTime);
                    intent.putExtra("is_first_entry", true);
                    activity.startActivity(intent);
                }
                dialog.dismiss();
                break;

        }
    }
}
