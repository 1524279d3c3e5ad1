/*
 * Shows the event-type picker screen: onCreate reads the entry date and a sync flag from the
 * launching intent, styles the toolbar as an up-navigating bar, fills the RecyclerView through a
 * ScreenListAdapter built on this activity, and adds a banner ad unless the ad preferences mark
 * the user as elite. The toolbar must be installed with setSupportActionBar before any
 * getSupportActionBar call, since those calls act on it.
 */
package com.belrevia.calendar.events;

import compat.PermissionUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;

import app.ui.widget.BaseActivity;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.ResourceIds;
import app.ids3.LayoutIds;
import app.ids3.StringResources;

import java.util.Calendar;
import java.util.GregorianCalendar;

import ads.BannerAdLoader;

import app.calendar.listeners.ScreenListAdapter;

import app.di.AppUtils;
import app.di.DateUtils;

import app.calendar.ui.EventTypeResources;

/**
 * Lets the user pick the type of event to create.
 */
public class EventTypeSelectActivity extends BaseActivity implements EventTypeResources {

    public Toolbar toolbar;
    /**
     * Milliseconds from the "entry_date" extra, or today's date when the extra is absent.
     */
    public long entryDate;

    public boolean isFromGoogleSync = false;
    public RecyclerView eventTypeList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.form_event_type_select);

        toolbar = findViewById(ResourceIds.tool_bar);
        eventTypeList = findViewById(ResourceIds.rec_event_select_item);

        GregorianCalendar calendar = new GregorianCalendar();
        // The default passes Calendar.MONTH unchanged, so January reaches DateUtils.toMillis as 0
        // along with the current year and day.
        entryDate = getIntent().getLongExtra("entry_date", DateUtils.toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        isFromGoogleSync = getIntent().getBooleanExtra("is_from_google_sync_event", false);

        // Set the toolbar
        setSupportActionBar(toolbar);

        // Setup the activity components
        try {
            // If building the styled title throws, the catch below sets the same string unstyled,
            // so a styling failure still leaves a title.
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.select_event_text)));
        } catch (Exception ex) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.select_event_text));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        // Mark status bar color
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.events_color_dark));

        // The adapter receives this activity; LinearLayoutManager lays the rows out as a vertical
        // list.
        ScreenListAdapter eventTypeListAdapter = new ScreenListAdapter(this);
        eventTypeList.setAdapter(eventTypeListAdapter);
        eventTypeList.setLayoutManager(new LinearLayoutManager(this));

        // Only a stored true for "is_calendar_elite" skips the ad; a missing key counts as false.
        SharedPreferences preferences = getSharedPreferences("dgCalendarAdPrefsFile", MODE_PRIVATE);
        boolean isCalendarElite = preferences.getBoolean("is_calendar_elite", false);
        if (!isCalendarElite) {
            LinearLayout llBannerAdContainer = findViewById(ResourceIds.ll_banner_ad);
            Context applicationContext = getApplicationContext();
            AdSize adSize;
            try {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Converts screen width from pixels to dp for the adaptive banner, e.g. 1080 px at
                // density 2.625 gives 411.43, truncated to 411.
                int adWidth = (int) (widthPixels / density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            } catch (Exception ex) {
                // Any failure measuring the display or sizing the adaptive banner falls back to
                // the fixed SMART_BANNER size.
                adSize = AdSize.SMART_BANNER;
            }
            BannerAdLoader.load(applicationContext, llBannerAdContainer, adSize);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow closes the screen; the item is still passed to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
