/*
 * Holds the views of one row in the country selection list: the parent layout, a header text and
 * the country name text, found once in the constructor so that binding code can set them without
 * repeated lookups. It registers no click listener of its own.
 */
package app.holidays;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductBold;
import com.belrevia.calendar.holidays.CountrySelectActivity;

import app.ids3.ResourceIds;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final ProductBold headerText;
    public final ProductBold searchNameText;

    public final RelativeLayout parentLayout;
    public final CountrySelectActivity activity;

    public CountryViewHolder(CountrySelectActivity activity, @NonNull View view) {
        super(view);

        this.activity = activity;

        parentLayout = view.findViewById(ResourceIds.rl_country_select_parent);

        headerText = view.findViewById(ResourceIds.tv_all_contact_head);
        searchNameText = view.findViewById(ResourceIds.tv_country_search_name);
    }

}
