/*
 * Lets the user pick a country from a list built from countryNames, narrowed as they type, and
 * hands the pick back to the activity that started this screen. onCreate wraps each name in a
 * NameHolder in countryNames order and gives that full list to CountryAdapter. onCreateOptionsMenu
 * attaches the search field, whose text changes reach onQueryTextChange, which pushes a filtered
 * copy to the adapter. returnCountry turns the chosen name back into its countryNames index and
 * finishes with RESULT_OK.
 */
package com.belrevia.calendar.holidays;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppUtils;
import app.holidays.CountryAdapter;
import app.holidays.CountryData;
import app.holidays.NameHolder;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ui.widget.BaseActivity;

import compat.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Searchable list of the holiday countries. The chosen country's index in countryNames goes back
 * to the caller as "country_position".
 */
public class CountrySelectActivity extends BaseActivity implements CountryData, SearchView.OnQueryTextListener {
    public Toolbar toolbar;
    public RecyclerView countryList;
    public CountryAdapter countryAdapter;
    /**
     * The full, unfiltered list in countryNames order; every search filters from this list, so
     * deleting characters from the query widens the results again.
     */
    public ArrayList<NameHolder> countries;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.form_country_select);

        toolbar = findViewById(ResourceIds.tool_bar);
        countryList = findViewById(ResourceIds.rec_country);

        countries = new ArrayList<>();
        for (String name : countryNames) {
            countries.add(new NameHolder(name));
        }
        countryAdapter = new CountryAdapter(this, countries);
        countryList.setLayoutManager(new LinearLayoutManager(this));
        countryList.setAdapter(countryAdapter);

        setSupportActionBar(toolbar);
        try {
            // If the styled title cannot be built, the catch falls back to the plain string so the
            // bar still gets a title.
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this,
                    getResources().getString(StringResources.select_country_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.select_country_text));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.blue_dark));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_search_view, menu);
        MenuItem searchItem = menu.findItem(ResourceIds.action_search_view);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getResources().getString(StringResources.search_country));
        // Shown expanded rather than as an icon, so the field is ready for typing as soon as the
        // menu appears.
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving without setResult gives the caller RESULT_CANCELED, so no country_position
            // is delivered.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the countries whose name contains the query, ignoring case.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query matches every name, since every string contains the empty string; a query
        // "AN" becomes "an" and keeps a name such as "France".
        String query = newText == null ? "" : newText.toLowerCase();
        ArrayList<NameHolder> newList = new ArrayList<>();
        for (NameHolder country : countries) {
            if (country.name.toLowerCase().contains(query)) {
                newList.add(country);
            }
        }
        countryAdapter.updateList(newList);
        // Jumps back to the top so the first match is in view after the list changes length.
        countryList.scrollToPosition(0);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves a submit to SearchView's default handling; the list already
        // follows each keystroke.
        return false;
    }

    /**
     * Returns the position of the tapped country in countryNames, which is also its position in
     * countryCodes and in the settings spinner.
     */
    public final void returnCountry(String name) {
        Intent returnIntent = new Intent();
        // Looked up by name because positions in a filtered list no longer match countryNames;
        // indexOf gives the first match for a duplicate name and -1 for a name not in
        // countryNames.
        returnIntent.putExtra("country_position", Arrays.asList(countryNames).indexOf(name));
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
