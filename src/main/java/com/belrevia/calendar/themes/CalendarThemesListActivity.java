/*
 * Shows calendar themes in a three-column grid and saves the tapped theme as the theme for one
 * month, then returns RESULT_OK to the caller. onCreate sets up the toolbar and reads the month
 * index from the "selected_month" extra. It binds ThemesAdapter with this activity as its
 * ThemeSelectListener. Unless the ad preferences mark the user as elite, it also loads a banner
 * and requests an interstitial. onThemeSelected uses selectedMonth and themePrefs, which are set
 * only in onCreate, so it depends on onCreate having run first.
 */
package com.belrevia.calendar.themes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import listeners.ThemeSelectListener;

import app.ui.widget.BaseActivity;

import app.ids3.InterstitialAdCallback;
import com.belrevia.calendar.R;

import app.agenda.AdInitializationListener;

import ads.BannerAdLoader;

import adapters.ThemesAdapter;

import app.di.AppUtils;

public class CalendarThemesListActivity extends BaseActivity implements ThemeSelectListener {
    public RecyclerView themesList;
    public Toolbar toolbar;
    /**
     * Index into the twelve month keys used by onThemeSelected; 0 is January, and 0 is also the
     * default when the intent carries no extra.
     */
    public int selectedMonth = 0;
    public SharedPreferences themePrefs;
    public int screenWidth = 0;
    public SharedPreferences adPrefs;

    /**
     * Interstitial Ad instance to be displayed
     */
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_calendar_theme_select);
        toolbar = findViewById(R.id.tool_bar);
        themesList = findViewById(R.id.rec_calendar_theme_list);

        setSupportActionBar(toolbar);
        // The styled title is built by AppUtils; if that throws, the plain string is used so the
        // bar still gets a title.
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(R.string.select_theme_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.select_theme_text));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);

        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.deep_orange_dark));

        adPrefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        themePrefs = getSharedPreferences("calendarThemeFile1065", Context.MODE_PRIVATE);
        selectedMonth = getIntent().getIntExtra("selected_month", 0);
        ThemesAdapter themesAdapter = new ThemesAdapter(this, this);

        themesList.setAdapter(themesAdapter);
        themesList.setNestedScrollingEnabled(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        themesList.setLayoutManager(gridLayoutManager);
        // A missing "is_calendar_elite" key reads as false, so ads are shown by default.
        if(!adPrefs.getBoolean("is_calendar_elite", false)){
            try {
                LinearLayout linearLayout = findViewById(R.id.ll_banner_ad);
                Context context = getApplicationContext();

                AdSize adSize;
                try {
                    Display display1 = getWindowManager().getDefaultDisplay();

                    DisplayMetrics outMetrics = new DisplayMetrics ();
                    display1.getMetrics(outMetrics);

                    float density  = outMetrics.density;

                    float adWidthPixels = outMetrics.widthPixels;

                    // Adaptive banners take a width in dp: the pixel width divided by density,
                    // truncated. For example, 1080 px at density 2.625 gives 411 dp.
                    int adWidth = (int) (adWidthPixels/density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

                } catch (Exception e) {
                    // If the adaptive size cannot be computed, the fixed smart banner size is used
                    // so the load can still go ahead.
                    adSize = AdSize.SMART_BANNER;
                }

                BannerAdLoader.load(context, linearLayout, adSize);
            } catch (Exception e) {
                e.printStackTrace();
                // If loading fails, the banner container is hidden so no blank strip is left on
                // screen.
                LinearLayout linearLayout = findViewById(R.id.ll_banner_ad);
                linearLayout.setVisibility(View.GONE);
            }
        }

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new AdInitializationListener(17));

        // Elite users get no interstitial, and interstitialAd is set to null, which makes
        // onThemeSelected return the result at once.
        if (!adPrefs.getBoolean("is_calendar_elite", false)) {
            try {
                /* load interstitial ad */
                InterstitialAd.load(this, "INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdCallback(this, 18));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            interstitialAd = null;
        }
    }

    /**
     * Stores the tapped theme for selectedMonth under the key CalendarThemesHomeActivity reads,
     * then leaves with RESULT_OK, through the interstitial when one is loaded (its dismiss
     * callback returns the result).
     */
    @Override
    public final void onThemeSelected(int theme) {
        String[] monthKeys = {"theme_pref_jan", "theme_pref_feb", "theme_pref_mar", "theme_pref_apr",
                "theme_pref_may", "theme_pref_jun", "theme_pref_jul", "theme_pref_aug",
                "theme_pref_sep", "theme_pref_oct", "theme_pref_nov", "theme_pref_dec"};
        SharedPreferences.Editor editor = themePrefs.edit();
        // For example, selectedMonth 2 writes the theme under "theme_pref_mar". selectedMonth must
        // be 0 to 11, or the array index throws ArrayIndexOutOfBoundsException. apply() updates
        // the in-memory preferences at once and writes to disk in the background.
        editor.putInt(monthKeys[selectedMonth], theme);
        editor.apply();
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the screen without calling setResult, so the caller gets
            // RESULT_CANCELED.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
