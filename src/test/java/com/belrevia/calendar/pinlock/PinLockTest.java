/*
 * Checks the lock lifecycle in CustomPinActivity, choosing the mode with the "type" extra. Type 0
 * sets a PIN and needs the same four digits twice. Type 4 unlocks, staying open on a wrong PIN and
 * closing with RESULT_OK on the right one. Type 1 with the right PIN turns the lock off. All three
 * share the application's lock manager, whose isActive state the test follows.
 */
package com.belrevia.calendar.pinlock;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.applock.IdRes;
import app.support.ConsentController;
import app.ui.widget.AppLockManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PinLockTest {
    /**
     * Indexed by digit value, so DIGITS[3] is the id of the "3" button.
     */
    private static final int[] DIGITS = {IdRes.pin_code_button_0, IdRes.pin_code_button_1,
            IdRes.pin_code_button_2, IdRes.pin_code_button_3, IdRes.pin_code_button_4, IdRes.pin_code_button_5,
            IdRes.pin_code_button_6, IdRes.pin_code_button_7, IdRes.pin_code_button_8, IdRes.pin_code_button_9};

    @Test
    public void pinEnteredTwiceEnablesTheLockThatUnlocksAndDisablesWithTheRightPin() {
        // CalendarApplication (from the manifest) has installed the lock manager
        AppLockManager lock = ConsentController.appLock;
        assertFalse(lock.isActive());

        // After one entry the screen stays open. Only the matching second entry finishes it and
        // activates the lock.
        CustomPinActivity enable = open(0);
        enter(enable, "1357");
        assertFalse(enable.isFinishing());
        enter(enable, "1357");
        assertTrue(enable.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(enable).getResultCode());
        assertTrue(lock.isActive());

        CustomPinActivity unlock = open(4);
        enter(unlock, "2468");
        assertFalse(unlock.isFinishing());
        enter(unlock, "1357");
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());

        // Entering the set PIN on a type 1 screen leaves the shared lock inactive.
        enter(open(1), "1357");
        assertFalse(lock.isActive());
    }

    private static CustomPinActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomPinActivity.class).putExtra("type", type);
        // setup() runs the activity through create, start and resume, so the digit buttons exist
        // before they are clicked.
        return Robolectric.buildActivity(CustomPinActivity.class, intent).setup().get();
    }

    private static void enter(Activity activity, String pin) {
        for (char digit : pin.toCharArray()) {
            // digit - '0' turns a character into its index, so '7' - '0' = 7. Only the characters
            // '0' to '9' give a valid index.
            activity.findViewById(DIGITS[digit - '0']).performClick();
        }
    }
}
