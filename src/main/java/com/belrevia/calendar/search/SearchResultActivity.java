/*
 * Searches seven LitePal tables for the keyword passed in the search_keyword extra and gathers the
 * matches into one list for display. Notes are matched on their notes text and the other six
 * tables on title, each with a substring LIKE pattern. Each match becomes a SearchResultItem
 * carrying a recordType from 1 to 7 in table order, plus its id, entry date and a label. The list
 * keeps that fixed table order and is not sorted by date. When nothing matches, a toast says so,
 * and non-elite users also get a banner sized by getAdSize.
 */
package com.belrevia.calendar.search;

import compat.PermissionUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.database.ChecklistNotes;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.database.Holidays;
import com.belrevia.calendar.database.Notes;
import com.belrevia.calendar.database.PictureNotes;
import com.belrevia.calendar.database.Reminders;
import com.belrevia.calendar.database.VoiceNotes;
import com.google.android.gms.ads.AdSize;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.widget.BaseActivity;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.ResourceIds;
import app.ids3.LayoutIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

import app.calendar.listeners.ScreenListAdapter;

import app.calendar.search.SearchResultItem;

import org.litepal.LitePal;

import app.di.AppUtils;

import ads.BannerAdLoader;

public class SearchResultActivity extends BaseActivity {

