/*
 * Collects a new voice note, made of a title, an optional caption, a recording from a separate
 * recorder activity and an optional reminder, and stores it as a VoiceNotes record. The record
 * button first checks microphone permission and then launches the recorder for a result.
 * onActivityResult fills hasRecording, recordedPath and recordedDuration, and the save action
 * requires them. Saving checks the title, then the recording, writes the row, and schedules a
 * broadcast alarm keyed by the new row id when notifications are allowed and the switch is on. The
 * user then leaves either through an interstitial ad or through exitActivity, which hands
 * entryDate back to the note list.
 */
package com.belrevia.calendar.voicenotes;

import android.Manifest;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import ads.BannerAdLoader;

import app.agenda.AdInitializationListener;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.database.VoiceNotes;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rengwuxian.materialedittext.MaterialEditText;

import compat.ActivityResultListener;
import compat.PermissionUtils;


import app.dialogs.DialogTypefaceListener;
import app.dialogs.SwitchCheckedListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.calendar.listeners.TimePickerListener;

import app.calendar.ui.PermissionPromptListener;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.InterstitialAdCallback;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import app.support.ConsentController;

import app.util.ToastUtils;

import app.ui.widget.BaseActivity;

import app.di.AppUtils;
import app.di.DateUtils;

import app.voicenotes.ui.VoiceNotesAddDateListener;
import app.voicenotes.ui.VoiceNotesAddDialogListener;

/**
 * The activity is its own click listener, so the record button, play row, date field and time
 * field share one onClick that dispatches on the view id.
 */
@SuppressLint("NonConstantResourceId")
public class VoiceNotesAddActivity extends BaseActivity implements OnClickListener {

    public Toolbar toolbar;

    public Button recordStopButton;
    public MaterialEditText titleEdit, contentEdit, dateEdit, timeEditText;
    /**
     * Set only after the recorder returns RESULT_OK. It gates playback and saving, and it turns
     * the record button into a discard prompt.
     */
    public boolean hasRecording = false;
    public LinearLayout alarmLayout, playVoiceLayout;
    public SwitchCompat notesSwitch;
    public DatePickerDialog datePickerDialog, calendarDatePicker;
    public TimePickerDialog timePickerDialog;
    public String noteTitle, noteCaption, recordedPath;
    /**
     * recordedDuration is in milliseconds. reminderDateMillis is the day after entryDate, and
     * reminderTimeMillis adds a time of day on top of it.
     */
    public long recordedDuration = 0, entryDate, reminderTimeMillis, reminderDateMillis;
    public ConsentController durationFormatter;
    /**
     * Stored on the note as a string flag. It starts as "0".
     */
    public String reminderEnabled = "0";
    public GregorianCalendar entryCalendar;
    /**
     * Decided once in onCreate. Together with the reminder switch, it decides whether saving
     * schedules an alarm.
     */
    public boolean notificationsAllowed = false;
    public Calendar reminderCalendar;
    /**
     * notesId receives the saved row's id, which then becomes the alarm's PendingIntent request
     * code.
     */
    public int hour, minute, notesId = 1;
    public ProductRegular recordedDurationText;
    public InterstitialAd interstitialAd;
    public ActivityResultLauncher permissionLauncher;
    public ProductBold dateText;
    public SharedPreferences prefs;

