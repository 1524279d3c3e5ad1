/*
 * Collects a new calendar event's name, date, start time, duration, people, location, notes and
 * reminder, then saves it as an Events row and can also insert a copy into a chosen system
 * calendar through CalendarContract. onCreate reads the date, type, icon and color from the
 * launching Intent, binds the views and wires the listeners. onClick and the listener classes
 * change shared fields, which onOptionsItemSelected reads back at save time. Contacts and calendar
 * access use permission request codes 201 and 1002; once granted, they open pickers whose answers
 * arrive in onActivityResult under codes 3 and 1003.
 */
package com.belrevia.calendar.events;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import ads.BannerAdLoader;
import app.agenda.AdInitializationListener;
import app.calendar.listeners.DateSetListener;
import app.calendar.listeners.RefreshListener;
import app.calendar.listeners.ScreenListAdapter;
import app.calendar.listeners.TimePickerListener;
import app.calendar.ui.DialogTypefaceListener;
import app.calendar.ui.EventAddCheckedListener;
import app.calendar.ui.EventAddClickListener;
import app.calendar.ui.PermissionRequestListener;
import app.calendar.ui.ReminderRadioListener;
import app.calendar.ui.RepeatConfig;
import app.calendar.ui.RepeatController;
import app.calendar.ui.TimeSelectionListener;
import app.calendar.ui.ValueChangeListener;
import compat.ActivityResultListener;
import compat.PermissionUtils;
import androidx.activity.result.contract.ActivityResultContracts;
import app.di.AppUtils;
import app.di.DateUtils;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.InterstitialAdCallback;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AlertDialog;
import app.ui.widget.BaseActivity;
import app.util.ListJoiner;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.contacts.ContactsSelectActivity;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.sync.GoogleCalendarSelectActivity;
import com.belrevia.calendar.widget.CalenderWidgetProviders;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Acts as its own click listener for every button and layout wired in onCreate, and as the
 * listener the steppers and the people adapter call back into, so the interface methods at the end
 * update fields that onClick and the save path also use.
 */
public class EventAddActivity extends BaseActivity implements View.OnClickListener, RefreshListener, TimeSelectionListener, ValueChangeListener {
    /**
     * Passed as the second constructor argument of the hours stepper in the duration dialog; the
     * minutes stepper gets null there instead.
     */
    public static final int DEFAULT_VALUE = 0;
    public Button addContactButton;
    public Button addPeopleButton;
    public androidx.appcompat.widget.SwitchCompat allDaySwitch;
    public ProductRegular startTimeText;
    public RefreshListener peopleChangeListener;
    public GregorianCalendar calendar;
    public TimePickerDialog timePickerDialog;
    public RecyclerView peopleRecyclerView;
    public EditText locationInput;
    public ProductBold hoursCountText;
    public ProductBold hoursText;
    public Button primaryCalendarButton;
    public Button startSyncButton;
    public LinearLayout afterAccountLayout;
    public LinearLayout beforeAccountLayout;
    public ProductBold accountNameText;
    public ProductRegular userNameText;
    public ImageView eventTypeIcon;
    public RelativeLayout eventTypeLayout;
    public LinearLayout eventDateLayout;
    public LinearLayout eventTimeLayout;
    public ActivityResultLauncher activityLauncher;
    public androidx.appcompat.widget.Toolbar toolbar;
    public EditText notesInput;
    public EditText peopleInput;
    public EditText nameInput;
    public android.widget.RadioButton tenMinutesRadio;
    public android.widget.RadioButton oneHourRadio;
    public android.widget.RadioButton oneDayRadio;
    public android.widget.RadioButton atEventTimeRadio;
    public RadioGroup reminderChoiceGroup;
    public ProductBold reminderText;
    public CheckBox syncAccountCheckBox;
    /**
     * Set once READ_CONTACTS is known to be granted, so later taps on the contact button open the
     * picker without checking again; it is not saved across recreation, so the check runs again
     * then.
     */
    public boolean contactsPermissionGranted = false;
    public SwitchCompat reminderSwitch;
    public ScreenListAdapter peopleAdapter;
    public SharedPreferences adPrefs;
    /**
     * Numeric type code kept as a string, replaced in onCreate by the event_type extra (null when
     * absent) and stored unchanged with the event; resolveEventTypeName turns it into the toolbar
     * title.
     */
    public String eventType = "0";
    /**
     * Holds the type label, not the user's notes: it becomes the toolbar title and the DESCRIPTION
     * column of the system calendar copy.
     */
    public String description = "";
    public int startHour;
    public int startMinute;
    public String strAllDayEvent;
    public int eventColor = 0;
    public DatePickerDialog datePickerDialog;
    public Button durationButton;
    public ProductBold minutesText;
    public ProductBold minutesCountText;
    public RelativeLayout hoursAddLayout;
    public RelativeLayout hoursMinusLayout;
    public RelativeLayout minutesAddLayout;
    public RelativeLayout minutesMinusLayout;
    public ProductRegular startDateText;
    /**
     * Names of invited people shown through peopleAdapter; entries come from the contact picker or
     * the text field, are removed by position in notifyChanged and are joined into one string by
     * ListJoiner on save.
     */
    public final ArrayList people = new ArrayList();
    public String reminderEnabled = "0";
    /**
     * Gates both the reminder choice dialog in onClick and the alarm armed after saving.
     */
    public boolean reminderActive = false;
    /**
     * Offset index: 0 is ten minutes before, 1 one hour, 2 one day, 3 at the start time; the save
     * switch treats any other value like 0.
     */
    public int reminderChoice = 0;
    public InterstitialAd interstitialAd;
    /**
     * Row id read back after entry.save(); it is also the request code of the reminder
     * PendingIntent, so each saved event gets its own alarm instead of replacing another's.
     */
    public int savedEventId = 1;
    /**
     * Day in milliseconds the event is added for; startMillis and endMillis both begin at this
     * value, and it is handed on in both exit paths.
     */
    public long entryDate;
    public long startMillis;
    public long endMillis;
    /**
     * When true, exitActivity opens EventDetailsActivity instead of returning a result to the
     * caller.
     */
    public boolean isFirstEntry;
    /**
     * Duration chosen in the dialog, hours 0..999 and minutes 0..59 by the stepper limits; kept
     * between openings so each new dialog starts from the last values.
     */
    public int durationHours = 0;
    public int durationMinutes = 0;
    public SharedPreferences googlePrefs;
    /**
     * Row id of the copy inserted into the system calendar, or -1 when no copy was made; decides
     * the y/n synced flag stored on save.
     */
    public long syncedEventId = -1;
    /**
     * Cached calendar grant, used like contactsPermissionGranted so the sync button skips the
     * permission check once both calendar permissions were granted.
     */
    public boolean calendarPermissionGranted = false;

