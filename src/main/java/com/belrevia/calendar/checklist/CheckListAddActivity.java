/*
 * Screen for creating a checklist: a title, items added through a dialog opened by the floating
 * button, and an optional reminder. Item texts and their checked flags live in two parallel lists;
 * the adapter shows them and notifyChanged trims them together. Saving needs a title and at least
 * one item. It stores a ChecklistNotes row with both lists joined, and schedules an alarm
 * broadcast when notifications are allowed and the switch is on. It then shows a loaded
 * interstitial or leaves through exitActivity. Banner and interstitial ads are requested only
 * while the elite flag in the ad preferences is unset.
 */
package com.belrevia.calendar.checklist;

import compat.PermissionUtils;

import compat.ActivityResultListener;

import android.Manifest;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductBold;
import com.belrevia.calendar.database.ChecklistNotes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rengwuxian.materialedittext.MaterialEditText;

import androidx.activity.result.contract.ActivityResultContracts;

import network.NetworkHelper;

import app.ui.widget.BaseActivity;

import app.dialogs.SwitchCheckedListener;
import app.dialogs.DialogTypefaceListener;

import app.ids3.InterstitialAdCallback;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.ResourceIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import app.calendar.listeners.CheckListAddClickListener;
import app.calendar.listeners.DatePickerListener;
import app.calendar.listeners.TimePickerListener;
import app.calendar.listeners.ScreenListAdapter;
import app.calendar.listeners.RefreshListener;

import app.di.AppUtils;
import app.di.DateUtils;

import ads.BannerAdLoader;

import app.util.ListJoiner;

import app.agenda.AdInitializationListener;

public class CheckListAddActivity extends BaseActivity implements RefreshListener, View.OnClickListener {

    /**
     * Used as the empty threshold in notifyChanged: a size of 0 or less means no item is left.
     */
    public static final int defaultItemPosition = 0;
    /**
     * Index i here pairs with index i in itemChecked, so every add or remove must touch both lists
     * at the same position.
     */
    public final ArrayList<String> itemTexts = new ArrayList<>();
    /**
     * Checked state per item, kept as strings so it can be joined for storage alongside itemTexts.
     */
    public final ArrayList<String> itemChecked = new ArrayList<>();
    /**
     * Sent as the message extra of the reminder broadcast; it is a single space.
     */
    public final String message = " ";
    /**
     * Day the checklist belongs to, in millis. It comes from the entry_date extra or defaults to
     * today; it is saved with the row and handed back on exit.
     */
    public long entryDate;
    public RefreshListener itemActionListener;
    /**
     * The GregorianCalendar for selected date
     */
    public GregorianCalendar entryCalendar, reminderCalendar;
    /**
     * Time of day when the screen opened; it seeds both the default reminder time and the time
     * picker.
     */
    public int reminderHour, reminderMinute;
    public MaterialEditText titleEditText, dateEditText, timeEditText;
    public Toolbar toolbar;
    public EditText itemEditText;
    public ScreenListAdapter itemsAdapter;
    public RecyclerView itemsRecyclerView;
    public LinearLayout checklistLabelLayout, alarmLayout;
    public FloatingActionButton addItemFab;
    public ProductBold dateLabel;
    public SwitchCompat reminderSwitch;
    /**
     * reminderEnabled starts as "0" and is stored as-is in the row's reminder column on save.
     */
    public String reminderEnabled = "0", title;
    public DatePickerDialog dateDialog, reminderDateDialog;
    public TimePickerDialog timeDialog;
    /**
     * Set in onCreate from the notification permission check; save schedules an alarm only when
     * this is true.
     */
    public boolean notificationsAllowed = false;
    public SharedPreferences adPrefs;
    public InterstitialAd interstitialAd;
    public NetworkHelper adPolicy;
    public ActivityResultLauncher permissionLauncher;
    /**
     * reminderDateMillis is the day after entryDate; reminderTimeMillis is that day plus the
     * opening hour and minute. Both are saved, and the alarm fires at reminderTimeMillis.
     */
    public long reminderTimeMillis, reminderDateMillis;
    /**
     * Row id after saving. It also serves as the PendingIntent request code, so each saved
     * checklist has its own alarm slot.
     */
    public int notesId = 1;

