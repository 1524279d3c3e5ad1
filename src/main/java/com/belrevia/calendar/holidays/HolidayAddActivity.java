/*
 * Collects a holiday's native and English titles and an optional reminder date and time, stores
 * them as a new Holidays row, schedules the reminder alarm when allowed, then leaves. onCreate
 * sets the shared state every later step reads: entryDate and calendar for the holiday,
 * reminderDateInMillis, reminderTimeInMillis and tempCalendar for the reminder, the three picker
 * dialogs and the notification flag. Saving from the toolbar validates the titles, writes the row,
 * takes its id for setReminder, then either shows a loaded interstitial or calls exitActivity.
 * Banner and interstitial ads load only when is_calendar_elite is false.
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
import app.agenda.AdInitializationListener;
import compat.ActivityResultListener;
import compat.PermissionUtils;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.InterstitialAdCallback;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import app.dialogs.SwitchCheckedListener;
import app.holidays.HolidayAddDateListener;
import app.calendar.listeners.TimePickerListener;
import app.di.AppUtils;
import app.di.DateUtils;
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

/**
 * Adds one holiday of the user's own for entry_date, with an optional reminder. Opened from home
 * it goes on to HolidayDetailsActivity after saving; otherwise it returns entry_date as its result.
 */
public class HolidayAddActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public MaterialEditText titleEditText;
    public MaterialEditText englishTitleEditText;
    public MaterialEditText dateEditText;
    public MaterialEditText timeEditText;
    public SwitchCompat reminderSwitch;
    public LinearLayout alarmLayout;
    public ProductBold dateText;
    /** The holiday's own date, changed by the toolbar calendar action. */
    public GregorianCalendar calendar;
    /** The reminder's date, changed by the reminder date field. */
    public Calendar tempCalendar;
    public DatePickerDialog dateDialog;
    public DatePickerDialog reminderDateDialog;
    public TimePickerDialog timeDialog;
    public String title;
    public String description;
    public long entryDate;
    public long reminderDateInMillis;
    public long reminderTimeInMillis;
    public int hour;
    public int minute;
    public int countryPosition;
    /**
     * Replaced by the saved row's id before setReminder runs; it is both the alarm's request code
     * and the unique_notes_id passed to the receiver.
     */
    public int holidayId = 1;
    /**
     * String flag copied as it stands into the new row's reminder field on save.
     */
    public String reminderEnabled = "0";
    /**
     * Set once in onCreate; together with the reminder switch it decides whether saving schedules
     * an alarm.
     */
    public boolean notificationsAllowed = false;
    public ActivityResultLauncher permissionLauncher;
    public SharedPreferences adPrefs;

    /**
     * Stays null when is_calendar_elite is true; while null, saving leaves through exitActivity
     * straight away.
     */
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.HolidaysTheme);
        setContentView(LayoutIds.form_add_edit_holiday);

        toolbar = findViewById(ResourceIds.tool_bar);
        titleEditText = findViewById(ResourceIds.et_add_holiday_names);
        englishTitleEditText = findViewById(ResourceIds.et_holiday_names_english);
        dateText = findViewById(ResourceIds.tv_date);
        dateEditText = findViewById(ResourceIds.met_date);
        timeEditText = findViewById(ResourceIds.met_time);
        reminderSwitch = findViewById(ResourceIds.switch_notes);
        alarmLayout = findViewById(ResourceIds.ll_alarm);

        // Same preference file the details screen reads; its is_calendar_elite flag turns off both
        // ad kinds below.
        adPrefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
        // A holiday of the user's own is stored with country position 999, as home reads it.
        countryPosition = 999;

        // Without an entry_date extra the holiday falls on today.
        calendar = new GregorianCalendar();
        // The default is built by DateUtils.toMillis from today's year, month and day; calendar is
        // then moved to whichever date is used.
        entryDate = getIntent().getLongExtra("entry_date",
                DateUtils.toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));
        calendar.setTimeInMillis(entryDate);
        dateText.setText(DateUtils.formatDate(entryDate));

        // The default reminder is the holiday's own day at the current time of day.
        tempCalendar = new GregorianCalendar();
        hour = tempCalendar.get(Calendar.HOUR_OF_DAY);
        minute = tempCalendar.get(Calendar.MINUTE);
        reminderDateInMillis = entryDate;
        // Adds the current time of day to the holiday date: at 14:30 this is 14*3,600,000 +
        // 30*60,000 = 52,200,000 ms after entryDate. Each term fits in an int (at most 82,800,000
        // and 3,540,000), and the L keeps the sum a long.
        reminderTimeInMillis = reminderDateInMillis + (hour * 60 * 60 * 1000L) + (minute * 60 * 1000);
        // tempCalendar now holds the full reminder moment, so the reminder date dialog below opens
        // on that day.
        tempCalendar.setTimeInMillis(reminderTimeInMillis);
        dateEditText.setText(DateUtils.formatDate(reminderTimeInMillis));
        timeEditText.setText(DateUtils.formatTime(reminderTimeInMillis));

        dateEditText.setTypeface(AppUtils.getTypeface(this));
        timeEditText.setTypeface(AppUtils.getTypeface(this));
        englishTitleEditText.setTypeface(AppUtils.getTypeface(this));
        titleEditText.setTypeface(AppUtils.getTypeface(this));

        super.setSupportActionBar(toolbar);
        try {
            super.getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.add_holidays_text)));
        }catch (Exception e){
            super.getSupportActionBar().setTitle(getResources().getString(StringResources.add_holidays_text));
        }
        super.getSupportActionBar().setHomeButtonEnabled(true);
        super.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.holidays_color_dark));

        // HolidayAddDateListener mode 0 sets the reminder date, mode 1 the holiday date.
        reminderDateDialog = new DatePickerDialog(this, new HolidayAddDateListener(this, 0), tempCalendar.get(Calendar.YEAR),
                tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.DATE));
        dateDialog = new DatePickerDialog(this, new HolidayAddDateListener(this, 1), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // false asks for a 12-hour clock; the dialog opens on the current hour and minute,
        // matching the default reminder.
        timeDialog = new TimePickerDialog(this, new TimePickerListener(this, 4),
                hour, minute, false);

        // Each field opens its own picker through onClick; the holiday date itself changes only
        // from the toolbar calendar action.
        timeEditText.setOnClickListener(this);
        dateEditText.setOnClickListener(this);

        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above the flag starts false and becomes true only if the permission is
            // already granted at this point.
            if(PermissionUtils.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED){
                notificationsAllowed = true;
            }
        }else{
            notificationsAllowed = true;
        }

        // registerForActivityResult has to be called before the activity reaches STARTED.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ActivityResultListener(6, this)
        );

        reminderSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(4, this));

        if(!adPrefs.getBoolean("is_calendar_elite", false)){
            try {
                LinearLayout adContainerView = findViewById(ResourceIds.ll_banner_ad);
                // The banner width comes from ad_size; if loading throws, the container is hidden
                // so no empty slot is left on screen.
                BannerAdLoader.load(
                        this.getApplicationContext(), adContainerView, ad_size());
            } catch (Exception e){
                e.printStackTrace();
                LinearLayout adContainerView = findViewById(ResourceIds.ll_banner_ad);
                adContainerView.setVisibility(View.GONE);
            }
        }

        // Runs for every user, whether or not any ad is requested afterwards.
        MobileAds.initialize(this, new AdInitializationListener(10));

        if(!adPrefs.getBoolean("is_calendar_elite", false)){
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                // The callback receives the loaded ad or the failure; a load that throws here is
                // only logged and leaves interstitialAd null.
                InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                        new InterstitialAdCallback(this, 11));
            } catch (Exception e){
                e.printStackTrace();
            }
        }else{
            interstitialAd = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The two checks are independent; a view matching neither id does nothing.
        if(v.getId() == ResourceIds.met_date){
            reminderDateDialog.show();
        }

        if(v.getId() == ResourceIds.met_time){
            timeDialog.show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(MenuIds.menu_calendar_save, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // finish only schedules the close, so the checks below still run; the home id matches
            // none of them.
            finish();
        }

        if (id == ResourceIds.action_calendar) {
            dateDialog.show();
        }

        if (id == ResourceIds.action_save) {
            // Both titles must have text; if either is empty a dialog explains it and nothing is
            // stored.
            if (AppUtils.isEmpty(titleEditText) || AppUtils.isEmpty(englishTitleEditText)) {
                DateUtils.showDialog(this, getResources().getString(StringResources.validation_title),
                        getResources().getString(StringResources.holiday_title_validation_hint),
                        getResources().getString(StringResources.common_go_back_text));
            }else{
                title = AppUtils.getText(titleEditText);
                description = AppUtils.getText(englishTitleEditText);

                Holidays holiday = new Holidays();
                holiday.setEntryDate(entryDate);
                // The year comes from calendar, which holds the holiday date, not from
                // tempCalendar, which holds the reminder.
                holiday.setYear(calendar.get(Calendar.YEAR));
                holiday.setCountryPosition(countryPosition);
                holiday.setTitle(title);
                holiday.setTitleEnglish(description);
                holiday.setReminderEnabled(reminderEnabled);
                holiday.setReminderDateInMillis(reminderDateInMillis);
                holiday.setReminderTimeInMillis(reminderTimeInMillis);
                holiday.save();

                // The row id is known only after save(); it keys the alarm and the receiver's
                // lookup.
                holidayId = holiday.getId();

                // Static flag on MainActivity, raised after every successful save.
                MainActivity.needsRefresh = true;

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focusView = this.getCurrentFocus();
                // getCurrentFocus returns null when no view holds focus, so the keyboard is hidden
                // only when something held it.
                if (focusView != null) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }

                // Both must hold: the permission flag from onCreate and the switch as it stands at
                // save time; otherwise the row is saved with no alarm.
                if(notificationsAllowed && reminderSwitch.isChecked()){
                    setReminder(title, description);
                }

                if(interstitialAd != null){
                    // The ad is shown over this screen; exitActivity is not called in this branch.
                    interstitialAd.show(this);
                }else{
                    exitActivity();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opened from home, no caller waits for a result, so the details screen for entryDate is
     * opened instead. Otherwise entry_date is returned with RESULT_OK.
     */
    public final void exitActivity(){
        if(getIntent().getBooleanExtra("is_from_home", false)){
            Intent intent = new Intent(this, HolidayDetailsActivity.class);
            intent.putExtra("entry_date", entryDate);
            intent.putExtra("is_first_entry", false);
            // CLEAR_TOP removes the activities above an existing details screen in the task, this
            // one included, instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
     * Schedules one alarm at reminderTimeInMillis for HolidayReceiver, keyed by the row id as in
     * HolidayEditActivity.
     */
    private void setReminder(String title, String msg){
        try{
            Intent myIntent = new Intent(this, HolidayReceiver.class);
            myIntent.putExtra("title", title);
            myIntent.putExtra("message", msg);
            myIntent.putExtra("unique_notes_id", holidayId);
            PendingIntent pendingIntent;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
                // added there. The request code holidayId keeps each holiday's alarm separate, and
                // FLAG_UPDATE_CURRENT replaces the extras of one already made with the same code.
                pendingIntent = PendingIntent.getBroadcast(
                        this, holidayId, myIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
            }else{
                pendingIntent =PendingIntent.getBroadcast(
                        this, holidayId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP reads reminderTimeInMillis as wall-clock time and wakes the device; set
            // gives an inexact alarm on current Android versions.
            alarmManager.set(AlarmManager.RTC_WAKEUP, reminderTimeInMillis, pendingIntent);
        }catch (Exception e){
            // Failures are only logged, so the save and the exit still complete, without an alarm.
            e.printStackTrace();
        }
    }

    /**
     * The adaptive banner width is the screen width in dp: 1080 px at density 2.75 gives 392.7,
     * cast to 392. If reading the display throws, the older SMART_BANNER size is used.
     */
    private AdSize ad_size(){
        AdSize adSize;
        try{
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this, (int) (outMetrics.widthPixels / outMetrics.density));
        }catch (Exception e){
            adSize = AdSize.SMART_BANNER;
        }
        return adSize;
    }
}
