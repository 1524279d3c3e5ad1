/*
 * Turns the position of a two-way IconSwitch into the list mode of one of four detail screens,
 * chosen by mode. For that screen it stores the new mode in the screen's own flag and shows or
 * hides the day strip and the calendar menu item to match. It then asks the screen to redraw its
 * list through setViewVisibility, which reads that flag.
 */
package app.ui.widget;

import android.view.View;

import com.belrevia.calendar.checklist.CheckListDetailsActivity;
import com.belrevia.calendar.events.EventDetailsActivity;
import com.belrevia.calendar.notes.NotesDetailActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesDetailsActivity;
import com.polyak.iconswitch.IconSwitch;

/**
 * The list switch of the detail screens: LEFT lists the entries of the selected day under the
 * day strip, RIGHT lists all entries and hides the day strip and the calendar menu item.
 * mode selects the host: 24 NotesDetailActivity, 25 CheckListDetailsActivity,
 * 26 EventDetailsActivity, 29 VoiceNotesDetailsActivity.
 */
public final class IconSwitchListener implements IconSwitch.CheckedChangeListener {

    /**
     * Fixed at construction; the switch below casts activity to the screen this value names, so
     * the two must agree.
     */
    public final int mode;
    public final BaseActivity activity;

    public IconSwitchListener(int mode, BaseActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckChanged(IconSwitch.Checked current) {
        // Only LEFT counts as the day view, and any other position turns it off. For example, LEFT
        // gives dayView true and VISIBLE, while RIGHT gives false and GONE.
        boolean dayView = current == IconSwitch.Checked.LEFT;
        int dayViewVisibility = dayView ? View.VISIBLE : View.GONE;
        // A mode other than 24, 25, 26 or 29 matches no case, so the switch changes nothing.
        switch (mode) {
            case 24: {
                NotesDetailActivity notesActivity = (NotesDetailActivity) activity;
                notesActivity.showDateNotes = dayView;
                notesActivity.calendarLayout.setVisibility(dayViewVisibility);
                notesActivity.calendarMenuItem.setVisible(dayView);
                // Runs after the flag is set, so the refresh sees the new mode; the same order
                // holds in each case.
                notesActivity.setViewVisibility();
                break;
            }
            case 25: {
                CheckListDetailsActivity checkListActivity = (CheckListDetailsActivity) activity;
                checkListActivity.showMonthView = dayView;
                checkListActivity.horizontalCalendarLayout.setVisibility(dayViewVisibility);
                checkListActivity.calendarMenuItem.setVisible(dayView);
                checkListActivity.setViewVisibility();
                break;
            }
            case 26: {
                EventDetailsActivity eventActivity = (EventDetailsActivity) activity;
                eventActivity.showDayEvents = dayView;
                eventActivity.horizontalCalendarLayout.setVisibility(dayViewVisibility);
                eventActivity.calendarMenuItem.setVisible(dayView);
                eventActivity.setViewVisibility();
                break;
            }
            case 29: {
                VoiceNotesDetailsActivity voiceActivity = (VoiceNotesDetailsActivity) activity;
                voiceActivity.showDateVoiceNotes = dayView;
                voiceActivity.horizontalCalendar.setVisibility(dayViewVisibility);
                voiceActivity.calendarMenuItem.setVisible(dayView);
                voiceActivity.setViewVisibility();
                break;
            }
        }
    }
}
