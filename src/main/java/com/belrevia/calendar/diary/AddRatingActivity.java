/*
 * Lets the user rate one day with a smiley scale plus a short note, and stores both as a Diary
 * record of type 1. onCreate takes the day from the launching intent, sets up the toolbar, and,
 * unless the is_calendar_elite preference is set, loads a banner and requests an interstitial ad.
 * Save requires both a smile and some text. After writing the record it shows the interstitial if
 * one is held, or calls exitActivity. exitActivity either opens the diary detail screen for the
 * day or returns the date to the caller after hiding the keyboard.
 */
package com.belrevia.calendar.diary;

import ads.BannerAdLoader;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.agenda.AdInitializationListener;

import com.belrevia.calendar.database.Diary;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.hsalf.smilerating.SmileRating;

import compat.PermissionUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.InterstitialAdCallback;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import app.ui.widget.BaseActivity;

import app.di.AppUtils;
import app.di.DateUtils;

public class AddRatingActivity extends BaseActivity {

  public Toolbar toolbar;
  /**
   * Free-text note saved alongside the rating; it must not be empty for a save to go through.
   */
  public EditText contentField;
  /**
   * Smiley picker whose numeric rating is stored on the record; a value below 1 counts as no
   * choice.
   */
  public SmileRating smileRating;
  /**
   * Shown after saving when not null. onCreate only ever assigns it null, for elite users, so
   * those users exit straight after saving.
   */
  public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
  /**
   * Day being rated, in milliseconds. It is written to the record and passed back on exit.
   */
  public long entryDate;
  public GregorianCalendar calendar;
  public SharedPreferences prefs;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTheme(StyleIds.DiaryTheme);
    setContentView(LayoutIds.form_diary_rating);

    // initializations
    toolbar = findViewById(ResourceIds.tool_bar);
    contentField = findViewById(ResourceIds.et_content);
    smileRating = findViewById(ResourceIds.smile_rating);
    // Ad preferences file; its is_calendar_elite flag switches off both ad kinds in onCreate.
    prefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
    // Created at the current time so its year, month and day give the fallback entry date. It is
    // then moved to the chosen date.
    calendar = new GregorianCalendar();

    // get intent data
    entryDate = getIntent().getLongExtra("entry_date",
            DateUtils.toMillis(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
    calendar.setTimeInMillis(entryDate);

    // Set Fonts
    contentField.setTypeface(AppUtils.getTypeface(this));

    // set support action bar
    setSupportActionBar(toolbar);
    // Falls back to the plain string title if the styled title cannot be built.
    try {
      getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources()
              .getString(StringResources.rate_your_day_text)));
    } catch (Exception e) {
      getSupportActionBar().setTitle(getResources().getString(StringResources.rate_your_day_text));
    }
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
    toolbar.setTitleTextColor(Color.WHITE);

    // Status bar
    getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.indigo_dark));

    // adView
    if (!prefs.getBoolean("is_calendar_elite", false)) {
      // If anything in banner setup throws, the error is printed and the banner container is
      // hidden instead.
      try {
        // Populate Ad in Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(ResourceIds.ll_banner_ad);

        Context context = getApplicationContext();
        AdSize adSize;
        try {
          // adaptive banner sized to the screen width in dp
          Display display = getWindowManager().getDefaultDisplay();
          DisplayMetrics outMetrics = new DisplayMetrics();
          display.getMetrics(outMetrics);
          // The banner width is pixels divided by density, truncated to an int; for example, 1440
          // px at density 3.5 gives 411 dp. If this throws, SMART_BANNER is used.
          adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                  (int) (outMetrics.widthPixels / outMetrics.density));
        } catch (Exception e) {
          adSize = AdSize.SMART_BANNER;
        }
        BannerAdLoader.load(context, adContainer, adSize);
      } catch (Exception e) {
        e.printStackTrace();

        // remove ad view
        LinearLayout adContainer = (LinearLayout) findViewById(ResourceIds.ll_banner_ad);
        adContainer.setVisibility(View.GONE);
      }
    }

    // add interstitial ad
    MobileAds.initialize(this, new AdInitializationListener(4));
    // MobileAds is initialised for all users, but an interstitial is requested only for users who
    // are not elite.
    if (!prefs.getBoolean("is_calendar_elite", false)) {
      try {
        String ELITE_INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        AdRequest adRequest = new AdRequest.Builder().build();
        // The asynchronous load reports to InterstitialAdCallback, built with this activity and
        // the value 5.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, ELITE_INTERSTITIAL_AD_UNIT_ID,
                adRequest, new InterstitialAdCallback(AddRatingActivity.this, 5));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      interstitialAd = null;
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(MenuIds.menu_save, menu);
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
    }

    // Both a smile and some text are required. For example, a rating of 0 with a typed note still
    // fails and shows the validation dialog.
    if (id == ResourceIds.action_save) {

      boolean isSmileEmpty = smileRating.getRating() < 1;
      boolean isValidData = !AppUtils.isEmpty(contentField) && !isSmileEmpty;

      if (isValidData) {

        // save diary
        Diary diary = new Diary();
        // A rating record keeps the smiley value and type 1 with an empty canvas path. This
        // distinguishes it from text notes, which are saved as type 0 with rating 0.
        diary.setNotes(AppUtils.getText(contentField));
        diary.setEntryDate(entryDate);
        diary.setCurrentTime(System.currentTimeMillis());
        diary.setDairyType(1);
        diary.setCanvasPath("");
        diary.setRating(smileRating.getRating());
        diary.save();

        // A held interstitial is shown instead of calling exitActivity here.
        if (interstitialAd != null) {
          interstitialAd.show(this);
        } else {
          exitActivity();
        }
      } else {
        DateUtils.showDialog(this, getResources()
                .getString(StringResources.validation_title), getResources()
                .getString(StringResources.validation_diary_day_hint), getResources()
                .getString(StringResources.common_go_back_text));
      }
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * After a save, it either opens DiaryDetailActivity for the rated day with CLEAR_TOP, when
   * started with is_from_home, or returns RESULT_OK with entry_date to the caller.
   * DiaryDetailActivity.onActivityResult reads that extra to reload the day.
   */
  public final void exitActivity() {
    if (getIntent().getBooleanExtra("is_from_home", false)) {

      Intent intent = new Intent(AddRatingActivity.this, DiaryDetailActivity.class);
      intent.putExtra("entry_date", entryDate);
      intent.putExtra("is_first_entry", false);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      finish();
    } else {

      Intent intent = new Intent();
      intent.putExtra("entry_date", entryDate);
      setResult(RESULT_OK, intent);
      // Hides the soft keyboard from the focused view before finishing. With no focused view there
      // is no window token to pass, so the call is skipped.
      InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
      View view = getCurrentFocus();
      if (view != null) {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
      finish();
    }
  }
}
