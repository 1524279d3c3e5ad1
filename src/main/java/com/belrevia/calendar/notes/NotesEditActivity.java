/*
 * Edits one existing note whose data arrives either as plain intent extras or as the bundle a
 * reminder notification carries, and writes it back to the LitePal Notes row with that id.
 * onCreate fills the fields from whichever source applies and builds pickers for the reminder
 * date, reminder time and entry date. It also checks notification permission, registers a
 * permission launcher, and loads banner and interstitial ads unless is_calendar_elite is set.
 * Saving cancels the note's alarm and re-arms it when allowed and the switch is on. It then shows
 * the interstitial if one is held, or calls exitActivity. Both alarm methods build a matching
 * PendingIntent keyed by the note id as request code.
 */
package com.belrevia.calendar.notes;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import ads.BannerAdLoader;

import androidx.appcompat.app.AlertDialog;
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

import androidx.activity.result.contract.ActivityResultContracts;

import app.dialogs.DialogTypefaceListener;
import app.dialogs.SwitchCheckedListener;

import app.agenda.AdInitializationListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.calendar.listeners.TimePickerListener;

import app.notes.NotesDeleteListener;
import app.notes.NotesEditDateListener;

import app.ids3.DrawableIds;
import app.ids3.InterstitialAdCallback;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import app.util.ToastUtils;

import app.di.AppUtils;
import app.di.DateUtils;