    /**
     * Removes the item at currentPosition from both parallel lists, refreshes the adapter, then
     * swaps between the empty label and the list. currentPosition must be a valid index or remove
     * throws; e.g. removing the only item leaves size 0, which shows the label.
     */
    @Override
    public final void notifyChanged(int currentPosition) {
        itemTexts.remove(currentPosition);
        itemChecked.remove(currentPosition);

        itemsAdapter.refresh();

        //Handling linear_layout related view
        if (itemTexts.size() <= defaultItemPosition) {
            //disabling recyclerview since the item is empty
            checklistLabelLayout.setVisibility(View.VISIBLE);
            itemsRecyclerView.setVisibility(View.GONE);
        } else {
            //enabling recyclerview since the item has items
            checklistLabelLayout.setVisibility(View.GONE);
            itemsRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the saved date back to the caller. When opened from home, it starts the details screen
     * for entryDate with CLEAR_TOP, so an existing details screen above the root is reused rather
     * than stacked. Otherwise it returns entry_date through setResult for a caller waiting on a
     * result.
     */
    public final void exitActivity() {
        if (getIntent().getBooleanExtra("is_from_home", false)) {
            Intent intent = new Intent(this, CheckListDetailsActivity.class);
            intent.putExtra("entry_date", entryDate);
            intent.putExtra("is_first_entry", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
     * Hides the soft keyboard from the focused view's window; when nothing has focus there is no
     * token, so it returns early.
     */
    public final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        View v = CheckListAddActivity.this.getCurrentFocus();
        if (v == null)
            return;

        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Single click handler for three views told apart by id. The floating button opens the
     * add-item dialog; the date and time fields open pickers built in onCreate.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.fab_add_check_list_item) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CheckListAddActivity.this);

            alertDialogBuilder.setPositiveButton(getResources().getString(StringResources.add_item_text), new CheckListAddClickListener(this, 0));
            alertDialogBuilder.setNegativeButton(getResources().getString(StringResources.common_go_back_text), new CheckListAddClickListener(this, 1));

            LayoutInflater layoutInflater = getLayoutInflater();
            View alertView = layoutInflater.inflate(LayoutIds.dialog_checklist_add, null);

            //Setting view
            alertDialogBuilder.setView(alertView);

            AlertDialog alertDialog = alertDialogBuilder.create();
            // Stored in a field rather than a local, so the typed text stays reachable after
            // onClick returns.
            itemEditText = alertView.findViewById(ResourceIds.et_title);
            itemEditText.setTypeface(AppUtils.getTypeface(this));
            alertDialog.setOnShowListener(new DialogTypefaceListener(this, alertDialog, 1));
            alertDialog.show();
        }
        if (view.getId() == ResourceIds.met_date) {
            // dateDialog was built from the default reminder, so it first opens on the day after
            // entryDate.
            dateDialog.show();
        }
        if (view.getId() == ResourceIds.met_time) {
            timeDialog.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.CheckListTheme);
        setContentView(LayoutIds.form_add_checklist);

        //declarations
        toolbar = findViewById(ResourceIds.tool_bar);
        titleEditText = findViewById(ResourceIds.met_title);
        dateEditText = findViewById(ResourceIds.met_date);
        timeEditText = findViewById(ResourceIds.met_time);
        addItemFab = findViewById(ResourceIds.fab_add_check_list_item);
        dateLabel = findViewById(ResourceIds.tv_date);
        itemsRecyclerView = findViewById(ResourceIds.rec_check_list_item);
        checklistLabelLayout = findViewById(ResourceIds.ll_checklist_label);
        reminderSwitch = findViewById(ResourceIds.switch_check_list);
        alarmLayout = findViewById(ResourceIds.ll_alarm);

        adPrefs = getSharedPreferences("dgCalendarAdPrefsFile", MODE_PRIVATE);

        //Init to show ads based on some conditions
        adPolicy = new NetworkHelper(this, 0);

        //Getting current date details
        entryCalendar = new GregorianCalendar();
        // Without an entry_date extra, the default is today's year, month and day from the fresh
        // calendar, turned into millis by DateUtils.toMillis.
        entryDate = getIntent().getLongExtra("entry_date", DateUtils.toMillis(entryCalendar.get(Calendar.YEAR),
                entryCalendar.get(Calendar.MONTH), entryCalendar.get(Calendar.DAY_OF_MONTH)));

        //set calendar timeInMillis
        entryCalendar.setTimeInMillis(entryDate);

        //Set the date in layout
        dateLabel.setText(DateUtils.formatDate(entryDate));
        dateEditText.setText(DateUtils.formatDate(entryDate));
        // Both field texts are overwritten a few steps below with the default reminder date and
        // time.
        timeEditText.setText(DateUtils.getCurrentTime());

        reminderCalendar = new GregorianCalendar();
        //current time of day, used for the default reminder
        reminderHour = reminderCalendar.get(Calendar.HOUR_OF_DAY);
        reminderMinute = reminderCalendar.get(Calendar.MINUTE);
        //default reminder is the day after the entry date at the current time of day
        reminderCalendar.setTimeInMillis(entryDate);
        reminderCalendar.add(Calendar.DATE, 1);
        // Worked example: with entryDate at midnight and the screen opened at 14:30, the next
        // day's start plus 14*3,600,000 + 30*60,000 = 52,200,000 ms gives 14:30 on that day. The
        // largest offset, 23*3,600,000 + 59*60,000, still fits in an int.
        reminderDateMillis = reminderTimeMillis = reminderCalendar.getTimeInMillis();
        reminderTimeMillis += (reminderHour * 60 * 60 * 1000) + (reminderMinute * 60 * 1000);
        reminderCalendar.setTimeInMillis(reminderTimeMillis);
        //setting default reminder date on date edit text
        dateEditText.setText(DateUtils.formatDate(reminderTimeMillis));
        //setting default reminder time on time edit text
        timeEditText.setText(DateUtils.formatTime(reminderTimeMillis));

        //Setting typeface
        dateEditText.setTypeface(AppUtils.getTypeface(this));
        timeEditText.setTypeface(AppUtils.getTypeface(this));
        titleEditText.setTypeface(AppUtils.getTypeface(this));

        //Setting toolbar to app bar
        setSupportActionBar(toolbar);

        //To display title in action bar
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this,
                    getResources().getString(StringResources.checklist_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.checklist_text));
        }

