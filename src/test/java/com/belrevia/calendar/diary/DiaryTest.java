/*
 * Tests the diary screen for one day, which is opened through home's drawer after the 10th is
 * tapped. The boom menu's pieces add a text entry, a rating chosen by tapping one of five faces,
 * or a drawn doodle. The tests cover saving, listing, editing, deleting, the save checks, and the
 * doodle's undo, redo and clear. Touch helpers build MotionEvents by hand, and the doodle tests
 * read real pixel colours from the images shown. Each helper that opens a screen uses
 * Screens.follow, and each one that closes a screen uses Screens.returnTo so the list reloads.
 */
package com.belrevia.calendar.diary;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.Screens;
import com.belrevia.calendar.diary.doodle.AddDoodleActivity;
import com.belrevia.calendar.diary.doodle.ViewDoodleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiaryTest {

    /** Home's drawer, Diary, for the 10th. */
    private DiaryDetailActivity openDiary() throws Exception {
        MainActivity home = Screens.open(MainActivity.class);
        // Tapping the day "10" on home's calendar makes it the day the diary opens for.
        Screens.tap(home.calendarView, "10");
        return (DiaryDetailActivity) Screens.drawer(home, R.id.nav_item_3);
    }

    /** The diary's quick-add piece with this text. */
    private Activity add(DiaryDetailActivity diary, int piece) throws Exception {
        // The boom button shows a dialog of pieces; each piece is tapped by its string resource
        // text.
        diary.boomMenuButton.performClick();
        Screens.idle();
        Screens.tap(Screens.dialog().getWindow().getDecorView(), diary.getString(piece));
        return Screens.follow(diary);
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and position matter to
        // the views under test.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled only after dispatch, once the view is done with it.
        event.recycle();
    }

    /** A tap on face 0 (terrible) to 4 (great). */
    static void tapFace(View smileRating, int face) {
        // The width is split into five equal faces and the middle of one is tapped. For a width of
        // 500 and face 4: 500 / 5 × 4.5 = 450.
        float x = smileRating.getWidth() / 5f * (face + 0.5f), y = smileRating.getHeight() / 2f;
        touch(smileRating, MotionEvent.ACTION_DOWN, x, y);
        touch(smileRating, MotionEvent.ACTION_UP, x, y);
        Screens.idle();
    }

    static boolean dialogSays(String text) {
        return Screens.withText(Screens.dialog().getWindow().getDecorView(), text) != null;
    }

    static Bitmap shown(ImageView view) {
        // The drawable is expected to be a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private void addEntry(DiaryDetailActivity diary, String text) throws Exception {
        AddDiaryActivity entry = (AddDiaryActivity) add(diary, R.string.entry_text);
        entry.notesField.setText(text);
        Screens.menu(entry, R.id.action_save);
        assertTrue(entry.isFinishing());
        Screens.returnTo(diary, entry);
    }

    private void addRating(DiaryDetailActivity diary, int face, String text) throws Exception {
        AddRatingActivity rating = (AddRatingActivity) add(diary, R.string.rate_your_day_text);
        tapFace(rating.smileRating, face);
        rating.contentField.setText(text);
        Screens.menu(rating, R.id.action_save);
        assertTrue(rating.isFinishing());
        Screens.returnTo(diary, rating);
    }

    /** Draws a black line across the canvas at this height. */
    static void drawLine(AddDoodleActivity doodle, float heightFraction) {
        View canvas = doodle.drawView;
        // The stroke runs from 10 % to 90 % of the width at a fixed height, with one move in the
        // middle, so it crosses the centre column.
        float w = canvas.getWidth(), y = canvas.getHeight() * heightFraction;
        touch(canvas, MotionEvent.ACTION_DOWN, w * 0.1f, y);
        touch(canvas, MotionEvent.ACTION_MOVE, w / 2, y);
        touch(canvas, MotionEvent.ACTION_UP, w * 0.9f, y);
        Screens.idle();
    }

    /** Draws a black line across the middle of the canvas and saves it. */
    private void addDoodle(DiaryDetailActivity diary) throws Exception {
        AddDoodleActivity doodle = (AddDoodleActivity) add(diary, R.string.doodle_text);
        drawLine(doodle, 0.5f);
        Screens.menu(doodle, R.id.action_draw_save);
        assertTrue(doodle.isFinishing());
        Screens.returnTo(diary, doodle);
    }

    private Activity openCard(DiaryDetailActivity diary, View card) throws Exception {
        card.performClick();
        Screens.idle();
        return Screens.follow(diary);
    }

    private View card(DiaryDetailActivity diary, int position, int id) {
        // findViewHolderForAdapterPosition only finds positions that are laid out, so the card
        // must be on screen.
        return diary.diaryList.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void proceed(Activity screen, int menuItem) {
        Screens.menu(screen, menuItem);
        ((AlertDialog) Screens.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    @Test
    public void textEntryIsSavedAndListed() throws Exception {
        DiaryDetailActivity diary = openDiary();
        addEntry(diary, "Walked by the river");
        assertTrue(Screens.shows(diary, "Walked by the river"));
        // The empty label hides as soon as an entry exists.
        assertFalse(diary.emptyLabelLayout.isShown());
    }

    @Test
    public void ratingIsSavedAndListedWithItsFace() throws Exception {
        DiaryDetailActivity diary = openDiary();
        addRating(diary, 4, "Sunny all day");
        assertTrue(Screens.shows(diary, "Sunny all day"));
        // Face 4 is listed with the "great" label.
        assertTrue(Screens.shows(diary, diary.getString(R.string.great_text)));
    }

    @Test
    public void doodleIsSavedListedAndViewed() throws Exception {
        DiaryDetailActivity diary = openDiary();
        addDoodle(diary);
        ImageView thumbnail = (ImageView) card(diary, 0, R.id.iv_canvas);
        assertTrue(thumbnail.isShown());
        // The pixel at (100, 100) is expected on the line and the pixel at (100, 20) above it,
        // still white.
        assertEquals(Color.BLACK, shown(thumbnail).getPixel(100, 100));
        assertEquals(Color.WHITE, shown(thumbnail).getPixel(100, 20));

        ViewDoodleActivity view = (ViewDoodleActivity) openCard(diary, card(diary, 0, R.id.cv_doodle));
        Bitmap doodle = shown(view.doodleView);
        // In the full view the line crosses the centre, while a quarter of the way down stays
        // white.
        assertEquals(Color.BLACK, doodle.getPixel(doodle.getWidth() / 2, doodle.getHeight() / 2));
        assertEquals(Color.WHITE, doodle.getPixel(doodle.getWidth() / 2, doodle.getHeight() / 4));
    }

    @Test
    public void editedEntryAndRatingShowInTheList() throws Exception {
        DiaryDetailActivity diary = openDiary();
        addEntry(diary, "Walked by the river");
        EditDiaryActivity entry = (EditDiaryActivity) openCard(diary, card(diary, 0, R.id.cv_entry));
        assertEquals("Walked by the river", entry.entryText.getText().toString());
        entry.entryText.setText("Swam in the river");
        Screens.menu(entry, R.id.action_save);
        assertTrue(entry.isFinishing());
        Screens.returnTo(diary, entry);
        assertTrue(Screens.shows(diary, "Swam in the river"));

        addRating(diary, 4, "Sunny all day");
        // The rating was added second, so it is the card at position 1.
        EditRatingActivity rating = (EditRatingActivity) openCard(diary, card(diary, 1, R.id.cv_rating));
        // getRating is one more than the zero-based face that tapFace takes: face 4 reads back as
        // 5.
        assertEquals(5, rating.smileRating.getRating());
        tapFace(rating.smileRating, 0);
        Screens.menu(rating, R.id.action_save);
        assertTrue(rating.isFinishing());
        Screens.returnTo(diary, rating);
        assertTrue(Screens.shows(diary, diary.getString(R.string.terrible_text)));
        assertFalse(Screens.shows(diary, diary.getString(R.string.great_text)));
    }

    @Test
    public void eachKindIsDeletedFromItsScreen() throws Exception {
        DiaryDetailActivity diary = openDiary();
        addEntry(diary, "Walked by the river");
        addRating(diary, 4, "Sunny all day");
        addDoodle(diary);
        // All three kinds are listed together in one list.
        assertEquals(3, diary.diaryList.getAdapter().getItemCount());

        // Cards are deleted from the last position down, so positions 1 and 0 still point at the
        // remaining cards.
        Activity doodle = openCard(diary, card(diary, 2, R.id.cv_doodle));
        proceed(doodle, R.id.action_delete);
        assertTrue(doodle.isFinishing());
        Screens.returnTo(diary, doodle);
        Activity rating = openCard(diary, card(diary, 1, R.id.cv_rating));
        proceed(rating, R.id.action_delete);
        assertTrue(rating.isFinishing());
        Screens.returnTo(diary, rating);
        assertFalse(Screens.shows(diary, "Sunny all day"));
        Activity entry = openCard(diary, card(diary, 0, R.id.cv_entry));
        proceed(entry, R.id.action_delete);
        assertTrue(entry.isFinishing());
        Screens.returnTo(diary, entry);
        assertFalse(Screens.shows(diary, "Walked by the river"));
        assertTrue(diary.emptyLabelLayout.isShown());
    }

    @Test
    public void saveNeedsTextAndARatingAFace() throws Exception {
        DiaryDetailActivity diary = openDiary();
        AddDiaryActivity entry = (AddDiaryActivity) add(diary, R.string.entry_text);
        Screens.menu(entry, R.id.action_save);
        // An empty entry is refused with a hint, and the screen stays open.
        assertTrue(dialogSays(entry.getString(R.string.validation_diary_hint)));
        assertFalse(entry.isFinishing());

        AddRatingActivity rating = (AddRatingActivity) add(diary, R.string.rate_your_day_text);
        rating.contentField.setText("Sunny all day");
        Screens.menu(rating, R.id.action_save);
        // Text without a face is refused; the dialog is dismissed before the next try.
        assertTrue(dialogSays(rating.getString(R.string.validation_diary_day_hint)));
        Screens.dialog().dismiss();
        rating.contentField.setText("");
        tapFace(rating.smileRating, 4);
        Screens.menu(rating, R.id.action_save);
        // A face without text gets the same hint, so a rating needs both.
        assertTrue(dialogSays(rating.getString(R.string.validation_diary_day_hint)));
        assertFalse(rating.isFinishing());
    }

    @Test
    public void undoRedoAndClearChangeWhatTheDoodleSaves() throws Exception {
        DiaryDetailActivity diary = openDiary();
        AddDoodleActivity doodle = (AddDoodleActivity) add(diary, R.string.doodle_text);
        // Two strokes, at a quarter and at half the height, give two steps to undo.
        drawLine(doodle, 0.25f);
        drawLine(doodle, 0.5f);
        assertTrue(doodle.fabClear.isShown());
        Screens.menu(doodle, R.id.action_undo);
        assertTrue(doodle.redoItem.isEnabled());
        Screens.menu(doodle, R.id.action_undo);
        // Undo is disabled once both strokes are undone; redo then brings back only the
        // quarter-height stroke.
        assertFalse(doodle.undoItem.isEnabled());
        Screens.menu(doodle, R.id.action_redo);
        Screens.menu(doodle, R.id.action_draw_save);
        Screens.returnTo(diary, doodle);
        Bitmap saved = shown((ImageView) openCard(diary, card(diary, 0, R.id.cv_doodle)).findViewById(R.id.iv_doodle_view));
        // The saved doodle keeps the redone quarter line but not the undone middle one.
        assertEquals(Color.BLACK, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 4));
        assertEquals(Color.WHITE, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));

        doodle = (AddDoodleActivity) add(diary, R.string.doodle_text);
        drawLine(doodle, 0.5f);
        // Clearing hides the clear button and disables undo, so a clear cannot be undone.
        doodle.fabClear.performClick();
        assertFalse(doodle.fabClear.isShown());
        assertFalse(doodle.undoItem.isEnabled());
    }
}
