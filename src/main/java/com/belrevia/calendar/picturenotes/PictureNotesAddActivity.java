/*
 * Collects a title, a caption, a picture and an optional reminder for one entry date, then saves
 * them as a PictureNotes row. onCreate runs readIntent for the entry date and a default reminder,
 * fills the form from the fields, builds the pickers around them and wires the add-picture area
 * and both fields to onClick. A picture picked through the system chooser comes back in
 * onActivityResult, which copies it into the app's files folder and keeps that path. Save checks
 * for a title and then a picture, writes the row through saveNotes so notesId holds its id, sets
 * the alarm under that id if allowed, and leaves through exitActivity.
 */
package com.belrevia.calendar.picturenotes;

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
import android.graphics.BitmapFactory;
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import ads.BannerAdLoader;

import com.androidapps.apptools.text.ProductBold;
import com.belrevia.calendar.database.PictureNotes;
import com.google.android.gms.ads.AdSize;
import com.rengwuxian.materialedittext.MaterialEditText;

import compat.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import app.di.AppUtils;
import app.di.DateUtils;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import app.picturenotes.PictureNotesListener;
import app.ui.widget.BaseActivity;
import app.util.ToastUtils;

/**
 * Form for a picture note: a title, a caption, a picture chosen from the device and an optional
 * reminder. The picture is copied into the app's files folder and its path is stored. Modelled on
 * VoiceNotesAddActivity; PictureNotesEditActivity builds on it.
 */
