/*
 * Shows one grid cell for each entry of monthImages, drawing that image over the colour at the
 * same index of monthColors. Each cell's height is set once, when the cell is created, from the
 * activity's screenWidth. Each holder listens for clicks on its own root view and passes the
 * adapter position to the ThemeSelectListener as the theme index.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.themes.CalendarThemesListActivity;

import constants.CalendarThemeConstants;
import listeners.ThemeSelectListener;

import app.ids3.LayoutIds;
import app.ids3.ResourceIds;

/**
 * Grid of every month theme: its picture over its background colour, in cells a third of the
 * screen wide. Tapping a cell hands the theme's index to the listener.
 */
public final class ThemesAdapter extends RecyclerView.Adapter<ThemesAdapter.ThemeViewHolder> {
    public final CalendarThemesListActivity activity;
    public final ThemeSelectListener listener;
    public final LayoutInflater inflater;

    public ThemesAdapter(CalendarThemesListActivity activity, ThemeSelectListener listener) {
        this.activity = activity;
        this.listener = listener;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return CalendarThemeConstants.monthImages.length;
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent still supplies layout params for the height change
        // below, and RecyclerView adds the view itself.
        View view = inflater.inflate(LayoutIds.row_calendar_theme_select, parent, false);
        // screenWidth is 0 until the activity has measured the display; the layout size is kept
        // then.
        if (activity.screenWidth > 0) {
            // Integer division: a screen width of 1080 gives cells 360 px tall.
            view.getLayoutParams().height = activity.screenWidth / 3;
        }
        return new ThemeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        // monthColors is read at the same position as monthImages, so it must be at least as long.
        holder.themeImage.setBackgroundColor(ContextCompat.getColor(activity,
                CalendarThemeConstants.monthColors[position]));
        holder.themeImage.setImageResource(CalendarThemeConstants.monthImages[position]);
    }

    public final class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView themeImage;

        public ThemeViewHolder(@NonNull View view) {
            super(view);
            themeImage = view.findViewById(ResourceIds.iv_row_theme);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the item was removed or its position is not yet known, so the tap
            // is dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onThemeSelected(position);
            }
        }
    }
}
