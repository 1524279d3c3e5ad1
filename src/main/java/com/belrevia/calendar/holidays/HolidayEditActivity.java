/*
 * Lets the user edit one stored holiday and its optional reminder. onCreate fills the form either
 * from a caller's extras or from the bundle HolidayReceiver attaches to its notification, and
 * builds a date picker for the holiday date, plus a date picker and a time picker for the
 * reminder. Saving checks both titles, writes a Holidays row through update(noteId), cancels any
 * alarm already keyed to noteId and may schedule a new one with setReminder. The activity then
 * leaves through a loaded interstitial ad or exitActivity, which either opens
 * HolidayDetailsActivity or returns entry_date to the caller.
 */
package com.belrevia.calendar.holidays;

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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import ads.BannerAdLoader;
import app.agenda.AdInitializationListener;
import compat.ActivityResultListener;
import compat.PermissionUtils;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.InterstitialAdCallback;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import app.dialogs.DialogTypefaceListener;
import app.dialogs.SwitchCheckedListener;
import app.holidays.CountryData;
import app.holidays.DeleteHolidayListener;
import app.holidays.HolidayEditDateListener;
import app.calendar.listeners.TimePickerListener;
import app.di.AppUtils;
import app.di.DateUtils;
import androidx.appcompat.app.AlertDialog;
import app.ui.widget.BaseActivity;

