/*
 * Sets up app-wide state when the process starts. onCreate first runs initPinLockSettings, which
 * calls the superclass onCreate, creates the shared ConsentController once under a class lock, and
 * points it at CustomPinActivity. It then writes the lock timeout and logo id into the lock's
 * preferences. LitePal is initialized last.
 */
package com.belrevia.calendar.applications;

import android.app.Application;
import android.content.SharedPreferences;

import com.belrevia.calendar.pinlock.CustomPinActivity;

import app.ui.widget.AppLockManager;

import app.ids3.DrawableIds;

import org.litepal.LitePal;

import app.support.ConsentController;

public class CalendarApplication extends Application {
    public static ConsentController pinLockManager;

    @Override
    public final void onCreate() {
        initPinLockSettings();
        LitePal.initialize(this);
    }

    public final void initPinLockSettings() {
        super.onCreate();
        synchronized (ConsentController.class) {
            if (ConsentController.instance == null) {
                ConsentController.instance = new ConsentController();
            }
        }
        pinLockManager = ConsentController.instance;

        //Setting lock activity
        ConsentController.initialize(this, CustomPinActivity.class);

        //Setting timeout in milliseconds
        SharedPreferences.Editor timeoutEditor = ((SharedPreferences) ConsentController.appLock.preferences).edit();
        // 60*60*24*365 = 31,536,000 fits in an int. Multiplying by 2000L turns the result into a
        // long: 63,072,000,000 ms, which is two 365-day years and would overflow an int.
        timeoutEditor.putLong("TIMEOUT_MILLIS_PREFERENCE_KEY", 60 * 60 * 24 * 365 * 2000L);  //2 yr
        timeoutEditor.apply();

        //Setting app logo
        AppLockManager appLock = ConsentController.appLock;
        int logoId = DrawableIds.security_lock;
        SharedPreferences.Editor logoEditor = ((SharedPreferences) appLock.preferences).edit();
        logoEditor.putInt("LOGO_ID_PREFERENCE_KEY", logoId);
        logoEditor.apply();
    }
}