public class NotesEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Compared with reminderTime in onCreate: a reminderTime of 0 leaves reminderCalendar at the
     * current time.
     */
    public static final int DEFAULT_VALUE = 0;
    public Toolbar toolbar;
    public MaterialEditText titleEditText;
    public MaterialEditText contentEditText;
    public MaterialEditText dateEditText;
    public MaterialEditText timeEditText;
    public DatePickerDialog reminderDatePicker;
    public TimePickerDialog reminderTimePicker;
    public DatePickerDialog entryDatePicker;
    /**
     * Seeds the reminder date picker's initial year, month and day.
     */
    public Calendar reminderCalendar;
    public GregorianCalendar entryCalendar;
    /**
     * Milliseconds used for the picker's hour and minute, the edit fields' text, the saved row and
     * the alarm trigger time.
     */
    public long reminderTime;
    public String content;
    public String title;
    /**
     * Stored as a string; only a value equal to "1", ignoring case, counts as enabled, and it is
     * saved unchanged.
     */
    public String reminderEnabled = "0";
    public long reminderDate;
    public int reminderHour;
    public long entryDate;
    public int reminderMinute;
    public ProductBold dateLabel;
    public SwitchCompat reminderSwitch;
    public LinearLayout alarmLayout;
    /**
     * Row id passed to update and reused as the PendingIntent request code, so each note has its
     * own alarm slot.
     */
    public int notesId;
    /**
     * Chooses the extras source in onCreate, suppresses the interstitial, and changes how
     * exitActivity leaves.
     */
    public boolean fromNotification = false;
    public SharedPreferences prefs;
    public InterstitialAd interstitialAd;
    public ActivityResultLauncher permissionLauncher;
    /**
     * Must be true for save to re-arm the reminder alarm.
     */
    public boolean notificationsAllowed = false;

    @Override
    public void onClick(View view) {
        // Date and time edit fields only open pickers; the dialogs' listeners receive the chosen
        // values.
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
        dateEditText = findViewById(ResourceIds.met_date);
        timeEditText = findViewById(ResourceIds.met_time);
        dateLabel = findViewById(ResourceIds.tv_date);
        reminderSwitch = findViewById(ResourceIds.switch_notes);
        alarmLayout = findViewById(ResourceIds.ll_alarm);
        // Extras may be absent, leaving fromNotification false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromNotification = bundle.getBoolean("from_notification");
        }
        prefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
        // This branch can use bundle without a null check because fromNotification only becomes
        // true when bundle exists.
        if (fromNotification) {
            // A notification only fires for an armed reminder, so the reminder is forced on here.
            reminderEnabled = "1";
            reminderTime = bundle.getLong("reminder_time");
            reminderDate = bundle.getLong("reminder_date");
            notesId = bundle.getInt("notes_id");
            entryDate = bundle.getLong("entry_date");
            dateLabel.setText(DateUtils.formatDate(entryDate));
            content = bundle.getString("notes_content");
            title = bundle.getString("notes_title");
        } else {
            // Missing extras default to id 1 and entry date 1L.
            notesId = getIntent().getIntExtra("id", 1);
            entryDate = getIntent().getLongExtra("entry_date", 1L);
            reminderEnabled = getIntent().getStringExtra("notes_reminder_enabled");
            // getStringExtra returns null when the extra is missing; normalizing to "0" keeps the
            // equalsIgnoreCase call below from throwing.
            if (reminderEnabled == null) {
                reminderEnabled = "0";
            }
            // Missing reminder times default to the current time.
            reminderTime = getIntent().getLongExtra("notes_reminder_time", DateUtils.now());
            reminderDate = getIntent().getLongExtra("notes_reminder_date", DateUtils.now());
            dateLabel.setText(DateUtils.formatDate(entryDate));
            content = getIntent().getStringExtra("notes_content");
            title = getIntent().getStringExtra("notes_title");
        }
        entryCalendar = new GregorianCalendar();
        entryCalendar.setTimeInMillis(entryDate);
        titleEditText.setText(title);
        contentEditText.setText(content);
        Calendar reminderTimeCalendar = new GregorianCalendar();
        reminderTimeCalendar.setTimeInMillis(reminderTime);
        // Hour and minute of reminderTime seed the time picker.
        reminderHour = reminderTimeCalendar.get(Calendar.HOUR_OF_DAY);
        reminderMinute = reminderTimeCalendar.get(Calendar.MINUTE);
        // When the reminder is off, the alarm layout and its fields keep their inflated state.
        if (reminderEnabled.equalsIgnoreCase("1")) {
            reminderSwitch.setChecked(true);
            alarmLayout.setVisibility(View.VISIBLE);
            dateEditText.setText(DateUtils.formatDate(reminderTime));
            timeEditText.setText(DateUtils.formatTime(reminderTime));
        }
        titleEditText.setTypeface(AppUtils.getTypeface(this));
        contentEditText.setTypeface(AppUtils.getTypeface(this));
        dateEditText.setTypeface(AppUtils.getTypeface(this));
        timeEditText.setTypeface(AppUtils.getTypeface(this));
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this,
                    getResources().getString(StringResources.edit_notes_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.edit_notes_text));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        reminderCalendar = Calendar.getInstance();
        if (reminderTime != DEFAULT_VALUE) {
            reminderCalendar.setTimeInMillis(reminderTime);
        }
        // Listener code 1 serves the reminder date picker and code 0 the entry date picker below.
        reminderDatePicker = new DatePickerDialog(this, new NotesEditDateListener(this,
                1), reminderCalendar.get(Calendar.YEAR), reminderCalendar.get(Calendar.MONTH),
                reminderCalendar.get(Calendar.DATE));
        entryDatePicker = new DatePickerDialog(this, new NotesEditDateListener(this, 0), entryCalendar.get(Calendar.YEAR),
                entryCalendar.get(Calendar.MONTH), entryCalendar.get(Calendar.DATE));
        entryDatePicker.setTitle("");
        // The final false selects 12-hour mode.
        reminderTimePicker = new TimePickerDialog(this, new TimePickerListener(this, 7), reminderHour, reminderMinute,
                false);
        timeEditText.setOnClickListener(this);
        dateEditText.setOnClickListener(this);
        // POST_NOTIFICATIONS is a runtime permission only from API 33; older versions are treated
        // as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int status = PermissionUtils.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS");
            if (status == PackageManager.PERMISSION_GRANTED) {
                notificationsAllowed = true;
            }
        } else {
            notificationsAllowed = true;
        }
        // AndroidX requires launchers to be registered before the activity starts, which is why
        // this happens in onCreate.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ActivityResultListener(9, this));
        reminderSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(7, this));
        // Any failure while loading the banner is printed and the banner container is hidden.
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
                    // Same dp conversion as the detail screen: 1080 px at density 2.75 gives 392
                    // dp.
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (outMetrics.widthPixels / outMetrics.density));
                } catch (Exception e) {
                    adSize = AdSize.SMART_BANNER;
                }
                BannerAdLoader.load(applicationContext, adContainerView, adSize);
            } catch (Exception e) {
                e.printStackTrace();
                LinearLayout adContainerView = findViewById(ResourceIds.ll_banner_ad);
                adContainerView.setVisibility(View.GONE);
            }
        }
        // Initialization runs for every user, including those with is_calendar_elite set.
        MobileAds.initialize(this, new AdInitializationListener(13));
        if (!prefs.getBoolean("is_calendar_elite", false)) {
            // The interstitial is requested only for non-elite users who did not arrive from a
            // notification; the other paths leave interstitialAd null.
            if (!fromNotification) {
                try {
                    // Loading is asynchronous; the result goes to the callback created with code
                    // 14.
                    InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdCallback(this,
                            14));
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

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_notes_edit, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        if (id == ResourceIds.action_save) {
            // Saving needs text in at least one of content or title.
            boolean hasData = (!AppUtils.isEmpty(contentEditText) || !AppUtils.isEmpty(titleEditText));
            if (hasData) {
                Notes notes = new Notes();
                // A fresh Notes object carries every field, and update(notesId) writes them to the
                // row with that id.
                notes.setEntryDate(entryDate);
                title = AppUtils.getText(titleEditText);
                content = AppUtils.getText(contentEditText);
                notes.setNotes(content);
                notes.setTitle(title);
                notes.setReminderEnabled(reminderEnabled);
                notes.setReminderDateInMillis(reminderDate);
                notes.setReminderTimeInMillis(reminderTime);
                notes.update(notesId);
                // Cancelling before re-arming means a reminder switched off during editing leaves
                // no pending alarm.
                cancelNotesDailyAlarm(notesId);
                // Re-arming needs both notification permission and the switch on.
                if (notificationsAllowed && reminderSwitch.isChecked()) {
                    setNotesDailyAlarm(title, content, notesId);
                }
                // The keyboard is hidden before the screen is left or covered by the ad.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View viewFocus = getCurrentFocus();
                if (viewFocus != null) {
                    inputManager.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0);
                }
                // When an interstitial is held, exitActivity is not called on this path.
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    exitActivity();
                }
            } else {
                // Both fields empty: a validation dialog is shown and nothing is saved.
                DateUtils.showDialog(this, getResources().
                        getString(StringResources.validation_title), getResources().
                        getString(StringResources.validation_notes_hint),
                        getResources().getString(StringResources.common_go_back_text));
            }
        }

        if (id == ResourceIds.action_delete) {
            // This branch only builds and shows a confirmation dialog with listener codes 0 and 1;
            // no row is touched here.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setPositiveButton(getResources().
                    getString(StringResources.common_proceed_text), new NotesDeleteListener(this,
                    0));
            alertDialogBuilder.setNegativeButton(getResources().getString(StringResources.
                    common_go_back_text), new NotesDeleteListener(this, 1));
            final LayoutInflater factory = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The confirm layout is inflated with a null root, since the dialog supplies its own
            // container.
            final View textEntryView = factory.inflate(LayoutIds.dialog_delete_confirm, null);
            alertDialogBuilder.setView(textEntryView);
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setOnShowListener(new DialogTypefaceListener(this, alertDialog,
                    7));
            alertDialog.show();

        }

        if (id == ResourceIds.action_calendar) {
            entryDatePicker.show();
        }

        if (id == ResourceIds.action_copy) {
            // Only the content is copied, under the notes_text label; the title is ignored.
            if (!AppUtils.isEmpty(contentEditText)){
                String copyText = contentEditText.getText().toString();
                try {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(getResources().getString(StringResources.notes_text), copyText);
                    clipboard.setPrimaryClip(clip);
                    // Clipboard failures are swallowed without a message.
                    ToastUtils.show(Toast.LENGTH_SHORT, this, getResources().getString(StringResources.copy_success_text));
                } catch (Exception ignore) {
                }
            } else {
                DateUtils.showDialog(this, getResources().
                        getString(StringResources.validation_title), getResources().
                        getString(StringResources.notes_copy_empty_validation),
                        getResources().getString(StringResources.common_go_back_text));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public final void exitActivity() {
        // From a notification no caller waits for a result, so the detail screen is started
        // explicitly with entry_date.
        if (fromNotification) {
            Intent intent = new Intent(this, NotesDetailActivity.class);
            intent.putExtra("entry_date", entryDate);
            startActivity(intent);
            finish();
        } else {
            // Otherwise entry_date goes back with RESULT_OK, which
            // NotesDetailActivity.onActivityResult reads for request codes 2 and 3.
            Intent intent = new Intent();
            intent.putExtra("entry_date", entryDate);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Arms one alarm at reminderTime; the extras' keys match what NotesReceiver reads.
     */
    private void setNotesDailyAlarm(String title, String message, int notesId) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(reminderTime);
            Intent intent = new Intent(this, NotesReceiver.class);
            intent.putExtra("title", title);
            intent.putExtra("message", message);
            intent.putExtra("unique_notes_id", notesId);
            PendingIntent pendingIntent;
            // From API 31 a mutability flag is mandatory; FLAG_UPDATE_CURRENT replaces the extras
            // of an existing PendingIntent for this id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(
                        this, notesId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(this, notesId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP uses wall-clock time and wakes the device; since API 19, set() may
            // deliver the alarm later than requested.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The intent carries no extras yet still matches the one armed above, because PendingIntent
     * matching ignores extras and compares component and request code.
     */
    public final void cancelNotesDailyAlarm(int notesId) {
        try {
            Intent intent = new Intent(this, NotesReceiver.class);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(
                        this, notesId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(this, notesId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Failures are printed and swallowed, so saving continues even if cancelling throws.
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
