/*
 * Handles button clicks from dialogs shown by EventEditActivity. The action code fixed at
 * construction decides the effect: closing the screen, deleting the edited event, applying a
 * chosen duration, or just dismissing. The delete and duration paths read and write the activity's
 * public fields, so eventId, entryDate, startTime, durationHours and durationMinutes must be set
 * before the dialog can be clicked.
 */
package app.calendar.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.events.EventEditActivity;

import org.litepal.LitePal;

import app.ids3.StringResources;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final EventEditActivity activity;
    /**
     * Selects the branch in onClick. Codes 1, 3 and 5, and any code other than 0 to 5, only
     * dismiss the dialog.
     */
    public final int action;

    public DialogClickListener(EventEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // Finishes the activity without dismissing the dialog or setting a result.
                activity.finish();

                break;
            case 1:
                dialog.dismiss();

                break;
            case 2:
                int noValue = EventEditActivity.NO_VALUE;

                // Cancels the event's reminder alarm, then deletes every Events row whose id
                // equals eventId, passed as a LitePal condition with its argument.
                activity.cancelReminderAlarm();
                String[] whereArgsDelete = new String[]{"id = ?", String.valueOf(activity.eventId)};

                LitePal.deleteAll(Events.class, whereArgsDelete);
                // Flags MainActivity to reload, then hands back the deleted event's entry_date
                // with RESULT_OK before finishing.
                MainActivity.needsRefresh = true;


                dialog.dismiss();
                Intent resultIntent = new Intent();
                resultIntent.putExtra("entry_date", activity.entryDate);
                activity.setResult(Activity.RESULT_OK, resultIntent);


                activity.finish();


                break;
            case 3:
                dialog.dismiss();

                break;
            case 4:
                activity.durationButton.setText(activity.getResources().getString(StringResources.duration_text) + " : " + activity.durationHours + " " + activity.getResources().getString(StringResources.hours_text) + "  " + activity.durationMinutes + " "
                        + activity.getResources().getString(StringResources.minutes_text));

                // Converts the chosen duration to milliseconds and adds it to startTime. For
                // example, 1 hour 30 minutes adds 3,600,000 + 1,800,000 = 5,400,000.
                activity.endTime = activity.startTime + (activity.durationHours * 60 * 60 * 1000) + (activity.durationMinutes * 60 * 1000);
                dialog.dismiss();


                break;
            case 5:
                dialog.dismiss();

                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
