/*
 * Drives the picture-note screens, with Robolectric's native graphics, so that decoded pixels can
 * be checked. A note is made by quick-adding on the 10th and picking a picture. The picker's
 * result is a small PNG of one colour, written to the cache directory, so each screen's bitmap can
 * be checked by sampling a pixel. Saving from the add screen opens that day's list, where rows
 * open the edit screen. Further tests cover editing, deleting, validation order, the reminder
 * notification, the day strip against the all-notes view, and quick-adding on a day that already
 * has notes.
 */
package com.belrevia.calendar.picturenotes;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureNotesTest {

    /** Home's quick-add, Picture, for the 10th: with no note that day it opens the add screen. */
    private PictureNotesAddActivity openAdd() throws Exception {
        // The cast holds only when the 10th has no picture note yet. If it has one, quickAdd opens
        // the day's list instead.
        return (PictureNotesAddActivity) quickAdd();
    }

    /**
     * Taps day "10" on the home calendar, then the quick-add entry labelled with the picture
     * string. It returns whatever screen followed: the add screen, or the day's list when that day
     * already has notes.
     */
    private Activity quickAdd() throws Exception {
        MainActivity home = Screens.open(MainActivity.class);
        Screens.tap(home.calendarView, "10");
        return Screens.quickAdd(home, home.getString(R.string.picture_text));
    }

    /**
     * Red is the colour the other tests check, at pixel (20, 15) on screens and (100, 100) on
     * thumbnails.
     */
    private void pick(PictureNotesAddActivity add) throws Exception {
        pick(add, Color.RED);
    }

    /**
     * Taps the picture field (a picture already there is discarded first) and answers the picker
     * with a file Uri of a small PNG of this colour.
     */
    private void pick(PictureNotesAddActivity add, int color) throws Exception {
        Screens.tap(add, add.getString(R.string.picture_select_hint));
        // If a picture is already set, the tap first shows a dialog. Its positive button must be
        // pressed before the picker starts, or no started activity would be waiting below.
        if (add.hasPicture) {
            ((AlertDialog) Screens.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.idle();
        }
        Intent chooser = shadowOf(add).getNextStartedActivityForResult().intent;
        Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        // A 40×30 bitmap filled with one colour is written as PNG. The file is named after the
        // colour's int value, so a red pick and a blue pick use separate files.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        File png = new File(add.getCacheDir(), color + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is answered against the chooser intent that was started, carrying the file
        // Uri. The idle that follows lets the screen load the picture before anything is asserted.
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Screens.idle();
    }

    /** Picks, titles and saves a note; the add screen opens the day's list. */
    private PictureNotesDetailActivity saveNote(String title) throws Exception {
        PictureNotesAddActivity add = openAdd();
        pick(add);
        add.titleEdit.setText(title);
        Screens.menu(add, R.id.action_save);
        // The add screen itself is not finished here. The list it started is returned.
        return (PictureNotesDetailActivity) Screens.follow(add);
    }

    /**
     * Assumes the view holds a BitmapDrawable. Any other drawable type fails the cast.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private PictureNotesEditActivity openRow(PictureNotesDetailActivity list, String title) throws Exception {
        Screens.tap(list, title);
        return (PictureNotesEditActivity) Screens.follow(list);
    }

    @Test
    public void pickedPictureIsSavedListedWithItsThumbnailAndOpened() throws Exception {
        PictureNotesAddActivity add = openAdd();
        pick(add);
        assertTrue(add.pictureView.isShown());
        // The bitmap on the add screen keeps the source width of 40. (20, 15) is the centre of the
        // 40×30 picture.
        assertEquals(40, shown(add.pictureView).getWidth());
        assertEquals(Color.RED, shown(add.pictureView).getPixel(20, 15));
        add.titleEdit.setText("Beach");
        Screens.menu(add, R.id.action_save);

        PictureNotesDetailActivity list = (PictureNotesDetailActivity) Screens.follow(add);
        assertTrue(Screens.shows(list, "Beach"));
        RecyclerView.ViewHolder row = list.recentRecycler.findViewHolderForAdapterPosition(0);
        Bitmap thumbnail = shown(row.itemView.findViewById(R.id.iv_picture_notes_thumbnail));
        // Sampling (100, 100) needs a thumbnail bitmap at least 101 pixels on each side, larger
        // than the 40×30 source.
        assertEquals(Color.RED, thumbnail.getPixel(100, 100));

        PictureNotesEditActivity open = openRow(list, "Beach");
        assertEquals("Beach", open.titleEdit.getText().toString());
        assertEquals(Color.RED, shown(open.pictureView).getPixel(20, 15));
    }

    @Test
    public void editedTitleAndPictureShowInTheList() throws Exception {
        PictureNotesDetailActivity list = saveNote("Beach");
        PictureNotesEditActivity edit = openRow(list, "Beach");
        edit.titleEdit.setText("Harbour");
        pick(edit, Color.BLUE);
        assertEquals(Color.BLUE, shown(edit.pictureView).getPixel(20, 15));
        Screens.menu(edit, R.id.action_save);
        assertTrue(edit.isFinishing());
        Screens.returnTo(list, edit);
        assertTrue(Screens.shows(list, "Harbour"));
        // The old title must be gone, so the edit replaced the row rather than adding one.
        assertFalse(Screens.shows(list, "Beach"));
        RecyclerView.ViewHolder row = list.recentRecycler.findViewHolderForAdapterPosition(0);
        assertEquals(Color.BLUE, shown(row.itemView.findViewById(R.id.iv_picture_notes_thumbnail)).getPixel(100, 100));
    }

    @Test
    public void deletedNoteLeavesTheList() throws Exception {
        PictureNotesDetailActivity list = saveNote("Beach");
        PictureNotesEditActivity edit = openRow(list, "Beach");
        Screens.menu(edit, R.id.action_delete);
        ((AlertDialog) Screens.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(edit.isFinishing());
        Screens.returnTo(list, edit);
        assertFalse(Screens.shows(list, "Beach"));
        // With the day's only note deleted, the list shows its empty-state text.
        assertTrue(Screens.shows(list, list.getString(R.string.picture_notes_not_added_text)));
    }

    @Test
    public void saveNeedsATitleThenAPicture() throws Exception {
        PictureNotesAddActivity add = openAdd();
        Screens.menu(add, R.id.action_save);
        // With neither a title nor a picture, the title message comes first. The picture message
        // appears only once a title is set.
        assertTrue(Screens.withText(Screens.dialog().getWindow().getDecorView(), add.getString(R.string.validation_picture_hint)) != null);
        Screens.dialog().dismiss();

        add.titleEdit.setText("Beach");
        Screens.menu(add, R.id.action_save);
        assertTrue(Screens.withText(Screens.dialog().getWindow().getDecorView(), add.getString(R.string.no_picture_added_hint)) != null);
        // Failed validation leaves the add screen open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void reminderNotificationOpensTheNoteWithItsPicture() throws Exception {
        // Notification permission is granted first, so the receiver can post the notification this
        // test reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PictureNotesAddActivity add = openAdd();
        pick(add);
        add.titleEdit.setText("Beach");
        // The switch turns on the reminder. Saving then schedules an alarm at
        // add.reminderTimeMillis.
        add.notesSwitch.performClick();
        Screens.menu(add, R.id.action_save);
        ShadowAlarmManager.ScheduledAlarm alarm = Screens.alarms().get(0);
        assertEquals(add.reminderTimeMillis, alarm.triggerAtTime);

        // Instead of sending the alarm, the receiver is called directly with the intent the alarm
        // would deliver.
        new PictureNotesReceiver().onReceive(add, shadowOf(alarm.operation).getSavedIntent());
        Notification shown = Screens.notification();
        assertTrue(shadowOf(shown).getContentText().toString().endsWith("Beach"));
        PictureNotesEditActivity open = Screens.open(PictureNotesEditActivity.class, shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals("Beach", open.titleEdit.getText().toString());
        assertEquals(Color.RED, shown(open.pictureView).getPixel(20, 15));
    }

    @Test
    public void listShowsTheDayChosenOnTheStripOrAllNotes() throws Exception {
        PictureNotesDetailActivity list = saveNote("Beach");
        // Day 9 on the list's strip is the day before the note's day, the 10th, so the list shows
        // its empty text.
        Screens.tap(list.findViewById(R.id.horizontal_calendar_view), "9");
        assertFalse(Screens.shows(list, "Beach"));
        assertTrue(Screens.shows(list, list.getString(R.string.picture_notes_not_added_text)));

        // Switching to the all-notes view hides the day strip. The idle lets the all-notes list
        // lay out its rows.
        list.viewSwitch.performClick();
        Screens.idle();
        assertFalse(list.horizontalCalendar.isShown());
        RecyclerView.ViewHolder row = list.allRecycler.findViewHolderForAdapterPosition(0);
        assertTrue(Screens.shows(list, "Beach"));
        assertEquals(Color.RED, shown(row.itemView.findViewById(R.id.iv_picture_notes_thumbnail)).getPixel(100, 100));
    }

    @Test
    public void aDayWithNotesOpensItsListWhoseButtonAddsAnother() throws Exception {
        saveNote("Beach");
        // The 10th now has a note, so quick-add opens the list rather than the add screen.
        PictureNotesDetailActivity list = (PictureNotesDetailActivity) quickAdd();
        assertTrue(Screens.shows(list, "Beach"));
        list.addNoteButton.performClick();
        PictureNotesAddActivity add = (PictureNotesAddActivity) Screens.follow(list);
        pick(add);
        add.titleEdit.setText("Harbour");
        Screens.menu(add, R.id.action_save);
        // A save from an add screen started by the list finishes the add screen, unlike a save
        // from quick-add.
        assertTrue(add.isFinishing());
        Screens.returnTo(list, add);
        assertTrue(Screens.shows(list, "Beach"));
        assertTrue(Screens.shows(list, "Harbour"));
    }
}
