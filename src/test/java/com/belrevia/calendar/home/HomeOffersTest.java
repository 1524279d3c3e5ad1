/*
 * Robolectric tests of what home offers besides the calendar, each starting from openHome, where
 * the premium prompt is the first dialog. One test buys with unpaid billing, one checks the
 * interstitial and banner, and two walk the rating dialog that back opens, online and offline.
 */
package com.belrevia.calendar.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.Screens;
import com.belrevia.calendar.summary.MonthSummaryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belrevia.calendar.home.HomeScreenTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the home screen offers besides the calendar: the premium prompt, the ads, the rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeOffersTest {

    @Before
    public void firstLaunchOfTheProcess() {
        // The field is static, so it is reset before each test rather than relying on its initial
        // value.
        MainActivity.isTapIntroShown = false;
    }

    @Test
    public void premiumPromptWithBillingUnpaidKeepsTheFreeVersion() {
        MainActivity home = openHome();
        // The first dialog after opening home is the premium prompt, which has a never-show
        // checkbox.
        AlertDialog prompt = (AlertDialog) Screens.dialog();
        assertNotNull(prompt.findViewById(R.id.cb_iab_never_show));
        assertTrue(prompt.isShowing());

        // Buying with billing unpaid ends in a cancel toast; the premium flag stays false and the
        // free layout stays visible.
        prompt.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You have cancelled the Purchase"));
        assertFalse(home.getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE).getBoolean("is_calendar_elite", false));
        assertEquals(View.VISIBLE, home.nonPremiumLayout.getVisibility());
        assertEquals(View.GONE, home.premiumLayout.getVisibility());
    }

    @Test
    public void adStandInsShowNothing() throws Exception {
        MainActivity home = openHome();
        ((AlertDialog) Screens.dialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        // The interstitial was asked for and none came: the month summary opens at once.
        assertNull(home.interstitialAd);
        Screens.menu(home, R.id.action_summary);
        assertEquals(MonthSummaryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A screen with a banner (the quick-add's reminder) shows nothing in the banner's place.
        Activity reminder = Screens.quickAdd(home, home.getString(R.string.reminder_text));
        ViewGroup banner = reminder.findViewById(R.id.ll_banner_ad);
        // The banner container holds exactly one child, and that child is not shown.
        assertEquals(1, banner.getChildCount());
        assertFalse(banner.getChildAt(0).isShown());
    }

    @Test
    public void ratingDialogOnBackOpensTheStoreOrIsNeverShownAgain() {
        MainActivity home = openHome();
        // Back on home shows the rating dialog instead of leaving at once.
        home.onBackPressed();
        Screens.idle();
        AlertDialog rating = (AlertDialog) Screens.dialog();
        View neverShow = rating.findViewById(R.id.cb_rating_never_show);
        // The checkbox writes rate_never straight away, so two clicks set it to true and then back
        // to false.
        neverShow.performClick();
        assertTrue(home.ratingPrefs.getBoolean("rate_never", false));
        neverShow.performClick();
        assertFalse(home.ratingPrefs.getBoolean("rate_never", true));

        // Rating opens the app's store page and sets rate_never, so the dialog is not shown again,
        // and it closes.
        rating.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        assertTrue(home.ratingPrefs.getBoolean("rate_never", false));
        assertFalse(rating.isShowing());
    }

    @Test
    public void ratingDialogGoneOfflineSaysSoInsteadOfOpeningTheStore() {
        MainActivity home = openHome();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        home.onBackPressed();
        Screens.idle();
        // The network is removed after the dialog is up, so the connection check happens when its
        // positive button is pressed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((AlertDialog) Screens.dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // Offline, no activity is started; a "Connection problem" dialog is shown and rate_never
        // stays false.
        assertNull(shadowOf(home).getNextStartedActivity());
        AlertDialog offline = (AlertDialog) Screens.dialog();
        assertTrue(offline.isShowing());
        assertNotNull(Screens.withText(offline.getWindow().getDecorView(), "Connection problem"));
        assertFalse(home.ratingPrefs.getBoolean("rate_never", false));
    }
}
