/*
 * Shows a settings screen where the user picks which kinds of agenda item (notes, events,
 * holidays, reminders, checklists, pictures, voice) are shown. onCreate reads seven booleans from
 * one preferences file, attaches a numbered change listener to each checkbox and then sets each
 * box from its stored value. Saving is handed to a listener on the save button. A second
 * preferences file decides whether a banner and an interstitial ad are requested; the interstitial
 * also needs a network connection.
 */
package com.belrevia.calendar.agenda;

import compat.PermissionUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import network.NetworkHelper;

import app.ui.widget.BaseActivity;
import widget.SaveChangesListener;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.InterstitialAdCallback;
import app.ids3.LayoutIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import ads.BannerAdLoader;

import app.agenda.AdInitializationListener;
import app.agenda.AgendaSettingsCheckedListener;

import app.di.AppUtils;

public class AgendaSettingsActivity extends BaseActivity {

    public SharedPreferences adPrefs;
    public CheckBox checkListBox;
    public CheckBox holidayBox;
    public CheckBox notesBox;
    public CheckBox reminderBox;
    public CheckBox eventBox;
    public CheckBox pictureBox;
    public CheckBox voiceBox;
    /**
     * These flags hold the stored values read once in onCreate; the code here does not write them
     * back to preferences.
     */
    public boolean showNote;
    public boolean showEvent;
    public boolean showReminder;
    public boolean showHoliday;
    public boolean showChecklist;
    public boolean showPicture;
    public boolean showVoice;
    public SharedPreferences agendaPrefs;
    public Button saveButton;
    public Toolbar toolbar;
    public InterstitialAd interstitialAd;
    public NetworkHelper networkHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.AgendaTheme);
        setContentView(LayoutIds.form_agenda_settings);

        toolbar = findViewById(ResourceIds.tool_bar);
        saveButton = findViewById(ResourceIds.bt_save_changes);
        checkListBox = findViewById(ResourceIds.cb_check_list);
        holidayBox = findViewById(ResourceIds.cb_holiday);
        notesBox = findViewById(ResourceIds.cb_notes);
        reminderBox = findViewById(ResourceIds.cb_reminder);
        pictureBox = findViewById(ResourceIds.cb_picture);
        voiceBox = findViewById(ResourceIds.cb_voice);
        eventBox = findViewById(ResourceIds.cb_event);
        checkListBox.setTypeface(AppUtils.getTypeface(this));
        notesBox.setTypeface(AppUtils.getTypeface(this));
        pictureBox.setTypeface(AppUtils.getTypeface(this));
        eventBox.setTypeface(AppUtils.getTypeface(this));
        holidayBox.setTypeface(AppUtils.getTypeface(this));
        voiceBox.setTypeface(AppUtils.getTypeface(this));
        reminderBox.setTypeface(AppUtils.getTypeface(this));
        saveButton.setTypeface(AppUtils.getTypeface(this));
        // Mode 0 is Context.MODE_PRIVATE, so both files are readable only by this app.
        agendaPrefs = getSharedPreferences("agendaPrefsFile", 0);
        adPrefs = getSharedPreferences("dgCalendarAdPrefsFile", 0);
        networkHelper = new NetworkHelper(this, 0);
        // Every key defaults to true, so a fresh install with no saved choices shows all seven
        // item types.
        showNote = agendaPrefs.getBoolean("show_agenda_note", true);
        showEvent = agendaPrefs.getBoolean("show_agenda_event", true);
        showHoliday = agendaPrefs.getBoolean("show_agenda_holiday", true);
        showReminder = agendaPrefs.getBoolean("show_agenda_reminder", true);
        showChecklist = agendaPrefs.getBoolean("show_agenda_checklist", true);
        showPicture = agendaPrefs.getBoolean("show_agenda_picture", true);
        showVoice = agendaPrefs.getBoolean("show_agenda_voice", true);
        // Each box gets its own index, 0 to 6, that identifies it to the shared listener class;
        // the index order differs from the field order, so keep each index paired with its box
        // when editing. Listeners are attached before the boxes are restored below, so any restore
        // that changes a box's checked state calls that box's listener.
        notesBox.setOnCheckedChangeListener(new AgendaSettingsCheckedListener(this, 0));
        eventBox.setOnCheckedChangeListener(new AgendaSettingsCheckedListener(this, 1));
        holidayBox.setOnCheckedChangeListener(new AgendaSettingsCheckedListener(this, 2));
        checkListBox.setOnCheckedChangeListener(new AgendaSettingsCheckedListener(this, 3));
        pictureBox.setOnCheckedChangeListener(new AgendaSettingsCheckedListener(this, 4));
        voiceBox.setOnCheckedChangeListener(new AgendaSettingsCheckedListener(this, 5));
        reminderBox.setOnCheckedChangeListener(new AgendaSettingsCheckedListener(this, 6));
        // Each if/else below is equivalent to setChecked(showX); the seven boxes are restored in a
        // different order from the listener setup.
        if (showNote) {
            notesBox.setChecked(true);
        } else {
            notesBox.setChecked(false);
        }
        if (showEvent) {
            eventBox.setChecked(true);
        } else {
            eventBox.setChecked(false);
        }
        if (showReminder) {
            reminderBox.setChecked(true);
        } else {
            reminderBox.setChecked(false);
        }
        if (showChecklist) {
            checkListBox.setChecked(true);
        } else {
            checkListBox.setChecked(false);
        }
        if (showVoice) {
            voiceBox.setChecked(true);
        } else {
            voiceBox.setChecked(false);
        }
        if (showPicture) {
            pictureBox.setChecked(true);
        } else {
            pictureBox.setChecked(false);
        }
        if (showHoliday) {
            holidayBox.setChecked(true);
        } else {
            holidayBox.setChecked(false);
        }
        setSupportActionBar(toolbar);
        try {
            // If building the styled title throws for any reason, the catch sets the same string
            // as a plain, unstyled title.
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.agenda_setting_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.agenda_setting_text));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.blackTheme_colorPrimaryDark));
        // The literal 4 is passed unchanged to SaveChangesListener along with this activity.
        saveButton.setOnClickListener(new SaveChangesListener(4, this));
        // A missing "is_calendar_elite" key counts as false, so ads are requested unless the flag
        // was stored as true.
        if (!adPrefs.getBoolean("is_calendar_elite", false)) {
            try {
                AdSize adSize;
                LinearLayout ll_adView = findViewById(ResourceIds.ll_banner_ad);
                Context context = getApplicationContext();
                try {
                    // Adaptive banner sized to the screen width in dp
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                    // The width in dp is pixels divided by density, truncated by the cast; for
                    // example 1080 px at density 2.625 gives 411 dp.
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                            (int) (metrics.widthPixels / metrics.density));
                } catch (Exception e) {
                    // If the adaptive size cannot be computed, the fixed smart banner size is used
                    // instead, so a banner is still requested.
                    adSize = AdSize.SMART_BANNER;
                }
                BannerAdLoader.load(context, ll_adView, adSize);
            } catch (Exception e) {
                // Any failure while finding or loading the banner hides its container, so no empty
                // ad space remains on screen.
                e.printStackTrace();
                LinearLayout ll_adView = findViewById(ResourceIds.ll_banner_ad);
                ll_adView.setVisibility(View.GONE);
            }
        }
        // The SDK is initialized on every launch, including when the elite flag is set and no ad
        // is requested.
        MobileAds.initialize(this, new AdInitializationListener(0));
        // The interstitial is requested only when both checks pass: the elite flag is not set and
        // NetworkHelper reports the device online. An exception while starting the load is printed
        // and the screen keeps working.
        if (!adPrefs.getBoolean("is_calendar_elite", false) && networkHelper.isOnline()) {
            try {
                InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                        new InterstitialAdCallback(this, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // In this branch no load is started and the field is left null.
            interstitialAd = null;
        }


    }


    /**
     * Handles toolbar menu actions; the toolbar's up arrow arrives as android.R.id.home.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closes the screen without pressing save, so only what the checkbox listeners
                // already did takes effect.
                this.finish();
                break;
        }
        // Every item, including home, is still passed to the superclass, whose return value is
        // used.
        return super.onOptionsItemSelected(item);
    }
}
