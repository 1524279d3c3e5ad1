/*
 * Lets the user edit an existing reminder and reschedules its alarm from the form. onCreate fills
 * the form from launch extras; those extras come either from a notification or from a calling
 * screen, and the two use different keys. Missing values fall back to the current time, a daily
 * interval and today's date. Saving cancels the old alarm for reminderId, sets a one-time or
 * repeating alarm, writes the Reminders row, refreshes the home-screen widget and then leaves
 * through exitActivity or an interstitial ad. The interval letter in reminderInterval and the
 * integer repeatType are kept in step by onCreate, and scheduleRepeating reads only repeatType.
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
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;

import app.agenda.AdInitializationListener;
import app.calendar.listeners.DateSetListener;
import app.calendar.listeners.TimePickerListener;
import app.di.AppUtils;
import app.di.DateUtils;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import app.ids3.InterstitialAdCallback;
import app.reminder.RadioCheckListener;
import app.reminder.ReminderDeleteListener;
import app.reminder.ReminderDialogShowListener;

import com.androidapps.apptools.text.ProductBold;
import com.belrevia.calendar.database.Reminders;
import com.belrevia.calendar.widget.CalenderWidgetProviders;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import androidx.appcompat.app.AlertDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.widget.BaseActivity;

import ads.BannerAdLoader;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Holds the whole edit state in public fields shared with the listener objects it creates (time,
 * date, radio, delete and ad callbacks), each of which receives this activity and an integer code.
 */
public class ReminderEditActivity extends BaseActivity implements View.OnClickListener {

    public static final int ZERO_VALUE = 0;
    public Toolbar toolbar;
    public MaterialEditText titleEditText, contentEditText;
    public ProductBold dateText;
    public RadioGroup dailyReminderGroup;
    public RadioButton dailyButton, oneTimeButton, weeklyButton, fortNightButton, monthlyButton, quarterlyButton, halfYearlyButton, yearlyButton;
    public Button cancelButton, timeButton;
    /**
     * These initial values are placeholders only: onCreate overwrites both from the launch extras
     * and replaces a null with "d" and "b".
     */
    public String content, title, dailyReminder = "", reminderInterval = " ";
    public GregorianCalendar calendar;
    /**
     * Date of the reminder in milliseconds; the alarm trigger time is built by adding the hour and
     * minute offsets to this value, and it is passed back to the caller under "entry_date" on
     * exit.
     */
    public long entryDate;
    /**
     * reminderId is used both as the database key in Reminders.update and as the PendingIntent
     * request code, so the alarm and the row for one reminder stay paired; repeatType is the index
     * of the interval letter in "abcdefgh", 0 for one-time up to 7 for yearly.
     */
    public int reminderId, selectedHour, selectedMinute, repeatType = ZERO_VALUE;
    public TimePickerDialog timePickerDialog;
    public DatePickerDialog datePickerDialog;
    public InterstitialAd interstitialAd;
    public SharedPreferences preferences;
    /**
     * Read from the "from_notification" extra; it decides which extra keys onCreate reads, whether
     * an interstitial is loaded and where exitActivity goes.
     */
    public boolean fromNotification = false;
    /**
     * Created in onCreate and launched from the save action when the notification permission is
     * missing.
     */
    public ActivityResultLauncher<String> permissionLauncher;

