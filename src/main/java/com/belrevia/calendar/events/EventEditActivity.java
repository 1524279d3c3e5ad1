/*
 * Edits one calendar event. onCreate fills the form from extras, which come either from the
 * launching intent or from a notification bundle with the same keys, sets defaults for any missing
 * flags, and wires the pickers, switches, steppers and click handling. Clicks open the contact
 * picker, the Google calendar picker and the date or time pickers; permission prompts come first,
 * and the flow resumes in onRequestPermissionsResult and onActivityResult. Saving can insert or
 * update a calendar-provider row, then writes the local Events record under eventId, re-arms or
 * cancels the reminder alarm keyed by eventId, refreshes widgets, and then shows an interstitial
 * or exits. Request codes 3, 201, 1001, 1002 and 1003 tie each launch to its result handler, so
 * they must be changed together.
 */
package com.belrevia.calendar.events;

import compat.ActivityResultListener;
import compat.PermissionUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.DisplayMetrics;
import android.util.Log;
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
import androidx.appcompat.app.AlertDialog;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.InterstitialAdCallback;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import ads.BannerAdLoader;

import androidx.activity.result.contract.ActivityResultContracts;


import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import app.agenda.AdInitializationListener;

import app.calendar.listeners.DateSetListener;
import app.calendar.listeners.RefreshListener;
import app.calendar.listeners.ScreenListAdapter;
import app.calendar.listeners.TimePickerListener;

import app.di.AppUtils;
import app.di.DateUtils;

import app.calendar.ui.DialogClickListener;
import app.calendar.ui.DialogShowListener;
import app.calendar.ui.EventEditSwitchListener;
import app.calendar.ui.EventTypeResources;
import app.calendar.ui.PermissionClickListener;
import app.calendar.ui.ReminderRadioListener;
import app.calendar.ui.RepeatConfig;
import app.calendar.ui.RepeatController;
import app.calendar.ui.TimeSelectionListener;
import app.calendar.ui.ValueChangeListener;

import app.util.ListJoiner;

/**
 * Event editor screen built on EventTypeSelectActivity. It serves as its own click listener, list
 * RefreshListener, TimeSelectionListener and stepper ValueChangeListener, so the people adapter,
 * both RepeatControllers and every form view call straight back into the methods below. Most state
 * lives in public fields that the helper listeners created in onCreate and onClick are given
 * through `this`.
 */
public class EventEditActivity extends EventTypeSelectActivity implements View.OnClickListener, RefreshListener, TimeSelectionListener, ValueChangeListener {

    /**
     * Placeholder meaning no colour chosen yet. The event-type switch in onCreate replaces it with
     * a real colour resource for every type index, including the default branch.
     */
    public static final int NO_VALUE = 0;
    /**
     * Numeric event type parsed from eventType. It selects the colour and the icon in onCreate,
     * using the same numbering as getEventTypeLabel.
     */
    public int eventTypeIndex;
    public ImageView typeIcon;
    /**
     * Key passed to Events.update. It is also the request code of the reminder PendingIntent, so
     * each event has exactly one alarm slot, which save and cancelReminderAlarm both address. It
     * defaults to 1 when the id extra is missing.
     */
    public int eventId;
    public EditText nameField, notesField, peopleField, locationField;
    public int typeLabelRes = NO_VALUE;
    public Button addPeopleButton, addPeopleContactButton, durationButton, primaryCalendarButton, syncButton;
    public RelativeLayout typeRow;
    public LinearLayout dateRow, timeRow, beforeAccountLayout, afterAccountLayout;
    public ProductBold reminderText, accountNameText, hoursCountText, minutesCountText, hoursLabel, minutesLabel;
    /**
     * Reset to entryDate in onCreate. It then seeds the year, month and day of the date picker.
     */
    public GregorianCalendar calendar;
    public ProductRegular startDateText, startTimeText, userNameText;
    /**
     * String flags read from extras. reminderEnabledText is "1" when a reminder is on; allDayFlag
     * is "a" for all-day or "s" for timed; eventType is a decimal type number; googleSyncState is
     * "y" when synced; googleCalendarId defaults to "nil". Missing values get their defaults in
     * onCreate before they are compared.
     */
    public String title, location, description, reminderEnabledText = "0", allDayFlag, eventType = "0", googleSyncState, googleCalendarId,
            fromGoogleCalendar, eventTypeName = "";
    public RecyclerView peopleRecycler;
    /**
     * People parsed from the event_people extra by splitting on ||. It stays null when the extra
     * is missing or empty, and the loop at the end of onCreate then adds nothing.
     */
    public String[] peopleNames;
    public SwitchCompat allDaySwitch, reminderSwitch;
    /**
     * Mirrors reminderEnabledText being "1". It gates the reminder-choice dialog in onClick, and
     * on save it decides whether the alarm is armed or only cancelled.
     */
    public boolean reminderEnabled = false;
    public TimePickerDialog timePicker;
    public DatePickerDialog datePicker;
    public RadioGroup reminderGroup;
    public RadioButton tenMinutesButton, oneHourButton, oneDayButton, atEventTimeButton;
    /**
     * reminderChoice picks the reminder lead time: 0 is ten minutes, 1 is one hour, 2 is one day
     * and 3 is the start time itself. durationHours and durationMinutes are endTime minus
     * startTime split into whole hours and leftover minutes.
     */
    public int startHour, startMinute, reminderChoice = 0, durationHours = 0, durationMinutes = 0;
    /**
     * Epoch milliseconds. entryDate is the event's day, and for all-day events it is also
     * startTime.
     */
    public long startTime, endTime, entryDate, googleSyncId = -1; // -1 while the event is not synced.
    /**
     * fromNotification selects which extras source onCreate reads and whether an interstitial is
     * loaded. googleSyncEnabled and contactsPermitted record that the matching permissions were
     * seen granted, so later clicks skip the check.
     */
    public boolean fromNotification = false, googleSyncEnabled = false, contactsPermitted = false;
    public RelativeLayout hoursAddButton, hoursMinusButton, minutesAddButton, minutesMinusButton;
    /**
     * googlePrefs holds the chosen calendar's id, account name and display name. adPrefs holds the
     * is_calendar_elite flag, which suppresses both banner and interstitial ads.
     */
    public SharedPreferences googlePrefs, adPrefs;
    /**
     * Explicitly set to null in onCreate whenever no interstitial is requested. Save shows it when
     * it is non-null and otherwise calls exitActivity directly.
     */
    public InterstitialAd interstitialAd;
    public Toolbar toolbar;
    /**
     * Raw list of person strings shown in peopleRecycler. Add actions append to it, notifyChanged
     * removes from it, and save joins it with ListJoiner into the event's people field.
     */
    public final ArrayList peopleList = new ArrayList<>();
    public ScreenListAdapter peopleAdapter;
    public RefreshListener peopleListener;
    public CheckBox syncCheckBox;
    /**
     * Single-permission launcher registered in onCreate, with its result going to
     * ActivityResultListener using code 5.
     */
    public ActivityResultLauncher permissionLauncher;