import com.androidapps.apptools.text.ProductBold;
import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.database.Holidays;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class HolidayEditActivity extends BaseActivity implements CountryData, View.OnClickListener {

    /**
     * Fallback country position when the caller or the notification bundle sends no
     * country_position.
     */
    public static final int DEFAULT_VALUE = 0;

    public Toolbar toolbar;
    public MaterialEditText titleInput;
    public MaterialEditText dateInput;
    public MaterialEditText timeInput;
    public MaterialEditText englishTitleInput;
    public SwitchCompat reminderSwitch;
    public LinearLayout alarmLayout;
    public ProductBold dateText;
    public Calendar calendar;
    public String title;
    /**
     * Row id of the holiday being edited, passed to update. It is also the PendingIntent request
     * code and the unique_notes_id extra, so cancelling and re-scheduling in the save path both
     * address the same alarm.
     */
    public int noteId;
    public DatePickerDialog dateDialog;
    public TimePickerDialog timeDialog;
    public String description;
    public GregorianCalendar originalCalendar;
    public DatePickerDialog originalDateDialog;
    /**
     * Epoch milliseconds of the reminder. Only this value sets the alarm's trigger time in
     * setReminder.
     */
    public long reminderTime;
    public long reminderDate;
    public long entryDate;
    public int hourOfDay;
    public int minuteOfHour;
    public int countryPosition;
    /**
     * True only when the bundle from HolidayReceiver's notification carries from_notification. It
     * picks the source of the extras in onCreate and the exit route in exitActivity.
     */
    public boolean fromNotification = false;
    /**
     * Kept as the text "1" or "0" because it is stored in that form on Holidays; any other text
     * counts as off when the form is filled.
     */
    public String reminderEnabled = "0";
    /**
     * Decided once in onCreate and read again only when saving, so a permission granted later in
     * this screen is not seen by that check.
     */
    public boolean notificationGranted = false;
    public ActivityResultLauncher permissionLauncher;
    public SharedPreferences adPrefs;

    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.HolidaysTheme);
        setContentView(LayoutIds.form_add_edit_holiday);

        toolbar = findViewById(ResourceIds.tool_bar);
        titleInput = findViewById(ResourceIds.et_add_holiday_names);
        englishTitleInput = findViewById(ResourceIds.et_holiday_names_english);
        dateText = findViewById(ResourceIds.tv_date);
        dateInput = findViewById(ResourceIds.met_date);
        timeInput = findViewById(ResourceIds.met_time);
        reminderSwitch = findViewById(ResourceIds.switch_notes);
        alarmLayout = findViewById(ResourceIds.ll_alarm);

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            fromNotification = extras.getBoolean("from_notification");
        }
        adPrefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);

        originalCalendar = new GregorianCalendar();

        // The extras here are non-null, because fromNotification can only be true after the extras
        // were read. The keys match the ones HolidayReceiver puts in its bundle, and the reminder
        // counts as enabled.
        if(fromNotification){
            reminderEnabled = "1";
            reminderTime = extras.getLong("reminder_time");
            reminderDate = extras.getLong("reminder_date");
            noteId = extras.getInt("notes_id");

            entryDate = extras.getLong("entry_date");
            title = extras.getString("holiday_title");
            description = extras.getString("holiday_description");
            countryPosition = extras.getInt("country_position",DEFAULT_VALUE);

        }else{
            // With no id extra the row id falls back to 1.
            noteId = getIntent().getIntExtra("id", 1);
            countryPosition = getIntent().getIntExtra("country_position",DEFAULT_VALUE);
            title = getIntent().getStringExtra("holiday_title");
            description = getIntent().getStringExtra("holiday_description");
            // With no entry_date extra the holiday date defaults to today at the date granularity
            // DateUtils.toMillis produces.
            entryDate = getIntent().getLongExtra("entry_date",
                    DateUtils.toMillis(originalCalendar.get(Calendar.YEAR), originalCalendar.get(Calendar.MONTH), originalCalendar.get(Calendar.DATE)));
            String enabled = getIntent().getStringExtra("reminder_enabled");
            if(enabled == null){
                enabled = "0";
            }
            reminderEnabled = enabled;

            // A missing reminder time or date defaults to the current moment, so the pickers and
            // the saved row hold a real instant rather than 0.
            reminderTime = getIntent().getLongExtra("reminder_time", DateUtils.now());
            reminderDate = getIntent().getLongExtra("reminder_date", DateUtils.now());
        }

        // originalCalendar now holds the holiday date and seeds originalDateDialog further down.
        originalCalendar.setTimeInMillis(entryDate);
        titleInput.setText(title);
        englishTitleInput.setText(description);
        dateText.setText(DateUtils.formatDate(entryDate));

        // The reminder fields are filled and shown only for an enabled reminder; otherwise
        // alarmLayout keeps the visibility it has in the layout.
        if(reminderEnabled.equalsIgnoreCase("1")){
            reminderSwitch.setChecked(true);
            alarmLayout.setVisibility(View.VISIBLE);
            dateInput.setText(DateUtils.formatDate(reminderTime));
            timeInput.setText(DateUtils.formatTime(reminderTime));
        }

        dateInput.setTypeface(AppUtils.getTypeface(this));
        timeInput.setTypeface(AppUtils.getTypeface(this));
        englishTitleInput.setTypeface(AppUtils.getTypeface(this));
        titleInput.setTypeface(AppUtils.getTypeface(this));

        super.setSupportActionBar(toolbar);
        // If the styled title cannot be built, the plain string is used so the toolbar still gets
        // a title.
        try {
            super.getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.edit_holiday_text)));
        }catch (Exception e){
            super.getSupportActionBar().setTitle(getResources().getString(StringResources.edit_holiday_text));
        }
        super.getSupportActionBar().setHomeButtonEnabled(true);
        super.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.holidays_color_dark));
        calendar = Calendar.getInstance();

        // A zero reminderTime leaves the picker calendar at the current time. A stored reminder
        // also seeds the time picker below with its hour and minute.
        if(reminderTime != 0){
            calendar.setTimeInMillis(reminderTime);
            hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
            minuteOfHour = calendar.get(Calendar.MINUTE);
        }
        // Picker for the reminder date field, opened from onClick and started at the stored
        // reminder day, or today.
        dateDialog = new DatePickerDialog(this, new HolidayEditDateListener(this, 1), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));

        // Picker for the holiday date itself, opened from the toolbar calendar action and started
        // at entryDate.
        originalDateDialog = new DatePickerDialog(this, new HolidayEditDateListener(this, 0), originalCalendar.get(Calendar.YEAR),
                originalCalendar.get(Calendar.MONTH), originalCalendar.get(Calendar.DATE));

        // Without a stored reminder, hourOfDay and minuteOfHour are still at their default 0 here,
        // so the picker opens at 12:00 AM in 12-hour mode.
        timeDialog = new TimePickerDialog(this, new TimePickerListener(this, 5),
                hourOfDay, minuteOfHour, false);

        timeInput.setOnClickListener(this);
        dateInput.setOnClickListener(this);

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older
        // releases notifications count as granted.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int notificationPermissionGrantedStatus = PermissionUtils.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS");
            if(notificationPermissionGrantedStatus == PackageManager.PERMISSION_GRANTED){
                notificationGranted = true;
            }
        }else{
            notificationGranted = true;
        }

        // The launcher is registered in onCreate because the activity result API requires
        // registration before the activity reaches the started state.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ActivityResultListener(7, this)
        );

        reminderSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(5, this));

        // The banner is requested only when the elite flag is off. If loading throws, the
        // container is hidden so no empty ad space remains.
        if(!adPrefs.getBoolean("is_calendar_elite", false)){
            try {
                LinearLayout adContainerView = findViewById(ResourceIds.ll_banner_ad);
                BannerAdLoader.load(
                        this.getApplicationContext(), adContainerView, ad_size());

            } catch (Exception e){
                e.printStackTrace();

                //hide Ad Banner View in case of any error
                LinearLayout adContainerView = findViewById(ResourceIds.ll_banner_ad);
                adContainerView.setVisibility(View.GONE);
            }
        }

        MobileAds.initialize(this, new AdInitializationListener(11) );

        if(!adPrefs.getBoolean("is_calendar_elite", false)){
            try {
                // The interstitial is requested only when the screen was opened normally. From a
                // notification, interstitialAd stays null and saving goes straight to
                // exitActivity.
                if(!fromNotification){
                    // The interstitial ad is shown when the user saves the holiday
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                            new InterstitialAdCallback(this, 12));
                }else{
                    interstitialAd = null;
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }else{
            interstitialAd = null;
        }
    }

    /**
     * Both reminder fields share this listener, and each one opens its own picker instead of
     * taking keyboard input.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == ResourceIds.met_date){
            dateDialog.show();
        }

        if(v.getId() == ResourceIds.met_time){
            timeDialog.show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(MenuIds.menu_common_edit, menu);
        return true;
    }

    /**
     * The checks are separate ifs rather than else-ifs, and every path ends in the superclass
     * call, whose result is returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }

        /**
         * pick the holiday date
         */
        if (id == ResourceIds.action_calendar) {
            originalDateDialog.show();
        }

        /**
         * save this note to db and notification manager
         */
        if (id == ResourceIds.action_save) {
            // AppUtils.isEmpty is called on both titles, and the save goes ahead only if neither
            // reports empty. Otherwise a dialog shows the validation message and nothing is
            // written.
            boolean titleTest1 = AppUtils.isEmpty(titleInput);
            boolean titleTest2 = titleTest1 || AppUtils.isEmpty(englishTitleInput);

            if (titleTest1 || titleTest2) {
                DateUtils.showDialog(this, getResources().getString(StringResources.validation_title),
                        getResources().getString(StringResources.holiday_title_validation_hint),
                        getResources().getString(StringResources.common_go_back_text));
            }else{
                title = AppUtils.getText(titleInput);
                description = AppUtils.getText(englishTitleInput);

                // The row is built from the current field values, so any changes the picker
                // listeners made to entryDate, reminderDate or reminderTime are saved as well.
                Holidays holiday = new Holidays();
                holiday.setEntryDate(entryDate);
                holiday.setCountryPosition(countryPosition);
                holiday.setTitle(title);
                holiday.setTitleEnglish(description);
                holiday.setReminderEnabled(reminderEnabled);
                holiday.setReminderDateInMillis(reminderDate);
                holiday.setReminderTimeInMillis(reminderTime);

                holiday.update(noteId);

                // Marks the main screen's data as stale so it reloads after this edit.
                MainActivity.needsRefresh = true;

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView = this.getCurrentFocus();
                if (focusView != null) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }

                /**
                 * Cancel any alarm already set for this holiday.
                 * */
                int notificationId = noteId;
                // The alarm is matched by component and request code, because PendingIntent
                // matching ignores extras. This empty intent with noteId therefore cancels the
                // alarm that setReminder created with title and message extras.
                try{
                    Intent dummyIntent = new Intent(this, HolidayReceiver.class);
                    PendingIntent dummyAlarmIntent;
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        dummyAlarmIntent = PendingIntent.getBroadcast(
                                this, notificationId, dummyIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
                    }else{
                        dummyAlarmIntent =PendingIntent.getBroadcast(
                                this, notificationId, dummyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }
                    AlarmManager dummyAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    dummyAlarmManager.cancel(dummyAlarmIntent);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // A new alarm is set only when notifications are allowed and the switch is on.
                // Otherwise the cancel above leaves the holiday with no alarm.
                if(notificationGranted){
                    if(reminderSwitch.isChecked()){
                        setReminder(title, description);
                    }
                }

                // If an interstitial is loaded it is shown, and exitActivity is not called on this
                // path.
                if(interstitialAd != null){
                    interstitialAd.show(this);
                }else{
                    exitActivity();
                }
            }
        }

        // The confirmation dialog gets a DeleteHolidayListener for each button, with 0 for proceed
        // and 1 for go back.
        if(id == ResourceIds.action_delete){
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this);
            builder.setPositiveButton(getResources()
                    .getString(StringResources.common_proceed_text), new DeleteHolidayListener(this, 0));
            builder
                    .setNegativeButton(getResources().getString(StringResources.common_go_back_text), new DeleteHolidayListener(this, 1));
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogLayout = inflater.inflate(LayoutIds.dialog_delete_confirm, null);
            builder.setView(dialogLayout);
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogTypefaceListener(this, dialog, 5));
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A notification launch has no caller waiting for a result, so the details screen is opened
     * for entryDate instead. A normal launch returns RESULT_OK with entry_date to the caller.
     */
    public final void exitActivity(){
        if(fromNotification){
            Intent intent = new Intent(HolidayEditActivity.this, HolidayDetailsActivity.class);
            intent.putExtra("entry_date", entryDate);
            startActivity(intent);
            finish();
        }else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("entry_date", entryDate);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Schedules a broadcast to HolidayReceiver at reminderTime, carrying the title, the message
     * and noteId. FLAG_UPDATE_CURRENT replaces the extras of an existing match. From API 31 (S) a
     * mutability flag is required, and FLAG_IMMUTABLE is the one given.
     */
    private void  setReminder(String title, String msg){
        /**
         * Set up the reminder alarm
         * */
        try{
            Calendar calendarAlarm = Calendar.getInstance();
            calendarAlarm.setTimeInMillis(reminderTime);

            Intent myIntent = new Intent(this, HolidayReceiver.class);
            myIntent.putExtra("title", title);
            myIntent.putExtra("message", msg);
            myIntent.putExtra("unique_notes_id", noteId);
            PendingIntent pendingIntent;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(
                        this, noteId, myIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
            }else{
                pendingIntent =PendingIntent.getBroadcast(
                        this, noteId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // AlarmManager.set wakes the device but is inexact from API 19, so delivery can come
            // later than reminderTime. Any failure is only logged.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendarAlarm.getTimeInMillis(), pendingIntent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Converts the screen width to dp for an adaptive anchored banner. For example, 1080 px at
     * density 2.625 gives (int) 411.43, so 411. If the lookup throws, SMART_BANNER is returned.
     */
    private AdSize ad_size(){
        AdSize adSize = AdSize.SMART_BANNER;
        try{
            // Determine the screen width to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this, adWidth);
        }catch (Exception e){
            adSize = AdSize.SMART_BANNER;
        }
        return adSize;
    }
}