        //Show action bar
        getSupportActionBar().show();

        //Enable back navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);

        //Setting toolbar title color
        toolbar.setTitleTextColor(Color.WHITE);

        //Setting the Status Bar Color
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.checklist_color_dark));

        // The activity handles clicks for all three views; onClick picks the action by view id.
        addItemFab.setOnClickListener(this);
        timeEditText.setOnClickListener(this);
        dateEditText.setOnClickListener(this);

        //Init adapter
        itemsAdapter = new ScreenListAdapter(this, this);

        //setting adapter
        itemsRecyclerView.setAdapter(itemsAdapter);
        itemsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //Init event date picker dialog
        dateDialog = new DatePickerDialog(this, new DatePickerListener(this,
                0), reminderCalendar.get(Calendar.YEAR), reminderCalendar.get(Calendar.MONTH), reminderCalendar.get(Calendar.DAY_OF_MONTH));

        //Init event entry date picker dialog
        reminderDateDialog = new DatePickerDialog(this, new DatePickerListener(this,
                1), entryCalendar.get(Calendar.YEAR), entryCalendar.get(Calendar.MONTH), entryCalendar.get(Calendar.DAY_OF_MONTH));
        // Opened from the toolbar calendar action. Unlike dateDialog, it starts on entryDate
        // itself rather than the reminder day.
        reminderDateDialog.setTitle("");

        //Init event time picker dialog
        timeDialog = new TimePickerDialog(this, new TimePickerListener(this,
                0), reminderHour, reminderMinute, false);

        //Check notification permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 (Tiramisu), posting notifications needs a runtime grant. Earlier
            // versions have no such permission, so the flag is set directly there.
            if (PermissionUtils.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                notificationsAllowed = true;
            }
        } else {
            notificationsAllowed = true;
        }

        //Setup launcher for handling notification permission
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ActivityResultListener(2, this));

        reminderSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(2, this));

        // Banner loading is skipped for elite users. Any exception while loading hides the banner
        // container instead of ending onCreate.
        if (!adPrefs.getBoolean("is_calendar_elite", false)) {
            try {
                LinearLayout bannerLayout = findViewById(ResourceIds.ll_banner_ad);
                Context applicationContext = getApplicationContext();
                AdSize adSize;
                try {
                    // Adaptive width in dp is the pixel width over density; e.g. 1080 px at
                    // density 2.75 gives 392 dp after the int cast.
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    //Adaptive banner sized to the screen width in dp
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (metrics.widthPixels / metrics.density));
                } catch (Exception e) {
                    // If measuring the display throws, the fixed smart banner size is used
                    // instead.
                    adSize = AdSize.SMART_BANNER;
                }
                BannerAdLoader.load(applicationContext, bannerLayout, adSize);
            } catch (Exception e) {
                e.printStackTrace();
                LinearLayout linearLayout = findViewById(ResourceIds.ll_banner_ad);
                linearLayout.setVisibility(View.GONE);
            }
        }

        //Init google ad
        MobileAds.initialize(this, new AdInitializationListener(1));

        //Ad related work
        if (!adPrefs.getBoolean("is_calendar_elite", false) && adPolicy.isOnline()) {
            // The interstitial is requested only when not elite and online. Save shows the ad only
            // if interstitialAd is non-null; otherwise it exits directly.
            try {
                String adId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
                InterstitialAd.load(this, adId, new AdRequest.Builder().build(),
                        new InterstitialAdCallback(this, 2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            interstitialAd = null;
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_calendar_save, menu);
        return true;
    }

    /**
     * Handles three actions by id: home closes without saving, save validates and stores the
     * checklist, and the calendar action opens reminderDateDialog. Every path still reaches the
     * superclass call at the end.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Finishing without setResult gives a waiting caller RESULT_CANCELED, so the details
            // screen does not reload.
            finish();
        }

        if (id == ResourceIds.action_save) {
            // Save needs a non-empty title and at least one item; otherwise the validation dialog
            // is shown and nothing is stored.
            if (!AppUtils.isEmpty(titleEditText) &&
                    itemTexts.size() > 0 && itemChecked.size() > 0) {
                //Saving check list data to database

                ChecklistNotes checklistNotes = new ChecklistNotes();
                title = AppUtils.getText(titleEditText);
                checklistNotes.setTitle(title);
                checklistNotes.setEntryDate(entryDate);
                // Both lists are joined in the same order, so item i and flag i still match when
                // read back.
                checklistNotes.setItemsList(ListJoiner.join(itemTexts));
                checklistNotes.setCheckList(ListJoiner.join(itemChecked));
                checklistNotes.setReminderEnabled(reminderEnabled);
                checklistNotes.setReminderDateInMillis(reminderDateMillis);
                checklistNotes.setReminderTimeInMillis(reminderTimeMillis);
                checklistNotes.save();

                // The id is read after save, because only a saved row has one; it keys the alarm
                // below.
                notesId = checklistNotes.getId();

                if (notificationsAllowed && reminderSwitch.isChecked()) {
                    //Scheduling the reminder alarm
                    try {
                        Calendar calendar = Calendar.getInstance();
                        // The alarm time is reminderTimeMillis: the day after entryDate at the
                        // opening time, unless a picker changed it.
                        calendar.setTimeInMillis(reminderTimeMillis);
                        Intent reminderIntent = new Intent(this, CheckListReceiver.class);
                        reminderIntent.putExtra("title", title);
                        reminderIntent.putExtra("message", message);
                        reminderIntent.putExtra("unique_notes_id", notesId);
                        // From Android 12 (S), a PendingIntent must declare its mutability, so
                        // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT swaps the extras of
                        // an existing PendingIntent with the same request code.
                        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                ? PendingIntent.getBroadcast(this, notesId, reminderIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                                : PendingIntent.getBroadcast(this, notesId, reminderIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        ((AlarmManager) getSystemService(Context.ALARM_SERVICE))
                                .set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                    } catch (Exception e) {
                        // A scheduling failure is printed and skipped; the row is already saved
                        // and the screen still exits below.
                        e.printStackTrace();
                    }
                }

                // Hidden before leaving, so the keyboard does not stay over the next screen.
                hideKeyboard();

                if (interstitialAd != null) {
                    // With an ad loaded, showing it takes the place of the direct exit;
                    // exitActivity is not called on this branch.
                    interstitialAd.show(this);
                } else {
                    exitActivity();
                }
            } else {
                DateUtils.showDialog(this,
                        getResources().getString(StringResources.validation_title),
                        getResources().getString(StringResources.validation_checklist_hint),
                        getResources().getString(StringResources.common_go_back_text));
            }
        }
        if (id == ResourceIds.action_calendar) {
            // Lets the user pick a different entry date from the toolbar.
            reminderDateDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }
}
