/*
 * Rings holiday days on a MaterialCalendarView. The constructor copies the holiday millisecond
 * values into a set. shouldDecorate converts each shown day with DateUtils.toMillis and looks it
 * up, and decorate gives the matching days a ring background.
 */
package decorator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.HashSet;
import java.util.List;

import app.di.DateUtils;

/**
 * Rings each holiday in the holiday colour of the month theme. The holidays are given as the
 * millisecond dates of their days.
 */
public class HolidayDecorator implements DayViewDecorator {
    private final Context context;
    private final HashSet<Long> holidayDates = new HashSet<>();
    private final int colorRes;

    public HolidayDecorator(Context context, List<Long> holidayDates, int colorRes) {
        this.context = context;
        this.colorRes = colorRes;
        // A null list means no day is ringed.
        if (holidayDates != null) {
            this.holidayDates.addAll(holidayDates);
        }
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // A holiday matches only when its stored value equals what DateUtils.toMillis returns for
        // the day's year, month and day fields.
        return holidayDates.contains(DateUtils.toMillis(day.getYear(), day.getMonth(), day.getDay()));
    }

    @Override
    public void decorate(DayViewFacade view) {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        // A 2 dp stroke converted to pixels, e.g. 6 px at density 3.0; colorRes is resolved on
        // each decorate call.
        ring.setStroke((int) (2 * context.getResources().getDisplayMetrics().density),
                ContextCompat.getColor(context, colorRes));
        // Each decorate call builds a new drawable.
        view.setBackgroundDrawable(ring);
    }
}
