package com.belrevia.calendar;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrevia.calendar.reminders.ComeBackReceiver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The tests' shared steps: open a screen as the app does, find and tap what a user sees. */
public final class Screens {
    private Screens() {
    }

    /** Opens the activity that the intent names, created, started and resumed, with its main looper idle. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the screen that the given one started last; fails when it started none. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Home opened by a user who allows notifications. */
    public static MainActivity homeWithNotifications() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return open(MainActivity.class);
    }

    /** Picks this item in home's drawer and opens the screen it starts. */
    public static Activity drawer(MainActivity home, int item) throws Exception {
        home.onNavigationItemSelected(new RoboMenuItem(item));
        return follow(home);
    }

    /** Taps home's quick-add, then the kind with this text, and opens the screen it starts. */
    public static Activity quickAdd(MainActivity home, String kind) throws Exception {
        home.boomMenuButton.performClick();
        idle();
        tap(dialog().getWindow().getDecorView(), kind);
        return follow(home);
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    public static void returnTo(Activity caller, Activity done) {
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    /** The first notification the app has shown. */
    public static Notification notification() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the toolbar or options menu item with this id. */
    public static boolean menu(Activity activity, int id) {
        boolean handled = activity.onOptionsItemSelected(new RoboMenuItem(id));
        idle();
        return handled;
    }

    /** The shown view (a TextView or a view group holding one) whose text is exactly this. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the shown view with this text, or the nearest clickable view around it. */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("nothing shows \"" + text + "\"", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The dialog shown last, with its window's views. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** The alarms the app has set, earliest first, less home's daily come-back check. */
    public static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> set = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            Intent sent = shadowOf(alarm.operation).getSavedIntent();
            if (sent.getComponent() == null || !ComeBackReceiver.class.getName().equals(sent.getComponent().getClassName())) {
                set.add(alarm);
            }
        }
        set.sort(Comparator.comparingLong(alarm -> alarm.triggerAtTime));
        return set;
    }

    /** The app's earliest alarm, or null when it has set none. */
    public static ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms();
        return set.isEmpty() ? null : set.get(0);
    }
}
