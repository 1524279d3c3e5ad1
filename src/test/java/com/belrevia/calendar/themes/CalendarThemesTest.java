/*
 * Robolectric test that choosing a calendar picture for the current month changes home. It reads
 * the resource id of home's current picture and picks index 0 of ThemeResources.calendarImages, or
 * index 1 if home already shows image 0. It then opens the themes screen from the drawer, taps the
 * change button for today's month and the grid cell at that index, and walks back to home. Home's
 * picture and container color must both come from that index.
 */
package com.belrevia.calendar.themes;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.ids3.ResourceIds;
import theme.ThemeResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarThemesTest {

    /**
     * Ordered January to December, so Calendar.MONTH (0 for January) indexes it directly.
     */
    private static final int[] CHANGE_BUTTONS = {R.id.bt_change_theme_jan, R.id.bt_change_theme_feb,
            R.id.bt_change_theme_mar, R.id.bt_change_theme_apr, R.id.bt_change_theme_may,
            R.id.bt_change_theme_jun, R.id.bt_change_theme_jul, R.id.bt_change_theme_aug,
            R.id.bt_change_theme_sep, R.id.bt_change_theme_oct, R.id.bt_change_theme_nov,
            R.id.bt_change_theme_dec};

    @Test
    public void aThemeChosenForThisMonthShowsOnTheHomeScreen() throws Exception {
        MainActivity home = Screens.open(MainActivity.class);
        int before = picture(home);
        int theme = ThemeResources.calendarImages[0] == before ? 1 : 0;
        // Confirms the chosen image differs from the current one, so a change can be seen.
        assertNotEquals(ThemeResources.calendarImages[theme], before);

        Activity themes = Screens.drawer(home, ResourceIds.nav_item_0);
        themes.findViewById(CHANGE_BUTTONS[Calendar.getInstance().get(Calendar.MONTH)]).performClick();
        Activity list = Screens.follow(themes);
        RecyclerView grid = list.findViewById(R.id.rec_calendar_theme_list);
        // The grid position is used as the index into calendarImages and toolbarColors, as the
        // checks below assume.
        grid.findViewHolderForAdapterPosition(theme).itemView.performClick();
        assertTrue(list.isFinishing());

        // The screens are unwound in order: the list back to themes, themes finished, then home
        // resumed so it can show the new choice.
        Screens.returnTo(themes, list);
        themes.finish();
        Screens.returnTo(home, themes);
        assertEquals(ThemeResources.calendarImages[theme], picture(home));
        assertEquals(home.getColor(ThemeResources.toolbarColors[theme]),
                ((ColorDrawable) home.calendarContainer.getBackground()).getColor());
    }

    private static int picture(MainActivity home) {
        // Compares the resource id the drawable was created from, not its pixels.
        return shadowOf(home.calendarImage.getDrawable()).getCreatedFromResId();
    }
}
