/*
 * Shows a list of NameHolder countries, each row with the name and its uppercased first letter as
 * a header. A tap passes the name to CountrySelectActivity.returnCountry. updateList swaps in
 * another list, such as a filtered one, and redraws every row.
 */
package app.holidays;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.holidays.CountrySelectActivity;

import java.util.List;

import app.ids3.LayoutIds;

/**
 * Lists country names with their first letter as a header. Tapping a row hands its name back to
 * the activity, which returns the country's position.
 */
public final class CountryAdapter extends RecyclerView.Adapter<CountryViewHolder> {
    public final CountrySelectActivity activity;
    public final LayoutInflater inflater;
    /**
     * Not final, because updateList replaces it; getItemCount and onBindViewHolder always read the
     * current list.
     */
    public List<NameHolder> countries;

    public CountryAdapter(CountrySelectActivity activity, List<NameHolder> countries) {
        this.activity = activity;
        this.countries = countries;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.row_country_select, parent, false);
        return new CountryViewHolder(activity, view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        final String name = countries.get(position).name;
        holder.searchNameText.setText(name);
        // substring(0, 1) throws on an empty name, so every name needs at least one character. For
        // example, "belgium" shows the header "B".
        holder.headerText.setText(name.substring(0, 1).toUpperCase());
        // A new listener is made on each bind and captures that bind's name. A recycled row
        // therefore hands back its current country, not the one it showed before.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.returnCountry(name);
            }
        });
    }

    /**
     * Shows the filtered list.
     */
    public void updateList(List<NameHolder> newList) {
        countries = newList;
        // This rebinds every row, because the new list need not share items or order with the old
        // one.
        notifyDataSetChanged();
    }
}
