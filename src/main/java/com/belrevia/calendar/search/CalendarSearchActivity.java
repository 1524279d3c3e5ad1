/*
 * Collects a search keyword and opens SearchResultActivity with it, showing ads to users whose
 * preferences lack the is_calendar_elite flag. onCreate sets up the toolbar, status bar and search
 * button. It requests an interstitial only for a non-elite user who is online, and loads a banner
 * sized by getAdSize. onClick rejects an empty keyword with a dialog. Otherwise it either shows
 * the interstitial or calls exitActivity, which starts the results screen with the keyword
 * attached.
 */
package com.belrevia.calendar.search;

import compat.PermissionUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rengwuxian.materialedittext.MaterialEditText;

import network.NetworkHelper;

import app.ui.widget.BaseActivity;

import app.ids3.InterstitialAdCallback;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.ResourceIds;
import app.ids3.LayoutIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import ads.BannerAdLoader;

import app.agenda.AdInitializationListener;

import app.di.AppUtils;
import app.di.DateUtils;

public class CalendarSearchActivity extends BaseActivity implements View.OnClickListener {

    public MaterialEditText keywordInput;
    public SharedPreferences preferences;
    public Toolbar toolbar;
    public Button searchButton;
    /**
     * This stays null when no interstitial is requested, and onClick then skips the ad and opens
     * the results directly.
     */
    public InterstitialAd interstitialAd;
    /**
     * Constructed in onCreate and consulted there only through isOnline, before requesting an
     * interstitial.
     */
    public NetworkHelper adChecker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(StyleIds.SearchTheme);
        setContentView(LayoutIds.form_calendar_search);

        keywordInput = findViewById(ResourceIds.met_keyword);
        toolbar = findViewById(ResourceIds.tool_bar);
        searchButton = findViewById(ResourceIds.bt_search);
        preferences = getSharedPreferences("dgCalendarAdPrefsFile", MODE_PRIVATE);
        keywordInput.setTypeface(AppUtils.getTypeface(this));
        adChecker = new NetworkHelper(this, 0);

        setSupportActionBar(toolbar);

        // Building the styled title can throw, and in that case the plain search string is set as
        // the title instead.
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

        searchButton.setOnClickListener(this);

        MobileAds.initialize(this, new AdInitializationListener(16));

        // Both conditions must hold, so a non-elite user who is offline gets no interstitial
        // request and interstitialAd is set to null.
        if (preferences.getBoolean("is_calendar_elite", false) == false && adChecker.isOnline()) {
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                // The load outcome is delivered to InterstitialAdCallback and is not assigned
                // here, and a throw during the request is only printed.
                InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                        new InterstitialAdCallback(this, 17));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            interstitialAd = null;
        }

        // The banner is gated on the elite flag alone, not on connectivity. If loading throws, the
        // container is hidden so it takes no space.
        if (preferences.getBoolean("is_calendar_elite", false) == false) {
            try {
                LinearLayout linearLayout = (LinearLayout) findViewById(ResourceIds.ll_banner_ad);
                BannerAdLoader.load(getApplicationContext(), linearLayout, getAdSize());
            } catch (Exception e) {
                e.printStackTrace();
                ((LinearLayout) findViewById(ResourceIds.ll_banner_ad)).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // An empty keyword field shows a validation dialog instead of searching.
        if (AppUtils.isEmpty(keywordInput) == false) {
            try {
                if (!preferences.getBoolean("is_calendar_elite", false)) {
                    // Non-elite users see the interstitial when one is present, and with none the
                    // search proceeds at once.
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    } else {
                        exitActivity();
                    }
                } else {
                    exitActivity();
                }
            } catch (Exception e) {
                // An error while showing the ad still opens the results, so the ad cannot block
                // the search.
                e.printStackTrace();
                exitActivity();
            }
        } else {
            DateUtils.showDialog(this, getResources().getString(StringResources.validation_title), getResources().getString(StringResources.validation_search_hint),
                    getResources().getString(StringResources.common_go_back_text));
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
            // This converts the width to density-independent pixels, truncated by the int cast.
            // For example, 1080 px at density 2.75 is 392.7, which becomes 392 dp.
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
            // Home is the back arrow set up in onCreate, and it closes this screen. The call then
            // still falls through to the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This runs on every non-empty-keyword path in onClick that does not show an ad. The text goes
     * out as the search_keyword extra that SearchResultActivity reads.
     */
    public final void exitActivity() {
        Intent searchResult = new Intent(this, SearchResultActivity.class);
        searchResult.putExtra("search_keyword", AppUtils.getText(keywordInput));
        startActivity(searchResult);
    }
}