    /**
     * Removes the person at position and redraws the list. The adapter is built with this activity
     * as its RefreshListener, which is how a row removal reaches here. position must be within
     * 0..size-1, or ArrayList.remove throws IndexOutOfBoundsException.
     */
    @Override
    public final void notifyChanged(int position) {
        peopleList.remove(position);
        peopleAdapter.notifyDataSetChanged();
    }

    /**
     * hours is the new hour count from the hours stepper, which is bounded to 0..999. Both hour
     * callbacks store and display it the same way.
     */
    @Override
    public final void onDecrease(long hours) {
        durationHours = (int) hours;
        // hoursCountText and hoursLabel are re-bound to the newest duration dialog on every
        // bt_duration click. These writes therefore land on the dialog currently on screen.
        hoursCountText.setText(durationHours + " ");
        hoursLabel.setText(durationHours + " ");
    }

    @Override
    public final void onIncrease(long hours) {
        durationHours = (int) hours;
        hoursCountText.setText(durationHours + " ");
        hoursLabel.setText(durationHours + " ");
    }

    /**
     * minutes is the new minute count from the minutes stepper, which is bounded to 0..59. Both minute
     * callbacks store it the same way.
     */
    @Override
    public final void setStartMillis(long minutes) {
        // The int cast loses nothing while the stepper keeps the value small. minutesLabel and
        // minutesCountText belong to the currently open duration dialog.
        durationMinutes = (int) minutes;
        minutesLabel.setText(durationMinutes + " ");
        minutesCountText.setText(durationMinutes + " ");
    }

    @Override
    public final void setEndMillis(long minutes) {
        durationMinutes = (int) minutes;
        minutesLabel.setText(durationMinutes + " ");
        minutesCountText.setText(durationMinutes + " ");
    }

