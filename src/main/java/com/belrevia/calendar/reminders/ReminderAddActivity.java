/*
 * Form screen that creates one reminder and schedules its alarm. onCreate sets the date from the
 * "entry_date" extra or today, the time to now and the repeat type to one-time, and it wires up
 * the pickers, the repeat radio group and the ads. The date, time and repeat values live in public
 * fields and are read when the user saves. Saving first checks the notification permission on API
 * 33 and later. saveReminder then stores a Reminders row, schedules AlarmManager broadcasts to
 * ReminderReceiver keyed by the row id, and refreshes the home-screen widgets. After that it
 * either shows an interstitial or leaves through exitActivity.
 */
package com.belrevia.calendar.reminders;

import compat.ActivityResultListener;
import compat.PermissionUtils;

import android.Manifest;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;

import com.androidapps.apptools.text.ProductBold;
import com.belrevia.calendar.database.Reminders;
import com.belrevia.calendar.widget.CalenderWidgetProviders;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.ui.widget.BaseActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.InterstitialAdCallback;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import app.agenda.AdInitializationListener;

import ads.BannerAdLoader;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.calendar.listeners.DateSetListener;
import app.calendar.listeners.TimePickerListener;

import app.di.AppUtils;
import app.di.DateUtils;

import app.reminder.RadioCheckListener;

