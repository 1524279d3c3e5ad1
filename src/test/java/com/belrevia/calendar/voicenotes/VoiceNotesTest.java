/*
 * Robolectric tests of voice notes: recording, saving, listing, playing, editing, deleting and
 * reminders. Shared helpers build each flow. quickAdd opens home, selects the 10th and uses
 * quick-add Voice, which gives the add screen, or the day's list when notes exist. record grants
 * the microphone, lets the recorder run and stops it. saveNote chains these into a saved note and
 * returns the list. The tests then drive those screens, read alarms and notifications through
 * Robolectric shadows and Screens helpers, and check what each list shows.
 */
package com.belrevia.calendar.voicenotes;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.Screens;
import com.belrevia.calendar.voicenotes.record.MusicEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Calendar;

import app.di.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoiceNotesTest {

    /** Home's quick-add, Voice, for the 10th: with no note that day it opens the add screen. */
    private VoiceNotesAddActivity openAdd() throws Exception {
        // The cast fails if the 10th already has a note, since quick-add then opens the list (see
        // the last test).
        return (VoiceNotesAddActivity) quickAdd();
    }

    private Activity quickAdd() throws Exception {
        MainActivity home = Screens.open(MainActivity.class);
        // Tapping "10" selects that day before quick-add reads the selection.
        Screens.tap(home.calendarView, "10");
        return Screens.quickAdd(home, home.getString(R.string.voice_text));
    }

    /**
     * Taps Record; the first time the system asks for the microphone and the user allows it; a
     * recording already there is discarded first. The recorder runs for the given seconds, then
     * Stop hands the recording back.
     */
    private MusicEditActivity record(Activity add, int seconds) throws Exception {
        Screens.tap(add, add.getString(R.string.record_voice_text));
        // Only a dialog that is still showing counts, so a dialog dismissed in an earlier step is
        // ignored.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            ((AlertDialog) Screens.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.idle();
        }
        // The shadow records requests per activity, so this is null when this screen never asked.
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        if (asked != null) {
            assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
            shadowOf(add.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        }

        MusicEditActivity recorder = (MusicEditActivity) Screens.follow(add);
        assertEquals(Intent.ACTION_EDIT, recorder.getIntent().getAction());
        assertTrue(recorder.recording);
        // Idling seconds * 1000 + 500 ms (3500 ms for 3) passes the last whole second, so the
        // timer reads 00:00:03; this text fits single-digit seconds only.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 500));
        assertTrue(Screens.shows(recorder, "00:00:0" + seconds));
        Screens.tap(recorder, recorder.getString(R.string.stop_text));
        // Stop finishes the recorder, and returnTo brings back the screen that started it to take
        // the result.
        assertTrue(recorder.isFinishing());
        Screens.returnTo(add, recorder);
        return recorder;
    }

    /** Records, titles and saves a note; the add screen opens the day's list. */
    private VoiceNotesDetailsActivity saveNote(String title) throws Exception {
        VoiceNotesAddActivity add = openAdd();
        record(add, 3);
        add.titleEdit.setText(title);
        Screens.menu(add, R.id.action_save);
        // Saving a new note leads to the day's list.
        return (VoiceNotesDetailsActivity) Screens.follow(add);
    }

    private VoiceNotesEditActivity openRow(VoiceNotesDetailsActivity list, String title) throws Exception {
        Screens.tap(list, title);
        return (VoiceNotesEditActivity) Screens.follow(list);
    }

    static boolean dialogSays(String text) {
        // Searches the latest dialog's whole window for a view showing this text.
        return Screens.withText(Screens.dialog().getWindow().getDecorView(), text) != null;
    }

    /** Taps the reminder date field and picks the 20th of this month. */
    static void pickReminderDay(View dateField) {
        dateField.performClick();
        DatePickerDialog picker = (DatePickerDialog) Screens.dialog();
        Calendar today = Calendar.getInstance();
        // The 20th of the current month, with year and month taken from today rather than from the
        // picker.
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 20);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    static ShadowAlarmManager.ScheduledAlarm onlyAlarm() {
        // Requiring exactly one alarm makes the test fail if a re-save adds a second alarm.
        assertEquals(1, Screens.alarms().size());
        return Screens.alarms().get(0);
    }

    @Test
    public void recordedNoteIsSavedAndListedWithItsLength() throws Exception {
        VoiceNotesAddActivity add = openAdd();
        MusicEditActivity recorder = record(add, 3);
        // The add screen shows the length handed back by the recorder.
        assertTrue(Screens.shows(add, "00:00:03"));
        add.titleEdit.setText("Shopping");
        add.contentEdit.setText("milk and bread");
        Screens.menu(add, R.id.action_save);

        VoiceNotesDetailsActivity list = (VoiceNotesDetailsActivity) Screens.follow(add);
        assertTrue(Screens.shows(list, "Shopping"));
        assertTrue(Screens.shows(list, "milk and bread"));
        assertTrue(Screens.shows(list, "00:00:03"));
        // The saved row keeps the recorder's output path.
        assertEquals(recorder.outputPath, openRow(list, "Shopping").voicePath);
    }

    @Test
    public void savedNotePlaysFromItsEditor() throws Exception {
        VoiceNotesEditActivity edit = openRow(saveNote("Shopping"), "Shopping");
        // The host's player knows the recorded file as a clip of 3 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(edit.voicePath), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The length label is the tap target that opens the player.
        Screens.tap(edit, "00:00:03");
        VoiceNotePlayActivity play = (VoiceNotePlayActivity) Screens.follow(edit);
        assertEquals(edit.voicePath, play.voicePath);
        // After 1.1 s the elapsed label reads 00:00:01 while the total 00:00:03 is also shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(play.mediaPlayer.isPlaying());
        assertTrue(Screens.shows(play, "00:00:03"));
        assertTrue(Screens.shows(play, "00:00:01"));
        // Play/pause stops playback while playing.
        play.playPauseButton.performClick();
        assertFalse(play.mediaPlayer.isPlaying());
    }

    @Test
    public void editedTitleAndNewRecordingShowInTheList() throws Exception {
        VoiceNotesDetailsActivity list = saveNote("Shopping");
        VoiceNotesEditActivity edit = openRow(list, "Shopping");
        edit.titleInput.setText("Groceries");
        // A new 2 s recording on the editor; its length must replace 00:00:03 in the list.
        MusicEditActivity recorder = record(edit, 2);
        assertTrue(Screens.shows(edit, "00:00:02"));
        Screens.menu(edit, R.id.action_save);
        assertTrue(edit.isFinishing());
        Screens.returnTo(list, edit);
        assertTrue(Screens.shows(list, "Groceries"));
        assertTrue(Screens.shows(list, "00:00:02"));
        assertFalse(Screens.shows(list, "Shopping"));
        assertEquals(recorder.outputPath, openRow(list, "Groceries").voicePath);
    }

    @Test
    public void deletedNoteLeavesTheList() throws Exception {
        VoiceNotesDetailsActivity list = saveNote("Shopping");
        VoiceNotesEditActivity edit = openRow(list, "Shopping");
        Screens.menu(edit, R.id.action_delete);
        ((AlertDialog) Screens.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the delete finish before the editor's finishing state is checked.
        Screens.idle();
        assertTrue(edit.isFinishing());
        Screens.returnTo(list, edit);
        assertFalse(Screens.shows(list, "Shopping"));
        // With no notes left, the empty label shows.
        assertTrue(list.voiceLabelLayout.isShown());
    }

    @Test
    public void saveNeedsATitleThenARecordingAndACancelledRecordingIsNone() throws Exception {
        VoiceNotesAddActivity add = openAdd();
        // Saving with neither a title nor a recording shows the title check first.
        Screens.menu(add, R.id.action_save);
        assertTrue(dialogSays(add.getString(R.string.voice_note_empty_validation)));
        Screens.dialog().dismiss();

        add.titleEdit.setText("Shopping");
        // Granting ahead means no request is made, so Record opens the recorder at once.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Screens.tap(add, add.getString(R.string.record_voice_text));
        MusicEditActivity recorder = (MusicEditActivity) Screens.follow(add);
        // Back leaves RESULT_CANCELED, and the later save must then treat the note as having no
        // recording.
        recorder.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(recorder).getResultCode());
        Screens.returnTo(add, recorder);

        Screens.menu(add, R.id.action_save);
        assertTrue(dialogSays(add.getString(R.string.no_voice_recorded_hint)));
        // The add screen stays open after the failed save.
        assertFalse(add.isFinishing());
    }

    @Test
    public void reminderRingsAtTheShownDayAndTimeAndOpensTheNoteAsLastSaved() throws Exception {
        // POST_NOTIFICATIONS is granted so the receiver's notification can be posted and read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        VoiceNotesAddActivity add = openAdd();
        record(add, 3);
        add.titleEdit.setText("Shopping");
        // The switch turns the reminder on; the time field keeps whatever it shows and is read as
        // is.
        add.notesSwitch.performClick();
        pickReminderDay(add.dateEdit);
        String day = add.dateEdit.getText().toString(), time = add.timeEditText.getText().toString();
        Screens.menu(add, R.id.action_save);
        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm();
        // Formatting triggerAtTime back must give the shown fields, so the alarm is set for the
        // displayed day and time.
        assertEquals(day, DateUtils.formatDate(alarm.triggerAtTime));
        assertEquals(time, DateUtils.formatTime(alarm.triggerAtTime));

        VoiceNotesDetailsActivity list = (VoiceNotesDetailsActivity) Screens.follow(add);
        VoiceNotesEditActivity edit = openRow(list, "Shopping");
        edit.titleInput.setText("Groceries");
        // The 20th is picked again and the time is left as it was, so the single alarm must keep
        // the same time.
        pickReminderDay(edit.dateInput);
        Screens.menu(edit, R.id.action_save);
        alarm = onlyAlarm();
        assertEquals(time, DateUtils.formatTime(alarm.triggerAtTime));

        // Runs the receiver directly with the intent saved in the alarm's PendingIntent, as the
        // alarm would deliver it.
        new VoiceNotesReceiver().onReceive(edit, shadowOf(alarm.operation).getSavedIntent());
        Notification shown = Screens.notification();
        // The notification carries the edited title, so the reminder reflects the note as last
        // saved.
        assertTrue(shadowOf(shown).getContentText().toString().endsWith("Groceries"));
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("Groceries", Screens.open(VoiceNotesEditActivity.class, tapped).titleInput.getText().toString());
    }

    @Test
    public void listShowsTheDayChosenOnTheStripOrInThePickerOrAllNotes() throws Exception {
        VoiceNotesDetailsActivity list = saveNote("Shopping");
        // Selecting the 9th on the strip hides the 10th's note and shows the empty label.
        Screens.tap(list.findViewById(R.id.horizontal_calendar_view), "9");
        assertFalse(Screens.shows(list, "Shopping"));
        assertTrue(list.voiceLabelLayout.isShown());

        Screens.menu(list, R.id.action_calendar);
        DatePickerDialog picker = (DatePickerDialog) Screens.dialog();
        // Year and month are kept from the picker; only the day moves to 10.
        picker.updateDate(picker.getDatePicker().getYear(), picker.getDatePicker().getMonth(), 10);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(Screens.shows(list, "Shopping"));

        Screens.tap(list.findViewById(R.id.horizontal_calendar_view), "9");
        // After the 9th is chosen again, the switch shows all notes and hides the strip.
        list.viewSwitch.performClick();
        Screens.idle();
        assertFalse(list.horizontalCalendar.isShown());
        assertTrue(Screens.shows(list, "Shopping"));
    }

    @Test
    public void aDayWithNotesOpensItsListWhoseButtonAddsAnother() throws Exception {
        saveNote("Shopping");
        // With a note already on the 10th, quick-add opens the list instead of the add screen.
        VoiceNotesDetailsActivity list = (VoiceNotesDetailsActivity) quickAdd();
        assertTrue(Screens.shows(list, "Shopping"));
        list.addNoteButton.performClick();
        VoiceNotesAddActivity add = (VoiceNotesAddActivity) Screens.follow(list);
        record(add, 2);
        add.titleEdit.setText("Call the bank");
        Screens.menu(add, R.id.action_save);
        // Saving from an add screen opened by the list finishes it and returns to that list, which
        // then shows both notes.
        assertTrue(add.isFinishing());
        Screens.returnTo(list, add);
        assertTrue(Screens.shows(list, "Shopping"));
        assertTrue(Screens.shows(list, "Call the bank"));
    }
}
