/*
 * Shows every diary record stored for one day, together with a horizontal day strip and a date
 * picker. Both are limited to the days from the 1st of that day's month up to the day itself. A
 * boom menu offers entry, rating and doodle buttons. The day comes from the entry_date extra, or
 * DateUtils.now() when it is absent. onCreate builds the strip, toolbar, records, list, picker,
 * menu and banner in that order, because the list setup reads the fetched records. When a child
 * screen returns RESULT_OK with request code 2 or 3, onActivityResult takes its entry_date and
 * rebuilds the strip range, picker and list for that day.
 */
package com.belrevia.calendar.diary;

import ads.BannerAdLoader;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import boom.CircleButtonBuilder;

import calendarview.CalendarView;
import calendarview.CalendarViewBuilder;

import com.belrevia.calendar.database.Diary;
import com.google.android.gms.ads.AdSize;

import com.nightonke.boommenu.BoomMenuButton;

import compat.PermissionUtils;

import display.DpUtils;

import events.BoomMenuListener;

import app.calendar.listeners.DateSelectedListener;
import app.calendar.listeners.DateSetListener;
import app.calendar.listeners.ScreenListAdapter;

import java.util.GregorianCalendar;
import java.util.List;

import org.litepal.LitePal;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;

import app.ui.widget.BaseActivity;

import app.di.AppUtils;
import app.di.DateUtils;

public class DiaryDetailActivity extends BaseActivity {

  public Toolbar toolbar;
  public CalendarView calendarView;
  public BoomMenuButton boomMenuButton;
  public RecyclerView diaryList;
  public LinearLayout emptyLabelLayout;
  /**
   * Records for entryDate. The field is null until fetchDatabaseRecords first runs, so
   * setRecyclerViewParams must always come after a fetch.
   */
  public List<Diary> diaries;
  public DatePickerDialog datePickerDialog;
  /**
   * entryCalendar holds the exact entry instant. selectedDate and monthStart are midnight of that
   * day and midnight of the 1st of its month, and they bound the day strip.
   */
  public GregorianCalendar entryCalendar, selectedDate, monthStart;
  /**
   * Split out from entryDate. setDatePickerDialog builds its bounds from these, so they must be
   * updated before it runs.
   */
  public int year, month, dayOfMonth;
  public long entryDate;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTheme(StyleIds.DiaryTheme);
    setContentView(LayoutIds.form_diary_detail);

    // initializations
    toolbar = findViewById(ResourceIds.tool_bar);
    boomMenuButton = findViewById(ResourceIds.boom_menu_button);
    diaryList = findViewById(ResourceIds.rec_diary_list);
    emptyLabelLayout = findViewById(ResourceIds.ll_diary_label);

    // get intent data
    entryCalendar = new GregorianCalendar();
    // With no entry_date extra, the screen opens on DateUtils.now().
    entryDate = getIntent().getLongExtra("entry_date",
            DateUtils.now());
    entryCalendar.setTimeInMillis(entryDate);

    // calendar
    year = DateUtils.getYear(entryDate);
    month = DateUtils.getMonth(entryDate);
    dayOfMonth = DateUtils.getDayOfMonth(entryDate);
    // For example, an entry on day 17 gives a strip running from day 1 to day 17 of that month, so
    // no later day can be selected.
    selectedDate = new GregorianCalendar(year, month, dayOfMonth);
    monthStart = new GregorianCalendar(year, month, 1);

    CalendarViewBuilder horizontalCalendarBuilder =
            new CalendarViewBuilder(this, ResourceIds.horizontal_calendar_view);
    horizontalCalendarBuilder.startDate = monthStart;
    horizontalCalendarBuilder.endDate = selectedDate;
    horizontalCalendarBuilder.defaultSelectedDate = entryCalendar;
    calendarView = horizontalCalendarBuilder.build();
    // Taps on a day in the strip go to DateSelectedListener, built with this activity and the
    // value 1.
    calendarView.dateSelectedListener = new DateSelectedListener(DiaryDetailActivity.this, 1);