    public RecyclerView resultList;
    /**
     * This is the combined result list, filled once in onCreate. Each item's recordType tells
     * which table the match came from.
     */
    public ArrayList<SearchResultItem> results;
    public Toolbar toolbar;
    public String searchKeyword;
    /**
     * These hold the raw query results, one list per table. They are untyped, so each element is
     * cast back to its entity class when copied into results.
     */
    public List notesResults, checklistResults, eventResults, reminderResults, pictureResults, voiceResults, holidayResults;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.SearchTheme);
        setContentView(LayoutIds.form_calendar_search_result);

        toolbar = findViewById(ResourceIds.tool_bar);
        resultList = findViewById(ResourceIds.rec_search_notes);
        getSharedPreferences("dgCalendarAdPrefsFile", MODE_PRIVATE);
        results = new ArrayList<>();

        setSupportActionBar(toolbar);

        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, (getResources().getString(StringResources.search_text))));
        } catch (Exception e) {
            getSupportActionBar().setTitle((getResources().getString(StringResources.search_text)));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);

        toolbar.setTitleTextColor(Color.WHITE);

        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.indigo_dark));

        results.clear();
        // CalendarSearchActivity sends this extra only after checking that its keyword field is
        // non-empty.
        searchKeyword = getIntent().getStringExtra("search_keyword");

        // Wrapping the keyword in % makes a substring match, so "gym" becomes "%gym%" and matches
        // "Morning gym class". The keyword is bound to the ? placeholder rather than spliced into
        // the SQL text. SQLite's LIKE ignores ASCII case by default.
        notesResults = LitePal.where("notes like ?", "%" + searchKeyword + "%").find(Notes.class);
        // Every table other than Notes is searched on its title column.
        checklistResults = LitePal.where("title like ?", "%" + searchKeyword + "%").find(ChecklistNotes.class);
        eventResults = LitePal.where("title like ?", "%" + searchKeyword + "%").find(Events.class);
        reminderResults = LitePal.where("title like ?", "%" + searchKeyword + "%").find(Reminders.class);
        pictureResults = LitePal.where("title like ?", "%" + searchKeyword + "%").find(PictureNotes.class);
        voiceResults = LitePal.where("title like ?", "%" + searchKeyword + "%").find(VoiceNotes.class);
        holidayResults = LitePal.where("title like ?", "%" + searchKeyword + "%").find(Holidays.class);

        // recordType 1 marks plain notes, and their label is the full note text because notes have
        // no title. For example, two matching notes and one matching event yield types 1, 1, 3 in
        // that order.
        if (notesResults.size() > 0) {
            for (int i = 0; i < notesResults.size(); i++) {
                SearchResultItem searchResultItem = new SearchResultItem();
                searchResultItem.recordType = 1;
                searchResultItem.recordId = ((Notes) notesResults.get(i)).getId();
                searchResultItem.timeMillis = ((Notes) notesResults.get(i)).getEntryDate();
                searchResultItem.label = ((Notes) notesResults.get(i)).getNotes();
                results.add(searchResultItem);
            }
        }

        // recordType 2 marks checklist notes, labelled by title like every table after Notes.
        if (checklistResults.size() > 0) {
            for (int i = 0; i < checklistResults.size(); i++) {
                SearchResultItem searchResultItem = new SearchResultItem();
                searchResultItem.recordType = 2;
                searchResultItem.recordId = ((ChecklistNotes) checklistResults.get(i)).getId();
                searchResultItem.timeMillis = ((ChecklistNotes) checklistResults.get(i)).getEntryDate();
                searchResultItem.label = ((ChecklistNotes) checklistResults.get(i)).getTitle();
                results.add(searchResultItem);
            }
        }

        // recordType 3 marks events.
        if (eventResults.size() > 0) {
            for (int i = 0; i < eventResults.size(); i++) {
                SearchResultItem searchResultItem = new SearchResultItem();
                searchResultItem.recordType = 3;
                searchResultItem.recordId = ((Events) eventResults.get(i)).getId();
                searchResultItem.timeMillis = ((Events) eventResults.get(i)).getEntryDate();
                searchResultItem.label = ((Events) eventResults.get(i)).getTitle();
                results.add(searchResultItem);
            }
        }

        // recordType 4 marks reminders, whose entry date is the same value the reminder
        // notification passes to the editor.
        if (reminderResults.size() > 0) {
            for (int i = 0; i < reminderResults.size(); i++) {
                SearchResultItem searchResultItem = new SearchResultItem();
                searchResultItem.recordType = 4;
                searchResultItem.recordId = ((Reminders) reminderResults.get(i)).getId();
                searchResultItem.timeMillis = ((Reminders) reminderResults.get(i)).getEntryDate();
                searchResultItem.label = ((Reminders) reminderResults.get(i)).getTitle();
                results.add(searchResultItem);
            }
        }

        // recordType 5 marks picture notes.
        if (pictureResults.size() > 0) {
            for (int i = 0; i < pictureResults.size(); i++) {
                SearchResultItem searchResultItem = new SearchResultItem();
                searchResultItem.recordType = 5;
                searchResultItem.recordId = ((PictureNotes) pictureResults.get(i)).getId();
                searchResultItem.timeMillis = ((PictureNotes) pictureResults.get(i)).getEntryDate();
                searchResultItem.label = ((PictureNotes) pictureResults.get(i)).getTitle();
                results.add(searchResultItem);
            }
        }

        // recordType 6 marks voice notes.
        if (voiceResults.size() > 0) {
            for (int i = 0; i < voiceResults.size(); i++) {
                SearchResultItem searchResultItem = new SearchResultItem();
                searchResultItem.recordType = 6;
                searchResultItem.recordId = ((VoiceNotes) voiceResults.get(i)).getId();
                searchResultItem.timeMillis = ((VoiceNotes) voiceResults.get(i)).getEntryDate();
                searchResultItem.label = ((VoiceNotes) voiceResults.get(i)).getTitle();
                results.add(searchResultItem);
            }
        }

        // recordType 7 marks holidays, the last group added, so holiday matches always appear
        // after all others.
        if (holidayResults.size() > 0) {
            for (int i = 0; i < holidayResults.size(); i++) {
                SearchResultItem searchResultItem = new SearchResultItem();
                searchResultItem.recordType = 7;
                searchResultItem.recordId = ((Holidays) holidayResults.get(i)).getId();
                searchResultItem.timeMillis = ((Holidays) holidayResults.get(i)).getEntryDate();
                searchResultItem.label = ((Holidays) holidayResults.get(i)).getTitle();
                results.add(searchResultItem);
            }
        }

        // The adapter and layout manager are attached only when something matched. With no matches
        // the list keeps no adapter and only the toast is shown.
        if (results.size() > 0) {
            ScreenListAdapter screenListAdapter = new ScreenListAdapter(SearchResultActivity.this);
            resultList.setAdapter(screenListAdapter);
            resultList.setLayoutManager(new LinearLayoutManager(this));

        } else {
            try {
                // A failure showing the toast is printed and ignored so the screen still opens.
                ToastUtils.show(0, this, getResources().getString(StringResources.no_result_text));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The elite flag is read from the same preferences file the search screen uses, so elite
        // users get no banner here either.
        if (getSharedPreferences("dgCalendarAdPrefsFile", MODE_PRIVATE).getBoolean("is_calendar_elite", false) == false) {
            LinearLayout linearLayout =  (LinearLayout) findViewById(ResourceIds.ll_banner_ad);
            BannerAdLoader.load(getApplicationContext(), linearLayout, getAdSize());
        }
    }

    // Falls back to a smart banner when the display can't be measured
    private AdSize getAdSize() {
        AdSize adSize;
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // For example, a 720 px wide screen at density 2.0 gives a 360 dp banner width.
            int adWidth = (int) (widthPixels / density);
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception e) {
            adSize = AdSize.SMART_BANNER;
        }
        return adSize;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home closes the results and returns to the search form beneath it.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
