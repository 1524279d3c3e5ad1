/*
 * Tests the agenda screen under Robolectric. Before each test, an event is saved on the 10th and a
 * note on the 12th of the current month. The agenda is always reached through the home toolbar's
 * agenda item. The tests check that both kinds are listed, that tapping a row opens the right edit
 * screen with the right data, and that unticking a kind in the agenda settings hides it once the
 * settings screen returns. openRow turns a row's visible text into a list item click.
 */
package com.belrevia.calendar.agenda;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.Screens;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.database.Notes;
import com.belrevia.calendar.database.VoiceNotes;
import com.belrevia.calendar.events.EventEditActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.di.DateUtils;
import app.ids3.ResourceIds;
import com.belrevia.calendar.R;

import static com.belrevia.calendar.Screens.follow;
import static com.belrevia.calendar.Screens.menu;
import static com.belrevia.calendar.Screens.shows;
import static com.belrevia.calendar.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgendaTest {
    /**
     * Kept so a test can compare the saved database id with the id the edit screen receives.
     */
    private Events event;

    @Before
    public void saveTheMonthsEntries() {
        // Year and month come from today's date so the seeded entries fall in the month the agenda
        // shows when it opens.
        int year = Calendar.getInstance().get(Calendar.YEAR), month = Calendar.getInstance().get(Calendar.MONTH);
        event = new Events();
        event.setTitle("Dentist");
        event.setEventType("1");
        event.setEntryDate(DateUtils.toMillis(year, month, 10));
        event.save();
        Notes note = new Notes();
        note.setNotes("Buy milk");
        note.setEntryDate(DateUtils.toMillis(year, month, 12));
        note.save();
    }

    @Test
    public void agendaFromTheToolbarListsTheMonthAndOpensAnEntry() throws Exception {
        AgendaViewActivity agenda = agendaFromHome();
        assertTrue(shows(agenda, "Buy milk"));
        EventEditActivity edit = (EventEditActivity) openRow(agenda, "Dentist");
        // The edit screen must get the event's id under the extra "id"; the -1 default makes a
        // missing extra fail rather than match.
        assertEquals(event.getId(), edit.getIntent().getIntExtra("id", -1));
        assertTrue(shows(edit, "Dentist"));
    }

    @Test
    public void aVoiceNoteOpensWithItsReminderTime() throws Exception {
        int year = Calendar.getInstance().get(Calendar.YEAR), month = Calendar.getInstance().get(Calendar.MONTH);
        long reminderDay = DateUtils.toMillis(year, month, 14);
        VoiceNotes voice = new VoiceNotes();
        voice.setTitle("Call mum");
        voice.setEntryDate(reminderDay);
        voice.setReminderEnabled("1");
        voice.setReminderDateInMillis(reminderDay);
        // The reminder time is the reminder day plus 9 h 30 min: 9 × 3,600,000 + 30 × 60,000 =
        // 34,200,000 ms.
        voice.setReminderTimeInMillis(reminderDay + 9 * 3600000L + 30 * 60000L);
        voice.save();
        AgendaViewActivity agenda = agendaFromHome();
        // The row text is built with the agenda's own duration formatter, as "( <duration> ) -
        // <title>", so the expected text follows whatever that formatter produces.
        VoiceNotesEditActivity edit = (VoiceNotesEditActivity) openRow(agenda,
                "( " + agenda.durationFormatter.formatDuration(voice.getDuration()) + " ) - Call mum");
        // The edit screen must show the stored reminder time, formatted the same way
        // DateUtils.formatTime formats it.
        assertTrue(shows(edit, DateUtils.formatTime(voice.getReminderTimeInMillis())));
    }

    @Test
    public void settingsHideAKindFromTheAgenda() throws Exception {
        AgendaViewActivity agenda = agendaFromHome();
        assertTrue(shows(agenda, "Dentist"));
        menu(agenda, ResourceIds.action_settings);
        AgendaSettingsActivity settings = (AgendaSettingsActivity) follow(agenda);
        // The event kind starts out ticked, so the untick below is a real change.
        assertTrue(settings.eventBox.isChecked());
        tap(settings, "Event");
        assertFalse(settings.eventBox.isChecked());
        // The save button is found by its own label, so the test does not depend on that wording.
        tap(settings, settings.saveButton.getText().toString());
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // returnTo hands the settings result back to the agenda. The agenda must then drop events
        // but keep notes.
        Screens.returnTo(agenda, settings);
        assertFalse(shows(agenda, "Dentist"));
        assertTrue(shows(agenda, "Buy milk"));
    }

    private static Activity openRow(AgendaViewActivity agenda, String title) throws Exception {
        // withText finds the text view, which may sit deep inside the row layout.
        View row = Screens.withText(agenda.agendaCalendarView, title);
        // The agenda view's first child is expected to be the ListView that holds the rows.
        ListView list = (ListView) agenda.agendaCalendarView.getChildAt(0);
        // Climbs from the text to the list's direct child, because performItemClick and
        // getPositionForView need the row view itself.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        list.performItemClick(row, list.getPositionForView(row), 0);
        // Returns the activity that the item click started.
        return follow(agenda);
    }

    private static AgendaViewActivity agendaFromHome() throws Exception {
        // Opens home, then picks its agenda toolbar item, the same way a user does.
        MainActivity home = Screens.open(MainActivity.class);
        menu(home, R.id.action_agenda);
        return (AgendaViewActivity) follow(home);
    }
}