    // Opens the event details when started from a notification, else returns the entry date to the caller
    public final void exitActivity() {
        if (fromNotification) {
            Intent intent = new Intent(this, EventDetailsActivity.class);
            // Both branches carry entry_date: the details screen gets it as a start extra, and the
            // caller gets it as result data alongside RESULT_OK.
            intent.putExtra("entry_date", entryDate);
            startActivity(intent);
            // Calling finish right after startActivity keeps this editor off the back stack.
            // Pressing back from the details screen then does not return to the form.
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("entry_date", entryDate);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    // Method for cancelling an initial alarm
    public final void cancelReminderAlarm() {
        // Every exception here is swallowed, so the save path that calls this carries on
        // regardless of the outcome.
        try {

            // This intent targets the same receiver with the same request code (eventId) as the
            // alarm set on save. PendingIntent matching ignores extras, so this intent without
            // saved_event_id still matches that alarm.
            Intent intent = new Intent(this, EventReceiver.class);

            PendingIntent pendingIntent;
            // Android 12 and later require an explicit mutability flag on every PendingIntent, so
            // FLAG_IMMUTABLE is added there. Older releases keep only FLAG_UPDATE_CURRENT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(EventEditActivity.this,
                        eventId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(EventEditActivity.this,
                        eventId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            AlarmManager am =
                    (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Has no effect when no matching alarm is pending, which is why save can call this
            // before arming a new alarm and also when reminders are off.
            am.cancel(pendingIntent);
        } catch (Exception e) {
        }
    }


    /**
     * Maps a decimal event-type string to its localised label. Null or non-numeric input makes
     * parseInt throw NumberFormatException, which is caught below; numbers outside 0..19 take the
     * default case. Both paths give event_text. For example, "4" gives event_birthday_text, while
     * "20" and "x" give event_text. Keep this numbering in step with the colour and icon switch in
     * onCreate.
     */
    public final String getEventTypeLabel(String givenEventType) {
        String eventLabel = getResources().getString(StringResources.event_text);
        try {
            switch (Integer.parseInt(givenEventType)) {
                case 0:
                    eventLabel = getResources().getString(StringResources.event_text);
                    break;
                case 1:
                    eventLabel = getResources().getString(StringResources.event_achievement_text);
                    break;
                case 2:
                    eventLabel = getResources().getString(StringResources.event_anniversary_text);
                    break;
                case 3:
                    eventLabel = getResources().getString(StringResources.event_appointment_text);
                    break;
                case 4:
                    eventLabel = getResources().getString(StringResources.event_birthday_text);
                    break;
                case 5:
                    eventLabel = getResources().getString(StringResources.event_festival_text);
                    break;
                case 6:
                    eventLabel = getResources().getString(StringResources.event_graduation_text);
                    break;
                case 7:
                    eventLabel = getResources().getString(StringResources.event_marriage_text);
                    break;
                case 8:
                    eventLabel = getResources().getString(StringResources.event_meeting_text);
                    break;
                case 9:
                    eventLabel = getResources().getString(StringResources.event_new_job_text);
                    break;
                case 10:
                    eventLabel = getResources().getString(StringResources.event_presentation_text);
                    break;
                case 11:
                    eventLabel = getResources().getString(StringResources.event_pet_text);
                    break;
                case 12:
                    eventLabel = getResources().getString(StringResources.event_travel);
                    break;
                case 13:
                    eventLabel = getResources().getString(StringResources.event_church_text);
                    break;
                case 14:
                    eventLabel = getResources().getString(StringResources.event_concert_text);
                    break;
                case 15:
                    eventLabel = getResources().getString(StringResources.event_game_text);
                    break;
                case 16:
                    eventLabel = getResources().getString(StringResources.event_movie_text);
                    break;
                case 17:
                    eventLabel = getResources().getString(StringResources.event_tour_text);
                    break;
                case 18:
                    eventLabel = getResources().getString(StringResources.event_restaurant_text);
                    break;
                case 19:
                    eventLabel = getResources().getString(StringResources.event_shopping_text);
                    break;
                default:
                    eventLabel = getResources().getString(StringResources.event_text);
            }
        } catch (Exception e) {
            eventLabel = getResources().getString(StringResources.event_text);
        }

        return eventLabel;

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Contact picked on the contacts screen

        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("selected_contact_name");
                // Hides the soft keyboard for whichever view has focus. When no view has focus,
                // nothing is hidden.
                InputMethodManager imm = (InputMethodManager) getSystemService(EventEditActivity.this.INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // onCreate splits the people extra on ||. Stripping the pair keeps a picked name
                // from being cut into two entries there.
                result = result.replace("||", "");
                peopleList.add(result);
                peopleAdapter.notifyDataSetChanged();
            }
        }


        // showGoogleAccount runs only for a RESULT_OK from the calendar picker.
        if (resultCode == RESULT_OK && requestCode == 1003) {
            if (resultCode == RESULT_OK) {
                showGoogleAccount();
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so back only opens the discard dialog. What Proceed
        // and Go back then do is left to DialogClickListener with codes 0 and 1.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(EventEditActivity.this);
        alertDialog.setPositiveButton(getResources().getString(StringResources.common_proceed_text),
                new DialogClickListener(this, 0));

        alertDialog.setNegativeButton(getResources().getString(StringResources.common_go_back_text),
                new DialogClickListener(this, 1));

        // add custom layout to the alert dialog
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View mView = inflater.inflate(LayoutIds.dialog_discard_event, null);
        alertDialog.setView(mView);

        // show alert dialog
        AlertDialog discardDialog = alertDialog.create();

        // The show listener is attached before show() so that it fires on this first display. Code
        // 1 tells it which dialog it is serving.
        discardDialog.setOnShowListener(new DialogShowListener(this, discardDialog, 1));

        discardDialog.show();

    }

    @Override
    public void onClick(View clickView) {

        if (clickView.getId() == ResourceIds.bt_add_people_contact) {
            // Once READ_CONTACTS has been seen granted, contactsPermitted skips the permission
            // check and opens the picker at once with request code 3.
            if (contactsPermitted) {
                Intent i = new Intent(EventEditActivity.this, ContactsSelectActivity.class);
                startActivityForResult(i, 3);
            } else {
                String[] permissionArrays = new String[]{Manifest.permission.READ_CONTACTS};
                // checkSelfPermission returns PERMISSION_GRANTED when the permission is held. Any
                // other result takes the request path.
                boolean isMissing = PermissionUtils.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED;
                if (isMissing) {
                    // The rationale dialog appears when the user has denied before, and its
                    // Proceed button goes to PermissionClickListener with code 1. Otherwise the
                    // system prompt is requested directly with code 201, which
                    // onRequestPermissionsResult handles.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(getResources().getString(StringResources.contact_permission_required_hint));
                        builder.setTitle(getResources().getString(StringResources.permission_text));
                        builder.setPositiveButton(getResources().getText(StringResources.common_proceed_text), new PermissionClickListener(this, permissionArrays, 1));
                        builder.show();
                    } else {
                        PermissionUtils.requestPermissions(this, permissionArrays, 201);
                    }
                } else {
                    contactsPermitted = true;
                    Intent i = new Intent(EventEditActivity.this, ContactsSelectActivity.class);
                    startActivityForResult(i, 3);
                }
            }
        }

        if (clickView.getId() == ResourceIds.bt_add_people) {

            // A blank people field shows the validation dialog instead of adding an empty entry.
            // Otherwise the whole field text is appended as one entry.
            boolean cancel = AppUtils.isEmpty(peopleField);
            if (!cancel) {
                String addedPeople = AppUtils.getText(peopleField);
                peopleList.add(addedPeople);
                peopleAdapter.notifyDataSetChanged();
            } else {
                DateUtils.showDialog(EventEditActivity.this, getResources().getString(StringResources.validation_title), getResources().getString(StringResources.people_field_empty_hint), getResources().getString(StringResources.common_go_back_text));
            }

        }

        if (clickView.getId() == ResourceIds.tv_reminder) {
            // The choice dialog opens only while the reminder switch is on. With reminders off,
            // this click does nothing.
            if (reminderEnabled) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(
                        EventEditActivity.this);

                mBuilder.setNegativeButton(getResources().getString(StringResources.common_go_back_text), new DialogClickListener(this, 6));

                LayoutInflater inflater = (LayoutInflater)
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View mView = inflater.inflate(LayoutIds.dialog_event_reminder_choice, null);
                mBuilder.setView(mView);
                final AlertDialog dialog = mBuilder.create();

                // The radio views are looked up again in each newly inflated dialog, so the fields
                // always point at the dialog being shown.
                reminderGroup = mView.findViewById(ResourceIds.rg_reminder_choice);
                tenMinutesButton = mView.findViewById(ResourceIds.rb_ten_minutes);
                oneHourButton = mView.findViewById(ResourceIds.rb_one_hour);
                oneDayButton = mView.findViewById(ResourceIds.rb_one_day);
                atEventTimeButton = mView.findViewById(ResourceIds.rb_at_event_time);

                tenMinutesButton.setTypeface(AppUtils.getTypeface(this));
                oneHourButton.setTypeface(AppUtils.getTypeface(this));
                oneDayButton.setTypeface(AppUtils.getTypeface(this));
                atEventTimeButton.setTypeface(AppUtils.getTypeface(this));


                // Pre-checks the stored choice. A value outside 0..3 leaves no button checked.
                switch (reminderChoice) {
                    case 0:
                        tenMinutesButton.setChecked(true);
                        break;
                    case 1:
                        oneHourButton.setChecked(true);
                        break;
                    case 2:
                        oneDayButton.setChecked(true);
                        break;
                    case 3:
                        atEventTimeButton.setChecked(true);
                        break;
                }

                // The listener is attached after the pre-check, so setChecked above does not fire
                // it as if the user had picked a new choice.
                reminderGroup.setOnCheckedChangeListener(new ReminderRadioListener(this, dialog, 1));

                dialog.setOnShowListener(new DialogShowListener(this, dialog, 0));

                dialog.show();

            }

        }

        // The date row and the date text both open the single datePicker built in onCreate.
        if (clickView.getId() == ResourceIds.ll_event_date) {
            datePicker.show();

        }

        if (clickView.getId() == ResourceIds.tv_start_date) {
            datePicker.show();

        }

        // Opens the 12-hour time picker, which is seeded with startHour and startMinute.
        if (clickView.getId() == ResourceIds.ll_event_time) {
            timePicker.show();
        }

        if (clickView.getId() == ResourceIds.bt_start_sync) {
            // Until both calendar permissions have been confirmed, the click goes through the
            // permission flow. After that, every click opens the calendar picker directly.
            if (!googleSyncEnabled) {
                String[] permissionArrays = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when
                // both permissions are held. For example, read granted and write denied gives 0 +
                // -1 = -1, which counts as missing.
                boolean isMissing = (PermissionUtils.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) + PermissionUtils.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)) != PackageManager.PERMISSION_GRANTED;
                if (isMissing) {
                    // Proceed in the rationale dialog uses PermissionClickListener code 0. The
                    // direct request uses code 1002, and its results arrive in the array order
                    // READ, WRITE.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CALENDAR) || PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CALENDAR)) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setMessage(getResources().getString(StringResources.google_calendar_connect_hint));
                        builder.setTitle(getResources().getString(StringResources.permission_text));
                        builder.setPositiveButton(getResources().getText(StringResources.common_proceed_text), new PermissionClickListener(this, permissionArrays, 0));
                        builder.show();
                    } else {
                        PermissionUtils.requestPermissions(this, permissionArrays, 1002);
                    }

                } else {
                    // Records the granted state so that later sync clicks skip the check.
                    googleSyncEnabled = true;
                    startActivityForResult(new Intent(EventEditActivity.this, GoogleCalendarSelectActivity.class), 1003);
                }
            } else {
                Intent i = new Intent(EventEditActivity.this, GoogleCalendarSelectActivity.class);
                startActivityForResult(i, 1003);
            }
        }

        // Reopens the calendar picker to change the chosen calendar. A RESULT_OK with code 1003
        // refreshes the account rows through showGoogleAccount.
        if (clickView.getId() == ResourceIds.bt_primary_calendar) {
            Intent i = new Intent(EventEditActivity.this, GoogleCalendarSelectActivity.class);
            startActivityForResult(i, 1003);
        }

        // Builds a fresh duration dialog on every click. OK and Cancel go to DialogClickListener
        // with codes 4 and 5.
        if (clickView.getId() == ResourceIds.bt_duration) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(
                    EventEditActivity.this);

            mBuilder.setPositiveButton(getResources().getString(StringResources.ok_text), new DialogClickListener(this, 4));

            mBuilder.setNegativeButton(getResources().getString(StringResources.common_cancel_text), new DialogClickListener(this, 5));

            LayoutInflater inflater = (LayoutInflater)
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View mView = inflater.inflate(LayoutIds.dialog_event_duration_select, null);
            mBuilder.setView(mView);

            // Re-binding these fields to the new dialog's views is what lets onIncrease,
            // onDecrease, setStartMillis and setEndMillis update the counts on screen.
            hoursCountText = mView.findViewById(ResourceIds.tv_hours_count);
            hoursLabel = mView.findViewById(ResourceIds.tv_hours);
            minutesLabel = mView.findViewById(ResourceIds.tv_minutes);
            minutesCountText = mView.findViewById(ResourceIds.tv_minutes_count);
            hoursAddButton = mView.findViewById(ResourceIds.rl_hours_add);
            hoursMinusButton = mView.findViewById(ResourceIds.rl_hours_minus);
            minutesAddButton = mView.findViewById(ResourceIds.rl_minutes_add);
            minutesMinusButton = mView.findViewById(ResourceIds.rl_minutes_minus);

            Dialog dialog = mBuilder.create();

            // Shows the current duration before any step is taken. Both steppers start from these
            // same values.
            hoursCountText.setText(durationHours + " ");
            hoursLabel.setText(durationHours + " ");
            minutesCountText.setText(durationMinutes + " ");
            minutesLabel.setText(durationMinutes + " ");


            // Minutes stepper configuration: range 0..59 without wrap-around, step 1, delay 100,
            // starting at durationMinutes and reporting back to this activity.
            RepeatConfig minutesConfig = new RepeatConfig();
            minutesConfig.addButton = minutesAddButton;
            minutesConfig.minusButton = minutesMinusButton;
            minutesConfig.minValue = 0L;
            minutesConfig.maxValue = 59L;
            minutesConfig.cyclic = false;
            minutesConfig.delay = 100;
            minutesConfig.step = 1L;
            minutesConfig.value = durationMinutes;
            minutesConfig.listener = this;

            new RepeatController(minutesConfig, null);


            // Hours stepper configuration: range 0..999, otherwise the same as the minutes one.
            // Each listener call overwrites durationHours or durationMinutes immediately,
            // independent of whether OK or Cancel is pressed later.
            RepeatConfig hoursConfig = new RepeatConfig();
            hoursConfig.addButton = hoursAddButton;
            hoursConfig.minusButton = hoursMinusButton;
            hoursConfig.minValue = 0L;
            hoursConfig.maxValue = 999L;
            hoursConfig.cyclic = false;
            hoursConfig.delay = 100;
            hoursConfig.step = 1L;
            hoursConfig.value = durationHours;
            hoursConfig.listener = this;

            new RepeatController(hoursConfig, 0);

            dialog.show();

        }


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setTheme runs after super.onCreate but before setContentView, so the inflated layout
        // still picks up EventsTheme.
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.EventsTheme);
        setContentView(LayoutIds.form_add_event);

        // Binds every form view. Everything later in onCreate and in the handlers assumes these
        // ids exist in form_add_event.
        toolbar = findViewById(ResourceIds.tool_bar);
        typeIcon = findViewById(ResourceIds.iv_event_type);
        notesField = findViewById(ResourceIds.et_event_notes);
        locationField = findViewById(ResourceIds.et_location);
        peopleField = findViewById(ResourceIds.et_add_people);
        nameField = findViewById(ResourceIds.et_event_name);
        addPeopleButton = findViewById(ResourceIds.bt_add_people);
        addPeopleContactButton = findViewById(ResourceIds.bt_add_people_contact);
        peopleRecycler = findViewById(ResourceIds.rec_add_people);
        reminderText = findViewById(ResourceIds.tv_reminder);
        startDateText = findViewById(ResourceIds.tv_start_date);
        startTimeText = findViewById(ResourceIds.tv_start_time);
        typeRow = findViewById(ResourceIds.rl_event_type);
        allDaySwitch = findViewById(ResourceIds.switch_all_day_event);
        reminderSwitch = findViewById(ResourceIds.switch_event_reminder);
        timeRow = findViewById(ResourceIds.ll_event_time);
        dateRow = findViewById(ResourceIds.ll_event_date);
        primaryCalendarButton = findViewById(ResourceIds.bt_primary_calendar);
        syncButton = findViewById(ResourceIds.bt_start_sync);
        durationButton = findViewById(ResourceIds.bt_duration);
        afterAccountLayout = findViewById(ResourceIds.ll_after_account_select);
        beforeAccountLayout = findViewById(ResourceIds.ll_before_account_select);
        accountNameText = findViewById(ResourceIds.tv_account_name);
        userNameText = findViewById(ResourceIds.tv_user_name);
        syncCheckBox = findViewById(ResourceIds.cb_sync_account);

        setSupportActionBar(toolbar);
        // eventTypeName is still empty at this point. The real title is set again once the extras
        // have been read and the label derived.
        getSupportActionBar().setTitle(eventTypeName);
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);

        // May be null when the activity starts without extras. fromNotification then stays false,
        // and the else branch reads through getIntent, whose typed getters fall back to their
        // defaults.
        Bundle eventArgs = getIntent().getExtras();
        // Two separate preference files: one for the Google calendar selection and one for the ad
        // flag.
        googlePrefs = getSharedPreferences("GoogleSyncPrefsFile", Context.MODE_PRIVATE);
        adPrefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);

        // Starts at the current time and serves only as the default entry date until it is moved
        // to entryDate.
        calendar = new GregorianCalendar();

        if (eventArgs != null) {
            fromNotification = eventArgs.getBoolean("from_notification");
        }


        // Both branches read the same keys: this one from the extras bundle, the other from
        // getIntent. nameField gets the title in both cases through the shared setText further
        // down.
        if (fromNotification) {
            // A missing id defaults to 1, which is also the alarm request code used for every
            // start that lacks the extra.
            eventId = eventArgs.getInt("id", 1);
            reminderChoice = eventArgs.getInt("reminder_choice", 0);
            reminderEnabledText = eventArgs.getString("reminder_enabled");
            title = eventArgs.getString("event_title");
            location = eventArgs.getString("event_location");
            if (location == null) {
                location = "";
            }
            String people = eventArgs.getString("event_people");
            if (people != null) {
                if (!people.equalsIgnoreCase("")) {
                    // People are stored as one string separated by ||. split takes a regular
                    // expression, so the bars are escaped. For example, "Ann||Bo" gives two names,
                    // and an empty string is skipped so that no blank entry appears.
                    peopleNames = people.split("\\|\\|");
                }
            }

            description = eventArgs.getString("event_description");
            if (description == null) {
                description = "";
            }
            // The default entry date is today, built from calendar's year, month and day through
            // DateUtils.toMillis.
            entryDate = eventArgs.getLong("entry_date", DateUtils.toMillis(calendar.get(GregorianCalendar.YEAR), calendar.get(GregorianCalendar.MONTH), calendar.get(GregorianCalendar.DAY_OF_MONTH)));

            startTime = eventArgs.getLong("start_time", System.currentTimeMillis());

            startTimeText.setText(DateUtils.formatTime(startTime));
            endTime = eventArgs.getLong("end_time", System.currentTimeMillis());
            allDayFlag = eventArgs.getString("all_day_event");

            eventType = eventArgs.getString("event_type");

            try {
                eventTypeName = getEventTypeLabel(eventType);

            } catch (Exception e) {
                eventTypeName = getResources().getString(StringResources.event_text);

            }

            // A stored 0 is treated the same as -1, meaning no calendar-provider row, so a later
            // save inserts a new one.
            googleSyncId = eventArgs.getLong("google_sync_id", -1L);

            if (googleSyncId == 0) {
                googleSyncId = -1L;
            }
            googleSyncState = eventArgs.getString("google_sync");
            googleCalendarId = eventArgs.getString("google_calendar_id");
            fromGoogleCalendar = eventArgs.getString("from_google_calendar");

        } else {

            // Same reads as the branch above, but through getIntent's typed extras.
            eventId = getIntent().getIntExtra("id", 1);
            reminderChoice = getIntent().getIntExtra("reminder_choice", 0);
            reminderEnabledText = getIntent().getStringExtra("reminder_enabled");
            title = getIntent().getStringExtra("event_title");
            nameField.setText(title);
            location = getIntent().getStringExtra("event_location");
            if (location == null) {
                location = "";
            }
            String people = getIntent().getStringExtra("event_people");
            if (people != null) {
                if (!people.equalsIgnoreCase("")) {
                    peopleNames = people.split("\\|\\|");
                }
            }

            description = getIntent().getStringExtra("event_description");

            if (description == null) {
                description = "";
            }
            entryDate = getIntent().getLongExtra("entry_date", DateUtils.toMillis(calendar.get(GregorianCalendar.YEAR), calendar.get(GregorianCalendar.MONTH), calendar.get(GregorianCalendar.DAY_OF_MONTH)));

            startTime = getIntent().getLongExtra("start_time", System.currentTimeMillis());

            startTimeText.setText(DateUtils.formatTime(startTime));

            endTime = getIntent().getLongExtra("end_time", System.currentTimeMillis());

            allDayFlag = getIntent().getStringExtra("all_day_event");

            eventType = getIntent().getStringExtra("event_type");

            try {
                eventTypeName = getEventTypeLabel(eventType);

            } catch (Exception e) {
                eventTypeName = getResources().getString(StringResources.event_text);
            }

            googleSyncId = getIntent().getLongExtra("google_sync_id", -1L);

            if (googleSyncId == 0) {
                googleSyncId = -1L;
            }
            googleSyncState = getIntent().getStringExtra("google_sync");
            googleCalendarId = getIntent().getStringExtra("google_calendar_id");
            fromGoogleCalendar = getIntent().getStringExtra("from_google_calendar");
        }
        // Moves calendar to the event's day so the date picker built later opens on that day.
        calendar.setTimeInMillis(entryDate);
        // The title is set again now that eventTypeName has been derived from the type.
        getSupportActionBar().setTitle(eventTypeName);

        // A missing or empty type becomes 0, the default event type.
        if (eventType == null || eventType.equalsIgnoreCase("")) {
            eventType = "0";
        }
        // eventType must be a decimal number by this point.
        int eventTypeInt = Integer.parseInt(eventType);
        eventTypeIndex = eventTypeInt;
        // The switch below sets this icon again for every type index, including unknown ones.
        typeIcon.setImageResource(EventTypeResources.eventIconIds[eventTypeInt]);


        // A missing all-day flag counts as all-day ("a"). The other defaults below are: not
        // synced, calendar id "nil", not from Google, and reminder off.
        if (allDayFlag == null) {
            allDayFlag = "a";
        }

        if (googleSyncState == null) {
            googleSyncState = "n";
        }

        if (googleCalendarId == null) {
            googleCalendarId = "nil";
        }

        if (fromGoogleCalendar == null) {
            fromGoogleCalendar = "n";
        }

        if (reminderEnabledText == null) {
            reminderEnabledText = "0";
        }
        nameField.setText(title);
        notesField.setText(description);
        locationField.setText(location);
        startDateText.setText(DateUtils.formatDate(entryDate));
        // Any value other than "a" (case-insensitive) is normalised to "s", meaning a timed event.
        if (allDayFlag.equalsIgnoreCase("a")) {
            timeRow.setVisibility(View.GONE);
            durationButton.setVisibility(View.GONE);
            allDaySwitch.setChecked(true);
            // All-day events span exactly 24 hours from the entry date: 86400000 ms = 24 × 60 × 60
            // × 1000. The duration calculation below then yields 24 h 0 min.
            startTime = entryDate;
            endTime = entryDate + 86400000;
        } else {
            allDayFlag = "s";
            timeRow.setVisibility(View.VISIBLE);
        }

        // Synced events re-check the stored calendar and tick the sync box. Otherwise both account
        // rows stay hidden.
        if (googleSyncState.equalsIgnoreCase("y")) {
            loadGoogleCalendar();
            syncCheckBox.setChecked(true);
        } else {
            beforeAccountLayout.setVisibility(View.GONE);
            afterAccountLayout.setVisibility(View.GONE);
        }


        // Converts startTime to local clock fields for the time picker.
        Calendar rightNow = DateUtils.toCalendar(startTime);
        startHour = rightNow.get(Calendar.HOUR_OF_DAY);
        startMinute = rightNow.get(Calendar.MINUTE);

        // Chooses the colour and icon for each type index, numbered as in getEventTypeLabel.
        // Unknown indexes fall back to the default pair.
        switch (eventTypeIndex) {
            case 0:
                typeLabelRes = ColorResources.event_default;
                typeIcon.setImageResource(DrawableIds.ic_event_default);
                break;

            case 1:
                typeLabelRes = ColorResources.event_awards;
                typeIcon.setImageResource(DrawableIds.ic_event_award);
                break;

            case 2:
                typeLabelRes = ColorResources.event_anniversary;
                typeIcon.setImageResource(DrawableIds.ic_event_anniversary);
                break;

            case 3:
                typeLabelRes = ColorResources.event_appointment;
                typeIcon.setImageResource(DrawableIds.ic_event_appointment);
                break;

            case 4:
                typeLabelRes = ColorResources.event_birthday;
                typeIcon.setImageResource(DrawableIds.ic_event_birthday);
                break;

            case 5:
                typeLabelRes = ColorResources.event_festival;
                typeIcon.setImageResource(DrawableIds.ic_event_festival);
                break;

            case 6:
                typeLabelRes = ColorResources.event_graduation;
                typeIcon.setImageResource(DrawableIds.ic_event_graduation);
                break;

            case 7:
                typeLabelRes = ColorResources.event_engagement;
                typeIcon.setImageResource(DrawableIds.ic_event_engagement);
                break;

            case 8:
                typeLabelRes = ColorResources.event_meeting;
                typeIcon.setImageResource(DrawableIds.ic_event_meeting);
                break;

            case 9:
                typeLabelRes = ColorResources.event_new_job;
                typeIcon.setImageResource(DrawableIds.ic_event_new_job);
                break;

            case 10:
                typeLabelRes = ColorResources.event_presentation;
                typeIcon.setImageResource(DrawableIds.ic_event_presentation);
                break;

            case 11:
                typeLabelRes = ColorResources.event_pet;
                typeIcon.setImageResource(DrawableIds.ic_event_pet);
                break;

            case 12:
                typeLabelRes = ColorResources.event_travel;
                typeIcon.setImageResource(DrawableIds.ic_event_travel);
                break;

            case 13:
                typeLabelRes = ColorResources.event_church;
                typeIcon.setImageResource(DrawableIds.ic_event_church);
                break;

            case 14:
                typeLabelRes = ColorResources.event_concert;
                typeIcon.setImageResource(DrawableIds.ic_event_concert);
                break;

            case 15:
                typeLabelRes = ColorResources.event_game;
                typeIcon.setImageResource(DrawableIds.ic_event_game);
                break;

            case 16:
                typeLabelRes = ColorResources.event_movie;
                typeIcon.setImageResource(DrawableIds.ic_event_movie);
                break;

            case 17:
                typeLabelRes = ColorResources.event_tour;
                typeIcon.setImageResource(DrawableIds.ic_event_tour);
                break;

            case 18:
                typeLabelRes = ColorResources.event_restaurant;
                typeIcon.setImageResource(DrawableIds.ic_event_restaurant);
                break;
            case 19:
                typeLabelRes = ColorResources.event_shopping;
                typeIcon.setImageResource(DrawableIds.ic_event_shopping);
                break;

            default:
                typeLabelRes = ColorResources.event_default;
                typeIcon.setImageResource(DrawableIds.ic_event_default);
                break;
        }

        // set row color as per event type

        typeRow.setBackgroundColor(PermissionUtils.getColor(this, typeLabelRes));
        // The same type colour is applied to the toolbar, buttons and status bar, so the whole
        // screen takes on the event type's colour.
        toolbar.setBackgroundColor(PermissionUtils.getColor(this, typeLabelRes));
        addPeopleContactButton.setBackgroundColor(PermissionUtils.getColor(this, typeLabelRes));
        durationButton.setBackgroundColor(PermissionUtils.getColor(this, typeLabelRes));
        addPeopleButton.setBackgroundColor(PermissionUtils.getColor(this, typeLabelRes));
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, typeLabelRes));
        // Only "1" (case-insensitive) turns the reminder on. The label names the lead time, and
        // unknown choices are shown as ten minutes, which matches the default alarm offset used on
        // save.
        if (reminderEnabledText.equalsIgnoreCase("1")) {
            reminderSwitch.setChecked(true);
            reminderEnabled = true;
            switch (reminderChoice) {
                case 0:
                    reminderText.setText(getResources().getString(StringResources.reminder_ten_minutes));
                    break;
                case 1:
                    reminderText.setText(getResources().getString(StringResources.reminder_one_hour));
                    break;
                case 2:
                    reminderText.setText(getResources().getString(StringResources.reminder_one_day));
                    break;
                case 3:
                    reminderText.setText(getResources().getString(StringResources.reminder_event_time));
                    break;
                default:
                    reminderText.setText(getResources().getString(StringResources.reminder_ten_minutes));
                    break;
            }

        } else {
            reminderSwitch.setChecked(false);
            reminderEnabled = false;
            reminderText.setText(getResources().getString(StringResources.reminder_disabled_text));
        }

        // These values seed the time picker below, so it opens at the event's start time.
        startHour = rightNow.get(Calendar.HOUR_OF_DAY);
        startMinute = rightNow.get(Calendar.MINUTE);

        // Whole minutes between start and end. For example, 09:00 to 10:45 is 6300000 ms, which
        // gives 105 minutes, so durationHours is 1 and durationMinutes is 45. Java integer
        // division truncates toward zero, so an end before the start gives zero or negative parts.
        int mins = (int) ((endTime - startTime) / (1000 * 60));

        durationHours = mins / 60;

        durationMinutes = mins % 60;

        // The button label joins the localised duration, hours and minutes words with the two
        // numbers.
        durationButton.setText(getResources().getString(StringResources.duration_text) + " : " + durationHours + " " + getResources().getString(StringResources.hours_text) + "  " + durationMinutes + " " + getResources().getString(StringResources.minutes_text));

        notesField.setTypeface(AppUtils.getTypeface(this));
        locationField.setTypeface(AppUtils.getTypeface(this));
        peopleField.setTypeface(AppUtils.getTypeface(this));
        nameField.setTypeface(AppUtils.getTypeface(this));
        syncButton.setTypeface(AppUtils.getTypeface(this));
        primaryCalendarButton.setTypeface(AppUtils.getTypeface(this));
        durationButton.setTypeface(AppUtils.getTypeface(this));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
        }
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it sits in onCreate.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ActivityResultListener(5, this));


        // The listeners are attached only after setChecked calls above have set the initial state,
        // so that state does not fire them. Codes 1, 2 and 0 tell the all-day switch, the reminder
        // switch and the sync checkbox apart.
        allDaySwitch.setOnCheckedChangeListener(new EventEditSwitchListener(this, 1));

        reminderSwitch.setOnCheckedChangeListener(new EventEditSwitchListener(this, 2));
        // The date picker opens on the entry date, and DateSetListener with code 4 handles the
        // chosen date.
        datePicker = new DatePickerDialog(this, new DateSetListener(this, 4),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setTitle("");
        // false selects the 12-hour view. TimePickerListener with code 3 handles the chosen time.
        timePicker = new TimePickerDialog(this, new TimePickerListener(this, 3), startHour,
                startMinute, false);

        addPeopleContactButton.setOnClickListener(this);
        addPeopleButton.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        reminderText.setOnClickListener(this);
        dateRow.setOnClickListener(this);
        timeRow.setOnClickListener(this);
        syncButton.setOnClickListener(this);
        primaryCalendarButton.setOnClickListener(this);
        durationButton.setOnClickListener(this);

        // The adapter gets this activity as its RefreshListener, which is how notifyChanged
        // removes people from the list.
        peopleAdapter = new ScreenListAdapter(EventEditActivity.this, this);
        peopleRecycler.setAdapter(peopleAdapter);
        peopleRecycler.setLayoutManager(new LinearLayoutManager(this));

        syncCheckBox.setOnCheckedChangeListener(new EventEditSwitchListener(this, 0));

        // Adds the parsed people only after the adapter exists, so each notifyDataSetChanged
        // reaches a live list.
        if (peopleNames != null) {
            if (peopleNames.length > 0) {
                for (int k = 0; k < peopleNames.length; k++) {
                    peopleList.add(peopleNames[k]);
                    peopleAdapter.notifyDataSetChanged();
                }
            }
        }
        // The banner is loaded only for users without the is_calendar_elite flag. Any failure
        // hides the banner area instead.
        if (!adPrefs.getBoolean("is_calendar_elite", false)) {
            try {
                LinearLayout banner_ad_layout = (LinearLayout) findViewById(ResourceIds.ll_banner_ad);
                Context applicationContext = getApplicationContext();
                AdSize adSize;
                // adaptive banner sized to the screen width, smart banner as fallback
                try {
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    // The adaptive banner size takes the screen width in dp. For example, 1080 px
                    // at density 2.625 gives 411 dp after the int cast.
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (outMetrics.widthPixels / outMetrics.density));
                } catch (Exception e) {
                    adSize = AdSize.SMART_BANNER;
                }
                BannerAdLoader.load(applicationContext, banner_ad_layout, adSize);

            } catch (Exception e) {
                e.printStackTrace();
                LinearLayout banner_ad_layout = (LinearLayout) findViewById(ResourceIds.ll_banner_ad);
                banner_ad_layout.setVisibility(View.GONE);
            }

        }
        // MobileAds is initialised whether or not any ad is shown.
        MobileAds.initialize(this, new AdInitializationListener(9));


        // An interstitial is requested only for non-elite users who open the editor from inside
        // the app. From a notification, or for elite users, it stays null, so save exits directly.
        if (!adPrefs.getBoolean("is_calendar_elite", false)) {
            if (!fromNotification) {
                try {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                            new InterstitialAdCallback(this, 10));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.interstitialAd = null;
            }
        } else {
            this.interstitialAd = null;
        }


    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuIds.menu_delete_save, menu);
        // Returning true makes the inflated delete and save menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Home closes the screen without the discard dialog that back shows.
        if (id == android.R.id.home) {
            finish();
        }
        if (id == ResourceIds.action_save) {
            // A blank name blocks the whole save and shows the validation dialog instead.
            boolean cancel = AppUtils.isEmpty(nameField);
            if (!cancel) {
                // Provider sync runs only when the box is ticked and WRITE_CALENDAR is granted.
                // The local save below happens either way.
                if (syncCheckBox.isChecked()) {
                    boolean isGranted = PermissionUtils.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
                    if (isGranted) {
                        // With no provider row yet, a new one is inserted into the selected
                        // calendar, but only if a calendar was ever chosen. Otherwise googleSyncId
                        // stays -1.
                        if (googleSyncId == -1) {
                            if (googlePrefs.contains("selected_google_calendar_id")) {
                                try {
                                    long calendarID = googlePrefs.getLong("selected_google_calendar_id", 1);
                                    ContentResolver cr = getContentResolver();
                                    ContentValues values = new ContentValues();
                                    values.put(CalendarContract.Events.DTSTART, startTime);
                                    values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                                    values.put(CalendarContract.Events.DTEND, endTime);
                                    values.put(CalendarContract.Events.TITLE, AppUtils.getText(nameField));
                                    // DESCRIPTION carries the type label, not the notes text.
                                    values.put(CalendarContract.Events.DESCRIPTION, eventTypeName);
                                    values.put(CalendarContract.Events.CALENDAR_ID, calendarID);
                                    values.put(CalendarContract.Events.ORGANIZER, googlePrefs.getString("selected_google_calendar_display_name", ""));
                                    if (PermissionUtils.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {

                                        try {
                                            Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
                                            // The new row's id is the last path segment of the
                                            // returned content URI; for example, a URI ending in
                                            // /events/57 gives 57.
                                            googleSyncId = Long.parseLong(uri.getLastPathSegment());

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            // A failed insert leaves the event unsynced, so the
                                            // local record below is stored with "n".
                                            googleSyncId = -1;
                                        }
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                    googleSyncId = -1;
                                }
                            }
                        } else {
                            // An existing provider row is updated in place by its id. Any failure
                            // resets googleSyncId, so the local record is then marked unsynced.
                            try {
                                ContentValues values = new ContentValues();
                                values.put(CalendarContract.Events.TITLE, AppUtils.getText(nameField));
                                values.put(CalendarContract.Events.DTSTART, startTime);
                                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                                values.put(CalendarContract.Events.ALL_DAY, 0);
                                values.put(CalendarContract.Events.DTEND, endTime);
                                values.put(CalendarContract.Events.DESCRIPTION, eventTypeName);
                                values.put(CalendarContract.Events.ORGANIZER, googlePrefs.getString("selected_google_calendar_display_name", ""));
                                Uri updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, googleSyncId);
                                int rowsUpdated = getContentResolver().update(updateUri, values, null, null);
                                Log.i("Calendar", "Rows updated: " + rowsUpdated);
                            } catch (Exception e) {
                                e.printStackTrace();
                                googleSyncId = -1;
                            }
                        }
                    }
                }

                // Builds the local record from the form fields and flags, and Events.update writes
                // it under eventId.
                Events event = new Events();
                event.setDescription(AppUtils.getText(notesField));
                event.setEntryDate(entryDate);
                event.setStrAllDayEvent(allDayFlag);
                event.setStartTime(startTime);
                event.setEndTime(endTime);
                event.setTitle(AppUtils.getText(nameField));
                event.setEventType(eventType);
                event.setLocation(AppUtils.getText(locationField));
                event.setPeoples(ListJoiner.join(peopleList));
                event.setPrimaryContact("");
                event.setReminderChoice(reminderChoice);
                event.setReminderEnabled(reminderEnabledText);
                event.setSyncedEventId(googleSyncId);
                // The sync flag follows googleSyncId after the provider step, so a failed insert
                // or update stores "n".
                if (googleSyncId != -1) {
                    event.setStrGoogleSynced("y");
                } else {
                    event.setStrGoogleSynced("n");
                }
                event.setGoogleCalendarId(googleCalendarId);
                event.setStrFromGoogleCalendar(fromGoogleCalendar);
                event.update(eventId);

                // Cancelling first removes any earlier trigger time before the new alarm is set
                // for the same eventId slot.
                if (reminderEnabled) {
                    // First cancel earlier alarm if exists
                    cancelReminderAlarm();
                    try {


                        Calendar c = Calendar.getInstance();
                        // Lead times in ms are 600000, 3600000 or 86400000, all within int range
                        // before being subtracted from the long start. For example, a 09:00 start
                        // with choice 1 fires at 08:00, and choice 3 fires at 09:00.
                        switch (reminderChoice) {
                            case 0:
                                c.setTimeInMillis(startTime - (10 * 60 * 1000));
                                break;
                            case 1:
                                c.setTimeInMillis(startTime - (60 * 60 * 1000));
                                break;
                            case 2:
                                c.setTimeInMillis(startTime - (24 * 60 * 60 * 1000));
                                break;
                            case 3:
                                c.setTimeInMillis(startTime);
                                break;
                            default:
                                c.setTimeInMillis(startTime - (10 * 60 * 1000));
                                break;
                        }

                        Intent i = new Intent(EventEditActivity.this, EventReceiver.class);
                        // saved_event_id identifies the event to the receiver. FLAG_UPDATE_CURRENT
                        // replaces the extras of any existing matching PendingIntent.
                        i.putExtra("saved_event_id", eventId);
                        PendingIntent pi;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            pi = PendingIntent.getBroadcast(EventEditActivity.this,
                                    eventId, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            pi = PendingIntent.getBroadcast(EventEditActivity.this,
                                    eventId, i, PendingIntent.FLAG_UPDATE_CURRENT);
                        }

                        AlarmManager am =
                                (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                        // RTC_WAKEUP uses wall-clock time and can wake the device. Exceptions are
                        // swallowed so the save still completes.
                        am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pi);
                    } catch (Exception e) {
                    }


                } else {
                    // If reminder not enabled cancel alarm if already exists
                    cancelReminderAlarm();
                }
                // Set on every save that passes validation, whether or not the provider step
                // succeeded.
                MainActivity.needsRefresh = true;
                InputMethodManager imm = (InputMethodManager) getSystemService(EventEditActivity.this.INPUT_METHOD_SERVICE);
                View view = getCurrentFocus();
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                // update widgets if any
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
                // ids of all placed widget instances
                int[] allWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), CalenderWidgetProviders.class));
                // refresh the ui of all widget instances.
                CalenderWidgetProviders myWidget = new CalenderWidgetProviders();
                // Calls the widget provider's onUpdate directly with every placed widget id. With
                // no widgets placed, the id array is empty.
                myWidget.onUpdate(this, AppWidgetManager.getInstance(this), allWidgetIds);


                // When an interstitial is loaded it is shown instead of exiting here. Otherwise
                // exitActivity returns the entry date or opens the details.
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    exitActivity();
                }
            } else {
                DateUtils.showDialog(EventEditActivity.this, getResources().getString(StringResources.validation_title), getResources().getString(StringResources.event_add_validation), getResources().getString(StringResources.common_go_back_text));
            }
        }

        // Delete asks for confirmation first. Proceed and Go back are DialogClickListener codes 2
        // and 3, and the show listener uses code 2.
        if (id == ResourceIds.action_delete) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                    EventEditActivity.this);
            alertDialog.setPositiveButton(getResources().getString(StringResources.common_proceed_text),
                    new DialogClickListener(this, 2));

            alertDialog.setNegativeButton(getResources().getString(StringResources.common_go_back_text),
                    new DialogClickListener(this, 3));

            // add custom layout to the alert dialog
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View mView = inflater.inflate(LayoutIds.dialog_delete_confirm, null);
            alertDialog.setView(mView);

            // show alert dialog

            AlertDialog deleteDialog = alertDialog.create();

            deleteDialog.setOnShowListener(new DialogShowListener(this, deleteDialog, 2));

            deleteDialog.show();

        }

        // Lets super handle any menu ids not matched above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);

        switch (requestCode) {
            case 201:
                // An empty grantResults array means the request was interrupted, and it is treated
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    contactsPermitted = true;
                    Intent i = new Intent(EventEditActivity.this, ContactsSelectActivity.class);
                    startActivityForResult(i, 3);
                } else {
                    Snackbar.make(addPeopleContactButton, getResources().getString(StringResources.permission_denied_text), Snackbar.LENGTH_SHORT).show();
                }
                break;

            case 1001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 1001 is READ_CALENDAR requested by loadGoogleCalendar. On grant the check
                    // simply runs again; on denial nothing changes.
                    loadGoogleCalendar();
                }
                break;

            case 1002:
                if (grantResults.length > 0) {
                    // Indexes follow the request array, where 0 is READ_CALENDAR and 1 is
                    // WRITE_CALENDAR, and both must be granted.
                    boolean isWriteGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean isReadGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (isWriteGranted && isReadGranted) {
                        googleSyncEnabled = true;
                        Intent i = new Intent(EventEditActivity.this, GoogleCalendarSelectActivity.class);
                        startActivityForResult(i, 1003);

                    } else {
                        Snackbar.make(syncButton, getResources().getString(StringResources.calendar_permission_denied_text), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(syncButton, getResources().getString(StringResources.calendar_permission_denied_text), Snackbar.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public final void showGoogleAccount() {
        // Fills the account rows from googlePrefs, using empty strings when a key is missing, and
        // swaps to the after-selection layout.
        String googleAccount = googlePrefs.getString("selected_google_calendar_acc_name", "");
        String googleAccountDisplayName = googlePrefs.getString("selected_google_calendar_display_name", "");
        accountNameText.setText(googleAccount);
        userNameText.setText(googleAccountDisplayName);
        beforeAccountLayout.setVisibility(View.GONE);
        afterAccountLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Confirms that the stored calendar id still exists in the calendar provider under the stored
     * account name before showing it as selected.
     */
    public final void loadGoogleCalendar() {
        if (googlePrefs.contains("selected_google_calendar_id")) {
            try {
                boolean isMissing = PermissionUtils.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED;
                if (isMissing) {
                    String[] permissionArrays = new String[]{Manifest.permission.READ_CALENDAR};
                    // Without READ_CALENDAR it requests the permission and returns. A grant with
                    // code 1001 calls this method again.
                    PermissionUtils.requestPermissions(this, permissionArrays, 1001);
                } else {
                    String[] projection = new String[]{
                            CalendarContract.Calendars._ID,
                            CalendarContract.Calendars.ACCOUNT_NAME,
                            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                            CalendarContract.Calendars.OWNER_ACCOUNT
                    };

                    // The arguments match the ? placeholders in order: account name first, then
                    // the calendar id as a string.
                    String[] selectionArgs = new String[]{googlePrefs.getString("selected_google_calendar_acc_name", ""),
                            googlePrefs.getLong("selected_google_calendar_id", 1) + ""};
                    String selection = "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND (" + CalendarContract.Calendars._ID + " = ?))";

                    Uri calendars = CalendarContract.Calendars.CONTENT_URI;
                    Cursor managedCursor = getContentResolver().query(calendars, projection, selection, selectionArgs, null);
                    if (managedCursor != null && managedCursor.getCount() > 0) {
                        // When found, the account is shown. When not found, the whole googlePrefs
                        // file is cleared, not just the id, and the choose-calendar row is shown
                        // again.
                        showGoogleAccount();
                        managedCursor.close();
                    } else {
                        SharedPreferences.Editor editor = googlePrefs.edit();
                        editor.clear();
                        editor.apply();
                        beforeAccountLayout.setVisibility(View.VISIBLE);
                        afterAccountLayout.setVisibility(View.GONE);
                        managedCursor.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No calendar chosen yet, so the choose-calendar row is shown and the account row is
            // hidden.
            beforeAccountLayout.setVisibility(View.VISIBLE);
            afterAccountLayout.setVisibility(View.GONE);
        }
    }




}
