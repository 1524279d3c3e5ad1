/*
 * Reacts to the three switches of the event add screen, chosen by mode, and writes the results
 * straight into the activity's public fields and views. Mode 0 shows the saved calendar account
 * after a calendar-provider query confirms that it still exists. Mode 1 turns an all-day event on
 * or off and resets the times and duration, and any other mode turns the reminder on or off. The
 * activity later reads fields such as startMillis, endMillis, strAllDayEvent, reminderChoice and
 * reminderEnabled, so each branch must leave them matching what the screen shows.
 */
package app.calendar.ui;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.CompoundButton;

import app.di.DateUtils;
import app.ids3.StringResources;
import compat.PermissionUtils;
import com.belrevia.calendar.events.EventAddActivity;

public final class EventAddCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final EventAddActivity activity;
    /**
     * Selects the switch this instance serves: 0 for the calendar account, 1 for all-day, and
     * anything else for the reminder.
     */
    public final int mode;

    public EventAddCheckedListener(EventAddActivity activityBinder, int mode) {
        this.mode = mode;
        this.activity = activityBinder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.mode) {
            case 0: {
                if (isChecked) {
                    // A saved calendar id means an account was picked before. Without one there is
                    // nothing to confirm, so the else branch shows the layout for picking an
                    // account.
                    if (this.activity.googlePrefs.contains("selected_google_calendar_id")) {
                        try {
                            // Only READ_CALENDAR is checked, but both calendar permissions are
                            // requested under request code 1001. This call then ends without
                            // querying or changing the layouts.
                            if (PermissionUtils.checkSelfPermission(this.activity, "android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED) {
                                String[] permissions = new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
                                PermissionUtils.requestPermissions(this.activity, permissions, 1001);
                            } else {
                                Cursor cursor;
                                String[] selectionArgs;
                                String selection;
                                String[] projection = new String[]{"_id", "account_name", "calendar_displayName", "ownerAccount"};
                                // The row must match both the saved account name and the saved id,
                                // so the same id under another account does not count. The stored
                                // long becomes text by concatenation, for example 7 becomes "7".
                                selection = "((account_name = ?) AND (_id = ?))";
                                selectionArgs = new String[]{this.activity.googlePrefs.getString("selected_google_calendar_acc_name", ""),
                                        this.activity.googlePrefs.getLong("selected_google_calendar_id", 1L) + ""};
                                cursor = this.activity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                                        projection, selection, selectionArgs, null);
                                // At least one matching row means the calendar still exists on the
                                // device, so the saved account is shown.
                                if (cursor != null && cursor.getCount() > 0) {
                                    this.activity.showGoogleAccount();
                                    cursor.close();
                                } else {
                                    // When nothing matches, every entry in the calendar
                                    // preferences is removed, not only the id, and the screen
                                    // falls back to the layout for choosing an account.
                                    SharedPreferences.Editor editor = this.activity.googlePrefs.edit();
                                    editor.clear();
                                    editor.apply();

                                    this.activity.beforeAccountLayout.setVisibility(View.VISIBLE);
                                    this.activity.afterAccountLayout.setVisibility(View.GONE);
                                    cursor.close();
                                }
                            }
                        } catch (Exception e) {
                            // Any failure in the permission check or the query, such as a
                            // SecurityException from the provider, is only printed, and no further
                            // layout change is made.
                            e.printStackTrace();
                        }
                    } else {
                        this.activity.beforeAccountLayout.setVisibility(View.VISIBLE);
                        this.activity.afterAccountLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Turning the switch off hides both account layouts.
                    this.activity.beforeAccountLayout.setVisibility(View.GONE);
                    this.activity.afterAccountLayout.setVisibility(View.GONE);
                }
            }
            break;
            case 1: {
                if (isChecked) {
                    // An all-day event is marked "a" (a timed event uses "s"). It starts at
                    // entryDate and ends exactly one day later: 24 * 60 * 60 * 1000 = 86,400,000
                    // ms, which fits in an int before it is added to the long.
                    this.activity.strAllDayEvent = "a";
                    this.activity.startMillis = this.activity.entryDate;
                    this.activity.endMillis = this.activity.startMillis + 24 * 60 * 60 * 1000;
                    // Zeroing the start hour and minute means that switching back to a timed event
                    // later shows 00:00 rather than the earlier time.
                    this.activity.startHour = 0;
                    this.activity.startMinute = 0;
                    // The time and duration controls are hidden because the whole day replaces
                    // them.
                    this.activity.eventTimeLayout.setVisibility(View.GONE);
                    this.activity.durationButton.setVisibility(View.GONE);
                } else {
                    this.activity.strAllDayEvent = "s";
                    this.activity.startTimeText.setText(DateUtils.formatTime(this.activity.startHour, this.activity.startMinute));
                    this.activity.eventTimeLayout.setVisibility(View.VISIBLE);
                    this.activity.durationButton.setVisibility(View.VISIBLE);
                    // When switching back to a timed event, the end collapses onto the start and
                    // the duration resets to 0 hours 0 minutes. The event therefore has no length
                    // until the duration dialog sets one, and the button label is rebuilt to show
                    // that zero duration.
                    this.activity.endMillis = this.activity.startMillis;
                    this.activity.durationHours = 0;
                    this.activity.durationMinutes = 0;
                    this.activity.durationButton.setText(this.activity.getResources().getString(StringResources.duration_text) + " : " + this.activity.durationHours + " " + this.activity.getResources().getString(StringResources.hours_text) + "  " + this.activity.durationMinutes + " " + this.activity.getResources().getString(StringResources.minutes_text));
                }
            }
            break;
            default: {
                if (isChecked) {
                    // From API 33 on, posting notifications needs the runtime POST_NOTIFICATIONS
                    // permission. If it is missing, the activity's launcher asks for it, and this
                    // call changes none of the reminder fields.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (PermissionUtils.checkSelfPermission(this.activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                            this.activity.activityLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        } else {

                            // With the permission held, the reminder is turned on and its label
                            // follows reminderChoice: 0 is ten minutes, 1 one hour, 2 one day and
                            // 3 at event time. This is the same numbering that
                            // ReminderRadioListener writes.
                            this.activity.reminderActive = true;
                            int reminderChoice = this.activity.reminderChoice;

                            switch (reminderChoice) {
                                case 0: {
                                    this.activity.reminderText.setText(this.activity.getResources().getString(StringResources.reminder_ten_minutes));
                                }
                                break;
                                case 1: {
                                    this.activity.reminderText.setText(this.activity.getResources().getString(StringResources.reminder_one_hour));
                                }
                                break;
                                case 2: {
                                    this.activity.reminderText.setText(this.activity.getResources().getString(StringResources.reminder_one_day));
                                }
                                break;
                                case 3: {
                                    this.activity.reminderText.setText(this.activity.getResources().getString(StringResources.reminder_event_time));
                                }
                                break;
                                // An unknown choice shows the ten-minute label but leaves
                                // reminderChoice itself unchanged.
                                default: {
                                    this.activity.reminderText.setText(this.activity.getResources().getString(StringResources.reminder_ten_minutes));
                                }
                            }

                            // reminderEnabled holds the same on/off state as reminderActive, but
                            // as the text "1" or "0".
                            this.activity.reminderEnabled = "1";
                        }
                    } else {
                        // Below API 33 no runtime permission is needed, so the reminder is turned
                        // on at once with the same label mapping.
                        this.activity.reminderActive = true;
                        int reminderChoice = this.activity.reminderChoice;

                        switch (reminderChoice) {
                            case 0: {
                                this.activity.reminderText.setText(this.activity.getResources().getString(StringResources.reminder_ten_minutes));
                            }
                            break;
                            case 1: {
                                this.activity.reminderText.setText(this.activity.getResources().getString(StringResources.reminder_one_hour));
                            }
                            break;
                            case 2: {
                                this.activity.reminderText.setText(this.activity.getResources().getString(StringResources.reminder_one_day));
                            }
                            break;
                            case 3: {
                                this.activity.reminderText.setText(this.activity.getResources().getString(StringResources.reminder_event_time));
                            }
                            break;
                            default: {
                                this.activity.reminderText.setText(this.activity.getResources().getString(StringResources.reminder_ten_minutes));
                            }
                        }

                        this.activity.reminderEnabled = "1";
                    }
                } else {
                    // Switching off clears both flags and shows the disabled label. reminderChoice
                    // is kept, so turning the reminder on again restores the earlier label.
                    this.activity.reminderActive = false;
                    this.activity.reminderText.setText(this.activity.getResources().getString(StringResources.reminder_disabled_text));
                    this.activity.reminderEnabled = "0";
                }
            }
        }
    }
}
