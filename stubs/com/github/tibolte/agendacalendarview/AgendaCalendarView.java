package com.github.tibolte.agendacalendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.tibolte.agendacalendarview.models.CalendarEvent;
import com.github.tibolte.agendacalendarview.models.DayItem;
import com.github.tibolte.agendacalendarview.render.EventRenderer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the AgendaCalendarView library's view: a scrolling agenda of the events between a
 * first and a last day, one header row per day that has events and one row per event drawn by the
 * renderer registered for its class. Tapping a header or an event and scrolling report to the
 * CalendarPickerController.
 */
public class AgendaCalendarView extends FrameLayout {

    private final ListView listView;
    private final List<EventRenderer<?>> renderers = new ArrayList<>();
    /** Rows in order: a Calendar is a day header, a CalendarEvent an event row. */
    private final List<Object> rows = new ArrayList<>();
    private CalendarPickerController controller;
    private Locale locale = Locale.getDefault();
    private final AgendaAdapter adapter = new AgendaAdapter();

    public AgendaCalendarView(Context context) {
        this(context, null);
    }

    public AgendaCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this agenda list is built; the library's view also shows a scrollable week calendar
        // above the agenda.
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (controller == null) {
                return;
            }
            Object row = rows.get(position);
            if (row instanceof CalendarEvent) {
                controller.onEventSelected((CalendarEvent) row);
            } else {
                controller.onDaySelected(new DayItem((Calendar) row));
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirst = -1;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (controller == null || firstVisibleItem == lastFirst || firstVisibleItem >= rows.size()) {
                    return;
                }
                lastFirst = firstVisibleItem;
                controller.onScrollToDate(dayOf(rows.get(firstVisibleItem)));
            }
        });
    }

    /**
     * Shows the events that start between the first day and the end of the last day, earliest
     * first.
     */
    public void init(List<CalendarEvent> eventList, Calendar minDate, Calendar maxDate, Locale locale,
                     CalendarPickerController controller) {
        this.controller = controller;
        this.locale = locale;
        Calendar first = startOfDay(minDate);
        Calendar afterLast = startOfDay(maxDate);
        afterLast.add(Calendar.DAY_OF_MONTH, 1);

        List<CalendarEvent> events = new ArrayList<>();
        for (CalendarEvent event : eventList) {
            long start = event.getStartTime().getTimeInMillis();
            if (start >= first.getTimeInMillis() && start < afterLast.getTimeInMillis()) {
                events.add(event);
            }
        }
        Collections.sort(events, new Comparator<CalendarEvent>() {
            @Override
            public int compare(CalendarEvent a, CalendarEvent b) {
                return Long.compare(a.getStartTime().getTimeInMillis(), b.getStartTime().getTimeInMillis());
            }
        });

        // Days with no events get no header row here, unlike the library's agenda, which lists
        // every day of the range and shows a no-events line for an empty day.
        rows.clear();
        Calendar currentDay = null;
        for (CalendarEvent event : events) {
            Calendar day = startOfDay(event.getStartTime());
            if (currentDay == null || currentDay.getTimeInMillis() != day.getTimeInMillis()) {
                rows.add(day);
                currentDay = day;
            }
            rows.add(event);
        }
        adapter.notifyDataSetChanged();
    }

    /** Later renderers win over earlier ones for the same event class. */
    public void addEventRenderer(EventRenderer<?> renderer) {
        renderers.add(renderer);
        adapter.notifyDataSetChanged();
    }

    private static Calendar startOfDay(Calendar calendar) {
        return new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar dayOf(Object row) {
        if (row instanceof CalendarEvent) {
            return startOfDay(((CalendarEvent) row).getStartTime());
        }
        return (Calendar) row;
    }

    private EventRenderer<CalendarEvent> rendererFor(CalendarEvent event) {
        for (int i = renderers.size() - 1; i >= 0; i--) {
            if (renderers.get(i).getRenderType().isInstance(event)) {
                @SuppressWarnings("unchecked")
                EventRenderer<CalendarEvent> renderer = (EventRenderer<CalendarEvent>) renderers.get(i);
                return renderer;
            }
        }
        return null;
    }

    private final class AgendaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object row = rows.get(position);
            if (row instanceof CalendarEvent) {
                CalendarEvent event = (CalendarEvent) row;
                EventRenderer<CalendarEvent> renderer = rendererFor(event);
                if (renderer != null) {
                    View view = LayoutInflater.from(getContext()).inflate(renderer.getEventLayout(), parent, false);
                    renderer.render(view, event);
                    return view;
                }
                TextView text = new TextView(getContext());
                int pad = dp(12);
                text.setPadding(pad, pad, pad, pad);
                text.setText(event.getTitle());
                return text;
            }
            TextView header = new TextView(getContext());
            int pad = dp(8);
            header.setPadding(dp(12), pad, dp(12), pad);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setText(new SimpleDateFormat("EEEE, d MMMM yyyy", locale).format(((Calendar) row).getTime()));
            return header;
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