    /**
     * Completes the two permission requests started in onClick, code 201 for contacts and code
     * 1002 for calendar access; any other code is ignored.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 201:
                // An empty grantResults array means the request was interrupted, and it is handled
                // the same as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    contactsPermissionGranted = true;
                    // Caches the grant and opens the contact picker; its answer comes back to
                    // onActivityResult under code 3.
                    startActivityForResult(new Intent(EventAddActivity.this, ContactsSelectActivity.class), 3);
                } else {
                    Snackbar.make(addPeopleButton, this.getResources().getString(StringResources.permission_denied_text), Snackbar.LENGTH_SHORT).show();
                }
                return;
            case 1002:
                if (grantResults.length > 0) {
                    // Indexes follow the READ_CALENDAR, WRITE_CALENDAR order of the array
                    // requested in onClick, so index 1 is write and index 0 is read.
                    boolean writeGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean readGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // Both grants are needed before the calendar picker opens under code 1003; one
                    // denial shows the same snackbar as an empty result.
                    if (writeGranted && readGranted) {
                        calendarPermissionGranted = true;
                        startActivityForResult(new Intent(EventAddActivity.this, GoogleCalendarSelectActivity.class), 1003);
                    } else {
                        Snackbar.make(startSyncButton, this.getResources().getString(StringResources.calendar_permission_denied_text), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(startSyncButton, this.getResources().getString(StringResources.calendar_permission_denied_text), Snackbar.LENGTH_SHORT).show();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Builds the form in a fixed order: views are bound before the Intent extras paint them, the
     * pickers are created after their start values are set, and the permission launcher is
     * registered during onCreate, before the activity starts, as registerForActivityResult
     * requires.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated layout uses its styles.
        this.setTheme(StyleIds.EventsTheme);
        this.setContentView(LayoutIds.form_add_event);
        this.toolbar = this.findViewById(ResourceIds.tool_bar);
        this.eventTypeIcon = this.findViewById(ResourceIds.iv_event_type);
        this.notesInput = this.findViewById(ResourceIds.et_event_notes);
        this.locationInput = this.findViewById(ResourceIds.et_location);
        this.peopleInput = this.findViewById(ResourceIds.et_add_people);
        this.nameInput = this.findViewById(ResourceIds.et_event_name);
        this.addPeopleButton = this.findViewById(ResourceIds.bt_add_people);
        this.addContactButton = this.findViewById(ResourceIds.bt_add_people_contact);
        this.peopleRecyclerView = this.findViewById(ResourceIds.rec_add_people);
        this.reminderText = this.findViewById(ResourceIds.tv_reminder);
        this.startDateText = this.findViewById(ResourceIds.tv_start_date);
        this.startTimeText = this.findViewById(ResourceIds.tv_start_time);
        this.eventTypeLayout = this.findViewById(ResourceIds.rl_event_type);
        this.allDaySwitch = this.findViewById(ResourceIds.switch_all_day_event);
        this.reminderSwitch = this.findViewById(ResourceIds.switch_event_reminder);
        this.eventTimeLayout = this.findViewById(ResourceIds.ll_event_time);
        this.eventDateLayout = this.findViewById(ResourceIds.ll_event_date);
        this.primaryCalendarButton = this.findViewById(ResourceIds.bt_primary_calendar);
        this.startSyncButton = this.findViewById(ResourceIds.bt_start_sync);
        this.durationButton = this.findViewById(ResourceIds.bt_duration);
        this.afterAccountLayout = this.findViewById(ResourceIds.ll_after_account_select);
        this.beforeAccountLayout = this.findViewById(ResourceIds.ll_before_account_select);
        this.accountNameText = this.findViewById(ResourceIds.tv_account_name);
        this.userNameText = this.findViewById(ResourceIds.tv_user_name);
        this.syncAccountCheckBox = this.findViewById(ResourceIds.cb_sync_account);
        // googlePrefs holds the chosen system calendar's id, account name and display name, read
        // on save and by showGoogleAccount; adPrefs holds the is_calendar_elite flag that turns
        // off both kinds of ads.
        this.googlePrefs = this.getSharedPreferences("GoogleSyncPrefsFile", MODE_PRIVATE);
        this.adPrefs = this.getSharedPreferences("dgCalendarAdPrefsFile", MODE_PRIVATE);
        this.calendar = new GregorianCalendar();
        // Without an entry_date extra, the default is today's year, month and day from a fresh
        // GregorianCalendar, passed through DateUtils.toMillis; the calendar is then moved to that
        // date so the date picker opens on it.
        entryDate = getIntent().getLongExtra("entry_date",
                DateUtils.toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        );
        calendar.setTimeInMillis(entryDate);
        // getStringExtra returns null when the extra is missing; resolveEventTypeName then falls
        // back to the generic label, and the catch below is a second fallback to the same label.
        this.eventType = getIntent().getStringExtra("event_type");
        try {
            this.description = this.resolveEventTypeName(this.eventType);
        } catch (Exception e) {
            this.description = this.getResources().getString(StringResources.event_text);
        }
        // Icon and color fall back to default resources when the launcher supplies none;
        // eventColor is a color resource id, resolved through PermissionUtils.getColor for every
        // tinted view.
        this.eventTypeIcon.setImageResource(getIntent().getIntExtra("event_icon", DrawableIds.ic_event_default));
        this.eventColor = getIntent().getIntExtra("event_color", ColorResources.event_default);
        this.eventTypeLayout.setBackgroundColor(PermissionUtils.getColor(this, this.eventColor));
        this.toolbar.setBackgroundColor(PermissionUtils.getColor(this, this.eventColor));
        this.addContactButton.setBackgroundColor(PermissionUtils.getColor(this, this.eventColor));
        this.addPeopleButton.setBackgroundColor(PermissionUtils.getColor(this, this.eventColor));
        this.durationButton.setBackgroundColor(PermissionUtils.getColor(this, this.eventColor));
        // Start and end both begin at the entry date; the save path later reads them as DTSTART,
        // DTEND and the stored start and end times.
        startMillis = entryDate;
        endMillis = entryDate;
        isFirstEntry = getIntent().getBooleanExtra("is_first_entry", false);
        this.getWindow().setStatusBarColor(PermissionUtils.getColor(this, this.eventColor));
        // The time picker below opens at this hour and minute, and the start time label shows the
        // same values.
        this.startHour = 0;
        this.startMinute = 0;
        this.strAllDayEvent = "s";

        this.startDateText.setText(DateUtils.formatDate(entryDate));
        this.startTimeText.setText(DateUtils.formatTime(startHour, startMinute));
        // With the initial zeros the button reads as the duration label, " : 0 ", the hours label,
        // "  0 " and the minutes label.
        this.durationButton.setText(this.getResources().getString(StringResources.duration_text)
                + " : " + this.durationHours + " " + this.getResources().getString(StringResources.hours_text)
                + "  " + this.durationMinutes + " " + this.getResources().getString(StringResources.minutes_text)
        );
        this.notesInput.setTypeface(AppUtils.getRegularTypeface(this));
        this.locationInput.setTypeface(AppUtils.getRegularTypeface(this));
        this.peopleInput.setTypeface(AppUtils.getRegularTypeface(this));
        this.nameInput.setTypeface(AppUtils.getRegularTypeface(this));
        this.startSyncButton.setTypeface(AppUtils.getTypeface(this));
        this.primaryCalendarButton.setTypeface(AppUtils.getTypeface(this));
        this.durationButton.setTypeface(AppUtils.getTypeface(this));

        setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setTitle(description);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        this.toolbar.setTitleTextColor(0xFFFFFFFF);
        this.datePickerDialog = new DatePickerDialog(this,
                new DateSetListener(this, 2),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        this.datePickerDialog.setTitle("");
        // The final false selects the 12-hour clock with AM/PM rather than the 24-hour view.
        this.timePickerDialog = new TimePickerDialog(this, new TimePickerListener(this,
                2),
                startHour,
                startMinute,
                false
        );
        // POST_NOTIFICATIONS exists as a runtime permission only from Android 13 (TIRAMISU), so
        // older versions skip the check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
        }
        // Registration has to happen here, since the Activity Result API rejects registering once
        // the activity is started.
        this.activityLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ActivityResultListener(
                        4,
                        this
                )
        );
        // One EventAddCheckedListener class serves all three toggles; each gets its own instance
        // with a different integer tag and this activity.
        allDaySwitch.setOnCheckedChangeListener(new EventAddCheckedListener(this, 1));
        reminderSwitch.setOnCheckedChangeListener(new EventAddCheckedListener(this, 2));
        this.addContactButton.setOnClickListener(this);
        this.addPeopleButton.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        eventTimeLayout.setOnClickListener(this);
        eventDateLayout.setOnClickListener(this);
        reminderText.setOnClickListener(this);
        startSyncButton.setOnClickListener(this);
        primaryCalendarButton.setOnClickListener(this);
        durationButton.setOnClickListener(this);
        syncAccountCheckBox.setOnCheckedChangeListener(new EventAddCheckedListener(this, 0));
        // The adapter receives this activity both as context and as listener, and is refreshed
        // after every change to people.
        peopleAdapter = new ScreenListAdapter(this, this);
        peopleRecyclerView.setAdapter(peopleAdapter);
        peopleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Banner ads load only when the is_calendar_elite flag is false; a missing key counts as
        // false.
        if (!adPrefs.getBoolean("is_calendar_elite", false)) {
            try {
                LinearLayout adLayout = findViewById(ResourceIds.ll_banner_ad);
                final Context context = this.getApplicationContext();
                AdSize adSize;
                try {
                    Display display = this.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    // Width in dp is pixels divided by density, e.g. 1080 px at density 2.75 gives
                    // 392 dp, which sizes an anchored adaptive banner for the current orientation.
                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;

                    int adWidth = (int) (widthPixels / density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                } catch (Exception e) {
                    // If reading the display or building the adaptive size throws, the fixed
                    // SMART_BANNER size is used instead.
                    adSize = AdSize.SMART_BANNER;
                }
                BannerAdLoader.load(context, adLayout, adSize);
            } catch (Exception e) {
                e.printStackTrace();
                LinearLayout adLayout = findViewById(ResourceIds.ll_banner_ad);
                adLayout.setVisibility(View.GONE);
            }
        }
        // The ads SDK is initialized for every user, elite or not.
        MobileAds.initialize(this, new AdInitializationListener(8));

        if (!adPrefs.getBoolean("is_calendar_elite", false)) {
            try {
                // InterstitialAd.load reports its result asynchronously to the callback; while
                // interstitialAd is null the save path skips the ad and calls exitActivity
                // directly.
                InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID",
                        new AdRequest.Builder().build(),
                        new InterstitialAdCallback(this, 9)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.interstitialAd = null;
        }
    }

    /**
     * Replaces the default back action with a discard confirmation; super is not called, so back
     * alone never finishes the activity and leaving depends on the dialog's button listeners.
     */
    @Override
    public final void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(EventAddActivity.this);
        builder.setPositiveButton(this.getResources().getString(StringResources.common_proceed_text), new EventAddClickListener(this, 0));
        builder.setNegativeButton(this.getResources().getString(StringResources.common_go_back_text), new EventAddClickListener(this, 1));
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        builder.setView(layoutInflater.inflate(LayoutIds.dialog_discard_event, null));
        AlertDialog dialog = builder.create();
        // DialogTypefaceListener runs when the dialog is shown, once its buttons and inflated
        // views exist.
        dialog.setOnShowListener(new DialogTypefaceListener(this, dialog, 1));
        dialog.show();
    }

    /**
     * Reads the stored account name and display name from googlePrefs (empty strings when absent),
     * shows them and swaps the pre-selection layout for the post-selection one.
     */
    public final void showGoogleAccount() {
        String accountName = googlePrefs.getString("selected_google_calendar_acc_name", "");
        String userName = googlePrefs.getString("selected_google_calendar_display_name", "");
        accountNameText.setText(accountName);
        userNameText.setText(userName);
        beforeAccountLayout.setVisibility(View.GONE);
        afterAccountLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Handles the two pickers: code 3 returns a contact name to add to people, and code 1003 with
     * RESULT_OK refreshes the account header.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker must return selected_contact_name with RESULT_OK, since the name is
                // used without a null check; every "||" in it is removed before it is added.
                String contactName = data.getStringExtra("selected_contact_name");
                this.hideKeyboard();
                contactName = contactName.replace("||", "");
                this.people.add(contactName);
                this.peopleAdapter.refresh();
            }
        }
        if (resultCode == RESULT_OK && requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                showGoogleAccount();
            }
        }
    }

    /**
     * Dispatches on the clicked view's id with separate if blocks; tv_start_date and ll_event_date
     * both open the same date picker.
     */
    @Override
    public void onClick(View clickedView) {
        // Contact flow: a cached grant opens the picker at once; otherwise a live check either
        // opens it, shows a rationale dialog whose proceed button goes to
        // PermissionRequestListener, or requests READ_CONTACTS under code 201.
        if (clickedView.getId() == ResourceIds.bt_add_people_contact) {
            if (contactsPermissionGranted) {
                startActivityForResult(new Intent(EventAddActivity.this, ContactsSelectActivity.class), 3);
            } else {
                String[] contactsPermission = {Manifest.permission.READ_CONTACTS};
                boolean showPermissionRequest = PermissionUtils.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED;
                if (showPermissionRequest) {
                    if (PermissionUtils.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_CONTACTS
                    )) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(this.getResources().getString(StringResources.contact_permission_required_hint));
                        builder.setTitle(this.getResources().getString(StringResources.permission_text));
                        builder.setPositiveButton(this.getResources().getText(StringResources.common_proceed_text), new PermissionRequestListener(this, contactsPermission, 1));
                        builder.show();
                    } else {
                        PermissionUtils.requestPermissions(this,
                                contactsPermission,
                                201
                        );
                    }
                } else {
                    this.contactsPermissionGranted = true;
                    startActivityForResult(new Intent(EventAddActivity.this, ContactsSelectActivity.class), 3);
                }
            }
        }
        if (clickedView.getId() == ResourceIds.bt_add_people) {
            // A typed name is added only when the field is not empty; the field is then cleared,
            // so a second tap does not add the same name again.
            if (!AppUtils.isEmpty(peopleInput)) {
                String person = AppUtils.getText(peopleInput);
                this.people.add(person);
                this.peopleAdapter.refresh();
                this.hideKeyboard();
                this.peopleInput.setText("");
            } else {
                String title = this.getResources().getString(StringResources.validation_title);
                String message = this.getResources().getString(StringResources.people_field_empty_hint);
                String button = this.getResources().getString(StringResources.common_go_back_text);
                DateUtils.showDialog(this, title, message, button);
            }
        }
        // The reminder choice dialog opens only while reminderActive is true; otherwise taps on
        // the label are ignored.
        if (clickedView.getId() == ResourceIds.tv_reminder && reminderActive) {
            AlertDialog.Builder builder = new AlertDialog.Builder(EventAddActivity.this);
            builder.setNegativeButton(this.getResources().getString(StringResources.common_go_back_text), new EventAddClickListener(this, 4));
            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = layoutInflater.inflate(LayoutIds.dialog_event_reminder_choice, null);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            // The radio fields are rebound to the newly inflated dialog each time, and the button
            // matching reminderChoice is checked before the change listener is attached, so this
            // preselection does not trigger it.
            this.reminderChoiceGroup = dialogView.findViewById(ResourceIds.rg_reminder_choice);
            this.tenMinutesRadio = dialogView.findViewById(ResourceIds.rb_ten_minutes);
            this.oneHourRadio = dialogView.findViewById(ResourceIds.rb_one_hour);
            this.oneDayRadio = dialogView.findViewById(ResourceIds.rb_one_day);
            this.atEventTimeRadio = dialogView.findViewById(ResourceIds.rb_at_event_time);
            tenMinutesRadio.setTypeface(AppUtils.getRegularTypeface(this));
            oneHourRadio.setTypeface(AppUtils.getRegularTypeface(this));
            oneDayRadio.setTypeface(AppUtils.getRegularTypeface(this));
            atEventTimeRadio.setTypeface(AppUtils.getRegularTypeface(this));
            switch (reminderChoice) {
                case 0:
                    tenMinutesRadio.setChecked(true);
                    break;
                case 1:
                    oneHourRadio.setChecked(true);
                    break;
                case 2:
                    oneDayRadio.setChecked(true);
                    break;
                case 3:
                    atEventTimeRadio.setChecked(true);
                    break;
            }
            reminderChoiceGroup.setOnCheckedChangeListener(new ReminderRadioListener(this, dialog, 0));
            dialog.setOnShowListener(new DialogTypefaceListener(this, dialog, 0));
            dialog.show();
        }
        if (clickedView.getId() == ResourceIds.ll_event_time) {
            timePickerDialog.show();
        }
        if (clickedView.getId() == ResourceIds.ll_event_date) {
            datePickerDialog.show();
        }
        if (clickedView.getId() == ResourceIds.tv_start_date) {
            datePickerDialog.show();
        }
        // Calendar flow mirrors the contact flow, with READ_CALENDAR and WRITE_CALENDAR requested
        // together under code 1002 and the calendar picker opened under code 1003.
        if (clickedView.getId() == ResourceIds.bt_start_sync) {
            if (calendarPermissionGranted) {
                startActivityForResult(new Intent(EventAddActivity.this, GoogleCalendarSelectActivity.class), 1003);
            } else {
                String[] calendarPermissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
                // PERMISSION_GRANTED is zero, so the summed checks equal it only when both
                // permissions are granted; any denial makes the sum non-zero and starts the
                // request.
                boolean showPermissionRequest = PermissionUtils.checkSelfPermission(this, Manifest.permission.READ_CALENDAR)
                        + PermissionUtils.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED;
                if (showPermissionRequest) {
                    if (PermissionUtils.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.READ_CALENDAR
                    ) || PermissionUtils.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_CALENDAR
                    )) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(this.getResources().getString(StringResources.google_calendar_connect_hint));
                        builder.setTitle(this.getResources().getString(StringResources.permission_text));
                        builder.setPositiveButton(this.getResources().getText(StringResources.common_proceed_text), new PermissionRequestListener(this, calendarPermissions, 0));
                        builder.show();
                    } else {
                        PermissionUtils.requestPermissions(this,
                                calendarPermissions,
                                1002
                        );
                    }
                } else {
                    calendarPermissionGranted = true;
                    startActivityForResult(new Intent(EventAddActivity.this, GoogleCalendarSelectActivity.class), 1003);
                }
            }

        }
        // Choosing another primary calendar opens the picker directly, without a permission check.
        if (clickedView.getId() == ResourceIds.bt_primary_calendar) {
            startActivityForResult(new Intent(EventAddActivity.this, GoogleCalendarSelectActivity.class), 1003);
        }
        // Builds the duration dialog; OK and Cancel get EventAddClickListener tags 2 and 3, while
        // the steppers report each change to this activity as it happens.
        if (clickedView.getId() == ResourceIds.bt_duration) {
            AlertDialog.Builder builder = new AlertDialog.Builder(EventAddActivity.this);
            builder.setPositiveButton(this.getResources().getString(StringResources.ok_text), new EventAddClickListener(this, 2));
            builder.setNegativeButton(this.getResources().getString(StringResources.common_cancel_text), new EventAddClickListener(this, 3));
            LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = layoutInflater.inflate(LayoutIds.dialog_event_duration_select, null);
            builder.setView(dialogView);
            this.hoursCountText = dialogView.findViewById(ResourceIds.tv_hours_count);
            this.hoursText = dialogView.findViewById(ResourceIds.tv_hours);
            this.minutesText = dialogView.findViewById(ResourceIds.tv_minutes);
            this.minutesCountText = dialogView.findViewById(ResourceIds.tv_minutes_count);
            this.hoursAddLayout = dialogView.findViewById(ResourceIds.rl_hours_add);
            this.hoursMinusLayout = dialogView.findViewById(ResourceIds.rl_hours_minus);
            this.minutesAddLayout = dialogView.findViewById(ResourceIds.rl_minutes_add);
            this.minutesMinusLayout = dialogView.findViewById(ResourceIds.rl_minutes_minus);
            hoursCountText.setText(durationHours + " ");
            hoursText.setText(durationHours + " ");
            minutesCountText.setText(durationMinutes + " ");
            minutesText.setText(durationMinutes + " ");
            Dialog dialog = builder.create();
            // Press-and-hold steppers: minutes range 0..59, hours range 0..999
            RepeatConfig minutesConfig = new RepeatConfig();
            minutesConfig.addButton = minutesAddLayout;
            minutesConfig.minusButton = minutesMinusLayout;
            minutesConfig.minValue = 0L;
            minutesConfig.maxValue = 59L;
            minutesConfig.cyclic = false;
            minutesConfig.delay = 100;
            minutesConfig.step = 1L;
            // Each stepper is seeded with the current duration, so reopening the dialog continues
            // from the last chosen value.
            minutesConfig.value = durationMinutes;
            minutesConfig.listener = this;
            new RepeatController(minutesConfig, null);
            RepeatConfig hoursConfig = new RepeatConfig();
            hoursConfig.addButton = hoursAddLayout;
            hoursConfig.minusButton = hoursMinusLayout;
            hoursConfig.minValue = 0L;
            hoursConfig.maxValue = 999L;
            hoursConfig.cyclic = false;
            hoursConfig.delay = 100;
            hoursConfig.step = 1L;
            hoursConfig.value = durationHours;
            hoursConfig.listener = this;
            new RepeatController(hoursConfig, DEFAULT_VALUE);
            dialog.show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu holding action_save, which starts the save path in onOptionsItemSelected.
        getMenuInflater().inflate(MenuIds.menu_save, menu);
        return true;
    }

    /**
     * Saving writes an optional system calendar copy first, then the local Events row, then arms
     * the reminder, refreshes widgets and leaves through the ad or exitActivity.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow finishes at once, without the discard dialog used for the back
        // button.
        if (id == android.R.id.home) {
            this.finish();
        }
        if (id == ResourceIds.action_save) {
            // An empty name blocks saving and shows a validation dialog instead.
            if (!AppUtils.isEmpty(nameInput)) {
                if (syncAccountCheckBox.isChecked()) {
                    // A copy goes to the system calendar only when the sync box is checked, a
                    // calendar id is stored and WRITE_CALENDAR is granted; otherwise syncedEventId
                    // keeps its current value.
                    if (googlePrefs.contains("selected_google_calendar_id")
                            && (PermissionUtils.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
                            == PackageManager.PERMISSION_GRANTED)) {
                        try {
                            // The default 1 is never used, since the key was just checked to
                            // exist.
                            long calId = googlePrefs.getLong("selected_google_calendar_id", 1);
                            ContentResolver contentResolver = this.getContentResolver();
                            ContentValues values = new ContentValues();
                            values.put(CalendarContract.Events.DTSTART, startMillis);
                            // CalendarContract requires EVENT_TIMEZONE when inserting an event;
                            // the device's default zone id is used.
                            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                            values.put(CalendarContract.Events.DTEND, endMillis);
                            values.put(CalendarContract.Events.TITLE, AppUtils.getText(nameInput));
                            values.put(CalendarContract.Events.DESCRIPTION, this.description);
                            values.put(CalendarContract.Events.CALENDAR_ID, calId);
                            values.put(CalendarContract.Events.ORGANIZER, googlePrefs.getString("selected_google_calendar_display_name", ""));
                            if (PermissionUtils.checkSelfPermission(this
                                    , android.Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                                try {
                                    // insert returns the new row's URI, whose last path segment is
                                    // its numeric id; a null URI or a non-numeric segment throws,
                                    // and syncedEventId becomes -1.
                                    final long eventId = Long.parseLong(contentResolver.insert(CalendarContract.Events.CONTENT_URI, values).getLastPathSegment());
                                    this.syncedEventId = eventId;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    this.syncedEventId = -1;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.syncedEventId = -1;
                        }
                    }
                }
                // The local row is written whether or not the system calendar insert succeeded.
                Events entry = new Events();
                entry.setDescription(AppUtils.getText(notesInput));
                entry.setEntryDate(entryDate);
                entry.setStrAllDayEvent(strAllDayEvent);
                entry.setStartTime(startMillis);
                entry.setEndTime(endMillis);
                entry.setTitle(AppUtils.getText(nameInput));
                entry.setEventType(eventType);
                entry.setLocation(AppUtils.getText(locationInput));
                entry.setPrimaryContact("");
                // people is flattened into one string by ListJoiner; the primary contact is stored
                // as an empty string.
                entry.setPeoples(ListJoiner.join(people));
                entry.setReminderChoice(reminderChoice);
                entry.setReminderEnabled(reminderEnabled);
                entry.setSyncedEventId(syncedEventId);
                // The synced flag follows the insert result: any id other than -1 stores "y".
                if (this.syncedEventId != -1) {
                    entry.setStrGoogleSynced("y");
                } else {
                    entry.setStrGoogleSynced("n");
                }
                // The two calendar-source fields are stored as "n" and "nil" for every event saved
                // here.
                entry.setStrFromGoogleCalendar("n");
                entry.setGoogleCalendarId("nil");
                entry.save();
                // The id is read after save so it can key the reminder alarm below.
                this.savedEventId = entry.getId();

                if (reminderActive) {
                    try {
                        // This local Calendar shadows the calendar field; it only carries the
                        // alarm time.
                        Calendar calendar = Calendar.getInstance();
                        // Reminder offset: 10 minutes, 1 hour, 1 day before, or at the start time
                        switch (reminderChoice) {
                            case 0:
                                // 600 * 1000 ms is ten minutes; e.g. startMillis 1,000,000,000
                                // gives an alarm at 999,400,000.
                                calendar.setTimeInMillis(startMillis - 600 * 1000);
                                break;
                            case 1:
                                calendar.setTimeInMillis(startMillis - 60 * 60 * 1000);
                                break;
                            case 2:
                                // One day is 86,400,000 ms, which still fits in an int, so the
                                // product does not overflow before it is subtracted from the long.
                                calendar.setTimeInMillis(startMillis - 24 * 60 * 60 * 1000);

                                break;
                            case 3:
                                calendar.setTimeInMillis(startMillis);
                                break;
                            default:
                                calendar.setTimeInMillis(startMillis - 600 * 1000);
                                break;
                        }
                        Intent eventIntent = new Intent(this, EventReceiver.class);
                        // The alarm carries only the saved event id as its extra.
                        eventIntent.putExtra("saved_event_id", savedEventId);
                        // From Android 12 (S) a PendingIntent must state its mutability, so
                        // FLAG_IMMUTABLE is added there; FLAG_UPDATE_CURRENT replaces the extras
                        // of an existing intent with the same request code.
                        PendingIntent pendingIntent = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ?
                                PendingIntent.getBroadcast(this, savedEventId, eventIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) :
                                PendingIntent.getBroadcast(this, savedEventId, eventIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        // RTC_WAKEUP uses wall-clock time and wakes the device; set is inexact
                        // from API 19, and a time already past fires right away.
                        manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Static flag on MainActivity, set so it knows event data changed.
                MainActivity.needsRefresh = true;
                this.hideKeyboard();
                // Widgets are refreshed by calling onUpdate directly on a new provider instance
                // with every widget id bound to CalenderWidgetProviders, rather than by sending a
                // broadcast.
                final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.getApplication());
                final ComponentName widget = new ComponentName(this.getApplication(), CalenderWidgetProviders.class);
                final int[] appWidgetIds = appWidgetManager.getAppWidgetIds(widget);
                new CalenderWidgetProviders().onUpdate(this, AppWidgetManager.getInstance(this), appWidgetIds);
                // When an ad is loaded it is shown and exitActivity is not called here; without
                // one, the activity leaves at once.
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    exitActivity();
                }

            } else {
                String title = this.getResources().getString(StringResources.validation_title);
                String message = this.getResources().getString(StringResources.event_add_validation);
                String button = this.getResources().getString(StringResources.common_go_back_text);
                DateUtils.showDialog(this, title, message, button);
            }

        }
        // Every item, save and home included, still falls through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * A first entry replaces this screen with EventDetailsActivity for the same date, passing
     * is_first_entry as false; otherwise the caller gets RESULT_OK with entry_date. Both paths
     * finish this activity.
     */
    public final void exitActivity() {
        if (isFirstEntry) {
            Intent intent = new Intent(EventAddActivity.this, EventDetailsActivity.class);
            intent.putExtra("entry_date", entryDate);
            intent.putExtra("is_first_entry", false);
            startActivity(intent);
            EventAddActivity.this.finish();
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("entry_date", entryDate);
            setResult(Activity.RESULT_OK, returnIntent);
            EventAddActivity.this.finish();
        }
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with no focused view it does nothing.
     */
    public final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }

    /**
     * Maps type codes 0..19 to their label resources; any other number, null or non-numeric text
     * gives the generic event label, e.g. "12" yields event_travel, while "abc" makes parseInt
     * throw NumberFormatException and falls back.
     */
    public final String resolveEventTypeName(String eventType) {
        String eventName = this.getResources().getString(StringResources.event_text);
        try {
            int eventTypeLabelResId;
            switch (Integer.parseInt(eventType)) {
                case 0:
                    eventTypeLabelResId = StringResources.event_text;
                    break;
                case 1:
                    eventTypeLabelResId = StringResources.event_achievement_text;
                    break;
                case 2:
                    eventTypeLabelResId = StringResources.event_anniversary_text;
                    break;
                case 3:
                    eventTypeLabelResId = StringResources.event_appointment_text;
                    break;
                case 4:
                    eventTypeLabelResId = StringResources.event_birthday_text;
                    break;
                case 5:
                    eventTypeLabelResId = StringResources.event_festival_text;
                    break;
                case 6:
                    eventTypeLabelResId = StringResources.event_graduation_text;
                    break;
                case 7:
                    eventTypeLabelResId = StringResources.event_marriage_text;
                    break;
                case 8:
                    eventTypeLabelResId = StringResources.event_meeting_text;
                    break;
                case 9:
                    eventTypeLabelResId = StringResources.event_new_job_text;
                    break;
                case 10:
                    eventTypeLabelResId = StringResources.event_presentation_text;
                    break;
                case 11:
                    eventTypeLabelResId = StringResources.event_pet_text;
                    break;
                case 12:
                    eventTypeLabelResId = StringResources.event_travel;
                    break;
                case 13:
                    eventTypeLabelResId = StringResources.event_church_text;
                    break;
                case 14:
                    eventTypeLabelResId = StringResources.event_concert_text;
                    break;
                case 15:
                    eventTypeLabelResId = StringResources.event_game_text;
                    break;
                case 16:
                    eventTypeLabelResId = StringResources.event_movie_text;
                    break;
                case 17:
                    eventTypeLabelResId = StringResources.event_tour_text;
                    break;
                case 18:
                    eventTypeLabelResId = StringResources.event_restaurant_text;
                    break;
                case 19:
                    eventTypeLabelResId = StringResources.event_shopping_text;
                    break;
                default:
                    eventTypeLabelResId = StringResources.event_text;
                    break;
            }
            eventName = this.getResources().getString(eventTypeLabelResId);
        } catch (Exception e) {
            eventName = this.getResources().getString(StringResources.event_text);
        }
        return eventName;
    }

    /**
     * Removes the person at position and refreshes the list; position must be a valid index or
     * ArrayList.remove throws IndexOutOfBoundsException, and with an int argument the index
     * overload of remove is the one called.
     */
    @Override
    public final void notifyChanged(int position) {
        this.people.remove(position);
        this.peopleAdapter.refresh();
    }

    /**
     * Stores the stepper value as durationHours and shows it in both hour labels; those labels are
     * bound only when onClick builds the duration dialog, so this must not run before that.
     */
    @Override
    public final void onIncrease(long selectedValue) {
        this.durationHours = (int) selectedValue;
        hoursCountText.setText(durationHours + " ");
        hoursText.setText(durationHours + " ");

    }

    /**
     * Same effect as onIncrease: the argument is stored as is, so both directions set the same
     * field and labels.
     */
    @Override
    public final void onDecrease(long selectedValue) {
        this.durationHours = (int) selectedValue;
        hoursCountText.setText(durationHours + " ");
        hoursText.setText(durationHours + " ");

    }

    /**
     * Stores the value as durationMinutes (0..59 from the stepper) and updates both minute labels;
     * startMillis and endMillis are not changed here.
     */
    @Override
    public final void setEndMillis(long minutes) {
        this.durationMinutes = (int) minutes;
        minutesText.setText(durationMinutes + " ");
        minutesCountText.setText(durationMinutes + " ");

    }

    /**
     * Identical to setEndMillis; both record the reported minute value and depend on the dialog
     * labels being bound.
     */
    @Override
    public final void setStartMillis(long minutes) {
        this.durationMinutes = (int) minutes;
        minutesText.setText(durationMinutes + " ");
        minutesCountText.setText(durationMinutes + " ");

    }
}
