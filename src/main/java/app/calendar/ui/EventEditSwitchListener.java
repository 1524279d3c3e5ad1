/*
 * Handles the three toggles on the event edit screen and picks its behavior from the kind given at
 * construction: 0 for the account switch, 1 for the all-day switch, and any other value for the
 * reminder switch. Each branch writes straight into public fields and views of the shared
 * EventEditActivity, so those views must be inflated before a toggle fires. The all-day and
 * reminder branches also keep string flags in the activity in step with the boolean state they
 * change.
 */
package app.calendar.ui;

import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.CompoundButton;

import app.di.DateUtils;
import compat.PermissionUtils;
import com.belrevia.calendar.events.EventEditActivity;

public final class EventEditSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final EventEditActivity activity;
    /**
     * 0 selects the account branch, 1 the all-day branch, and anything else the reminder branch.
     */
    public final int switchKind;

    public EventEditSwitchListener( EventEditActivity activity, int kind ) {
        this.switchKind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged( android.widget.CompoundButton buttonView, boolean isChecked ) {
        switch( this.switchKind ) {
            case 0: {
                // Turning the account switch on hands off to the activity's loadGoogleCalendar.
                // Turning it off hides both account layouts (8 is View.GONE).
                if( isChecked ) {
                    this.activity.loadGoogleCalendar();
                    return;
                }
                EventEditActivity activity = this.activity;
                activity.beforeAccountLayout.setVisibility( 8 );
                activity.afterAccountLayout.setVisibility( 8 );
                return;
            }
            case 1: {
                EventEditActivity activity = this.activity;
                // Leaving all-day mode sets allDayFlag to "s" and collapses the event to zero
                // length at startTime. It then shows the time row and duration button again (0 is
                // View.VISIBLE).
                if( !isChecked ) {
                    activity.allDayFlag = "s";
                    activity.endTime = activity.startTime;
                    activity.durationHours = 0;
                    activity.durationMinutes = 0;
                    activity.startTimeText.setText( DateUtils.formatTime( activity.startHour, activity.startMinute ) );
                    activity.timeRow.setVisibility( 0 );
                    activity.durationButton.setVisibility( 0 );
                    // The label is built as the duration text, " : ", the hours, the hours text,
                    // two spaces, the minutes and the minutes text. Right after the reset above it
                    // always shows 0 hours and 0 minutes.
                    activity.durationButton.setText( activity.getResources().getString( app.ids3.StringResources.duration_text ) + " : " + activity.durationHours + " " + activity.getResources().getString( app.ids3.StringResources.hours_text ) + "  " + activity.durationMinutes + " " + activity.getResources().getString( app.ids3.StringResources.minutes_text ) );
                    return;
                }
                // "a" marks the event as all-day and is the counterpart of the "s" set in the
                // branch above.
                activity.allDayFlag = "a";
                // An all-day event starts at entryDate with hour and minute reset to 0. It ends
                // 86,400,000 ms (24 hours) later, so it spans exactly one day.
                long entryDay = activity.entryDate;
                activity.startTime = entryDay;
                activity.startHour = 0;
                activity.startMinute = 0;
                activity.endTime = entryDay + 86400000;
                activity.timeRow.setVisibility( 8 );
                activity.durationButton.setVisibility( 8 );
                return;
            }
            default: {
                if( isChecked ) {
                    // On Android 13 (TIRAMISU) and later, a missing POST_NOTIFICATIONS grant makes
                    // this branch launch the activity's permission request and return before any
                    // reminder state changes. Once the grant is present, this path does the same
                    // work as the pre-13 path below.
                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
                        if( PermissionUtils.checkSelfPermission( this.activity, "android.permission.POST_NOTIFICATIONS" ) != PackageManager.PERMISSION_GRANTED ) {
                            this.activity.permissionLauncher.launch( "android.permission.POST_NOTIFICATIONS" );
                            return;
                        }
                        EventEditActivity activity = this.activity;
                        activity.reminderEnabled = true;
                        // reminderChoice 0 to 3 picks the ten-minute, one-hour, one-day or
                        // at-event-time label. Any other value falls back to the ten-minute label.
                        switch( activity.reminderChoice ) {
                            case 0: {
                                activity.reminderText.setText( activity.getResources().getString( app.ids3.StringResources.reminder_ten_minutes ) );
                            }
                            break;
                            case 1: {
                                activity.reminderText.setText( activity.getResources().getString( app.ids3.StringResources.reminder_one_hour ) );
                            }
                            break;
                            case 2: {
                                activity.reminderText.setText( activity.getResources().getString( app.ids3.StringResources.reminder_one_day ) );
                            }
                            break;
                            case 3: {
                                activity.reminderText.setText( activity.getResources().getString( app.ids3.StringResources.reminder_event_time ) );
                            }
                            break;
                            default: {
                                activity.reminderText.setText( activity.getResources().getString( app.ids3.StringResources.reminder_ten_minutes ) );
                            }
                            break;
                        }
                        // "1" mirrors reminderEnabled as text, and the off branch below stores
                        // "0".
                        activity.reminderEnabledText = "1";
                        return;
                    }
                    EventEditActivity activity = this.activity;
                    activity.reminderEnabled = true;
                    switch( activity.reminderChoice ) {
                        case 0: {
                            activity.reminderText.setText( activity.getResources().getString( app.ids3.StringResources.reminder_ten_minutes ) );
                        }
                        break;
                        case 1: {
                            activity.reminderText.setText( activity.getResources().getString( app.ids3.StringResources.reminder_one_hour ) );
                        }
                        break;
                        case 2: {
                            activity.reminderText.setText( activity.getResources().getString( app.ids3.StringResources.reminder_one_day ) );
                        }
                        break;
                        case 3: {
                            activity.reminderText.setText( activity.getResources().getString( app.ids3.StringResources.reminder_event_time ) );
                        }
                        break;
                        default: {
                            activity.reminderText.setText( activity.getResources().getString( app.ids3.StringResources.reminder_ten_minutes ) );
                        }
                        break;
                    }
                    activity.reminderEnabledText = "1";
                    return;
                }
                EventEditActivity activity = this.activity;
                // Switching the reminder off needs no permission check: it clears the flag, shows
                // the disabled label and stores "0".
                activity.reminderEnabled = false;
                activity.reminderText.setText( activity.getResources().getString( app.ids3.StringResources.reminder_disabled_text ) );
                activity.reminderEnabledText = "0";
                return;
            }
        }
    }
}
