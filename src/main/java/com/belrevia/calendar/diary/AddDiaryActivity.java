/*
 * Lets the user write a text diary note for one day and stores it as a Diary record. onCreate
 * reads the target day from the launching intent and sets up the toolbar. Unless the
 * is_calendar_elite preference is set, it also loads a banner and requests an interstitial ad.
 * Tapping save checks that the text is not empty and saves the record with type 0. It then shows
 * the interstitial if one is held, or calls exitActivity, which either opens the diary detail
 * screen or hands the entry date back as the activity result.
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
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.agenda.AdInitializationListener;

import com.belrevia.calendar.database.Diary;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.rengwuxian.materialedittext.MaterialEditText;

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

public class AddDiaryActivity extends BaseActivity {

  public Toolbar toolbar;
  public MaterialEditText notesField;
  public GregorianCalendar calendar;
  /**
   * Day the note belongs to, in milliseconds. It is stored on the record and sent back by
   * exitActivity under the entry_date key.
   */
  public long entryDate;
  /**
   * Shown after a save when it is not null. onCreate itself only ever sets it to null, for elite
   * users, and in that case saving goes straight to exitActivity.
   */
  public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
  /**
   * Ad preferences file; its is_calendar_elite flag turns off both the banner and the interstitial
   * request.
   */
  public SharedPreferences prefs;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTheme(StyleIds.DiaryTheme);
    setContentView(LayoutIds.form_diary_add);

    // initializations
    toolbar = findViewById(ResourceIds.tool_bar);
    notesField = findViewById(ResourceIds.met_entry);
    // Starts at the current time so its year, month and day can build the default entry date when
    // the intent has no entry_date extra. The calendar is then moved to whichever date was chosen.
    calendar = new GregorianCalendar();
    prefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);

    // get intent data
    entryDate = getIntent().getLongExtra("entry_date",
            DateUtils.toMillis(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
    calendar.setTimeInMillis(entryDate);

    // Set Fonts
    notesField.setTypeface(AppUtils.getTypeface(this));

    // set support action bar
    setSupportActionBar(toolbar);
    // If building the styled title throws, the plain string is used as the title instead.
    try {
      getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources()
              .getString(StringResources.diary_entry_text)));
    } catch (Exception e) {
      getSupportActionBar().setTitle(getResources().getString(StringResources.diary_entry_text));
    }
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
    toolbar.setTitleTextColor(Color.WHITE);

    // Status bar
    getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.indigo_dark));

    // adView
    if (!prefs.getBoolean("is_calendar_elite", false)) {
      // Any failure while setting up the banner is printed and the container is hidden, so no
      // blank ad strip stays on screen.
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
          // Screen width in dp is pixels over density; for example, 1080 px at density 2.625 gives
          // 411 dp. If this adaptive sizing throws, the fixed SMART_BANNER size is used instead.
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
    MobileAds.initialize(this, new AdInitializationListener(3));
    // The MobileAds SDK is initialised for every user. The interstitial request below is skipped
    // for elite users, who therefore go straight to exitActivity after saving.
    if (!prefs.getBoolean("is_calendar_elite", false)) {
      try {
        String ELITE_INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading runs asynchronously, and its outcome is passed to InterstitialAdCallback, built
        // with this activity and the value 4.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, ELITE_INTERSTITIAL_AD_UNIT_ID,
                adRequest, new InterstitialAdCallback(AddDiaryActivity.this, 4));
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

    // The record is written only when the note field is not empty. Otherwise a validation dialog
    // is shown and the screen stays open.
    if (id == ResourceIds.action_save) {
      if (!AppUtils.isEmpty(notesField)) {

        // save diary
        Diary diary = new Diary();
        // A text note is saved with an empty canvas path, rating 0 and type 0. This keeps it apart
        // from the rating entries, which AddRatingActivity saves with type 1.
        diary.setNotes(AppUtils.getText(notesField));
        diary.setCurrentTime(System.currentTimeMillis());
        diary.setCanvasPath("");
        diary.setRating(0);
        diary.setDairyType(0);
        diary.setEntryDate(entryDate);
        diary.save();

        // When an interstitial is shown here, exitActivity is not called from this branch.
        if (interstitialAd != null) {
          interstitialAd.show(this);
        } else {
          exitActivity();
        }
      } else {
        DateUtils.showDialog(this, getResources()
                .getString(StringResources.validation_title), getResources()
                .getString(StringResources.validation_diary_hint), getResources()
                .getString(StringResources.common_go_back_text));
      }
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Leaves the screen after a save. If the activity was started with is_from_home, it opens
   * DiaryDetailActivity for the entry date, using CLEAR_TOP so that any copy of that screen
   * already in the task has the screens above it closed. Otherwise it returns RESULT_OK with
   * entry_date, which DiaryDetailActivity.onActivityResult reads to rebuild its list for that day.
   */
  public final void exitActivity() {
    if (getIntent().getBooleanExtra("is_from_home", false)) {

      Intent intent = new Intent(AddDiaryActivity.this, DiaryDetailActivity.class);
      intent.putExtra("entry_date", entryDate);
      intent.putExtra("is_first_entry", false);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      finish();
    } else {

      Intent intent = new Intent();
      intent.putExtra("entry_date", entryDate);
      setResult(RESULT_OK, intent);
      finish();
    }
  }
}