public class ReminderAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The save handler compares the permission check result with this 0; any other result starts a
     * permission request instead of saving.
     */
    public final static int NO_REQUEST = 0;
    public GregorianCalendar calendar;
    public DatePickerDialog datePickerDialog;
    public TimePickerDialog timePickerDialog;
    public SharedPreferences preferences;
    public MaterialEditText titleInput, contentInput;
    public String repeatType, title, message;
    /**
     * uniqueNotesId starts at 1 and is replaced by the new row's id in saveReminder. repeatIndex
     * starts at 0, which is outside the range scheduleRepeatingAlarm acts on.
     */
    public int hour, minute, uniqueNotesId = 1,
            repeatIndex = 0;
    /**
     * Read from the "is_first_entry" extra; it decides which path exitActivity takes.
     */
    public boolean isFirstEntry;
    /**
     * The day's start in milliseconds; alarm times are this value plus the hour and minute
     * offsets.
     */
    public long entryDate;
    public ProductBold dateText;
    public Toolbar toolbar;
    public RadioGroup dailyReminderGroup;
    public RadioButton dailyButton, weeklyButton, fortNightButton,
            monthlyButton, quarterlyButton, halfYearlyButton, yearlyButton;
    public InterstitialAd interstitialAd;
    public Button cancelButton, timeButton;
    public ActivityResultLauncher permissionLauncher;


    /**
     * On a first entry it opens ReminderDetailsActivity for the same date as a new screen and
     * marks that screen as not a first entry. Otherwise it returns RESULT_OK to the caller with
     * "entry_date" so the caller can show that day.
     */
    public final void exitActivity() {
        if (isFirstEntry) {
            Intent detailIntent = new Intent(this,
                    ReminderDetailsActivity.class);
            detailIntent.putExtra("entry_date", entryDate);
            detailIntent.putExtra("is_first_entry", false);
            startActivity(detailIntent);
            finish();
        } else {

            Intent detailIntent = new Intent();
            detailIntent.putExtra("entry_date", entryDate);
            ReminderAddActivity.this.setResult(RESULT_OK, detailIntent);
            ReminderAddActivity.this.finish();

        }
    }

    /**
     * Only a non-empty title is required; the message may be blank. The row is saved first so
     * that the alarms carry its id; the repeat fields are then written by update().
     */
    public final void saveReminder() {
        if (!AppUtils.isEmpty(titleInput)) {
            message = AppUtils.getText(contentInput);
            title = AppUtils.getText(titleInput);
            Reminders reminders = new Reminders();
            reminders.setTitle(title);
            reminders.setMessage(message);
            reminders.setEntryDate(entryDate);
            reminders.setStartHour(hour);
            reminders.setStartMinute(minute);
            reminders.save();
            // The id exists only after save(), and it becomes both the PendingIntent request code
            // and the "unique_notes_id" extra.
            uniqueNotesId = reminders.getId();
            // "a" is the default set in onCreate and fires once. "b" through "h" go through
            // scheduleRepeatingAlarm, whose period is chosen by repeatIndex, not by
            // repeatType.
            if (repeatType.equalsIgnoreCase("a")) {
                try {
                    Calendar calendar = Calendar.getInstance();
                    // For 14:30 the time is entryDate + 50,400,000 + 1,800,000 = entryDate +
                    // 52,200,000 ms; even 23:59 stays far below the int limit.
                    calendar.setTimeInMillis(entryDate + (hour * 3600 * 1000)
                            + (minute * 60 * 1000));
                    Intent intent = new Intent(ReminderAddActivity.this,
                            ReminderReceiver.class);
                    intent.putExtra("title", title);
                    intent.putExtra("message", message);
                    intent.putExtra("unique_notes_id", uniqueNotesId);
                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Using the row id as the request code gives each reminder its own
                        // PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras if the same
                        // id is used again. From API 31 on Android requires a mutability flag,
                        // hence FLAG_IMMUTABLE.
                        pendingIntent = PendingIntent.getBroadcast(ReminderAddActivity.this, uniqueNotesId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(ReminderAddActivity.this, uniqueNotesId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // set() fires once; a time already in the past is delivered by AlarmManager
                    // right away.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                            pendingIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // "o" and "a" together mark the row as one-time.
                reminders.setDailyReminder("o");
                reminders.setReminderInterval("a");
            } else if (repeatType.equalsIgnoreCase("b")) {
                scheduleRepeatingAlarm(title, hour, minute, uniqueNotesId,
                        message);
                // Only the "b" branch also sets the daily flag to "d"; branches "c" to "h" leave
                // it as it was.
                reminders.setDailyReminder("d");
                reminders.setReminderInterval("b");
            } else if (repeatType.equalsIgnoreCase("c")) {
                scheduleRepeatingAlarm(title, hour, minute, uniqueNotesId,
                        message);

                reminders.setReminderInterval("c");
            } else if (repeatType.equalsIgnoreCase("d")) {
                scheduleRepeatingAlarm(title, hour, minute, uniqueNotesId,
                        message);

                reminders.setReminderInterval("d");
            } else if (repeatType.equalsIgnoreCase("e")) {
                scheduleRepeatingAlarm(title, hour, minute, uniqueNotesId,
                        message);

                reminders.setReminderInterval("e");
            } else if (repeatType.equalsIgnoreCase("f")) {
                scheduleRepeatingAlarm(title, hour, minute, uniqueNotesId,
                        message);
                reminders.setReminderInterval("f");
            } else if (repeatType.equalsIgnoreCase("g")) {
                scheduleRepeatingAlarm(title, hour, minute, uniqueNotesId,
                        message);
                reminders.setReminderInterval("g");
            } else if (repeatType.equalsIgnoreCase("h")) {
                scheduleRepeatingAlarm(title, hour, minute, uniqueNotesId,
                        message);
                reminders.setReminderInterval("h");
            }
            reminders.update(uniqueNotesId);
            InputMethodManager inputMethodManager = (InputMethodManager) this
                    .getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can be null when no view has focus; in that case there is no
            // keyboard to hide.
            View view = this.getCurrentFocus();
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            try {
                // Sends ACTION_APPWIDGET_UPDATE with every id of CalenderWidgetProviders so placed
                // widgets redraw with the new reminder; a failure is only printed and the save
                // still counts.
                Intent refreshIntent = new Intent(this,
                        CalenderWidgetProviders.class);
                refreshIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                int refreshIds[] = AppWidgetManager.getInstance(getApplication())
                        .getAppWidgetIds(new ComponentName(getApplication(),
                                CalenderWidgetProviders.class));
                refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                        refreshIds);
                sendBroadcast(refreshIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When an interstitial is held it is shown and exitActivity is not called from here;
            // with none the screen closes at once.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                exitActivity();
            }


        } else {
            // With an empty title nothing is saved or scheduled; only a validation dialog appears.
            DateUtils.showDialog(this,
                    getResources().getString(StringResources.validation_title),
                    getResources().getString(StringResources.reminder_empty_validation),
                    getResources().getString(StringResources.common_go_back_text));

        }
    }

    /**
     * Schedules a repeating alarm whose period comes from repeatIndex, not from the
     * arguments. Any value outside 1–7, including the initial 0, schedules nothing. uniqueNoteId
     * serves as both the request code and the extra.
     */
    public final void scheduleRepeatingAlarm(String title, int hour, int minute,
                                        int uniqueNoteId, String message) {

        Calendar calendar = Calendar.getInstance();
        // The same start time as the one-time branch: the entry day plus hour and minute in
        // milliseconds.
        calendar.setTimeInMillis(entryDate + (hour * 3600 * 1000)
                + (minute * 60 * 1000));
        // Repeat period: 1 day, 1 week, 15 days, 30 days, 90 days, 180 days, 365 days
        switch (repeatIndex) {
            case 1:
                try {
                    Intent dailyReminderIntent = new Intent(
                            ReminderAddActivity.this,
                            ReminderReceiver.class);
                    dailyReminderIntent.putExtra("title", title);
                    dailyReminderIntent.putExtra("message", message);
                    dailyReminderIntent.putExtra("unique_notes_id", uniqueNoteId);
                    dailyReminderIntent.putExtra("reminder_interval", 1);
                    PendingIntent dailyPendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        dailyPendingIntent = PendingIntent.getBroadcast(this, uniqueNoteId, dailyReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        dailyPendingIntent = PendingIntent.getBroadcast(this, uniqueNoteId, dailyReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    AlarmManager dailyAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // On API 19 and later setRepeating is inexact, so each repeat may be delivered
                    // somewhat after its nominal time.
                    dailyAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(),
                            (long) (1000 * 3600 * 24), dailyPendingIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 2:
                try {
                    Intent weeklyReminderIntent = new Intent(
                            ReminderAddActivity.this,
                            ReminderReceiver.class);
                    weeklyReminderIntent.putExtra("title", title);
                    weeklyReminderIntent.putExtra("message", message);
                    weeklyReminderIntent.putExtra("unique_notes_id", uniqueNoteId);
                    weeklyReminderIntent.putExtra("reminder_interval", 2);
                    PendingIntent weeklyPendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        weeklyPendingIntent = PendingIntent.getBroadcast(this, uniqueNoteId, weeklyReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        weeklyPendingIntent = PendingIntent.getBroadcast(this, uniqueNoteId, weeklyReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager weeklyAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    weeklyAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(),
                            (long) (1000 * 3600 * 24 * 7), weeklyPendingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 3:
                try {
                    Intent fortNightReminderIntent = new Intent(
                            ReminderAddActivity.this,
                            ReminderReceiver.class);
                    fortNightReminderIntent.putExtra("title", title);
                    fortNightReminderIntent.putExtra("message", message);
                    fortNightReminderIntent.putExtra("unique_notes_id", uniqueNoteId);
                    fortNightReminderIntent.putExtra("reminder_interval", 3);
                    PendingIntent fortNightPendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        fortNightPendingIntent = PendingIntent.getBroadcast(this, uniqueNoteId, fortNightReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        fortNightPendingIntent = PendingIntent.getBroadcast(this, uniqueNoteId, fortNightReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager fortNightAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    fortNightAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(),
                            (long) (1000 * 3600 * 24 * 15), fortNightPendingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 4:
                try {
                    Intent monthlyReminderIntent = new Intent(
                            ReminderAddActivity.this,
                            ReminderReceiver.class);
                    monthlyReminderIntent.putExtra("title", title);
                    monthlyReminderIntent.putExtra("message", message);
                    monthlyReminderIntent.putExtra("unique_notes_id", uniqueNoteId);
                    monthlyReminderIntent.putExtra("reminder_interval", 4);
                    PendingIntent monthlyPendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        monthlyPendingIntent = PendingIntent.getBroadcast(this, uniqueNoteId, monthlyReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        monthlyPendingIntent = PendingIntent.getBroadcast(this, uniqueNoteId, monthlyReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager monthlyAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    monthlyAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(),
                            (long) 1000 * 3600 * 24 * 30, monthlyPendingIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                try {
                    Intent quarterlyReminderIntent = new Intent(
                            ReminderAddActivity.this,
                            ReminderReceiver.class);
                    quarterlyReminderIntent.putExtra("title", title);
                    quarterlyReminderIntent.putExtra("message", message);
                    quarterlyReminderIntent.putExtra("unique_notes_id", uniqueNoteId);
                    quarterlyReminderIntent.putExtra("reminder_interval", 5);
                    PendingIntent quarterlyPendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        quarterlyPendingIntent = PendingIntent.getBroadcast(this, uniqueNoteId, quarterlyReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        quarterlyPendingIntent = PendingIntent.getBroadcast(this, uniqueNoteId, quarterlyReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager quarterlyAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    quarterlyAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(),
                            (long) 1000 * 3600 * 24 * 30 * 3,
                            quarterlyPendingIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    Intent halfYearlyReminderIntent = new Intent(
                            ReminderAddActivity.this,
                            ReminderReceiver.class);
                    halfYearlyReminderIntent.putExtra("title", title);
                    halfYearlyReminderIntent.putExtra("message", message);
                    halfYearlyReminderIntent.putExtra("unique_notes_id", uniqueNoteId);
                    halfYearlyReminderIntent.putExtra("reminder_interval", 6);
                    PendingIntent halfYearlyPendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        halfYearlyPendingIntent = PendingIntent.getBroadcast(this, uniqueNoteId, halfYearlyReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        halfYearlyPendingIntent = PendingIntent.getBroadcast(this, uniqueNoteId, halfYearlyReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager halfYearlyAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    halfYearlyAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(),
                            (long) 1000 * 3600 * 24 * 30 * 6,
                            halfYearlyPendingIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                try {
                    Intent yearlyReminderIntent = new Intent(
                            ReminderAddActivity.this,
                            ReminderReceiver.class);
                    yearlyReminderIntent.putExtra("title", title);
                    yearlyReminderIntent.putExtra("message", message);
                    yearlyReminderIntent.putExtra("unique_notes_id", uniqueNoteId);
                    yearlyReminderIntent.putExtra("reminder_interval", 7);
                    PendingIntent yearlyPendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        yearlyPendingIntent = PendingIntent.getBroadcast(this, uniqueNoteId, yearlyReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        yearlyPendingIntent = PendingIntent.getBroadcast(this, uniqueNoteId, yearlyReminderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager yearlyAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    yearlyAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(),
                            (long) 1000 * 3600 * 24 * 365,
                            yearlyPendingIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the time button registers this activity as its click listener; other clicks do
        // nothing here.
        if (view.getId() == ResourceIds.bt_time) {
            timePickerDialog.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses the reminder colours.
        this.setTheme(StyleIds.ReminderTheme);
        setContentView(LayoutIds.form_add_reminder);
        toolbar = findViewById(ResourceIds.tool_bar);
        titleInput = findViewById(ResourceIds.met_title);
        contentInput = findViewById(ResourceIds.met_content);
        dateText = findViewById(ResourceIds.tv_date);
        dailyReminderGroup = findViewById(ResourceIds.rg_daily_reminder);
        dailyButton = findViewById(ResourceIds.rb_daily);
        RadioButton onetimeButton = findViewById(ResourceIds.rb_one_time);
        weeklyButton = findViewById(ResourceIds.rb_weekly);
        fortNightButton = findViewById(ResourceIds.rb_fort_night);
        quarterlyButton = findViewById(ResourceIds.rb_quarterly);
        monthlyButton = findViewById(ResourceIds.rb_monthly);
        halfYearlyButton = findViewById(ResourceIds.rb_half_yearly);
        yearlyButton = findViewById(ResourceIds.rb_yearly);
        cancelButton = findViewById(ResourceIds.bt_cancel);
        timeButton = findViewById(ResourceIds.bt_time);
        preferences = this.getSharedPreferences(
                "dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
        // Defaults to one-time; the radio group listener can change it before saving.
        repeatType = "a";
        isFirstEntry = getIntent().getBooleanExtra("is_first_entry", false);
        calendar = new GregorianCalendar();
        // Today's date is the fallback, and the "entry_date" extra overrides it when present.
        entryDate = DateUtils.toMillis(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        entryDate = getIntent().getLongExtra("entry_date", entryDate);
        // The calendar is moved to the entry date so the date picker built below opens on that
        // day.
        calendar.setTimeInMillis(entryDate);
        dateText.setText(DateUtils.formatDate(entryDate));
        final Calendar c = Calendar.getInstance();
        // The time defaults to the current hour and minute.
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        timeButton.setText(DateUtils.formatTime(hour, minute));
        cancelButton.setVisibility(View.GONE);
        dailyButton.setTypeface(AppUtils.getTypeface(this));
        dailyButton.setTypeface(AppUtils.getTypeface(this));
        weeklyButton.setTypeface(AppUtils.getTypeface(this));
        fortNightButton.setTypeface(AppUtils.getTypeface(this));
        monthlyButton.setTypeface(AppUtils.getTypeface(this));
        quarterlyButton.setTypeface(AppUtils.getTypeface(this));
        halfYearlyButton.setTypeface(AppUtils.getTypeface(this));
        yearlyButton.setTypeface(AppUtils.getTypeface(this));
        titleInput.setTypeface(AppUtils.getTypeface(this));
        contentInput.setTypeface(AppUtils.getTypeface(this));
        cancelButton.setTypeface(AppUtils.getTypeface(this));
        timeButton.setTypeface(AppUtils.getTypeface(this));
        // The launcher has to be registered during onCreate, because the Activity Result API
        // rejects registration once the activity has started. The permission result goes to
        // ActivityResultListener.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultListener(12, this));
        // The final false makes the time picker use 12-hour AM/PM mode.
        timePickerDialog =
                new TimePickerDialog(ReminderAddActivity.this,
                        new TimePickerListener(this, 8), hour, minute, false);
        setSupportActionBar(toolbar);
        // If the styled title fails, the plain string is used so the toolbar still has a title.
        try {
            getSupportActionBar().setTitle(AppUtils
                    .getStyledTitle(this, getResources().getString(StringResources.set_reminder_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources()
                    .getString(StringResources.set_reminder_text));
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        Window window = this.getWindow();
        window.setStatusBarColor(PermissionUtils.getColor(this,
                ColorResources.reminders_color_dark));
        timeButton.setOnClickListener(this);
        dailyReminderGroup
                .setOnCheckedChangeListener(new RadioCheckListener(this, 0));
        datePickerDialog = new DatePickerDialog(ReminderAddActivity.this,
                new DateSetListener(this, 7),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // An empty title keeps the date picker from showing a heading.
        datePickerDialog.setTitle("");
// Load banner ads
        if (!preferences.getBoolean("is_calendar_elite", false)) {
            try {
                LinearLayout adLayout = (LinearLayout) this.findViewById(ResourceIds.ll_banner_ad);
                AdSize adSize = AdSize.SMART_BANNER;
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float density = outMetrics.density;
                    float adWidthPixels = outMetrics.widthPixels;
                    // Pixels divided by density gives the width in dp; for example 1080 px at
                    // density 2.75 gives 392 dp for the adaptive banner. If this fails,
                    // SMART_BANNER is kept.
                    int adWidth = (int) (adWidthPixels / density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                } catch (Exception e) {

                }
                BannerAdLoader.load(getApplicationContext(),
                        adLayout, adSize);
            } catch (Exception e) {
                e.printStackTrace();
                // If loading the banner fails, its container is hidden so it leaves no empty
                // space.
                LinearLayout adLayout = (LinearLayout) this.findViewById(ResourceIds.ll_banner_ad);
                adLayout.setVisibility(View.GONE);
            }
        }
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new AdInitializationListener(14));
// Load the interstitial ad
        if (!preferences.getBoolean("is_calendar_elite", false)) {
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(
                        this,
                        "ca-app-pub-0000000000000000/0000000000",
                        adRequest,
                        new InterstitialAdCallback(this, 15));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no interstitial, saveReminder goes straight to exitActivity.
            interstitialAd = null;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuIds.menu_calendar_save, menu);
        // Returning true makes the save and calendar items appear.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home closes the form without saving or scheduling anything.
        if (id == android.R.id.home) {
            finish();
        }

        if (id == ResourceIds.action_calendar) {
            datePickerDialog.show();
        }

        if (id == ResourceIds.action_save) {
            // From API 33 on, notifications need the runtime POST_NOTIFICATIONS permission. If it
            // is not granted, only the request is launched and saveReminder is not called from
            // this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionUtils.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != NO_REQUEST) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    saveReminder();
                }
            } else {
                saveReminder();
            }

        }

        return super.onOptionsItemSelected(item);
    }
}
