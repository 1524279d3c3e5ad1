/*
 * Checks that the intro screen, opened from the home screen's drawer, steps through four titled
 * pages and then closes. Each pass of the loop confirms the current page's title is shown and the
 * screen is still open before tapping that page's button.
 */
package com.belrevia.calendar.intro;

import android.app.Activity;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ids3.ResourceIds;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void introFromTheDrawerPagesThroughFourPagesAndCloses() throws Exception {
        Activity intro = Screens.drawer(Screens.open(MainActivity.class), ResourceIds.nav_item_7);
        int[] titles = {R.string.intro_title_page_1, R.string.intro_title_page_2,
                R.string.intro_title_page_3, R.string.intro_title_page_4};
        for (int page = 0; page < titles.length; page++) {
            assertTrue(Screens.shows(intro, intro.getString(titles[page])));
            assertFalse(intro.isFinishing());
            // Pages 0 to 2 are left with the next button. The fourth page (index 3, which is
            // titles.length - 1) uses the done button, and that tap is what makes the final
            // isFinishing check true.
            Screens.tap(intro, intro.getString(page < titles.length - 1 ? R.string.intro_next_text : R.string.intro_done_text));
        }
        assertTrue(intro.isFinishing());
    }
}
