/*
 * Handles the picture-note form's dialogs and widgets with one class. The constructor's mode
 * chooses the branch where callbacks are shared. onDateSet only tells mode 0 from the rest,
 * onClick acts only for 5 and 7, and the time, switch and permission callbacks ignore mode. All
 * state is written into the activity's fields. The reminder time is rebuilt from the stored
 * reminder date plus the stored hour and minute whenever the date or the time changes, so the two
 * can be picked in either order.
 */
package app.picturenotes;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.activity.result.ActivityResultCallback;

import com.belrevia.calendar.database.PictureNotes;
import com.belrevia.calendar.picturenotes.PictureNotesAddActivity;

import org.litepal.LitePal;

import app.di.DateUtils;
import compat.PermissionUtils;

/**
 * The picture-note form's listeners, one mode each: 0 reminder date, 1 entry date, 2 reminder time,
 * 3 reminder switch, 4 notification permission result, 5 discard picture (proceed picks another),
 * 6 only dismisses, 7 delete the edited note.
 */
public final class PictureNotesListener implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
        CompoundButton.OnCheckedChangeListener, ActivityResultCallback<Boolean>, DialogInterface.OnClickListener {
    public final int mode;
    public final PictureNotesAddActivity activity;

    public PictureNotesListener(PictureNotesAddActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (mode == 0) {
            activity.reminderCalendar.set(year, month, day);
            activity.reminderDateMillis = DateUtils.toMillis(year, month, day);
            // Example: hour 9 and minute 30 add 9 × 3,600,000 + 30 × 60,000 = 34,200,000 ms to the
            // date's millis. The L suffixes keep the arithmetic in long.
            activity.reminderTimeMillis = activity.reminderDateMillis + (activity.hour * 3600000L) + (activity.minute * 60000L);
            activity.dateEdit.setText(DateUtils.formatDate(year, month, day));
        } else {
            // Any mode other than 0 sets the entry date, not the reminder.
            activity.entryCalendar.set(year, month, day);
            activity.entryDate = DateUtils.toMillis(year, month, day);
            activity.dateText.setText(DateUtils.formatDate(year, month, day));
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        activity.hour = hour;
        activity.minute = minute;
        // This uses the reminderDateMillis already stored. If no reminder date has been picked,
        // the time is added to whatever value that field holds.
        activity.reminderTimeMillis = activity.reminderDateMillis + (hour * 3600000L) + (minute * 60000L);
        activity.timeEdit.setText(DateUtils.formatTime(activity.reminderTimeMillis));
    }

    /**
     * Turning the reminder on asks for POST_NOTIFICATIONS first where it is a runtime permission.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && PermissionUtils.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            // Returning here leaves the reminder fields unchanged until onActivityResult reports
            // the permission answer.
            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            return;
        }
        setReminder(isChecked);
    }

    /**
     * A denied permission turns the switch back off.
     */
    @Override
    public void onActivityResult(Boolean granted) {
        if (granted) {
            setReminder(true);
        } else {
            activity.notesSwitch.setChecked(false);
        }
    }

    public void setReminder(boolean on) {
        activity.alarmLayout.setVisibility(on ? View.VISIBLE : View.GONE);
        // The enabled flag is stored as the string "1" or "0", the form the list adapter tests for
        // "1".
        activity.reminderEnabled = on ? "1" : "0";
        activity.notificationsAllowed = on;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 5:
                activity.pickPicture();
                dialog.dismiss();
                break;
            case 7: {
                // The row is deleted by id before its alarm is cancelled, and entry_date is
                // returned so the caller can reload that day.
                LitePal.deleteAll(PictureNotes.class, "id = ?", String.valueOf(activity.notesId));
                activity.cancelNotesAlarm(activity.notesId);
                dialog.dismiss();
                Intent result = new Intent();
                result.putExtra("entry_date", activity.entryDate);
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
                break;
            }
            // Modes without a case, including 6, only close the dialog.
            default:
                dialog.dismiss();
        }
    }
}
