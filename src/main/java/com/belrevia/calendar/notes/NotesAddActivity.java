/*
 * Collects a title and content for one entry date, saves them as a Notes row and, when asked,
 * schedules a reminder broadcast to NotesReceiver. onCreate takes the entry date from the
 * entry_date extra and sets a default reminder one day later at the current time of day. It builds
 * the date and time pickers around those values, checks whether notifications may be posted, and
 * loads ads unless the is_calendar_elite preference is set. The pickers, the switch and the
 * permission launcher get this activity through helper listeners built with numeric codes. Save
 * writes the row first so its id can key the alarm, then shows the held interstitial ad or calls
 * exitActivity.
 */
package com.belrevia.calendar.notes;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import ads.BannerAdLoader;

import app.ui.widget.BaseActivity;

import com.androidapps.apptools.text.ProductBold;
import com.belrevia.calendar.database.Notes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rengwuxian.materialedittext.MaterialEditText;

import compat.ActivityResultListener;
import compat.PermissionUtils;

import app.dialogs.SwitchCheckedListener;

import app.agenda.AdInitializationListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.calendar.listeners.TimePickerListener;

import app.notes.NotesAddDateListener;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.InterstitialAdCallback;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import app.di.AppUtils;
import app.di.DateUtils;

/**
 * Form for adding a note. It saves one Notes row for the entry date and, when the reminder switch
 * is on and notifications are allowed, schedules the note's alarm under the new row id.
 */