    /**
     * There are two exits. With is_from_home, the note list is started for entryDate with
     * FLAG_ACTIVITY_CLEAR_TOP, which closes activities above an existing instance instead of
     * stacking another copy. Otherwise RESULT_OK with entry_date goes back to the caller, and
     * VoiceNotesDetailsActivity reads that result for request codes 2 and 3.
     */
    public final void exitActivity() {
        if (getIntent().getBooleanExtra("is_from_home", false)) {
            final Intent intent = new Intent(VoiceNotesAddActivity.this, VoiceNotesDetailsActivity.class);
            intent.putExtra("entry_date", entryDate);
            intent.putExtra("is_first_entry", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            final Intent intent = new Intent();
            intent.putExtra("entry_date", entryDate);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Starts the recorder by explicit package and class name. Request code 71 must match the check
     * in onActivityResult, or the recording is never picked up.
     */
    public final void startRecording() {
        final Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse("record"));
        intent.putExtra("was_get_content_intent", true);
        intent.setClassName("com.belrevia.calendar", "com.belrevia.calendar.voicenotes.record.MusicEditActivity");
        startActivityForResult(intent, 71);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the recorder counts. A cancelled recording leaves these
        // fields as they were.
        if (requestCode == 71 && resultCode == Activity.RESULT_OK) {
            hasRecording = true;
            final int duration = data.getIntExtra("recorded_duration", 0);
            // The recorder reports whole seconds, so scaling gives, for example, 45 s -> 45000 ms.
            // The duration label and the saved note both use this value.
            recordedDuration = 1000L * duration;
            recordedPath = data.getStringExtra("recorded_output_path");
            recordedDurationText.setText(durationFormatter.formatDuration(recordedDuration));
            playVoiceLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(final View v) {
        // When a recording is already held, the button asks before discarding it. Otherwise it
        // checks the microphone permission before starting the recorder.
        if (v.getId() == ResourceIds.bt_record_stop) {
            if (hasRecording) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton(getResources().getString(StringResources.common_proceed_text), new VoiceNotesAddDialogListener(this, 0));
                builder.setNegativeButton(getResources().getString(StringResources.common_go_back_text), new VoiceNotesAddDialogListener(this, 1));
                final LayoutInflater dialogInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                final View dialogContent = dialogInflater.inflate(LayoutIds.dialog_discard_voice_note, null);
                builder.setView(dialogContent);
                final AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new DialogTypefaceListener(this, dialog, 10));
                dialog.show();
            } else {
                final String[] requiredPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
                final boolean missing = PermissionUtils.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
                if (missing) {
                    // When the system says a rationale should be shown, an explanation dialog
                    // comes first and its proceed button passes the permission array on. Otherwise
                    // the request goes out with code 202, which onRequestPermissionsResult
                    // answers.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.RECORD_AUDIO)) {
                        // Starting a dialog that requests the permission.
                        final AlertDialog.Builder builderDialog = new AlertDialog.Builder(this);
                        builderDialog.setMessage(getResources().getString(StringResources.audio_storage_permission_hint));
                        builderDialog.setTitle(getResources().getString(StringResources.permission_text));
                        builderDialog.setPositiveButton(getResources().getText(StringResources.common_proceed_text), new PermissionPromptListener(this, requiredPermissions, 2));
                        builderDialog.show();
                    } else {
                        // Requesting the permission directly.
                        PermissionUtils.requestPermissions(
                                this, requiredPermissions, 202);
                    }
                } else {
                    // The permission is already granted, so the recorder opens at once.
                    startRecording();
                }
            }
        }

        if (v.getId() == ResourceIds.ll_play_voice) {
            if (hasRecording) {
                final Intent intent = new Intent(VoiceNotesAddActivity.this, VoiceNotePlayActivity.class);
                intent.putExtra("voice_path", recordedPath);
                // onActivityResult does not handle request code 0, so the player's result is
                // ignored.
                startActivityForResult(intent, 0);
            } else {

                DateUtils.showDialog(this, getResources().getString(StringResources.validation_title),
                        getResources().getString(StringResources.no_voice_recorded_hint), getResources().getString(StringResources.common_go_back_text));
            }
        }

        if (v.getId() == ResourceIds.met_date) {
            datePickerDialog.show();
        }

        if (v.getId() == ResourceIds.met_time) {
            timePickerDialog.show();
        }
    }

    /**
     * Binds the views, derives the default entry and reminder times, builds the three pickers, and
     * registers the listeners and the permission launcher. Ads are then set up unless the
     * is_calendar_elite preference is true.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.VoiceNotesTheme);
        setContentView(LayoutIds.form_voice_notes_add);

        toolbar = findViewById(ResourceIds.tool_bar);

        recordStopButton = findViewById(ResourceIds.bt_record_stop);
        titleEdit = findViewById(ResourceIds.met_title);
        contentEdit = findViewById(ResourceIds.met_content);
        dateEdit = findViewById(ResourceIds.met_date);
        timeEditText = findViewById(ResourceIds.met_time);
        notesSwitch = findViewById(ResourceIds.switch_notes);
        alarmLayout = findViewById(ResourceIds.ll_alarm);
        playVoiceLayout = findViewById(ResourceIds.ll_play_voice);
        recordedDurationText = findViewById(ResourceIds.tv_recorded_duration);
        dateText = findViewById(ResourceIds.tv_date);
        prefs = getSharedPreferences("dgCalendarAdPrefsFile", 0);
        durationFormatter = new ConsentController();
        entryCalendar = new GregorianCalendar();

        // Without an entry_date extra, the entry date defaults to today's year, month and day,
        // converted by DateUtils.toMillis.
        entryDate = getIntent().getLongExtra("entry_date", DateUtils.toMillis(entryCalendar.get(Calendar.YEAR), entryCalendar.get(Calendar.MONTH), entryCalendar.get(Calendar.DATE)));
        entryCalendar.setTimeInMillis(entryDate);

        dateText.setText(DateUtils.formatDate(entryDate));

        dateEdit.setText(DateUtils.formatDate(entryDate));
        timeEditText.setText(DateUtils.getCurrentTime());
        reminderCalendar = new GregorianCalendar();
        // The current clock time seeds both the reminder's time-of-day offset and the time
        // picker's starting hour and minute.
        final int curHour = reminderCalendar.get(Calendar.HOUR_OF_DAY);
        final int curMinute = reminderCalendar.get(Calendar.MINUTE);
        hour = curHour;
        minute = curMinute;

        // Default reminder: the day after the entry date at the current time of day.
        reminderCalendar.setTimeInMillis(entryDate);
        reminderCalendar.add(Calendar.DATE, 1);
        reminderDateMillis = reminderCalendar.getTimeInMillis();
        // Worked example at 14:30: 3600000*14 + 60000*30 = 50400000 + 1800000 = 52200000 ms, added
        // to the next day's millis. The long literal makes the sum a long.
        reminderTimeMillis = reminderDateMillis + (3600000L * curHour) + (60000 * curMinute);

        reminderCalendar.setTimeInMillis(reminderTimeMillis);
        // These calls replace the date and time texts set a few lines above with the reminder's
        // date and time.
        dateEdit.setText(DateUtils.formatDate(reminderTimeMillis));
        timeEditText.setText(DateUtils.formatTime(reminderTimeMillis));

        titleEdit.setTypeface(AppUtils.getTypeface(this));
        contentEdit.setTypeface(AppUtils.getTypeface(this));
        dateEdit.setTypeface(AppUtils.getTypeface(this));
        timeEditText.setTypeface(AppUtils.getTypeface(this));

        setSupportActionBar(toolbar);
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
        timeEditText.setOnClickListener(this);
        dateEdit.setOnClickListener(this);

        // reminderCalendar is replaced with the current moment here, so the reminder date picker
        // opens on today. calendarDatePicker opens on the entry date instead.
        reminderCalendar = Calendar.getInstance();

        datePickerDialog = new DatePickerDialog(VoiceNotesAddActivity.this, new VoiceNotesAddDateListener(this, 0),
                reminderCalendar.get(Calendar.YEAR),
                reminderCalendar.get(Calendar.MONTH),
                reminderCalendar.get(Calendar.DAY_OF_MONTH));

        calendarDatePicker = new DatePickerDialog(VoiceNotesAddActivity.this, new VoiceNotesAddDateListener(this, 1),
                entryCalendar.get(Calendar.YEAR),
                entryCalendar.get(Calendar.MONTH),
                entryCalendar.get(Calendar.DAY_OF_MONTH));

        timePickerDialog = new TimePickerDialog(
                VoiceNotesAddActivity.this, new TimePickerListener(this, 10),
                hour,
                minute,
                false);

        // Below Android 13 there is no runtime notification permission, so notifications count as
        // allowed. From Android 13 on, the POST_NOTIFICATIONS grant is read once here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationsAllowed = true;
            }
        } else {
            notificationsAllowed = true;
        }

        // registerForActivityResult has to run before the activity is started, which is why the
        // launcher is registered in onCreate.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultListener(14, this));

        notesSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(9, this));

        if (!prefs.getBoolean("is_calendar_elite", false)) {
            try {
                LinearLayout ad = findViewById(ResourceIds.ll_banner_ad);
                Context context = getApplicationContext();
                AdSize adSize;
                // Adaptive banner sized to the screen width in dp, smart banner as fallback.
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    // Worked example: the width in dp is pixels divided by density, so 1080 / 2.75
                    // gives 392 dp.
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (outMetrics.widthPixels / outMetrics.density));
                } catch (Exception e) {
                    adSize = AdSize.SMART_BANNER;
                }
                BannerAdLoader.load(context, ad, adSize);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while loading hides the banner container, so no empty strip is left
                // behind.
                LinearLayout ad = findViewById(ResourceIds.ll_banner_ad);
                ad.setVisibility(View.GONE);
            }

        }

        // The ads SDK is initialised for every user, elite or not.
        MobileAds.initialize(this, new AdInitializationListener(18));

        if (!prefs.getBoolean("is_calendar_elite", false)) {
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdCallback(this, 19));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Elite users keep interstitialAd null, so saving goes straight to exitActivity.
            interstitialAd = null;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_add_checklist, menu);
        return true;
    }

    /**
     * Home finishes without saving, the calendar item opens the entry-date picker, and save
     * validates and stores the note. Every branch still falls through to the superclass call.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }

        if (itemId == ResourceIds.action_calendar) {
            calendarDatePicker.show();
        }

        if (itemId == ResourceIds.action_save) {
            // The checks run in order: an empty title first, then a missing recording. Only after
            // both pass is the record built.
            if (!AppUtils.isEmpty(titleEdit)) {
                if (!hasRecording) {
                    DateUtils.showDialog(this, getResources().getString(StringResources.validation_title),
                            getResources().getString(StringResources.no_voice_recorded_hint), getResources().getString(StringResources.common_go_back_text));

                } else {
                    final VoiceNotes notes = new VoiceNotes();
                    noteTitle = AppUtils.getText(titleEdit);
                    noteCaption = AppUtils.getText(contentEdit);
                    notes.setTitle(noteTitle);
                    notes.setCaption(noteCaption);
                    notes.setVoicePath(recordedPath);
                    notes.setEntryDate(entryDate);
                    notes.setDuration(recordedDuration);
                    notes.setReminderEnabled(reminderEnabled);
                    notes.setReminderDateInMillis(reminderDateMillis);
                    notes.setReminderTimeInMillis(reminderTimeMillis);
                    // save() writes the row, and after that getId returns the id assigned to it.
                    notes.save();

                    notesId = notes.getId();

                    // An alarm is set only when notifications are allowed and the reminder switch
                    // is checked.
                    if (notificationsAllowed && notesSwitch.isChecked()) {
                        final long millis = reminderTimeMillis;

                        String title = noteTitle;
                        String message = noteCaption;
                        int reqId = notesId;
                        try {
                            Calendar mCalendar = Calendar.getInstance();
                            mCalendar.setTimeInMillis(millis);

                            Intent myIntent = new Intent(VoiceNotesAddActivity.this, VoiceNotesReceiver.class);
                            myIntent.putExtra("title", title);
                            myIntent.putExtra("message", message);
                            // The note id travels with the broadcast and is also the PendingIntent
                            // request code, so each note gets its own alarm. FLAG_UPDATE_CURRENT
                            // replaces the extras when an id is reused.
                            myIntent.putExtra("unique_notes_id", reqId);

                            PendingIntent pendingIntent;

                            // From Android 12 on, a PendingIntent must declare its mutability,
                            // which is why FLAG_IMMUTABLE is added there.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                pendingIntent = PendingIntent.getBroadcast(VoiceNotesAddActivity.this, reqId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            } else {
                                pendingIntent = PendingIntent.getBroadcast(VoiceNotesAddActivity.this, reqId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            }


                            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                            // RTC_WAKEUP takes wall-clock millis and wakes the device. The
                            // Calendar round trip yields the same value as reminderTimeMillis.
                            alarmManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), pendingIntent);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Hides the soft keyboard before the ad or the exit takes over the screen.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    View view = this.getCurrentFocus();
                    if (view != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    // When an ad is present, showing it replaces the direct call to exitActivity
                    // here.
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        exitActivity();
                    }

                }

            } else {
                DateUtils.showDialog(this, getResources().getString(StringResources.validation_title),
                        getResources().getString(StringResources.voice_note_empty_validation), getResources().getString(StringResources.common_go_back_text));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 202 matches the direct request in onClick. An empty grantResults array, as on an
        // interrupted request, counts as a denial.
        if (requestCode == 202) {
            // Request for audio recording permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecording();
            } else {
                // Permission request was denied.
                try {
                    // A denial only shows the permission hint as a toast, and the request is not
                    // retried.
                    ToastUtils.show(0,
                            VoiceNotesAddActivity.this, getResources().getString(StringResources.audio_storage_permission_hint));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
