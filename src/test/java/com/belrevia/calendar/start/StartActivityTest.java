/*
 * Robolectric tests of the splash screen's timed close. Both tests build StartActivity with
 * setup() and drive the paused main looper by hand. One checks the version label and that the
 * screen is finishing after 1.5 s. The other stops the screen at 0.5 s and checks that no next
 * activity has started once the rest of the wait has passed.
 */
package com.belrevia.calendar.start;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ids3.ResourceIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void splashShowsTheManifestVersionThenCloses() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity splash = controller.get();
        TextView version = splash.findViewById(ResourceIds.tv_version);
        assertEquals("Version 1.0.0", version.getText().toString());
        assertFalse(splash.isFinishing());
        // Delayed work runs only when the looper is idled, so idling 1.5 s is what triggers the
        // close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashEarlyOpensNoHomeScreen() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Pausing and stopping before the delay ends is what the next check tests: after the
        // remaining time passes, no started intent may be recorded.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