@SuppressLint("NonConstantResourceId")
public class PictureNotesAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that marks the chooser result in onActivityResult.
     */
    public static final int PICK_PICTURE = 72;

    public Toolbar toolbar;
    public MaterialEditText titleEdit, contentEdit, dateEdit, timeEdit;
    public LinearLayout alarmLayout, addPictureLayout;
    public ImageView pictureView;
    public SwitchCompat notesSwitch;
    public DatePickerDialog datePickerDialog, calendarDatePicker;
    public TimePickerDialog timePickerDialog;
    public ProductBold dateText;
    /**
     * noteTitle and noteCaption are filled from the form on save and become the alarm's title and
     * message extras. picturePath is the copied file's path.
     */
    public String noteTitle, noteCaption, picturePath;
    public String reminderEnabled = "0";
    /**
     * hasPicture turns true only once a picked image has been copied. Save refuses while it is
     * false.
     */
    public boolean hasPicture = false, notificationsAllowed = false;
    public long entryDate, reminderTimeMillis, reminderDateMillis;
    public GregorianCalendar entryCalendar;
    public Calendar reminderCalendar;
    /**
     * notesId is replaced by the saved row's id in saveNotes before the alarm is set.
     */
    public int hour, minute, notesId = 1;
    /**
     * Registered in onCreate, and its results go to PictureNotesListener with code 4.
     */
    public ActivityResultLauncher<String> permissionLauncher;
    public SharedPreferences prefs;

    /**
     * Opened from home, it starts the details screen for the entry date; otherwise it hands
     * entry_date back with RESULT_OK.
     */
    public void exitActivity() {
        // PictureNotesDetailActivity starts this screen without is_from_home, so that path takes
        // the setResult branch, which the details screen's request code 2 reads back.
        if (getIntent().getBooleanExtra("is_from_home", false)) {
            final Intent intent = new Intent(this, PictureNotesDetailActivity.class);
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
     * Without an entry_date extra the note is for today. The default reminder is the day after
     * the entry date at the current time of day.
     */
    public void readIntent() {
        // This reads entryCalendar, so onCreate has to create it before calling readIntent or this
        // line throws a NullPointerException.
        entryDate = getIntent().getLongExtra("entry_date", DateUtils.toMillis(entryCalendar.get(Calendar.YEAR), entryCalendar.get(Calendar.MONTH), entryCalendar.get(Calendar.DATE)));
        final Calendar now = new GregorianCalendar();
        // A fixed 86,400,000 ms is added. If entryDate is a midnight at 14:30, the reminder is
        // entryDate + 86,400,000 + 14 × 3,600,000 + 30 × 60,000 = entryDate + 138,600,000 ms.
        reminderDateMillis = entryDate + 86400000L;
        reminderTimeMillis = reminderDateMillis + (3600000L * now.get(Calendar.HOUR_OF_DAY)) + (60000L * now.get(Calendar.MINUTE));
    }

    public final void pickPicture() {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getResources().getString(StringResources.label_select_picture)), PICK_PICTURE);
    }

    public final void showPicture() {
        // If the file cannot be decoded, decodeFile returns null and the image view is cleared,
        // but it is still made visible.
        pictureView.setImageBitmap(BitmapFactory.decodeFile(picturePath));
        pictureView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a uri, leaves the current picture and hasPicture
        // as they were.
        if (requestCode == PICK_PICTURE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The picked content is copied, as Picture_<millis>.jpg, because its uri may not stay
            // readable.
            final File file = new File(getFilesDir(), "Picture_" + System.currentTimeMillis() + ".jpg");
            // try-with-resources closes both streams even when the copy fails part way.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                final byte[] buffer = new byte[8192];
                int read;
                // read returns -1 at the end of the stream, which ends the loop; with an 8192-byte
                // buffer it does not return 0.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                // The path and flag are set only after the whole copy has succeeded.
                picturePath = file.getPath();
                hasPicture = true;
                showPicture();
            } catch (Exception e) {
                e.printStackTrace();
                // On failure, the earlier picture, if any, stays chosen and a toast reports it.
                ToastUtils.show(0, this, getResources().getString(StringResources.retrieve_selected_image_failure));
            }
        }
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == ResourceIds.ll_add_picture) {
            // A chosen picture is only replaced after the discard dialog's proceed.
            if (hasPicture) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The proceed and go-back buttons are handled by PictureNotesListener with codes 5
                // and 6.
                builder.setPositiveButton(getResources().getString(StringResources.common_proceed_text), new PictureNotesListener(this, 5));
                builder.setNegativeButton(getResources().getString(StringResources.common_go_back_text), new PictureNotesListener(this, 6));
                builder.setView(LayoutInflater.from(this).inflate(LayoutIds.dialog_discard_picture_note, null));
                builder.show();
            } else {
                pickPicture();
            }
        }

        if (v.getId() == ResourceIds.met_date) {
            datePickerDialog.show();
        }

        if (v.getId() == ResourceIds.met_time) {
            timePickerDialog.show();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.PictureNotesTheme);
        setContentView(LayoutIds.form_picture_add);

        toolbar = findViewById(ResourceIds.tool_bar);
        titleEdit = findViewById(ResourceIds.met_title);
        contentEdit = findViewById(ResourceIds.met_content);
        dateEdit = findViewById(ResourceIds.met_date);
        timeEdit = findViewById(ResourceIds.met_time);
        notesSwitch = findViewById(ResourceIds.switch_notes);
        alarmLayout = findViewById(ResourceIds.ll_alarm);
        addPictureLayout = findViewById(ResourceIds.ll_add_picture);
        pictureView = findViewById(ResourceIds.iv_picture);
        dateText = findViewById(ResourceIds.tv_date);
        prefs = getSharedPreferences("dgCalendarAdPrefsFile", 0);
        entryCalendar = new GregorianCalendar();

        // readIntent sets entryDate and both reminder values, which the calendars and text fields
        // below are built from.
        readIntent();
        entryCalendar.setTimeInMillis(entryDate);
        reminderCalendar = Calendar.getInstance();
        reminderCalendar.setTimeInMillis(reminderTimeMillis);
        // The time picker opens on the reminder's hour and minute, taken from reminderCalendar
        // after it is moved to reminderTimeMillis.
        hour = reminderCalendar.get(Calendar.HOUR_OF_DAY);
        minute = reminderCalendar.get(Calendar.MINUTE);

        // As written here, readIntent leaves noteTitle, noteCaption, hasPicture and
        // reminderEnabled at their defaults, so this shows blank text, no picture and the switch
        // off. An override of the non-final readIntent can set them first.
        titleEdit.setText(noteTitle);
        contentEdit.setText(noteCaption);
        dateText.setText(DateUtils.formatDate(entryDate));
        dateEdit.setText(DateUtils.formatDate(reminderTimeMillis));
        timeEdit.setText(DateUtils.formatTime(reminderTimeMillis));
        if (hasPicture) {
            showPicture();
        }
        // The alarm layout is shown together with the switch, so a restored "1" opens with the
        // reminder fields visible.
        if (reminderEnabled.equalsIgnoreCase("1")) {
            notesSwitch.setChecked(true);
            alarmLayout.setVisibility(View.VISIBLE);
        }

        titleEdit.setTypeface(AppUtils.getTypeface(this));
        contentEdit.setTypeface(AppUtils.getTypeface(this));
        dateEdit.setTypeface(AppUtils.getTypeface(this));
        timeEdit.setTypeface(AppUtils.getTypeface(this));

        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.picture_notes_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.picture_notes_text));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.picture_notes_color_dark));

        addPictureLayout.setOnClickListener(this);
        dateEdit.setOnClickListener(this);
        timeEdit.setOnClickListener(this);

        // Codes 0, 1 and 2 send the reminder date, entry date and reminder time choices to
        // PictureNotesListener.
        datePickerDialog = new DatePickerDialog(this, new PictureNotesListener(this, 0),
                reminderCalendar.get(Calendar.YEAR),
                reminderCalendar.get(Calendar.MONTH),
                reminderCalendar.get(Calendar.DAY_OF_MONTH));
        calendarDatePicker = new DatePickerDialog(this, new PictureNotesListener(this, 1),
                entryCalendar.get(Calendar.YEAR),
                entryCalendar.get(Calendar.MONTH),
                entryCalendar.get(Calendar.DAY_OF_MONTH));
        timePickerDialog = new TimePickerDialog(this, new PictureNotesListener(this, 2), hour, minute, false);

        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionUtils.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                notificationsAllowed = true;
            }
        } else {
            notificationsAllowed = true;
        }
        // This is registered in onCreate because an activity result launcher must exist before the
        // activity is started.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PictureNotesListener(this, 4));
        // Switch changes are handled by PictureNotesListener with code 3.
        notesSwitch.setOnCheckedChangeListener(new PictureNotesListener(this, 3));

        if (!prefs.getBoolean("is_calendar_elite", false)) {
            try {
                LinearLayout ad = findViewById(ResourceIds.ll_banner_ad);
                AdSize adSize;
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    // For example, 1440 px at density 3.5 gives an adaptive banner 411 dp wide.
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (outMetrics.widthPixels / outMetrics.density));
                } catch (Exception e) {
                    adSize = AdSize.SMART_BANNER;
                }
                BannerAdLoader.load(getApplicationContext(), ad, adSize);
            } catch (Exception e) {
                e.printStackTrace();
                // If the banner cannot be loaded, its container is hidden instead of left empty.
                findViewById(ResourceIds.ll_banner_ad).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_add_checklist, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }

        if (itemId == ResourceIds.action_calendar) {
            calendarDatePicker.show();
        }

        // A title comes first, then a picture; only then is the note written.
        if (itemId == ResourceIds.action_save) {
            // A blank title is reported first, so a form missing both title and picture shows only
            // the title hint.
            if (AppUtils.isEmpty(titleEdit)) {
                DateUtils.showDialog(this, getResources().getString(StringResources.validation_title),
                        getResources().getString(StringResources.validation_picture_hint), getResources().getString(StringResources.common_go_back_text));
            } else if (!hasPicture) {
                DateUtils.showDialog(this, getResources().getString(StringResources.validation_title),
                        getResources().getString(StringResources.no_picture_added_hint), getResources().getString(StringResources.common_go_back_text));
            } else {
                // These fields must be filled before setNotesAlarm, which reads them for the
                // notification extras.
                noteTitle = AppUtils.getText(titleEdit);
                noteCaption = AppUtils.getText(contentEdit);
                final PictureNotes notes = new PictureNotes();
                notes.setTitle(noteTitle);
                notes.setCaption(noteCaption);
                notes.setPicturePath(picturePath);
                notes.setEntryDate(entryDate);
                notes.setReminderEnabled(reminderEnabled);
                notes.setReminderDateInMillis(reminderDateMillis);
                notes.setReminderTimeInMillis(reminderTimeMillis);
                // saveNotes has to run before the alarm is set, since it is what replaces notesId
                // with the new row's id.
                saveNotes(notes);

                // The alarm's request code is the row id, so each note has its own alarm.
                if (notificationsAllowed && notesSwitch.isChecked()) {
                    setNotesAlarm(notesId);
                }

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // No interstitial is shown here, so the screen is left right after the save.
                exitActivity();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void saveNotes(PictureNotes notes) {
        // The id is read after save, because the row has its id only once it has been written.
        notes.save();
        notesId = notes.getId();
    }

    /**
     * Both setNotesAlarm and cancelNotesAlarm build the PendingIntent here, so the same id and
     * receiver class yield a matching PendingIntent. Extras are not part of PendingIntent
     * matching, so the extra-less intent in cancelNotesAlarm still finds the alarm. From Android
     * 12, FLAG_IMMUTABLE supplies the required mutability flag.
     */
    public final PendingIntent alarmIntent(int id, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final void setNotesAlarm(int id) {
        try {
            final Intent intent = new Intent(this, PictureNotesReceiver.class);
            intent.putExtra("title", noteTitle);
            intent.putExtra("message", noteCaption);
            intent.putExtra("unique_notes_id", id);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // RTC_WAKEUP wakes the device at the wall-clock time reminderTimeMillis. set is
            // inexact from API 19, so delivery may come somewhat later.
            alarmManager.set(AlarmManager.RTC_WAKEUP, reminderTimeMillis, alarmIntent(id, intent));
        } catch (Exception e) {
            // Errors are only logged, and the note stays saved without an alarm.
            e.printStackTrace();
        }
    }

    public final void cancelNotesAlarm(int id) {
        try {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Cancelling an id that has no alarm does nothing.
            alarmManager.cancel(alarmIntent(id, new Intent(this, PictureNotesReceiver.class)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
