/*
 * Edits one existing checklist note: its title, its items with their check states, and an optional
 * reminder. The activity reads the note either from a normal launch intent or from the Bundle that
 * CheckListReceiver attaches when a reminder fires, and the flag fromNotification chooses between
 * them. Items live in two parallel lists shown through ScreenListAdapter. Saving checks the input,
 * writes the note through ChecklistNotes.update, cancels the note's old alarm and schedules a new
 * one with AlarmManager aimed at CheckListReceiver. fromNotification also chooses how the screen
 * exits and whether ads load.
 */
package com.belrevia.calendar.checklist;

import android.annotation.SuppressLint;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductBold;
import com.belrevia.calendar.database.ChecklistNotes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.agenda.AdInitializationListener;
import ads.BannerAdLoader;
import app.calendar.listeners.ScreenListAdapter;
import app.calendar.listeners.CheckListDateSetListener;
import app.calendar.listeners.CheckListDialogClickListener;
import app.calendar.listeners.DialogButtonTypefaceListener;
import app.calendar.listeners.RefreshListener;
import app.calendar.listeners.TimePickerListener;
import compat.ActivityResultListener;
import compat.PermissionUtils;
import androidx.activity.result.contract.ActivityResultContracts;
import app.di.AppUtils;
import app.di.DateUtils;
import app.dialogs.SwitchCheckedListener;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.InterstitialAdCallback;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import app.ui.widget.BaseActivity;
import app.util.ListJoiner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Objects;

/**
 * Implements RefreshListener so the list adapter can report removed rows through notifyChanged,
 * and OnClickListener for the add button and the two reminder fields.
 */
public class CheckListEditActivity extends BaseActivity implements RefreshListener, View.OnClickListener {

    public static final int DEFAULT_ID = 0;
    public MaterialEditText metTitle, metDate, metTime;
    public FloatingActionButton fabAddItem;
    /**
     * items and checks are parallel: checks.get(i) is the check state of items.get(i), so every
     * add or remove must change both lists at the same index.
     */
    public final ArrayList<String> items = new ArrayList<>();
    public final ArrayList<String> checks = new ArrayList<>();
    public ScreenListAdapter adapter;
    public RecyclerView recCheckListItem;
    public int notesId, itemCount;
    public long entryDate;
    public LinearLayout checklistLabelLayout;
    public Toolbar toolBar;
    public String notesTitle;
    public RefreshListener itemRemoveListener;
    public EditText titleEditText;
    public ProductBold tvDate;
    public ActivityResultLauncher permissionLauncher;
    public SwitchCompat checkSwitch;
    public Calendar calendar;
    public LinearLayout alarmLayout;
    public DatePickerDialog startDatePicker, calendarDatePicker;
    public TimePickerDialog reminderTimePicker;
    public GregorianCalendar reminderCalendar;
    public long reminderDateMillis, reminderTimeMillis;
    /**
     * A string flag, "1" for on and "0" for off, stored unchanged into ChecklistNotes and compared
     * with equalsIgnoreCase in onCreate.
     */
    public String reminderEnabled = "0";
    public int reminderHour, reminderMinute;
    public SharedPreferences prefs;
    /**
     * True only when the launch extras say so; it decides which extra keys are read, whether
     * exitActivity returns a result, and whether ads load.
     */
    public boolean fromNotification = false;
    public String[] itemList, checkedList;
    public InterstitialAd interstitialAd;
    /**
     * Set in onCreate: true below API 33, or when POST_NOTIFICATIONS is already granted; saving
     * schedules an alarm only when this is true.
     */
    public boolean notificationsAllowed = false;