public class NotesAddActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public MaterialEditText titleEditText, contentEditText, dateField, timeField;
    public ProductBold dateLabel;
    public SwitchCompat reminderSwitch;
    public LinearLayout alarmLayout;
    public DatePickerDialog reminderDatePicker, entryDatePicker;
    public TimePickerDialog reminderTimePicker;
    /**
     * Moved to the reminder instant in onCreate, so the reminder date picker opens on the
     * reminder's day rather than on today.
     */
    public Calendar reminderCalendar;
    /**
     * Set to entryDate in onCreate, so the toolbar's entry date picker opens on the note's day.
     */
    public GregorianCalendar entryCalendar;
    /**
     * entryDate is the day the note belongs to. reminderDateMillis is the reminder's day, and
     * reminderTimeMillis is that day plus the chosen hour and minute, the instant the alarm is set
     * for.
     */
    public long entryDate, reminderDateMillis, reminderTimeMillis;
    /**
     * The hour and minute the time picker opens with, read from the clock in onCreate before
     * reminderCalendar is moved.
     */
    public int timePickerHour, timePickerMinute;
    /**
     * Replaced on save by the new row's id, which then serves as the alarm's PendingIntent request
     * code.
     */
    public int notesId = 1;
    public String title, content;
    /**
     * "1" means the reminder is on, and any other value means off. It is stored as a string on
     * Notes.
     */
    public String reminderEnabled = "0";
    /**
     * Set in onCreate from the POST_NOTIFICATIONS check. While it is false, save still stores the
     * row but schedules no alarm.
     */
    public boolean notificationsAllowed = false;
    public SharedPreferences prefs;
    public InterstitialAd interstitialAd;
    /**
     * Registered in onCreate, and its permission results go to an ActivityResultListener built
     * with code 8.
     */
    public ActivityResultLauncher notificationPermissionLauncher;

    /**
     * When started from home, no caller is waiting for a result, so the details screen is opened
     * for the entry date. Otherwise entry_date goes back with RESULT_OK, which NotesDetailActivity
     * reads to reload.
     */
    public final void exitActivity() {
        // The extra defaults to false, so a caller that does not set it gets the result branch.
        if (getIntent().getBooleanExtra("is_from_home", false)) {
            Intent intent = new Intent(this, NotesDetailActivity.class);
            intent.putExtra("entry_date", entryDate);
            intent.putExtra("is_first_entry", false);
            // CLEAR_TOP reuses a details screen already in the back stack instead of stacking a
            // second one above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("entry_date", entryDate);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The two ids are checked separately, and a view matching neither does nothing.
        if (view.getId() == ResourceIds.met_date) {
            reminderDatePicker.show();
        }

        if (view.getId() == ResourceIds.met_time) {
            reminderTimePicker.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.NotesTheme);
        setContentView(LayoutIds.form_notes_add);
        toolbar = findViewById(ResourceIds.tool_bar);
        titleEditText = findViewById(ResourceIds.met_title);
        contentEditText = findViewById(ResourceIds.met_content);
        dateField = findViewById(ResourceIds.met_date);
        timeField = findViewById(ResourceIds.met_time);
        dateLabel = findViewById(ResourceIds.tv_date);
        reminderSwitch = findViewById(ResourceIds.switch_notes);
        alarmLayout = findViewById(ResourceIds.ll_alarm);
        // The same preferences file holds the is_calendar_elite flag that turns off both ad paths
        // below.
        prefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
        entryCalendar = new GregorianCalendar();
        // Without an entry_date extra, the note is for today.
        entryDate = getIntent().getLongExtra("entry_date", DateUtils.toMillis(entryCalendar.get(Calendar.YEAR),
                entryCalendar.get(Calendar.MONTH), entryCalendar.get(Calendar.DAY_OF_MONTH)));
        entryCalendar.setTimeInMillis(entryDate);
        // The header label shows the entry day, while the two fields below show the reminder.
        dateLabel.setText(DateUtils.formatDate(entryDate));
        // Default reminder: the day after the entry date at the current time of day, which is read
        // before the calendar is moved.
        reminderCalendar = new GregorianCalendar();
        timePickerHour = reminderCalendar.get(Calendar.HOUR_OF_DAY);
        timePickerMinute = reminderCalendar.get(Calendar.MINUTE);
        reminderCalendar.setTimeInMillis(entryDate);
        // Calendar.add moves by one calendar day, so the result stays on the next date's start
        // even across a daylight saving change.
        reminderCalendar.add(Calendar.DATE, 1);
        reminderDateMillis = reminderCalendar.getTimeInMillis();
        // For example, at 9:15 this adds 9 × 3,600,000 + 15 × 60,000 = 33,300,000 ms to the start
        // of the reminder day.
        reminderTimeMillis = reminderDateMillis + (timePickerHour * 3600000L) + (timePickerMinute * 60000L);
        // Keeping reminderCalendar on the full reminder instant gives the reminder date picker its
        // year, month and day.
        reminderCalendar.setTimeInMillis(reminderTimeMillis);
        dateField.setText(DateUtils.formatDate(reminderTimeMillis));
        timeField.setText(DateUtils.formatTime(reminderTimeMillis));
        titleEditText.setTypeface(AppUtils.getTypeface(this));
        contentEditText.setTypeface(AppUtils.getTypeface(this));
        dateField.setTypeface(AppUtils.getTypeface(this));
        timeField.setTypeface(AppUtils.getTypeface(this));
        setSupportActionBar(toolbar);
        // If the styled title cannot be built, the plain string is used instead, so the action bar
        // always gets a title.
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this,
                    getResources().getString(StringResources.add_notes_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.add_notes_text));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        // Colours the status bar with the notes theme's dark shade.
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.notes_color_dark));
        // Mode 0 picks the reminder date, mode 1 the entry date from the toolbar calendar action.
        reminderDatePicker = new DatePickerDialog(this, new NotesAddDateListener(this, 0),
                reminderCalendar.get(Calendar.YEAR), reminderCalendar.get(Calendar.MONTH),
                reminderCalendar.get(Calendar.DATE));
        entryDatePicker = new DatePickerDialog(this, new NotesAddDateListener(this, 1), entryCalendar.get(Calendar.YEAR),
                entryCalendar.get(Calendar.MONTH), entryCalendar.get(Calendar.DATE));
        // The empty title keeps the entry picker free of a header line.
        entryDatePicker.setTitle("");
        // false makes the time picker use the 12-hour display.
        reminderTimePicker = new TimePickerDialog(this, new TimePickerListener(this, 6), timePickerHour,
                timePickerMinute, false);
        // Both fields send their taps to onClick, which opens the matching picker.
        timeField.setOnClickListener(this);
        dateField.setOnClickListener(this);
        // POST_NOTIFICATIONS is a runtime permission only from Android 13.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS")
                    == PackageManager.PERMISSION_GRANTED) {
                notificationsAllowed = true;
            }
        } else {
            notificationsAllowed = true;
        }
        // An activity result launcher has to be registered before the activity reaches STARTED,
        // which is why this happens in onCreate and not on the switch tap.
        notificationPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ActivityResultListener(8, this));
        // Turning the reminder on or off is handled by SwitchCheckedListener with code 6, which
        // holds this activity.
        reminderSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(6, this));
        if (!prefs.getBoolean("is_calendar_elite", false)) {
            try {
                LinearLayout adContainerView = findViewById(ResourceIds.ll_banner_ad);
                Context applicationContext = getApplicationContext();
                AdSize adSize;
                try {
                    // Adaptive banner sized to the screen width in dp
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    // The adaptive size takes the width in dp, for example 1080 px ÷ 2.75 density
                    // = 392 dp.
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (outMetrics.widthPixels / outMetrics.density));
                } catch (Exception e) {
                    // If the adaptive size cannot be worked out, a smart banner is used instead.
                    adSize = AdSize.SMART_BANNER;
                }
                BannerAdLoader.load(applicationContext, adContainerView, adSize);
            } catch (Exception e) {
                e.printStackTrace();
                // If loading fails, the banner container is hidden so no empty strip is left.
                LinearLayout adContainerView = findViewById(ResourceIds.ll_banner_ad);
                adContainerView.setVisibility(View.GONE);
            }
        }
        // The Mobile Ads SDK is initialised whether or not the elite flag is set.
        MobileAds.initialize(this, new AdInitializationListener(12));
        if (!prefs.getBoolean("is_calendar_elite", false)) {
            try {
                // The loaded ad comes back asynchronously through InterstitialAdCallback with code
                // 13, so interstitialAd can still be unset when save is pressed.
                InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                        new InterstitialAdCallback(this, 13));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null interstitialAd makes save go straight to exitActivity().
            interstitialAd = null;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the action_calendar and action_save items handled below.
        getMenuInflater().inflate(MenuIds.menu_notes_save, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The ids are checked one after another and every path still ends in the super call.
        if (id == android.R.id.home) {
            finish();
        }

        if (id == ResourceIds.action_calendar) {
            entryDatePicker.show();
        }

        if (id == ResourceIds.action_save) {
            // A note needs a title or content. If both are blank, a validation dialog is shown and
            // nothing is saved.
            if (!AppUtils.isEmpty(contentEditText) || !AppUtils.isEmpty(titleEditText)) {
                Notes notes = new Notes();
                // The trimmed form of the text, if any, is decided by AppUtils.getText. The values
                // also go into the title and content fields, from which the alarm extras are
                // built.
                title = AppUtils.getText(titleEditText);
                content = AppUtils.getText(contentEditText);
                notes.setEntryDate(entryDate);
                notes.setTitle(title);
                notes.setNotes(content);
                // The row keeps the reminder fields even when no alarm is set, so reminderEnabled
                // reflects the switch state as tracked by its listener.
                notes.setReminderEnabled(reminderEnabled);
                notes.setReminderDateInMillis(reminderDateMillis);
                notes.setReminderTimeInMillis(reminderTimeMillis);
                notes.save();
                // save() assigns the id, so it is read only after it.
                notesId = notes.getId();
                // Both conditions must hold: with the switch on but notifications not allowed, the
                // row is saved without an alarm.
                if (notificationsAllowed && reminderSwitch.isChecked()) {
                    setNotesAlarm(title, content, notesId);
                }
                // Closes the soft keyboard before leaving so it does not stay open over the next
                // screen.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View viewFocus = getCurrentFocus();
                if (viewFocus != null) {
                    inputManager.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0);
                }
                // When the ad is shown, exitActivity is called once it is dismissed.
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    exitActivity();
                }
            } else {
                // Shows the validation title, the notes hint and a go-back button, and leaves the
                // form open for editing.
                DateUtils.showDialog(this, getResources().getString(StringResources.validation_title),
                        getResources().getString(StringResources.validation_notes_hint),
                        getResources().getString(StringResources.common_go_back_text));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Schedules one RTC_WAKEUP alarm at reminderTimeMillis under request code notesId, with the
     * extras NotesReceiver reads.
     */
    private void setNotesAlarm(String title, String message, int notesId) {
        try {
            // The extras carry what the receiver needs to build the notification, including
            // unique_notes_id, so the reminder can be told apart.
            Intent intent = new Intent(this, NotesReceiver.class);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            intent.putExtra("unique_notes_id", notesId);
            PendingIntent pendingIntent;
            // From Android 12 on, a PendingIntent must state whether it is mutable, so
            // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT replaces the extras of an
            // existing one with the same request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(this, notesId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(this, notesId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // AlarmManager.set is inexact from API 19, so the system may deliver the reminder
            // somewhat after reminderTimeMillis.
            alarmManager.set(AlarmManager.RTC_WAKEUP, reminderTimeMillis, pendingIntent);
        } catch (Exception e) {
            // A failure here is only logged, and the saved row stays without an alarm.
            e.printStackTrace();
        }
    }
}
