/*
 * Moves the picture-note list between days and between day view and all-notes view. Both day
 * sources, the date strip and the picker dialog, lead into showDay. showDay stores the day in the
 * activity, reloads the records and lays the list out again. The day/all switch only shows or
 * hides the strip and the calendar menu item and reapplies the list settings, without reloading.
 */
package app.picturenotes;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import calendarview.DateSelectionCallback;

import com.belrevia.calendar.picturenotes.PictureNotesDetailActivity;
import com.polyak.iconswitch.IconSwitch;

import java.util.Calendar;

import app.di.DateUtils;

/**
 * The picture-note list's day choice (date strip or picker) and its day/all switch: LEFT shows
 * the chosen day's notes, RIGHT all notes.
 */
public final class PictureNotesDetailListener extends DateSelectionCallback
        implements DatePickerDialog.OnDateSetListener, IconSwitch.CheckedChangeListener {
    public final PictureNotesDetailActivity activity;

    public PictureNotesDetailListener(PictureNotesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(Calendar date, int position) {
        showDay(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        showDay(year, month, day);
        // Only the picker path moves the strip to the chosen day. A strip selection already shows
        // that day.
        activity.calendarView.setSelectedDate(activity.currentCalendar);
        activity.calendarView.refresh();
    }

    /**
     * entryDate is set first and currentCalendar is taken from it, so both hold the same day when
     * the records are fetched and the list settings are applied.
     */
    public void showDay(int year, int month, int day) {
        activity.entryDate = DateUtils.toMillis(year, month, day);
        activity.currentCalendar.setTimeInMillis(activity.entryDate);
        activity.fetchDatabaseRecords();
        activity.setRecyclerViewParams();
    }

    @Override
    public void onCheckChanged(IconSwitch.Checked current) {
        // Any switch state other than LEFT, including RIGHT, shows all notes.
        activity.showDatePictureNotes = current == IconSwitch.Checked.LEFT;
        activity.horizontalCalendar.setVisibility(activity.showDatePictureNotes ? View.VISIBLE : View.GONE);
        activity.calendarMenuItem.setVisible(activity.showDatePictureNotes);
        activity.setRecyclerViewParams();
    }
}