    @Override
    public void notifyChanged(int position) {
        // Removes the same index from both lists to keep them aligned; the adapter refreshes
        // before the visibility check. Example: removing the only item (position 0) leaves size 0,
        // so the empty label is shown and the list is hidden.
        items.remove(position);
        checks.remove(position);
        adapter.refresh();
        if (items.size() <= 0) {
            checklistLabelLayout.setVisibility(View.VISIBLE);
            recCheckListItem.setVisibility(View.GONE);
        } else {
            checklistLabelLayout.setVisibility(View.GONE);
            recCheckListItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When opened from a notification, no caller is waiting for a result, so it opens the details
     * screen for entryDate instead. Otherwise it hands entryDate back as a RESULT_OK result.
     */
    public void exitActivity() {
        if (fromNotification) {
            Intent checklistDetailsActivityIntent = new Intent(CheckListEditActivity.this, CheckListDetailsActivity.class);
            checklistDetailsActivityIntent.putExtra("entry_date", entryDate);
            startActivity(checklistDetailsActivityIntent);
            finish();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("entry_date", entryDate);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    public void hideKeyboard() {
        View view;
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        view = getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        // The new item's text field is kept in titleEditText, where the dialog's button listeners,
        // which receive this activity, can reach it.
        if (view.getId() == ResourceIds.fab_add_check_list_item) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setPositiveButton(getResources().getString(StringResources.add_item_text), new CheckListDialogClickListener(this, 2));
            dialogBuilder.setNegativeButton(getResources().getString(StringResources.common_go_back_text), new CheckListDialogClickListener(this, 3));
            View dialogLayout = getLayoutInflater().inflate(LayoutIds.dialog_checklist_add, null);
            dialogBuilder.setView(dialogLayout);
            AlertDialog dialog = dialogBuilder.create();
            titleEditText = dialogLayout.findViewById(ResourceIds.et_title);
            titleEditText.setTypeface(AppUtils.getTypeface(this));
            dialog.setOnShowListener(new DialogButtonTypefaceListener(this, dialog, 1));
            dialog.show();
        }
        // Both pickers are built later in onCreate; clicks can only arrive after onCreate returns,
        // so they exist by then.
        if (view.getId() == ResourceIds.met_date) startDatePicker.show();
        if (view.getId() == ResourceIds.met_time) reminderTimePicker.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with the checklist style.
        setTheme(StyleIds.CheckListTheme);
        setContentView(LayoutIds.form_add_checklist);

        toolBar = findViewById(ResourceIds.tool_bar);
        metTitle = findViewById(ResourceIds.met_title);
        metDate = findViewById(ResourceIds.met_date);
        metTime = findViewById(ResourceIds.met_time);
        fabAddItem = findViewById(ResourceIds.fab_add_check_list_item);
        tvDate = findViewById(ResourceIds.tv_date);
        recCheckListItem = findViewById(ResourceIds.rec_check_list_item);
        checklistLabelLayout = findViewById(ResourceIds.ll_checklist_label);
        checkSwitch = findViewById(ResourceIds.switch_check_list);
        alarmLayout = findViewById(ResourceIds.ll_alarm);
        // These preferences hold the "is_calendar_elite" flag, which turns off the banner and
        // interstitial ads.
        prefs = getSharedPreferences("dgCalendarAdPrefsFile", 0);

        Bundle bundle = getIntent().getExtras();
        // With no extras at all, fromNotification stays false and the normal launch path below
        // reads the intent.
        if (bundle != null) fromNotification = bundle.getBoolean("from_notification");
        if (!fromNotification) {
            notesId = getIntent().getIntExtra("id", 1);
            notesTitle = getIntent().getStringExtra("notes_title");
            // Items and check states arrive as single strings joined by "||"; the pipes are
            // escaped because split takes a regex. Example: "Milk||Eggs" gives ["Milk", "Eggs"].
            itemList = getIntent().getStringExtra("item_list").split("\\|\\|");
            checkedList = getIntent().getStringExtra("checked_list").split("\\|\\|");
            entryDate = getIntent().getLongExtra("entry_date", 1);
            tvDate.setText(DateUtils.formatDate(entryDate));
            reminderEnabled = getIntent().getStringExtra("notes_reminder_enabled");
            // A missing extra is normalized to "0" so the equalsIgnoreCase call below never runs
            // on null.
            if (reminderEnabled == null) reminderEnabled = "0";
            // With no reminder extras, both reminder values default to the current time.
            reminderTimeMillis = getIntent().getLongExtra("notes_reminder_time", DateUtils.now());
            reminderDateMillis = getIntent().getLongExtra("notes_reminder_date", DateUtils.now());
        } else {
            // The notification path uses the Bundle keys written by CheckListReceiver ("notes_id",
            // "reminder_time", "reminder_date"), and forces the reminder on because a reminder
            // just fired.
            notesId = bundle.getInt("notes_id");
            notesTitle = bundle.getString("notes_title");
            itemList = bundle.getString("item_list").split("\\|\\|");
            checkedList = bundle.getString("checked_list").split("\\|\\|");
            entryDate = bundle.getLong("entry_date");
            tvDate.setText(DateUtils.formatDate(entryDate));
            reminderEnabled = "1";
            reminderTimeMillis = bundle.getLong("reminder_time");
            reminderDateMillis = bundle.getLong("reminder_date");
        }
        reminderCalendar = new GregorianCalendar();
        // Seeded with the note's entry date; it gives the starting date of the toolbar calendar
        // picker.
        reminderCalendar.setTimeInMillis(entryDate);
        if (itemCount < 0) {
            checklistLabelLayout.setVisibility(View.VISIBLE);
            recCheckListItem.setVisibility(View.GONE);
        } else {
            checklistLabelLayout.setVisibility(View.GONE);
            recCheckListItem.setVisibility(View.VISIBLE);
        }
        metTitle.setText(notesTitle);
        // This local shadows the calendar field. It splits reminderTimeMillis into the picker's
        // starting hour and minute: a reminder at 14:30 gives reminderHour 14 and reminderMinute
        // 30.
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(reminderTimeMillis);
        reminderHour = calendar.get(Calendar.HOUR_OF_DAY);
        reminderMinute = calendar.get(Calendar.MINUTE);
        if (reminderEnabled.equalsIgnoreCase("1")) {
            checkSwitch.setChecked(true);
            alarmLayout.setVisibility(View.VISIBLE);
            // Both fields are formatted from reminderTimeMillis, which carries the full date and
            // time of the reminder.
            metDate.setText(DateUtils.formatDate(reminderTimeMillis));
            metTime.setText(DateUtils.formatTime(reminderTimeMillis));
        }

        metDate.setTypeface(AppUtils.getTypeface(this));
        metTime.setTypeface(AppUtils.getTypeface(this));
        metTitle.setTypeface(AppUtils.getTypeface(this));

        setSupportActionBar(toolBar);
        // If building the styled title throws, the plain string title is used instead.
        try {
            Objects.requireNonNull(getSupportActionBar()).setTitle(AppUtils.getStyledTitle
                    (this, getResources().getString(StringResources.checklist_text)));
        } catch (Exception ex) {
            Objects.requireNonNull(getSupportActionBar()).setTitle(getResources().getString(StringResources.checklist_text));
        }
        Objects.requireNonNull(getSupportActionBar()).show();
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolBar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.checklist_color_dark));

        fabAddItem.setOnClickListener(this);
        metTime.setOnClickListener(this);
        metDate.setOnClickListener(this);

        adapter = new ScreenListAdapter(this, this);
        recCheckListItem.setAdapter(adapter);
        recCheckListItem.setLayoutManager(new LinearLayoutManager(this));
        // Copies the split arrays into the parallel lists. checkedList is indexed by the length of
        // itemList, so it must have at least as many entries as itemList.
        for (int i = 0; i < itemList.length; i++) {
            items.add(itemList[i]);
            checks.add(checkedList[i]);
            adapter.refresh();
        }

        //Configure the Reminder Date Picker
        Calendar newCal = this.calendar = Calendar.getInstance();
        // newCal and the calendar field are the same object, so the picker opens on the reminder's
        // date when one is set, and on today when reminderTimeMillis is 0.
        if (reminderTimeMillis != 0) newCal.setTimeInMillis(reminderTimeMillis);
        // Two pickers share CheckListDateSetListener and are told apart by the code: 0 for the
        // reminder date field, 1 for the toolbar calendar action, which starts at the entry date.
        startDatePicker = new DatePickerDialog(this, new CheckListDateSetListener(this, 0),
                this.calendar.get(Calendar.YEAR),
                this.calendar.get(Calendar.MONTH),
                this.calendar.get(Calendar.DAY_OF_MONTH));
        calendarDatePicker = new DatePickerDialog(this, new CheckListDateSetListener(this, 1),
                reminderCalendar.get(Calendar.YEAR), reminderCalendar.get(Calendar.MONTH), reminderCalendar.get(Calendar.DAY_OF_MONTH));
        calendarDatePicker.setTitle("");
        //Configure the Reminder Time Picker
        reminderTimePicker = new TimePickerDialog(this, new TimePickerListener
                (this, 1), reminderHour, reminderMinute, false);

        //Notification permission check
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.checkSelfPermission(CheckListEditActivity.this,
                    android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationsAllowed = true;
            }
        } else notificationsAllowed = true;

        // AndroidX requires registerForActivityResult to run before the activity is started, which
        // is why it is done here in onCreate; ActivityResultListener handles the permission
        // result.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultListener(3, this)
        );

        checkSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(3, this));

        //Set up banner ad
        if (!prefs.getBoolean("is_calendar_elite", false) && !fromNotification) {
            try {
                LinearLayout bannerAdLayout = (LinearLayout) findViewById(ResourceIds.ll_banner_ad);
                Context applicationContext = getApplicationContext();
                AdSize adSize;
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    // The adaptive banner width is in dp, worked out as widthPixels / density.
                    // Example: 1080 px at density 2.625 gives 411 dp. If measuring fails,
                    // SMART_BANNER is used.
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (metrics.widthPixels / metrics.density));
                } catch (Exception ex) {
                    adSize = AdSize.SMART_BANNER;
                }
                BannerAdLoader.load(applicationContext, bannerAdLayout, adSize);
            } catch (Exception ex) {
                // If any part of the banner setup fails, the error is logged and the banner
                // container is hidden.
                ex.printStackTrace();
                ((LinearLayout) findViewById(ResourceIds.ll_banner_ad)).setVisibility(View.GONE);
            }
        }

        // MobileAds is initialized on every launch, elite users included.
        MobileAds.initialize(this, new AdInitializationListener(2));
        // The interstitial is requested only for non-elite users outside the notification path.
        // Both else branches leave interstitialAd null, so saving goes straight to exitActivity.
        if (!prefs.getBoolean("is_calendar_elite", false)) {
            if (!fromNotification) {
                try {
                    //Set an interstitial ad when exiting from the activity
                    InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                            new AdRequest.Builder().build(), new InterstitialAdCallback(this, 3));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else interstitialAd = null;
        } else interstitialAd = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_common_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int menuItemId = item.getItemId();
        // Up navigation finishes without saving or setting a result; the checks below do not match
        // this id.
        if (menuItemId == android.R.id.home) finish();
        if (menuItemId == ResourceIds.action_save) {
            boolean hasErrors = false;
            // Saving requires a non-empty title and at least one item; otherwise a validation
            // dialog is shown and nothing is written.
            if (AppUtils.isEmpty(metTitle)) hasErrors = true;
            if (checks.size() <= 0 || items.size() <= 0) hasErrors = true;

            if (!hasErrors) {
                ChecklistNotes notes = new ChecklistNotes();
                // notesTitle is refreshed from the field, so the alarm below uses the edited
                // title.
                notes.setTitle(notesTitle = AppUtils.getText(metTitle));
                notes.setEntryDate(entryDate);
                notes.setItemsList(ListJoiner.join(this.items));
                notes.setCheckList(ListJoiner.join(this.checks));
                notes.setReminderEnabled(reminderEnabled);
                notes.setReminderDateInMillis(reminderDateMillis);
                notes.setReminderTimeInMillis(reminderTimeMillis);
                // Writes the fields set above onto the existing row with id notesId.
                notes.update(notesId);
                hideKeyboard();
                // The old alarm is always cancelled first. An edited reminder then replaces it,
                // and turning the switch off leaves no alarm behind.
                cancelAlarm(notesId);
                if (notificationsAllowed && checkSwitch.isChecked()) {
                    String title = notesTitle;
                    try {
                        Calendar reminderTime = Calendar.getInstance();
                        reminderTime.setTimeInMillis(reminderTimeMillis);
                        Intent alarmIntent = new Intent(this, CheckListReceiver.class);
                        alarmIntent.putExtra("title", title);
                        alarmIntent.putExtra("message", "");
                        alarmIntent.putExtra("unique_notes_id", notesId);
                        // The request code notesId gives each note its own pending alarm, and
                        // FLAG_UPDATE_CURRENT replaces the extras of a matching one. From API 31
                        // (S) a mutability flag is required, so FLAG_IMMUTABLE is added.
                        PendingIntent sender = PendingIntent.getBroadcast(this, notesId, alarmIntent,
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE |
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                        : PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
                        am.set(AlarmManager.RTC_WAKEUP, reminderTime.getTimeInMillis(), sender);
                    } catch (Exception e) {
                        // A scheduling failure is only logged; the note has already been saved.
                        e.printStackTrace();
                    }
                }
                // If an interstitial is loaded it is shown; otherwise the screen exits right away.
                if (interstitialAd != null) interstitialAd.show(this);
                else exitActivity();
            } else DateUtils.showDialog(this, getResources().getString(StringResources.validation_title),
                    getResources().getString(StringResources.validation_checklist_hint),
                    getResources().getString(StringResources.common_go_back_text));
        }
        if (menuItemId == ResourceIds.action_delete) {

            // Delete asks for confirmation first. CheckListDialogClickListener codes 0 and 1 tell
            // the proceed button from the go-back button.
            AlertDialog.Builder dialogueBox = new AlertDialog.Builder(this);
            dialogueBox.setPositiveButton(getResources().getString(StringResources.common_proceed_text), new CheckListDialogClickListener(this, 0));
            dialogueBox.setNegativeButton(getResources().getString(StringResources.common_go_back_text), new CheckListDialogClickListener(this, 1));
            LayoutInflater dialogueInflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") final View dialogueView = dialogueInflater.inflate(LayoutIds.dialog_delete_confirm, null);
            dialogueBox.setView(dialogueView);
            AlertDialog dialog = dialogueBox.create();
            dialog.setOnShowListener(new DialogButtonTypefaceListener(this, dialog, 0));

            dialog.show();
        }
        if (menuItemId == ResourceIds.action_calendar) {
            // Opens the picker that starts at the note's entry date (listener code 1).
            calendarDatePicker.show();
        }
        // Falls through to the superclass for any item not handled above.
        return super.onOptionsItemSelected(item);
    }

    public void cancelAlarm(int id) {
        try {

            // No extras are added: extras do not count when a PendingIntent is matched, so the
            // same component and the same request code id find the alarm set on save.
            Intent intent = new Intent(this, CheckListReceiver.class);

            PendingIntent sender = PendingIntent.getBroadcast(this, id, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE |
                            PendingIntent.FLAG_UPDATE_CURRENT
                            : PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
            am.cancel(sender);
        } catch (Exception e) {
            // Failures are only logged, so a cancel error never blocks saving.
            e.printStackTrace();
        }
    }
}
