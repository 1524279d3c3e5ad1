/*
 * Serves buttons on several screens with one listener. The mode given at construction picks the
 * action, and the stored BaseActivity is cast to that mode's host type. A mode paired with a
 * different activity therefore throws ClassCastException on click. The add buttons pass the host's
 * entryDate, so a new entry starts on the day being shown. Modes outside the switch do nothing,
 * because it has no default. The event add goes through EventTypeSelectActivity with request code
 * 12 rather than 2.
 */
package app.ui.widget;

import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.view.View;

import com.belrevia.calendar.checklist.CheckListAddActivity;
import com.belrevia.calendar.checklist.CheckListDetailsActivity;
import com.belrevia.calendar.diary.doodle.AddDoodleActivity;
import com.belrevia.calendar.events.EventDetailsActivity;
import com.belrevia.calendar.events.EventTypeSelectActivity;
import com.belrevia.calendar.events.QrGenerateActivity;
import com.belrevia.calendar.holidays.HolidayAddActivity;
import com.belrevia.calendar.notes.NotesAddActivity;
import com.belrevia.calendar.notes.NotesDetailActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesAddActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesDetailsActivity;

/**
 * The add buttons of the detail screens and the share button of the QR screen. An add screen
 * opened from a detail screen returns entry_date with request code 2, which the detail screen
 * reloads. mode selects the host: 5 CheckListDetailsActivity, 6 AddDoodleActivity (clear),
 * 7 EventDetailsActivity, 8 QrGenerateActivity, 10 HolidaySettingsActivity, 11 NotesDetailActivity,
 * 13 GoogleCalendarSelectActivity (open the device calendar), 14 VoiceNotesDetailsActivity.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    public final BaseActivity activity;

    public ActionClickListener(int mode, BaseActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 5: {
                Intent intent = new Intent(activity, CheckListAddActivity.class);
                // The cast is what ties mode 5 to CheckListDetailsActivity.
                intent.putExtra("entry_date", ((CheckListDetailsActivity) activity).entryDate);
                activity.startActivityForResult(intent, 2);
                break;
            }
            case 6:
                ((AddDoodleActivity) activity).drawView.restartDrawing();
                break;
            case 7: {
                Intent intent = new Intent(activity, EventTypeSelectActivity.class);
                intent.putExtra("entry_date", ((EventDetailsActivity) activity).entryDate);
                // Code 12, not 2, is the request code this host receives for the event flow.
                activity.startActivityForResult(intent, 12);
                break;
            }
            case 8: {
                // The QR image goes to the shared pictures, whose content uri the chosen app reads.
                QrGenerateActivity qrActivity = (QrGenerateActivity) activity;
                // The current time in millis makes each saved image's title differ, and the event
                // title becomes its description. insertImage returns null when saving fails.
                String imageUri = MediaStore.Images.Media.insertImage(qrActivity.getContentResolver(),
                        qrActivity.qrBitmap, "Qr_" + System.currentTimeMillis(), qrActivity.eventTitle);
                // If the save fails, nothing is shared and the user is told nothing.
                if (imageUri != null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUri));
                    qrActivity.startActivity(Intent.createChooser(shareIntent, null));
                }
                break;
            }
            case 10:
                // The holiday add screen is started without a result or an entry_date.
                activity.startActivity(new Intent(activity, HolidayAddActivity.class));
                break;
            case 11: {
                Intent intent = new Intent(activity, NotesAddActivity.class);
                intent.putExtra("entry_date", ((NotesDetailActivity) activity).entryDate);
                activity.startActivityForResult(intent, 2);
                break;
            }
            case 13:
                // With no app that handles this calendar uri, startActivity throws. The exception
                // is only printed, and the user sees nothing.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14: {
                Intent intent = new Intent(activity, VoiceNotesAddActivity.class);
                // The cast ties mode 14 to VoiceNotesDetailsActivity, whose entryDate seeds the
                // new voice note.
                intent.putExtra("entry_date", ((VoiceNotesDetailsActivity) activity).entryDate);
                activity.startActivityForResult(intent, 2);
                break;
            }
        }
    }
}
