package calendarview;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

/**
 * Stand-in for the horizontal date strip library's builder. Binds a strip to the RecyclerView with
 * the given id in the activity's layout, showing every day from startDate to endDate, with
 * defaultSelectedDate (or endDate when unset) selected.
 */
public class CalendarViewBuilder {

    public final Activity activity;
    public final int viewId;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar defaultSelectedDate;

    public CalendarViewBuilder(Activity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    public CalendarView build() {
        RecyclerView recyclerView = activity.findViewById(viewId);
        CalendarView calendarView = new CalendarView(recyclerView);
        calendarView.setRange(startDate, endDate);
        calendarView.setSelectedDate(defaultSelectedDate != null ? defaultSelectedDate : endDate);
        return calendarView;
    }
}
