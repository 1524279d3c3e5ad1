/*
 * Edits a saved voice note. onCreate fills the form either from the launching intent's extras or,
 * when opened from a reminder notification, from the bundle VoiceNotesReceiver builds, then sets
 * up the reminder and entry date pickers, the reminder switch, the permission launcher and the
 * ads. Recording goes through openRecorder, and its result (request code 71) replaces voicePath,
 * voiceDuration and the duration label. Saving writes the form into the VoiceNotes row for
 * notesId, cancels any alarm for that id and, when the switch is on and notifications are allowed,
 * schedules a new broadcast to VoiceNotesReceiver at reminderTimeMillis. Save ends by showing a
 * loaded interstitial or by calling exitActivity.
 */
package com.belrevia.calendar.voicenotes;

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
import android.net.Uri;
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
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.database.VoiceNotes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.agenda.AdInitializationListener;
import ads.BannerAdLoader;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.InterstitialAdCallback;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import app.ui.widget.BaseActivity;
import app.support.ConsentController;
import compat.ActivityResultListener;
import compat.PermissionUtils;
import app.calendar.ui.PermissionPromptListener;
import app.calendar.listeners.TimePickerListener;
import app.util.ToastUtils;
import app.dialogs.SwitchCheckedListener;
import app.di.AppUtils;
import app.di.DateUtils;
import app.voicenotes.ui.VoiceNotesEditDateListener;
import app.voicenotes.ui.VoiceNotesEditDialogListener;
import app.voicenotes.ui.VoiceNotesEditShowListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class VoiceNotesEditActivity extends BaseActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public String notesTitle;
    public String notesCaption;
    public MaterialEditText titleInput;
    public MaterialEditText contentInput;
    public MaterialEditText dateInput;
    public MaterialEditText timeInput;
    public Button recordStopButton;
    public LinearLayout alarmLayout;
    public LinearLayout playVoiceLayout;
    public SwitchCompat reminderSwitch;
    public Calendar reminderCalendar;
    public DatePickerDialog datePickerDialog;
    public DatePickerDialog entryDatePickerDialog;
    public TimePickerDialog timePickerDialog;
    public int timeHour;
    public int timeMinute;
    /**
     * Reminder flag kept as the string "1" or "0". It is saved into the record unchanged and
     * tested with equalsIgnoreCase("1") in onCreate.
     */
    public String reminderEnabled = "0";
    /**
     * Gates saving and playback. onCreate always sets it to true, so on this screen the record
     * button opens the discard dialog instead of going straight to the recorder.
     */
    public boolean recorded = false;
    /**
     * Length of the recording in milliseconds. The recorder reports seconds, which
     * onActivityResult multiplies by 1000.
     */
    public long voiceDuration = 0L;
    /**
     * The full reminder instant. It seeds the time picker, fills both the date and time fields,
     * and sets when the alarm fires.
     */
    public long reminderTimeMillis;
    /**
     * Saved with the note, but not used to schedule the alarm.
     */
    public long reminderDateMillis;
    public long entryDate;
    /**
     * Row id used for the update. It is also the request code of the reminder PendingIntent, which
     * lets cancelNotesDailyAlarm find the alarm again.
     */
    public int notesId;
    public ProductRegular durationText;
    public ProductBold dateText;
    /**
     * True only when the extras carry from_notification. This picks how the form is filled,
     * whether an interstitial loads, and how exitActivity leaves.
     */
    public boolean fromNotification = false;
    public String voicePath;
    /**
     * True if notifications may be posted. Save skips scheduling the alarm when this is false.
     */
    public boolean notificationsAllowed = false;
    public ActivityResultLauncher permissionLauncher;
    public GregorianCalendar entryCalendar;
    public SharedPreferences adPrefs;
    /**
     * Stays null unless it is assigned elsewhere. While it is null, save calls exitActivity
     * directly.
     */
    public InterstitialAd interstitialAd;
    public ConsentController durationFormatter;

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 202 is the request code onClick passes to requestPermissions for the record and storage
        // pair.
        if (requestCode == 202) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted. For example, audio granted (0) plus storage denied (-1) gives -1, and
            // the hint toast is shown. Index 0 is RECORD_AUDIO and index 1 is
            // WRITE_EXTERNAL_STORAGE, in the order of the requested array.
            if (grantResults.length > 0
                    && (grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                openRecorder();
            } else {
                try {
                    ToastUtils.show(Toast.LENGTH_SHORT, this, getResources().getString(StringResources.audio_storage_permission_hint));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(StyleIds.VoiceNotesTheme);
        setContentView(LayoutIds.form_voice_notes_add);
        toolbar = findViewById(ResourceIds.tool_bar);
        recordStopButton = findViewById(ResourceIds.bt_record_stop);
        titleInput = findViewById(ResourceIds.met_title);
        contentInput = findViewById(ResourceIds.met_content);
        dateInput = findViewById(ResourceIds.met_date);
        timeInput = findViewById(ResourceIds.met_time);
        reminderSwitch = findViewById(ResourceIds.switch_notes);
        alarmLayout = findViewById(ResourceIds.ll_alarm);
        playVoiceLayout = findViewById(ResourceIds.ll_play_voice);
        durationText = findViewById(ResourceIds.tv_recorded_duration);
        dateText = findViewById(ResourceIds.tv_date);
        durationFormatter = new ConsentController();
        Bundle parameters = getIntent().getExtras();

        // Extras can be null when the activity is started without any. fromNotification then stays
        // false.
        if (parameters != null) {
            fromNotification = parameters.getBoolean("from_notification");
        }

        adPrefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
        entryCalendar = new GregorianCalendar();

        if (fromNotification) {
            // The notification path turns the reminder on, so the switch is checked and the alarm
            // fields are shown.
            reminderEnabled = "1";
            reminderTimeMillis = parameters.getLong("voice_reminder_time");
            reminderDateMillis = parameters.getLong("voice_reminder_date");
            // The reminder notification passes the note id under "id"
            notesId = parameters.containsKey("notes_id") ? parameters.getInt("notes_id") : parameters.getInt("id");
            entryDate = parameters.getLong("entry_date");
            notesCaption = parameters.getString("notes_caption");
            notesTitle = parameters.getString("notes_title");
            voicePath = parameters.getString("voice_path");
            // Defaults to 0 when the key is absent, which shows a zero duration.
            voiceDuration = parameters.getLong("voice_duration", 0L);
        } else {
            // With no extras, the id defaults to 1 and the entry date to 1 ms after the epoch.
            notesId = getIntent().getIntExtra("id", 1);
            notesTitle = getIntent().getStringExtra("notes_title");
            notesCaption = getIntent().getStringExtra("notes_caption");
            entryDate = getIntent().getLongExtra("entry_date", 1L);

            /* Setting the default value of reminder switch */
            reminderEnabled = getIntent().getStringExtra("voice_reminder_enabled");
            // A missing flag counts as reminder off.
            if (reminderEnabled == null)
                reminderEnabled = "0";

            // Missing reminder times default to now, so the pickers and a newly enabled reminder
            // start at the current moment.
            reminderTimeMillis = getIntent().getLongExtra("voice_reminder_time", DateUtils.now());
            reminderDateMillis = getIntent().getLongExtra("voice_reminder_date", DateUtils.now());
            voiceDuration = getIntent().getLongExtra("voice_duration", 0L);
            voicePath = getIntent().getStringExtra("voice_path");
        }

        entryCalendar.setTimeInMillis(entryDate);
        titleInput.setText(notesTitle);
        contentInput.setText(notesCaption);
        dateText.setText(DateUtils.formatDate(entryDate));
        durationText.setText(durationFormatter.formatDuration(voiceDuration));
        // The play area is shown and recorded is set to true whatever voicePath holds. This lets
        // save go through without recording again.
        playVoiceLayout.setVisibility(LinearLayout.VISIBLE);
        recorded = true;

        // The switch is set here, before its listener is attached further down, so loading the
        // saved state does not fire that listener.
        if (reminderEnabled.equalsIgnoreCase("1")) {
            reminderSwitch.setChecked(true);
            alarmLayout.setVisibility(View.VISIBLE);
            dateInput.setText(DateUtils.formatDate(reminderTimeMillis));
            timeInput.setText(DateUtils.formatTime(reminderTimeMillis));
        }

        titleInput.setTypeface(AppUtils.getTypeface(this));
        contentInput.setTypeface(AppUtils.getTypeface(this));
        dateInput.setTypeface(AppUtils.getTypeface(this));
        timeInput.setTypeface(AppUtils.getTypeface(this));
        setSupportActionBar(toolbar);

        // Falls back to the plain title string if the styled title throws.
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.voice_notes_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.voice_notes_text));
        }

        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.voice_notes_color_dark));

        playVoiceLayout.setOnClickListener(this);
        recordStopButton.setOnClickListener(this);
        timeInput.setOnClickListener(this);
        dateInput.setOnClickListener(this);

        // Calendar instance to get system calendar defaults
        reminderCalendar = Calendar.getInstance();
        // A value of 0 (for example, a notification bundle without the key) keeps the calendar at
        // the current time.
        if (reminderTimeMillis != 0) {
            reminderCalendar.setTimeInMillis(reminderTimeMillis);
        }
        timeHour = reminderCalendar.get(Calendar.HOUR_OF_DAY);
        timeMinute = reminderCalendar.get(Calendar.MINUTE);

        // The reminder date picker is seeded from reminderCalendar. Calendar and DatePickerDialog
        // both count months from 0, so the month needs no adjustment.
        datePickerDialog = new DatePickerDialog(this, new VoiceNotesEditDateListener(this, 1), reminderCalendar
                .get(Calendar.YEAR), reminderCalendar.get(Calendar.MONTH), reminderCalendar
                .get(Calendar.DAY_OF_MONTH));

        // The entry date picker is opened from the toolbar's calendar action and is seeded from
        // entryCalendar.
        entryDatePickerDialog = new DatePickerDialog(this, new VoiceNotesEditDateListener(this, 0), entryCalendar
                .get(Calendar.YEAR), entryCalendar.get(Calendar.MONTH), entryCalendar
                .get(Calendar.DAY_OF_MONTH));

        // TimePickerDialog initialization taking hour, minute and
        // '24 hours view' parameters
        timePickerDialog = new TimePickerDialog(this, new TimePickerListener(this, 11), timeHour,
                timeMinute, false);

        // POST_NOTIFICATIONS is a runtime permission only from Android 13. Earlier versions need
        // no grant, so they count as allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                notificationsAllowed = true;
            }
        } else {
            notificationsAllowed = true;
        }

        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED, which is why it happens in onCreate.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultListener(15, this));
        reminderSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(10, this));

        // Elite users, as stored in the ad prefs file, get neither the banner nor the
        // interstitial.
        boolean isEliteUser = adPrefs.getBoolean("is_calendar_elite", false);

        if (!isEliteUser) {
            try {
                LinearLayout adContainer = findViewById(ResourceIds.ll_banner_ad);
                Context context = this.getApplicationContext();
                AdSize adSize;

                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float widthPixels = outMetrics.widthPixels;
                    float density = outMetrics.density;
                    // The adaptive banner takes its width in dp, which is pixel width divided by
                    // density. For example, 1080 px / 2.75 gives 392 dp.
                    int adWidth = (int) (widthPixels / density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                } catch (Exception e) {
                    // Fall back to the smart banner size when display metrics are unavailable
                    adSize = AdSize.SMART_BANNER;
                }

                BannerAdLoader.load(context, adContainer, adSize);
            } catch (Exception e) {
                e.printStackTrace();
                LinearLayout adContainer = findViewById(ResourceIds.ll_banner_ad);
                adContainer.setVisibility(View.GONE);
            }
        }

        // The ads SDK is initialised for every user, elite or not.
        MobileAds.initialize(this, new AdInitializationListener(19));

        if (!isEliteUser) {
            // The interstitial loads only for non-elite users who did not come from a
            // notification. In every other case it stays null and save exits directly.
            if (!fromNotification) {
                try {
                    AdRequest interstitialAdRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", interstitialAdRequest,
                            new InterstitialAdCallback(this, 20));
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
     * Exit from activity based on source of notes detail launch
     */
    public final void exitActivity() {
        // A notification launch has no caller waiting for a result, so this starts the details
        // screen for the entry date. Otherwise the entry date goes back to the caller as an OK
        // result.
        if (fromNotification) {
            Intent parentIntent = new Intent(this, VoiceNotesDetailsActivity.class);
            parentIntent.putExtra("entry_date", entryDate);
            startActivity(parentIntent);
            finish();
        } else {
            Intent parentIntent = new Intent();
            parentIntent.putExtra("entry_date", entryDate);
            setResult(Activity.RESULT_OK, parentIntent);
            finish();
        }
    }

    public final void openRecorder() {
        // The explicit class name sends this ACTION_EDIT intent to the recorder activity in this
        // app. Its result returns through onActivityResult under request code 71.
        Intent recorderIntent = new Intent(Intent.ACTION_EDIT, Uri.parse("record"));
        recorderIntent.putExtra("was_get_content_intent", true);
        recorderIntent.setClassName("com.belrevia.calendar", "com.belrevia.calendar.voicenotes.record.MusicEditActivity");
        startActivityForResult(recorderIntent, 71);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful recording is taken. A cancelled one leaves the previous path and
        // duration as they were.
        if (requestCode == 71 && resultCode == Activity.RESULT_OK) {
            recorded = true;
            // The recorder reports whole seconds. For example, 42 becomes 42000 ms before it is
            // formatted.
            voiceDuration = (data.getIntExtra("recorded_duration", 0)) * 1000L;
            voicePath = data.getStringExtra("recorded_output_path");
            durationText.setText(durationFormatter.formatDuration(voiceDuration));
            playVoiceLayout.setVisibility(LinearLayout.VISIBLE);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuIds.menu_common_edit, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        // Home finishes without setting a result. The method does not return here, so the later
        // checks and super still run.
        if (itemId == android.R.id.home) {
            finish();
        }

        if (itemId == ResourceIds.action_calendar) {
            entryDatePickerDialog.show();
        }

        /* Save Action */
        if (itemId == ResourceIds.action_save) {
            // Save first needs a non-empty title, then a recording. Each missing part shows its
            // own validation dialog.
            if (!AppUtils.isEmpty(titleInput)) {
                if (recorded) {
                    VoiceNotes notes = new VoiceNotes();
                    notes.setTitle(AppUtils.getText(titleInput));
                    notes.setCaption(AppUtils.getText(contentInput));
                    notes.setVoicePath(voicePath);
                    notes.setEntryDate(entryDate);
                    notes.setDuration(voiceDuration);
                    notes.setReminderEnabled(reminderEnabled);
                    notes.setReminderDateInMillis(reminderDateMillis);
                    notes.setReminderTimeInMillis(reminderTimeMillis);
                    // Writes the collected fields onto the existing row with id notesId.
                    notes.update(notesId);

                    // The old alarm is always cancelled first. A switched-off reminder then leaves
                    // no alarm, and a switched-on one replaces the previous alarm rather than
                    // adding a second.
                    cancelNotesDailyAlarm(notesId);

                    if (notificationsAllowed) {
                        if (reminderSwitch.isChecked()) {
                            String reminderTitle = AppUtils.getText(titleInput);
                            String reminderMessage = AppUtils.getText(contentInput);
                            try {
                                Calendar alarmCalendar = Calendar.getInstance();
                                // The alarm fires at reminderTimeMillis alone. reminderDateMillis
                                // plays no part.
                                alarmCalendar.setTimeInMillis(reminderTimeMillis);
                                Intent alarmIntent = new Intent(this, VoiceNotesReceiver.class);
                                alarmIntent.putExtra("title", reminderTitle);
                                alarmIntent.putExtra("message", reminderMessage);
                                // The receiver looks the note up by this id to build its
                                // notification.
                                alarmIntent.putExtra("unique_notes_id", notesId);
                                PendingIntent sender;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    // notesId is the request code. Extras are ignored when
                                    // PendingIntents are matched, so this pairs with the one in
                                    // cancelNotesDailyAlarm. FLAG_UPDATE_CURRENT refreshes the
                                    // title and message extras, and from Android 12 a mutability
                                    // flag such as FLAG_IMMUTABLE is required.
                                    sender = PendingIntent.getBroadcast(this, notesId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                } else {
                                    sender = PendingIntent.getBroadcast(this, notesId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                }
                                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                                // AlarmManager.set is inexact from API 19, so the system may
                                // deliver the broadcast somewhat later than the set time.
                                am.set(AlarmManager.RTC_WAKEUP, alarmCalendar.getTimeInMillis(), sender);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The keyboard is hidden before leaving the screen, but only if a view
                    // currently has focus.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View focusedView = getCurrentFocus();
                    if (focusedView != null) {
                        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                    }

                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        exitActivity();
                    }
                } else {
                    DateUtils.showDialog(this, getResources().getString(StringResources.validation_title), getResources().getString(StringResources.no_voice_recorded_hint), getResources().getString(StringResources.common_go_back_text));
                }
            } else {
                DateUtils.showDialog(this, getResources().getString(StringResources.validation_title), getResources().getString(StringResources.voice_note_empty_validation), getResources().getString(StringResources.common_go_back_text));
            }

        }

        /* Delete action */
        if (itemId == ResourceIds.action_delete) {
            // Confirmation dialog for delete. What its buttons do is handled by
            // VoiceNotesEditDialogListener with codes 2 and 3.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            // Setting Positive "Yes" Button
            alertDialogBuilder.setPositiveButton(getResources().getString(StringResources.common_proceed_text), new VoiceNotesEditDialogListener(this, 2));

            // Setting Negative "NO" Button
            alertDialogBuilder.setNegativeButton(getResources().getString(StringResources.common_go_back_text), new VoiceNotesEditDialogListener(this, 3));

            LayoutInflater factory = LayoutInflater.from(this);

            final View view = factory.inflate(LayoutIds.dialog_delete_confirm, null);

            alertDialogBuilder.setView(view);
            final AlertDialog alert = alertDialogBuilder.create();

            alert.setOnShowListener(new VoiceNotesEditShowListener(this, alert, 1));

            alert.show();
        }

        // Every item also passes through the superclass, whose return value is the result.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Method to cancel already set alarm by PendingIntent
     */
    public final void cancelNotesDailyAlarm(int id) {
        try {
            // The intent has no extras, but it still matches the scheduled one because matching
            // ignores extras. id must equal the notesId used when scheduling. Cancelling when no
            // alarm exists has no effect.
            Intent intent = new Intent(this, VoiceNotesReceiver.class);
            PendingIntent sender;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                sender = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                sender = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            am.cancel(sender);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.bt_record_stop) {
            // When a recording exists, the user is asked to confirm discarding it. The dialog's
            // buttons go to VoiceNotesEditDialogListener with codes 0 and 1.
            if (recorded) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VoiceNotesEditActivity.this);

                // Setting Positive "Yes" Button
                alertDialogBuilder.setPositiveButton(getResources().getString(StringResources.common_proceed_text), new VoiceNotesEditDialogListener(this, 0));
                // Setting Negative "NO" Button
                alertDialogBuilder.setNegativeButton(getResources().getString(StringResources.common_go_back_text), new VoiceNotesEditDialogListener(this, 1));
                LayoutInflater factory = LayoutInflater.from(VoiceNotesEditActivity.this);

                final View dialogView = factory.inflate(LayoutIds.dialog_discard_voice_note, null);

                alertDialogBuilder.setView(dialogView);

                final AlertDialog alert = alertDialogBuilder.create();

                alert.setOnShowListener(new VoiceNotesEditShowListener(VoiceNotesEditActivity.this, alert, 0));
                alert.show();
            } else {
                // The order matters: onRequestPermissionsResult reads index 0 as audio and index 1
                // as storage.
                String[] recordPermission = new String[2];
                recordPermission[0] = "android.permission.RECORD_AUDIO";
                recordPermission[1] = "android.permission.WRITE_EXTERNAL_STORAGE";
                boolean recordPermissionGranted = false;
                boolean storagePermissionGranted = false;

                if (PermissionUtils.checkSelfPermission(VoiceNotesEditActivity.this, "android.permission.RECORD_AUDIO") ==
                        PackageManager.PERMISSION_GRANTED) {
                    recordPermissionGranted = true;
                }

                if (PermissionUtils.checkSelfPermission(VoiceNotesEditActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") ==
                        PackageManager.PERMISSION_GRANTED) {
                    storagePermissionGranted = true;
                }

                // Either permission missing starts the request flow. Only RECORD_AUDIO is checked
                // for a rationale. Without one, the request goes straight out with code 202; with
                // one, an explanation dialog comes first and carries the same array.
                if (!recordPermissionGranted || !storagePermissionGranted) {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(VoiceNotesEditActivity.this, "android.permission.RECORD_AUDIO")) {
                        PermissionUtils.requestPermissions(VoiceNotesEditActivity.this, recordPermission, 202);
                    } else {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VoiceNotesEditActivity.this);
                        alertDialogBuilder.setMessage(getResources().getString(StringResources.audio_storage_permission_hint));
                        alertDialogBuilder.setTitle(getResources().getString(StringResources.permission_text));
                        alertDialogBuilder.setPositiveButton(getResources()
                                .getText(StringResources.common_proceed_text), new PermissionPromptListener(VoiceNotesEditActivity.this, recordPermission,
                                3));
                        alertDialogBuilder.show();
                    }
                } else {
                    openRecorder();
                }
            }
        }

        if (view.getId() == ResourceIds.ll_play_voice) {
            if (recorded) {
                // The player gets only the file path. Its result uses request code 0, which
                // onActivityResult ignores.
                Intent audioPlay = new Intent(VoiceNotesEditActivity.this, VoiceNotePlayActivity.class);
                audioPlay.putExtra("voice_path", voicePath);
                startActivityForResult(audioPlay, 0);
            } else {
                DateUtils.showDialog(this, getResources().getString(StringResources.validation_title), getResources().getString(StringResources.no_voice_recorded_hint), getResources().getString(StringResources.common_go_back_text));
            }
        }

        // Both reminder fields open the pickers built in onCreate, which start at the reminder
        // time loaded then.
        if (view.getId() == ResourceIds.met_date) {
            datePickerDialog.show();
        }

        if (view.getId() == ResourceIds.met_time) {
            timePickerDialog.show();
        }
    }
}
