/*
 * Checks the search screen opened from the home menu. An empty keyword is refused with a dialog. A
 * keyword with no match opens an empty result list and shows a toast. Five records of different
 * kinds are saved straight to the database on one shared date. Each then appears with its kind's
 * label on a circle in that kind's colour, and tapping a reminder result opens its editor. Native
 * graphics mode lets the circle be drawn and its colour sampled.
 */
package com.belrevia.calendar.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.Screens;
import com.belrevia.calendar.database.ChecklistNotes;
import com.belrevia.calendar.database.Holidays;
import com.belrevia.calendar.database.PictureNotes;
import com.belrevia.calendar.database.Reminders;
import com.belrevia.calendar.database.VoiceNotes;
import com.belrevia.calendar.reminders.ReminderEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.di.DateUtils;
import app.ids3.ResourceIds;

import static com.belrevia.calendar.Screens.dialog;
import static com.belrevia.calendar.Screens.follow;
import static com.belrevia.calendar.Screens.menu;
import static com.belrevia.calendar.Screens.shows;
import static com.belrevia.calendar.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * One entry date shared by every seeded record.
     */
    private final long day = DateUtils.toMillis(2030, 4, 21);

    @Test
    public void anEmptyKeywordIsRefusedAndNoMatchSaysSo() throws Exception {
        CalendarSearchActivity search = searchFromHome();
        search.searchButton.performClick();
        Screens.idle();
        // Without a keyword the search stays on this screen and only shows a dialog.
        assertTrue(Screens.withText(dialog().getWindow().getDecorView(), "Please enter a keyword to search.") != null);
        search.keywordInput.setText("dentist");
        search.searchButton.performClick();
        Screens.idle();
        SearchResultActivity results = (SearchResultActivity) follow(search);
        // No records were saved, so the result screen still opens, but with no rows and a "No
        // results found" toast.
        assertEquals(0, results.resultList.getChildCount());
        assertEquals("No results found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMatchOfEveryKindIsListedInItsOwnColour() throws Exception {
        saveOneOfEachKind();
        // The lowercase keyword "pay" is expected to match titles beginning "Pay" in all five
        // kinds.
        SearchResultActivity results = resultsFor("pay");
        assertRow(results, "Pay rent", "Reminder", R.color.reminders_color_primary);
        assertRow(results, "Pay day", "Voice", R.color.voice_notes_color_primary);
        assertRow(results, "Pay slip", "Picture", R.color.picture_notes_color_primary);
        assertRow(results, "Pay bills", "Checklist", R.color.checklist_color_primary);
        assertRow(results, "Payday holiday", "Holiday", R.color.holidays_color_primary);
    }

    @Test
    public void tappingAResultOpensItsEditor() throws Exception {
        saveOneOfEachKind();
        SearchResultActivity results = resultsFor("rent");
        tap(results, "Pay rent");
        ReminderEditActivity edit = (ReminderEditActivity) follow(results);
        assertTrue(shows(edit, "Pay rent"));
    }

    private CalendarSearchActivity searchFromHome() throws Exception {
        MainActivity home = Screens.open(MainActivity.class);
        menu(home, ResourceIds.action_search);
        return (CalendarSearchActivity) follow(home);
    }

    private SearchResultActivity resultsFor(String keyword) throws Exception {
        CalendarSearchActivity search = searchFromHome();
        search.keywordInput.setText(keyword);
        search.searchButton.performClick();
        Screens.idle();
        return (SearchResultActivity) follow(search);
    }

    /** The row showing this title shows the kind's label, on an icon in the kind's colour. */
    private void assertRow(SearchResultActivity results, String title, String kind, int colour) {
        View row = Screens.withText(results.resultList, title);
        // Climbs from the view with the title text up to the row that is a direct child of the
        // result list, so label and icon lookups stay within that row.
        while (row.getParent() != results.resultList) {
            row = (View) row.getParent();
        }
        assertTrue(title, Screens.withText(row, kind) != null);
        // The colour drawn at the middle of the kind's circle
        Drawable circle = row.findViewById(ResourceIds.iv_notes_type).getBackground();
        // The icon's background is drawn into a 40×40 bitmap and its centre (20, 20) is compared
        // with the kind's colour resource.
        Bitmap drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        circle.setBounds(0, 0, 40, 40);
        circle.draw(new Canvas(drawn));
        assertEquals(title, app.getColor(colour), drawn.getPixel(20, 20));
    }

    /**
     * Saves one record of each kind directly through the database classes, without going through
     * their add screens.
     */
    private void saveOneOfEachKind() {
        Reminders reminder = new Reminders();
        reminder.setTitle("Pay rent");
        reminder.setEntryDate(day);
        reminder.save();
        VoiceNotes voice = new VoiceNotes();
        voice.setTitle("Pay day");
        voice.setEntryDate(day);
        voice.save();
        PictureNotes picture = new PictureNotes();
        picture.setTitle("Pay slip");
        picture.setEntryDate(day);
        picture.save();
        ChecklistNotes checklist = new ChecklistNotes();
        checklist.setTitle("Pay bills");
        checklist.setEntryDate(day);
        checklist.save();
        Holidays holiday = new Holidays();
        holiday.setTitle("Payday holiday");
        holiday.setCountryPosition(999);
        holiday.setEntryDate(day);
        holiday.save();
    }
}