    /**
     * A screen opened from a notification has no caller waiting for a result, so it moves on to
     * ReminderDetailsActivity for the same date; otherwise the date is returned with RESULT_OK.
     * Both paths finish this activity.
     */
    public final void exitActivity() {
        if (fromNotification) {
            Intent intent = new Intent( this, ReminderDetailsActivity.class);
            intent.putExtra("entry_date", entryDate);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("entry_date", entryDate);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Cancels the alarm whose PendingIntent uses alarmID as request code and targets
     * ReminderReceiver; any exception is printed and ignored, so a failed cancel does not stop a
     * save.
     */
    public final void cancelAlarm(int alarmID) {
        try {
            // No extras are added because PendingIntent matching ignores extras, so this bare
            // intent still matches the alarms set by scheduleOnce and scheduleRepeating for the
            // same request code.
            Intent intent = new Intent(this, ReminderReceiver.class);
            PendingIntent sender;
            // From S onward a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // added only there; FLAG_UPDATE_CURRENT keeps one PendingIntent per request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                sender = PendingIntent.getBroadcast(this, alarmID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                sender = PendingIntent.getBroadcast(this, alarmID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            am.cancel(sender);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when both title and message fields are non-empty; otherwise it shows a validation
     * dialog and changes nothing. On success the order is cancel, schedule, store, hide keyboard,
     * refresh widget, then exit or show an ad.
     */
    public final void saveReminder() {
        if (!AppUtils.isEmpty(titleEditText) && !AppUtils.isEmpty(contentEditText)) {

            content = AppUtils.getText(contentEditText);

            title = AppUtils.getText(titleEditText);

            // The old alarm is cancelled first so that switching, say, from daily to one-time does
            // not leave the earlier repeating alarm active under the same request code.
            cancelAlarm(reminderId);

            // Letter "a" takes the one-time path; every other letter "b" to "h" goes to
            // scheduleRepeating, which picks the period from repeatType, not from this letter. A
            // letter outside a to h schedules nothing here.
            if (reminderInterval.equalsIgnoreCase("a")) {
                scheduleOnce(title, selectedHour, selectedMinute, reminderId, content);
            } else if (reminderInterval.equalsIgnoreCase("b")) {
                scheduleRepeating(title, selectedHour, selectedMinute, reminderId, content);
            } else if (reminderInterval.equalsIgnoreCase("c")) {
                scheduleRepeating(title, selectedHour, selectedMinute, reminderId, content);
            } else if (reminderInterval.equalsIgnoreCase("d")) {
                scheduleRepeating(title, selectedHour, selectedMinute, reminderId, content);
            } else if (reminderInterval.equalsIgnoreCase("e")) {
                scheduleRepeating(title, selectedHour, selectedMinute, reminderId, content);
            } else if (reminderInterval.equalsIgnoreCase("f")) {
                scheduleRepeating(title, selectedHour, selectedMinute, reminderId, content);
            } else if (reminderInterval.equalsIgnoreCase("g")) {
                scheduleRepeating(title, selectedHour, selectedMinute, reminderId, content);
            } else if (reminderInterval.equalsIgnoreCase("h")) {
                scheduleRepeating(title, selectedHour, selectedMinute, reminderId, content);
            }

            // Built fresh rather than loaded, so only the fields set below are written by update;
            // the entry date and start time come from the form state.
            Reminders reminders = new Reminders();
            reminders.setTitle(title);
            reminders.setMessage(content);
            reminders.setStartHour(selectedHour);
            reminders.setStartMinute(selectedMinute);
            reminders.setEntryDate(entryDate);

            // Each branch schedules again with the same request code reminderId; the new
            // PendingIntent matches the one just set, so AlarmManager replaces that alarm rather
            // than adding a second one.
            if (reminderInterval.equalsIgnoreCase("a")) {
                scheduleOnce(title, selectedHour, selectedMinute, reminderId, content);
                reminders.setDailyReminder("o");
                reminders.setReminderInterval("a");
            } else if (reminderInterval.equalsIgnoreCase("b")) {
                scheduleRepeating(title, selectedHour, selectedMinute, reminderId, content);
                reminders.setDailyReminder("d");
                reminders.setReminderInterval("b");
            } else if (reminderInterval.equalsIgnoreCase("c")) {
                // For letters "c" to "h" only the interval letter is recorded; setDailyReminder is
                // called only for "a" ("o") and "b" ("d").
                scheduleRepeating(title, selectedHour, selectedMinute, reminderId, content);
                reminders.setReminderInterval("c");
            } else if (reminderInterval.equalsIgnoreCase("d")) {
                scheduleRepeating(title, selectedHour, selectedMinute, reminderId, content);
                reminders.setReminderInterval("d");
            } else if (reminderInterval.equalsIgnoreCase("e")) {
                scheduleRepeating(title, selectedHour, selectedMinute, reminderId, content);
                reminders.setReminderInterval("e");
            } else if (reminderInterval.equalsIgnoreCase("f")) {
                scheduleRepeating(title, selectedHour, selectedMinute, reminderId, content);
                reminders.setReminderInterval("f");
            } else if (reminderInterval.equalsIgnoreCase("g")) {
                scheduleRepeating(title, selectedHour, selectedMinute, reminderId, content);
                reminders.setReminderInterval("g");
            } else if (reminderInterval.equalsIgnoreCase("h")) {
                scheduleRepeating(title, selectedHour, selectedMinute, reminderId, content);
                reminders.setReminderInterval("h");
            }

            // Writes the row keyed by reminderId, the same value used as the alarm's request code.
            reminders.update(reminderId);

            // The soft keyboard is hidden only when some view holds focus, since
            // hideSoftInputFromWindow needs that view's window token.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusView = ReminderEditActivity.this.getCurrentFocus();
            if (focusView != null) {
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }

            // Refreshes every placed instance of the calendar widget twice over: a direct onUpdate
            // call with the current ids, then an ACTION_APPWIDGET_UPDATE broadcast carrying the
            // same ids. Failures are printed and the save still completes.
            try {
                Intent intent = new Intent(ReminderEditActivity.this, CalenderWidgetProviders.class);
                intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                int ids[] = AppWidgetManager.getInstance(this.getApplication()).getAppWidgetIds(new ComponentName(this.getApplication(), CalenderWidgetProviders.class));
                CalenderWidgetProviders myWidget = new CalenderWidgetProviders();
                myWidget.onUpdate(ReminderEditActivity.this, AppWidgetManager.getInstance(ReminderEditActivity.this), ids);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // When an interstitial is loaded it is shown and this method does not call
            // exitActivity itself; when it is null (premium users, notification launches, or no ad
            // yet) the screen exits at once.
            if (interstitialAd != null) {
                interstitialAd.show( this);
            } else {
                exitActivity();
            }
        } else {
            // Shown when either field is empty; no alarm or database change has happened at this
            // point.
            DateUtils.showDialog( this, getResources().getString(StringResources.validation_title),
                    getResources().getString(StringResources.reminder_empty_validation),
                    getResources().getString(StringResources.common_go_back_text));
        }
    }

    /**
     * Handles the two form buttons by view id; the checks are independent ifs, and any other id
     * does nothing.
     */
    @Override
    public void onClick(View view) {

        // The dialog was built in onCreate with the hour and minute read from the extras.
        if (view.getId() == ResourceIds.bt_time) {
            timePickerDialog.show();
        }

        if (view.getId() == ResourceIds.bt_cancel) {
            AlertDialog.Builder alert = new AlertDialog.Builder( this);
            // The integer codes passed to ReminderDeleteListener and ReminderDialogShowListener
            // tell those shared listener classes which button and dialog this is; here 1 and 2
            // belong to the cancel confirmation.
            alert.setPositiveButton(getResources().getString(StringResources.common_proceed_text), new ReminderDeleteListener(this, 1));
            alert.setNegativeButton(getResources().getString(StringResources.common_go_back_text), new ReminderDeleteListener(this, 2));
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialog = layoutInflater.inflate(LayoutIds.dialog_reminder_confirm, null);
            alert.setView(dialog);

            AlertDialog dialogFocusedHolder = alert.create();
            dialogFocusedHolder.setOnShowListener(new ReminderDialogShowListener( this, dialogFocusedHolder, 1));
            dialogFocusedHolder.show();
        }
    }

    /**
     * Reads the launch extras into the fields, fills and styles the form, registers the permission
     * launcher, builds the pickers and action bar, and sets up banner and interstitial ads unless
     * the "is_calendar_elite" preference is true.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(StyleIds.ReminderTheme);
        setContentView(LayoutIds.form_add_reminder);

        toolbar = findViewById(ResourceIds.tool_bar);
        titleEditText = findViewById(ResourceIds.met_title);
        contentEditText = findViewById(ResourceIds.met_content);
        dateText = findViewById(ResourceIds.tv_date);
        dailyReminderGroup = findViewById(ResourceIds.rg_daily_reminder);
        dailyButton = findViewById(ResourceIds.rb_daily);
        oneTimeButton = findViewById(ResourceIds.rb_one_time);
        weeklyButton = findViewById(ResourceIds.rb_weekly);
        fortNightButton = findViewById(ResourceIds.rb_fort_night);
        quarterlyButton = findViewById(ResourceIds.rb_quarterly);
        monthlyButton = findViewById(ResourceIds.rb_monthly);
        halfYearlyButton = findViewById(ResourceIds.rb_half_yearly);
        yearlyButton = findViewById(ResourceIds.rb_yearly);
        cancelButton = findViewById(ResourceIds.bt_cancel);
        timeButton = findViewById(ResourceIds.bt_time);

        // Everything in this block is guarded by one catch, so an exception part-way through skips
        // the remaining form setup, such as the radio state and typefaces, while the rest of
        // onCreate still runs.
        try {
            preferences = this.getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // fromNotification stays false when there are no extras at all.
                fromNotification = extras.getBoolean("from_notification");
            }

            calendar = new GregorianCalendar();

            if (fromNotification) {
                // extras cannot be null here because fromNotification can only be true after being
                // read from it.
                reminderId = extras.getInt("reminder_id");
                title = extras.getString("reminder_title");
                content = extras.getString("reminder_content");
                entryDate = extras.getLong("entry_date");
                dailyReminder = extras.getString("daily_reminder");
                reminderInterval = extras.getString("reminder_interval");

                Calendar currentHour = Calendar.getInstance();

                // A missing hour or minute falls back to the current time, so a reminder without a
                // stored time opens at now.
                selectedHour = extras.getInt("selected_hour", currentHour.get(Calendar.HOUR_OF_DAY));
                selectedMinute = extras.getInt("selected_minute", currentHour.get(Calendar.MINUTE));
                timeButton.setText( DateUtils.formatTime(selectedHour, selectedMinute));
            } else {
                // The non-notification path reads the texts from "notes_content" and "notes_title"
                // instead of the "reminder_" keys, and a missing id defaults to 1.
                reminderId = getIntent().getIntExtra("reminder_id", 1);
                content = getIntent().getStringExtra("notes_content");
                title = getIntent().getStringExtra("notes_title");
                // Without an entry_date extra, the date defaults to today's year, month and day as
                // computed by DateUtils.toMillis.
                entryDate = getIntent().getLongExtra("entry_date",  DateUtils.toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
                dailyReminder = getIntent().getStringExtra("daily_reminder");
                reminderInterval = getIntent().getStringExtra("reminder_interval");

                Calendar currentHour = Calendar.getInstance();

                selectedHour = getIntent().getIntExtra("selected_hour", currentHour.get(Calendar.HOUR_OF_DAY));
                selectedMinute = getIntent().getIntExtra("selected_minute", currentHour.get(Calendar.MINUTE));
                timeButton.setText( DateUtils.formatTime(selectedHour, selectedMinute));
            }

            // Moves the shared calendar to the reminder's date so the date picker built later
            // opens on that day rather than today.
            calendar.setTimeInMillis(entryDate);

            // A missing daily flag becomes "d" and a missing interval becomes "b", so a reminder
            // without them is treated as daily, giving repeatType 1.
            if (dailyReminder == null) {
                dailyReminder = "d";
            }

            if (reminderInterval == null) {
                reminderInterval = "b";
            }
            // The stored letter also sets the repeat period, so a save without a new choice keeps it.
            repeatType = "abcdefgh".indexOf(reminderInterval.toLowerCase());

            // Interval codes: a once, b daily, c weekly, d fortnightly, e monthly, f quarterly, g half-yearly, h yearly
            if (reminderInterval.equalsIgnoreCase("a")) {
                // Exactly one of the eight buttons ends up checked for letters "a" to "h"; any
                // other letter leaves the group as the layout defined it.
                oneTimeButton.setChecked(true);
                dailyButton.setChecked(false);
                weeklyButton.setChecked(false);
                fortNightButton.setChecked(false);
                monthlyButton.setChecked(false);
                quarterlyButton.setChecked(false);
                halfYearlyButton.setChecked(false);
                yearlyButton.setChecked(false);
            } else if (reminderInterval.equalsIgnoreCase("b")) {
                oneTimeButton.setChecked(false);
                dailyButton.setChecked(true);
                weeklyButton.setChecked(false);
                fortNightButton.setChecked(false);
                monthlyButton.setChecked(false);
                quarterlyButton.setChecked(false);
                halfYearlyButton.setChecked(false);
                yearlyButton.setChecked(false);
            } else if (reminderInterval.equalsIgnoreCase("c")) {
                oneTimeButton.setChecked(false);
                dailyButton.setChecked(false);
                weeklyButton.setChecked(true);
                fortNightButton.setChecked(false);
                monthlyButton.setChecked(false);
                quarterlyButton.setChecked(false);
                halfYearlyButton.setChecked(false);
                yearlyButton.setChecked(false);
            } else if (reminderInterval.equalsIgnoreCase("d")) {
                oneTimeButton.setChecked(false);
                dailyButton.setChecked(false);
                weeklyButton.setChecked(false);
                fortNightButton.setChecked(true);
                monthlyButton.setChecked(false);
                quarterlyButton.setChecked(false);
                halfYearlyButton.setChecked(false);
                yearlyButton.setChecked(false);
            } else if (reminderInterval.equalsIgnoreCase("e")) {
                oneTimeButton.setChecked(false);
                dailyButton.setChecked(false);
                weeklyButton.setChecked(false);
                fortNightButton.setChecked(false);
                monthlyButton.setChecked(true);
                quarterlyButton.setChecked(false);
                halfYearlyButton.setChecked(false);
                yearlyButton.setChecked(false);
            } else if (reminderInterval.equalsIgnoreCase("f")) {
                oneTimeButton.setChecked(false);
                dailyButton.setChecked(false);
                weeklyButton.setChecked(false);
                fortNightButton.setChecked(false);
                monthlyButton.setChecked(false);
                quarterlyButton.setChecked(true);
                halfYearlyButton.setChecked(false);
                yearlyButton.setChecked(false);
            } else if (reminderInterval.equalsIgnoreCase("g")) {
                oneTimeButton.setChecked(false);
                dailyButton.setChecked(false);
                weeklyButton.setChecked(false);
                fortNightButton.setChecked(false);
                monthlyButton.setChecked(false);
                quarterlyButton.setChecked(false);
                halfYearlyButton.setChecked(true);
                yearlyButton.setChecked(false);
            } else if (reminderInterval.equalsIgnoreCase("h")) {
                oneTimeButton.setChecked(false);
                dailyButton.setChecked(false);
                weeklyButton.setChecked(false);
                fortNightButton.setChecked(false);
                monthlyButton.setChecked(false);
                quarterlyButton.setChecked(false);
                halfYearlyButton.setChecked(false);
                yearlyButton.setChecked(true);
            }

            // Title and message may be null here when the caller did not pass them; the fields
            // then show whatever setText displays for null.
            titleEditText.setText(title);
            contentEditText.setText(content);
            dateText.setText( DateUtils.formatDate(entryDate));
            // The cancel button is forced visible because this screen edits an existing reminder.
            cancelButton.setVisibility(View.VISIBLE);

            dailyButton.setTypeface( AppUtils.getTypeface( this));
            oneTimeButton.setTypeface( AppUtils.getTypeface( this));
            weeklyButton.setTypeface( AppUtils.getTypeface( this));
            fortNightButton.setTypeface( AppUtils.getTypeface( this));
            monthlyButton.setTypeface( AppUtils.getTypeface( this));
            quarterlyButton.setTypeface( AppUtils.getTypeface( this));
            halfYearlyButton.setTypeface( AppUtils.getTypeface( this));
            yearlyButton.setTypeface( AppUtils.getTypeface( this));
            titleEditText.setTypeface( AppUtils.getTypeface( this));
            contentEditText.setTypeface( AppUtils.getTypeface( this));
            cancelButton.setTypeface( AppUtils.getTypeface( this));
            timeButton.setTypeface( AppUtils.getTypeface( this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // registerForActivityResult is called during onCreate because a launcher has to be
        // registered before the activity is started; code 13 tells ActivityResultListener which
        // screen it serves.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultListener(13, this));

        // The picker starts at selectedHour and selectedMinute as read above; the final false asks
        // for the 12-hour clock view.
        timePickerDialog = new TimePickerDialog(this, new TimePickerListener(this, 9), selectedHour, selectedMinute, false);

        setSupportActionBar(toolbar);

        // If the styled title cannot be built, the plain string resource is used instead so the
        // toolbar still has a title.
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle( this, getResources().getString(StringResources.edit_reminder_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.edit_reminder_text));
        }

        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor( this, ColorResources.reminders_color_dark));

        timeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Radio changes go through RadioCheckListener with code 1, which receives this activity
        // and so has access to its public fields.
        dailyReminderGroup.setOnCheckedChangeListener(new RadioCheckListener(this, 1));

        // Opens on the reminder's date because calendar was set from entryDate above; the title is
        // cleared to an empty string.
        datePickerDialog = new DatePickerDialog(this, new DateSetListener(this, 9), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("");

        // Banner ads are loaded only when the "is_calendar_elite" preference is false or absent.
        if (!preferences.getBoolean("is_calendar_elite", false)) {

            try {
                LinearLayout adLayout = (LinearLayout) findViewById(ResourceIds.ll_banner_ad);
                Context adContext = this.getApplicationContext();
                AdSize adSize;
                try {
                    Display display = this.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics ();
                    display.getMetrics(outMetrics);
                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;
                    // The adaptive banner size takes a width in dp, so pixels are divided by
                    // density; for example 1080 px at density 3.0 gives 360 dp.
                    int adWidth = (int) (widthPixels / density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize( this, adWidth);
                } catch (Exception e) {
                    // Any failure while measuring the display falls back to the fixed SMART_BANNER
                    // size.
                    adSize = AdSize.SMART_BANNER;
                }
                BannerAdLoader.load(adContext, adLayout, adSize);
            } catch (Exception e) {
                e.printStackTrace();
                // If loading the banner fails, its container is hidden so no empty space is left
                // in the form.
                LinearLayout adLayout = (LinearLayout) findViewById(ResourceIds.ll_banner_ad);
                adLayout.setVisibility(View.GONE);
            }
        }

        // The ads SDK is initialised on every launch, including for premium users.
        MobileAds.initialize(this, new AdInitializationListener(15));

        // An interstitial is requested only for non-premium users who did not arrive from a
        // notification; in the other cases interstitialAd is set to null so saveReminder exits
        // straight away.
        if (!preferences.getBoolean("is_calendar_elite", false)) {

            if (!fromNotification) {

                try {
                    String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdCallback(this, 16));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                interstitialAd = null;
            }
        } else {
            interstitialAd = null;
        }
    }

    /**
     * Inflates the shared edit menu, which supplies the calendar, delete and save actions handled
     * below.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(MenuIds.menu_common_edit, menu);
        return true;
    }
    /**
     * Each menu id is tested with its own if; the method always ends by returning the superclass
     * result.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // Going up finishes without setting a result, so the caller does not receive the
        // "entry_date" extra that exitActivity would send.
        if (id == android.R.id.home) {
            ReminderEditActivity.this.finish();
        }

        if (id == ResourceIds.action_calendar) {
            datePickerDialog.show();
        }

        // Codes 3 and 0 distinguish the delete confirmation from the cancel confirmation built in
        // onClick.
        if (id == ResourceIds.action_delete) {
            AlertDialog.Builder alert = new AlertDialog.Builder( this);
            alert.setPositiveButton(getResources().getString(StringResources.common_proceed_text), new ReminderDeleteListener(this, 3));
            alert.setNegativeButton(getResources().getString(StringResources.common_go_back_text), new ReminderDeleteListener(this, 0));
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = layoutInflater.inflate(LayoutIds.dialog_delete_confirm, null);
            alert.setView(dialogView);

            AlertDialog dialog = alert.create();
            dialog.setOnShowListener(new ReminderDialogShowListener( this, dialog, 0));
            dialog.show();
        }

        if (id == ResourceIds.action_save) {
            // From TIRAMISU onward notifications need the POST_NOTIFICATIONS runtime permission;
            // without it the request is launched and the save does not happen in this call,
            // leaving the follow-up to the listener registered in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionUtils.checkSelfPermission( this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    saveReminder();
                }
            } else {
                saveReminder();
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Sets one repeating RTC_WAKEUP alarm whose period is chosen by the repeatType field; the
     * parameters shadow the fields of the same names, and repeatType 0 or -1 matches no case, so
     * nothing is scheduled then.
     */
    public final void scheduleRepeating(String title, int selectedHour, int selectedMinute, int currentID, String content) {

        Calendar calendar = Calendar.getInstance();
        // Trigger time is entryDate plus the chosen time of day; for 9:30 that is 9 × 3,600,000 +
        // 30 × 60,000 = 34,200,000 ms. If this moment is already past, AlarmManager fires the
        // alarm right away and then repeats from it.
        calendar.setTimeInMillis(entryDate + selectedHour * 60 * 60000 + selectedMinute * 60000);

        Intent myIntent = new Intent(this, ReminderReceiver.class);

        // repeatType selects the repeat period of the alarm
        switch (repeatType) {
            // Cases 1 to 7 differ only in the integer stored under "reminder_interval" and the
            // period passed to setRepeating; each case catches and prints its own exceptions.
            case 1:
                try {
                    myIntent.putExtra("title", title);
                    myIntent.putExtra("message", content);
                    myIntent.putExtra("unique_notes_id", currentID);
                    // The receiver gets the numeric repeat type here, not the letter stored in the
                    // database.
                    myIntent.putExtra("reminder_interval", 1);

                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // 86,400,000 ms is one day, so case 1 repeats daily.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 86400000L, pendingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    myIntent.putExtra("title", title);
                    myIntent.putExtra("message", content);
                    myIntent.putExtra("unique_notes_id", currentID);
                    myIntent.putExtra("reminder_interval", 2);

                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 86400000L * 7L, pendingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Periods are fixed day counts: 15 days for case 3, 30 for case 4, 90 for case 5 and
            // 180 for case 6, so they do not follow calendar months.
            case 3:
                try {
                    myIntent.putExtra("title", title);
                    myIntent.putExtra("message", content);
                    myIntent.putExtra("unique_notes_id", currentID);
                    myIntent.putExtra("reminder_interval", 3);

                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (86400000L * 15L), pendingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4:
                try {
                    myIntent.putExtra("title", title);
                    myIntent.putExtra("message", content);
                    myIntent.putExtra("unique_notes_id", currentID);
                    myIntent.putExtra("reminder_interval", 4);

                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (86400000L * 30L), pendingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 5:
                try {
                    myIntent.putExtra("title", title);
                    myIntent.putExtra("message", content);
                    myIntent.putExtra("unique_notes_id", currentID);
                    myIntent.putExtra("reminder_interval", 5);

                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (86400000L * 90L), pendingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 6:
                try {
                    myIntent.putExtra("title", title);
                    myIntent.putExtra("message", content);
                    myIntent.putExtra("unique_notes_id", currentID);
                    myIntent.putExtra("reminder_interval", 6);

                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (86400000L * 180L), pendingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 7:
                try {
                    myIntent.putExtra("title", title);
                    myIntent.putExtra("message", content);
                    myIntent.putExtra("unique_notes_id", currentID);
                    myIntent.putExtra("reminder_interval", 7);

                    PendingIntent pendingIntent;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                    // The L suffix keeps the arithmetic in long: 86,400,000 × 365 =
                    // 31,536,000,000, which would overflow an int.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), (86400000L * 365L), pendingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Sets a single RTC_WAKEUP alarm at entryDate plus the chosen hour and minute, built the same
     * way as in scheduleRepeating but without the "reminder_interval" extra; exceptions are
     * printed and ignored.
     */
    public final void scheduleOnce(String title, int selectedHour, int selectedMinute, int currentID, String content) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(entryDate + selectedHour * 60 * 60000 + selectedMinute * 60000);
            Intent myIntent = new Intent(this, ReminderReceiver.class);
            myIntent.putExtra("title", title);
            myIntent.putExtra("message", content);
            myIntent.putExtra("unique_notes_id", currentID);

            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(ReminderEditActivity.this, currentID, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Uses set rather than setRepeating, so the alarm fires once and is not rescheduled
            // here.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
