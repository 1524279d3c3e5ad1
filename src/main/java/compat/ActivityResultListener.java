/*
 * Handles the answer to a notification permission request for one of several add and edit screens.
 * Each screen builds it with a mode number and itself as host. onActivityResult casts host
 * according to mode and, for switch-driven requests, passes the granted flag to resumeSwitch with
 * a new instance of that screen's switch listener. Modes 12 and 13 instead call the host's
 * saveReminder on a grant and do nothing on a refusal. Any mode not named in the switch statement
 * is ignored.
 */
package compat;

import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultCallback;

import com.belrevia.calendar.checklist.CheckListAddActivity;
import com.belrevia.calendar.checklist.CheckListEditActivity;
import com.belrevia.calendar.events.EventAddActivity;
import com.belrevia.calendar.events.EventEditActivity;
import com.belrevia.calendar.holidays.HolidayAddActivity;
import com.belrevia.calendar.holidays.HolidayEditActivity;
import com.belrevia.calendar.notes.NotesAddActivity;
import com.belrevia.calendar.notes.NotesEditActivity;
import com.belrevia.calendar.reminders.ReminderAddActivity;
import com.belrevia.calendar.reminders.ReminderEditActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesAddActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesEditActivity;

import app.calendar.ui.EventAddCheckedListener;
import app.calendar.ui.EventEditSwitchListener;
import app.dialogs.SwitchCheckedListener;

/**
 * Receives the answer to a screen's POST_NOTIFICATIONS request. Where the reminder switch asked,
 * a grant completes what the switch started (its listener now finds the permission held) and a
 * refusal turns the switch back off. Where saving asked (modes 12 and 13), a grant saves.
 * mode selects the host: 2 CheckListAddActivity, 3 CheckListEditActivity, 4 EventAddActivity,
 * 5 EventEditActivity, 6 HolidayAddActivity, 7 HolidayEditActivity, 8 NotesAddActivity,
 * 9 NotesEditActivity, 12 ReminderAddActivity, 13 ReminderEditActivity, 14 VoiceNotesAddActivity,
 * 15 VoiceNotesEditActivity.
 */
public final class ActivityResultListener implements ActivityResultCallback<Boolean> {

    /**
     * Must agree with the class of host; a mismatch fails with ClassCastException at the cast.
     */
    public final int mode;
    public final Object host;

    public ActivityResultListener(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        switch (mode) {
            case 2: {
                CheckListAddActivity activity = (CheckListAddActivity) host;
                // The code given to each listener follows the listener's own numbering, not mode:
                // mode 6 passes 4, and mode 14 passes 9.
                resumeSwitch(activity.reminderSwitch, new SwitchCheckedListener(2, activity), granted);
                break;
            }
            case 3: {
                CheckListEditActivity activity = (CheckListEditActivity) host;
                resumeSwitch(activity.checkSwitch, new SwitchCheckedListener(3, activity), granted);
                break;
            }
            case 4: {
                EventAddActivity activity = (EventAddActivity) host;
                resumeSwitch(activity.reminderSwitch, new EventAddCheckedListener(activity, 2), granted);
                break;
            }
            case 5: {
                EventEditActivity activity = (EventEditActivity) host;
                resumeSwitch(activity.reminderSwitch, new EventEditSwitchListener(activity, 2), granted);
                break;
            }
            case 6: {
                HolidayAddActivity activity = (HolidayAddActivity) host;
                resumeSwitch(activity.reminderSwitch, new SwitchCheckedListener(4, activity), granted);
                break;
            }
            case 7: {
                HolidayEditActivity activity = (HolidayEditActivity) host;
                resumeSwitch(activity.reminderSwitch, new SwitchCheckedListener(5, activity), granted);
                break;
            }
            case 8: {
                NotesAddActivity activity = (NotesAddActivity) host;
                resumeSwitch(activity.reminderSwitch, new SwitchCheckedListener(6, activity), granted);
                break;
            }
            case 9: {
                NotesEditActivity activity = (NotesEditActivity) host;
                resumeSwitch(activity.reminderSwitch, new SwitchCheckedListener(7, activity), granted);
                break;
            }
            // Here the request came from saving, so a grant carries out the save and a refusal
            // does nothing.
            case 12:
                if (granted) {
                    ((ReminderAddActivity) host).saveReminder();
                }
                break;
            case 13:
                if (granted) {
                    ((ReminderEditActivity) host).saveReminder();
                }
                break;
            case 14: {
                VoiceNotesAddActivity activity = (VoiceNotesAddActivity) host;
                // On this host the switch field is notesSwitch rather than reminderSwitch.
                resumeSwitch(activity.notesSwitch, new SwitchCheckedListener(9, activity), granted);
                break;
            }
            case 15: {
                VoiceNotesEditActivity activity = (VoiceNotesEditActivity) host;
                resumeSwitch(activity.reminderSwitch, new SwitchCheckedListener(10, activity), granted);
                break;
            }
        }
    }

    /**
     * On a grant the listener is called directly as if the switch had just been turned on, so its
     * steps run again now that the permission is held. On a refusal the switch is turned off.
     */
    private static void resumeSwitch(CompoundButton reminderSwitch,
            CompoundButton.OnCheckedChangeListener switchListener, boolean granted) {
        if (granted) {
            switchListener.onCheckedChanged(reminderSwitch, true);
        } else {
            reminderSwitch.setChecked(false);
        }
    }
}
