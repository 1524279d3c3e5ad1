package calendarview;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the horizontal date strip library: a horizontal row of day cells (weekday, day
 * number, month) in a RecyclerView. Tapping a day selects it and reports it to
 * dateSelectedListener.
 */
public class CalendarView extends RecyclerView.Adapter<CalendarView.DayHolder> {

    public DateSelectionCallback dateSelectedListener;
    public final RecyclerView recyclerView;
    public final List<Calendar> days = new ArrayList<>();
    public int selectedPosition = -1;

    public CalendarView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
    }

    /** Shows every day from start to end, both included. */
    public void setRange(Calendar start, Calendar end) {
        Calendar selected = selectedPosition >= 0 && selectedPosition < days.size() ? days.get(selectedPosition) : null;
        days.clear();
        Calendar day = new GregorianCalendar(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        Calendar last = new GregorianCalendar(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        while (!day.after(last)) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        selectedPosition = selected != null ? positionOf(selected) : -1;
    }

    /**
     * Selects the strip's day that falls on the same date as date, scrolls to it and, as the
     * library's selectDate does, reports it to dateSelectedListener.
     */
    public void setSelectedDate(Calendar date) {
        selectedPosition = positionOf(date);
        if (selectedPosition >= 0) {
            recyclerView.scrollToPosition(selectedPosition);
            notifyDataSetChanged();
            if (dateSelectedListener != null) {
                dateSelectedListener.onDateSelected((Calendar) days.get(selectedPosition).clone(), selectedPosition);
            }
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public int positionOf(Calendar date) {
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            if (day.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayHolder(parent);
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        Calendar day = days.get(position);
        holder.weekdayText.setText(new SimpleDateFormat("EEE", Locale.getDefault()).format(day.getTime()));
        holder.dayText.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        holder.monthText.setText(new SimpleDateFormat("MMM", Locale.getDefault()).format(day.getTime()));
        boolean selected = position == selectedPosition;
        holder.itemView.setBackgroundColor(selected ? 0xFF3F51B5 : Color.TRANSPARENT);
        int textColor = selected ? Color.WHITE : 0xFF424242;
        holder.weekdayText.setTextColor(textColor);
        holder.dayText.setTextColor(textColor);
        holder.monthText.setTextColor(textColor);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public final class DayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView weekdayText;
        public final TextView dayText;
        public final TextView monthText;

        public DayHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout cell = (LinearLayout) itemView;
            float density = parent.getResources().getDisplayMetrics().density;
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new RecyclerView.LayoutParams((int) (56 * density), ViewGroup.LayoutParams.MATCH_PARENT));
            int padding = (int) (6 * density);
            cell.setPadding(padding, padding, padding, padding);
            weekdayText = addText(cell, 12, false);
            dayText = addText(cell, 20, true);
            monthText = addText(cell, 12, false);
            cell.setOnClickListener(this);
        }

        private TextView addText(LinearLayout cell, int sizeSp, boolean bold) {
            TextView text = new TextView(cell.getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextSize(sizeSp);
            if (bold) {
                text.setTypeface(Typeface.DEFAULT_BOLD);
            }
            cell.addView(text);
            return text;
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            int previous = selectedPosition;
            selectedPosition = position;
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(position);
            if (dateSelectedListener != null) {
                dateSelectedListener.onDateSelected((Calendar) days.get(position).clone(), position);
            }
        }
    }
}