    // set support action bar
    setSupportActionBar(toolbar);
    // If the styled title throws, the plain diary string is used as the title.
    try {
      getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources()
              .getString(StringResources.diary_text)));
    } catch (Exception e) {
      getSupportActionBar().setTitle(getResources().getString(StringResources.diary_text));
    }
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
    toolbar.setTitleTextColor(Color.WHITE);

    // Status bar
    getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.indigo_dark));

    // fetch db records
    fetchDatabaseRecords();

    // adapter
    setRecyclerViewParams();

    // date picker dialog
    setDatePickerDialog();

    // add one button per piece of the boom menu
    for (int i = 0; i < boomMenuButton.getPiecePlaceEnum().pieceNumber(); i++) {
      // Runs once for each piece the menu's place layout defines. Only indices 0, 1 and 2 add a
      // button, so any further pieces get no builder.
      switch (i) {
        case 0:
          CircleButtonBuilder entryButton = new CircleButtonBuilder();
          entryButton.normalText(getResources().getString(StringResources.entry_text));
          // Radius 36 dp makes each button 72 dp wide. The image rect from 18 to 54 dp is
          // therefore a 36 dp square centred in it, and the other two buttons use the same sizes.
          entryButton.buttonRadius = DpUtils.dpToPx(36);
          entryButton.textSize = 14;
          entryButton.imageRect(new Rect(DpUtils.dpToPx(18), DpUtils.dpToPx(18),
                  DpUtils.dpToPx(54), DpUtils.dpToPx(54)));
          entryButton.normalColorRes(ColorResources.green_dark);
          entryButton.pieceColorRes(ColorResources.white);
          entryButton.typeface = Typeface.DEFAULT_BOLD;
          entryButton.textPadding = 4;
          entryButton.normalImageRes(DrawableIds.ic_add_note_72);
          boomMenuButton.addBuilder(entryButton);
          break;
        case 1:
          // The rating button uses the same geometry as the entry button, with a red background
          // and the rating label.
          CircleButtonBuilder ratingButton = new CircleButtonBuilder();
          ratingButton.normalText(getResources().getString(StringResources.rate_your_day_text));
          ratingButton.buttonRadius = DpUtils.dpToPx(36);
          ratingButton.textSize = 14;
          ratingButton.imageRect(new Rect(DpUtils.dpToPx(18), DpUtils.dpToPx(18),
                  DpUtils.dpToPx(54), DpUtils.dpToPx(54)));
          ratingButton.normalColorRes(ColorResources.red_dark);
          ratingButton.pieceColorRes(ColorResources.white);
          ratingButton.typeface = Typeface.DEFAULT_BOLD;
          ratingButton.textPadding = 4;
          ratingButton.normalImageRes(DrawableIds.ic_bmb_rating);
          boomMenuButton.addBuilder(ratingButton);
          break;
        case 2:
          // The doodle button also shares this geometry, with a blue background and the doodle
          // label.
          CircleButtonBuilder doodleButton = new CircleButtonBuilder();
          doodleButton.normalText(getResources().getString(StringResources.doodle_text));
          doodleButton.buttonRadius = DpUtils.dpToPx(36);
          doodleButton.textSize = 14;
          doodleButton.imageRect(new Rect(DpUtils.dpToPx(18), DpUtils.dpToPx(18),
                  DpUtils.dpToPx(54), DpUtils.dpToPx(54)));
          doodleButton.normalColorRes(ColorResources.blue_dark);
          doodleButton.pieceColorRes(ColorResources.white);
          doodleButton.typeface = Typeface.DEFAULT_BOLD;
          doodleButton.textPadding = 4;
          doodleButton.normalImageRes(DrawableIds.ic_bmb_doodle);
          boomMenuButton.addBuilder(doodleButton);
          break;
        default:
          break;
      }
    }

    // set background
    boomMenuButton.setNormalColor(PermissionUtils.getColor(this, ColorResources.deep_orange));
    // Presses on the menu's buttons are handled by BoomMenuListener, built with the value 22 and
    // this activity.
    boomMenuButton.setOnBoomListener(new BoomMenuListener(22, DiaryDetailActivity.this));

    // adView
    SharedPreferences prefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
    // This screen loads only a banner, and only when the is_calendar_elite flag is unset; it
    // requests no interstitial.
    if (!prefs.getBoolean("is_calendar_elite", false)) {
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
          // The dp width is widthPixels over density; for example, 720 px at density 2.0 gives 360
          // dp. If this throws, SMART_BANNER is used.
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
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    menuInflater.inflate(MenuIds.menu_calendar, menu);
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
    }

    // The calendar menu item opens the picker prepared by setDatePickerDialog, which is bounded to
    // the entry day's month up to that day.
    if (id == ResourceIds.action_calendar) {
      datePickerDialog.show();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results with request code 2 or 3 and RESULT_OK refresh the screen. A missing entry_date
    // extra falls back to DateUtils.now().
    if ((requestCode == 2 || requestCode == 3) && resultCode == Activity.RESULT_OK) {
      if (data != null) {
        try {
          entryDate = data.getLongExtra("entry_date", DateUtils.now());
          entryCalendar.setTimeInMillis(entryDate);

          // calendar
          year = DateUtils.getYear(entryDate);
          month = DateUtils.getMonth(entryDate);
          dayOfMonth = DateUtils.getDayOfMonth(entryDate);
          selectedDate = new GregorianCalendar(year, month, dayOfMonth);
          monthStart = new GregorianCalendar(year, month, 1);

          // The strip's range and selection are reset to the new day's month before refresh, so it
          // redraws around the returned date.
          calendarView.setRange(monthStart, selectedDate);
          calendarView.setSelectedDate(entryCalendar);
          calendarView.refresh();

          // Picker, records and list are rebuilt in this order because each one reads the fields
          // just set. If any step throws, the error is printed and the remaining steps are
          // skipped.
          setDatePickerDialog();
          fetchDatabaseRecords();
          setRecyclerViewParams();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Replaces the picker with a new one opened on entryCalendar's day, whose choice goes to
   * DateSetListener built with this activity and 1. Its minimum is the 1st of the month and its
   * maximum is dayOfMonth, both built through DateUtils.toMillis from the year, month and
   * dayOfMonth fields. Those fields must therefore already match entryDate. The dialog title is
   * set to an empty string.
   */
  public final void setDatePickerDialog() {
    datePickerDialog = new DatePickerDialog(this, new DateSetListener(DiaryDetailActivity.this, 1),
            entryCalendar.get(GregorianCalendar.YEAR),
            entryCalendar.get(GregorianCalendar.MONTH),
            entryCalendar.get(GregorianCalendar.DAY_OF_MONTH));
    datePickerDialog.getDatePicker().setMinDate(DateUtils.toMillis(year, month, 1));
    datePickerDialog.getDatePicker().setMaxDate(DateUtils.toMillis(year, month, dayOfMonth));
    datePickerDialog.setTitle("");
  }

  /**
   * When diaries holds at least one record, it hides the empty label and shows the list with a new
   * ScreenListAdapter and a vertical linear layout. With zero records it shows only the empty
   * label. diaries is read here, so it must be fetched before this runs.
   */
  public final void setRecyclerViewParams() {
    if (diaries.size() > 0) {
      emptyLabelLayout.setVisibility(View.GONE);
      diaryList.setVisibility(View.VISIBLE);
      ScreenListAdapter adapter = new ScreenListAdapter(DiaryDetailActivity.this);
      diaryList.setAdapter(adapter);
      diaryList.setLayoutManager(new LinearLayoutManager(this));
    } else {
      emptyLabelLayout.setVisibility(View.VISIBLE);
      diaryList.setVisibility(View.GONE);
    }
  }

  /**
   * Empties the previous list, then uses LitePal to load every Diary whose entryDate equals the
   * current entryDate, passed as a string argument. Only records saved with that exact millisecond
   * value match, and ordering uses the same column as the filter.
   */
  public final void fetchDatabaseRecords() {
    if (diaries != null) {
      diaries.clear();
    }
    diaries = LitePal.where("entryDate = ?", entryDate + "").order("entryDate")
            .find(Diary.class);
  }
}
