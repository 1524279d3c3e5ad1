/*
 * Reaches the About screen as a user does, through home's drawer, and checks that it shows the app
 * name, a fixed version label and the description text.
 */
package com.belrevia.calendar.about;

import android.app.Activity;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ids3.ResourceIds;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutFromTheDrawerShowsTheAppItsVersionAndWhatItDoes() throws Exception {
        Activity about = Screens.drawer(Screens.open(MainActivity.class), ResourceIds.nav_item_6);
        assertTrue(Screens.shows(about, about.getString(R.string.app_name)));
        assertTrue(Screens.shows(about, "Version 1.0.0"));
        assertTrue(Screens.shows(about, about.getString(R.string.about_app_text)));
        // android.R.id.home is the up arrow's item id; handling it must finish the screen.
        Screens.menu(about, android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
