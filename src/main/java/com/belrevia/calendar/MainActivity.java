/*
 * Drives the home screen: a month calendar whose image, colours and marked days come from a
 * per-month theme, from Events rows in the LitePal database and from a holiday list built out of
 * preferences plus user-added Holidays rows. onCreate wires views, preferences, billing and the
 * drawer, then refreshCalendar calls updateMonth, which fixes the month's date range and theme and
 * calls applyDarkTheme to add the event and holiday decorators; holiday marks use whatever
 * holidayTimestamps loadHolidays last built. Drawer items, toolbar items and clicks open other
 * screens, some behind a loaded interstitial whose request is recorded in adShowState, and
 * onActivityResult reacts by request code. Purchases go from launchPurchaseFlow through the
 * signature check in onPurchasesUpdated to handlePurchase, which stores the premium flag in
 * adPrefs that later turns off ad loading and the purchase entry. onResume rebuilds holidays and
 * decorators whenever the static needsRefresh flag is set.
 */
package com.belrevia.calendar;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.activity.d_2;
import androidx.appcompat.widget.RatingDialogState;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.about.AboutActivity;
import com.belrevia.calendar.agenda.AgendaViewActivity;
import com.belrevia.calendar.applications.CalendarApplication;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.database.Holidays;
import com.belrevia.calendar.diary.DiaryDetailActivity;
import com.belrevia.calendar.holidays.HolidaySettingsActivity;
import com.belrevia.calendar.intro.IntroActivity;
import com.belrevia.calendar.pinlock.CustomPinActivity;
import com.belrevia.calendar.reminders.ComeBackReceiver;
import com.belrevia.calendar.search.CalendarSearchActivity;
import com.belrevia.calendar.setting.SettingActivity;
import com.belrevia.calendar.summary.DaySummaryActivity;
import com.belrevia.calendar.summary.MonthSummaryActivity;
import com.belrevia.calendar.sync.GoogleSyncHomeActivity;
import com.belrevia.calendar.themes.CalendarThemesHomeActivity;
import com.belrevia.calendar.weather.activities.WeatherActivity;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.collect.ImmutableList;
import com.nightonke.boommenu.BoomMenuButton;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import boom.CircleButtonBuilder;

import decorator.CustomTypefaceSpan;
import decorator.EventDecorator;
import decorator.HolidayDecorator;

import app.calendar.ui.EventTypeResources;

import app.holidays.CountryData;
import holiday.HolidayEntry;

import app.ids3.DialogClickListener;
import app.ids3.DialogTypefaceListener;
import app.ids3.HolidayLoaderTask;
import app.ids3.HomeListener;
import app.ids3.InterstitialAdCallback;
import app.ids3.MainActivityAction;
import app.ids3.PinRecoveryClickListener;
import app.ids3.ResourceIds;
import app.ids3.StringResources;

import app.support.ConsentController;

import network.NetworkHelper;

import app.dialogs.NoInternetClickListener;
import app.dialogs.SwitchCheckedListener;

import theme.ThemeResources;

import app.di.AppUtils;
import app.di.DateUtils;

import app.ui.widget.BaseActivity;
import app.util.ToastUtils;

import display.DpUtils;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Main screen of the application. Shows the month calendar with its events and holidays and
 * leads to the other screens of the application.
 */
public class MainActivity extends BaseActivity implements
		NavigationView.OnNavigationItemSelectedListener, CountryData, EventTypeResources, ThemeResources, View.OnClickListener, PurchasesUpdatedListener {

	/**
	 * Static, so any code can ask for a full redraw without a reference to this activity; onResume
	 * checks it, rebuilds holidays, calendar and decorators, then sets it back to false.
	 */
	public static boolean needsRefresh;
	public static boolean isTapIntroShown;
	public static boolean isDarkModeActive;

	/**
	 * 0-based month (0 = January) as Calendar.MONTH gives it; updateMonth stores it and
	 * applyDarkTheme compares it with the month of each repeating entry.
	 */
	public int selectedMonth = 0;
	/**
	 * Year used for the month's date range, the February length and the month name; onCreate sets
	 * it from the current date.
	 */
	public int selectedYear = 0;
	/**
	 * Millisecond value of the selected day from DateUtils.toMillis(year, 0-based month, day);
	 * passed as an extra to the agenda, diary, holiday settings, day summary and month summary
	 * screens.
	 */
	public long selectedDate;
	/**
	 * Start and end of the shown month as decimal strings of milliseconds, written by updateMonth;
	 * they bound the entryDate query in applyDarkTheme and are sent to the month summary.
	 */
	public String monthStartDate = "";
	public String monthEndDate = "";
	/**
	 * Formatted month name plus a space and the year, put together at the end of updateMonth.
	 */
	public String monthName = "";
	/**
	 * toolbarColor, accentColor and holidayColor hold values from the theme arrays at the month's
	 * theme index; accentColor and toolbarColor are resource ids that code turns into colours with
	 * ContextCompat.getColor.
	 */
	public int toolbarColor = 0;
	public int accentColor = 0;
	public int holidayColor = 0;
	/**
	 * Index into CountryData.countryCodes, kept in holidayPrefs under selected_country_position
	 * and sent to the month summary.
	 */
	public int selectedCountryPosition = 0;
	public int dayViewYear;
	public int dayViewMonth;
	public int dayViewWeek;
	/**
	 * Day number 1 to 7 mapped from weeklyNumber in refreshCalendar and handed to the calendar
	 * state.
	 */
	public int firstDayOfWeek;
	/**
	 * Read from the weekly preference file in onCreate; refreshCalendar maps 0 to 6 onto
	 * firstDayOfWeek 1 to 7.
	 */
	public int weeklyNumber = 0;
	/**
	 * Records which item asked for the interstitial: 0 for themes, 1 for holiday settings, 3 for
	 * the month summary; onResume puts it back to -1 every time.
	 */
	public int adShowState = -1;
	/**
	 * A colour resource id, not a colour value; updateMonth sets it from the theme,
	 * applyWhiteHeader replaces it with black, and showTapIntro uses it for the intro text.
	 */
	public int headerTextColor = R.color.white;

	public SharedPreferences ratingPrefs;
	public SharedPreferences pinRecoveryPrefs;
	public SharedPreferences holidayPrefs;
	public SharedPreferences settingPrefs;
	public SharedPreferences tapTargetPrefs;
	public SharedPreferences themePrefs;
	/**
	 * inAppPrefs holds is_success_dialog_showed so the purchase success dialog appears at most
	 * once; adPrefs holds is_calendar_elite, the premium flag read by onCreate, onClick and
	 * loadInterstitialAd and written by handlePurchase.
	 */
	public SharedPreferences inAppPrefs;
	public SharedPreferences adPrefs;
	public Locale userLocale;
	public Toolbar toolbar;
	public Calendar selectedCalendar;
	public InterstitialAd interstitialAd;
	public ProductBold yearText;
	public DrawerLayout drawerLayout;
	public RatingDialogState ratingDialogState;
	public NetworkHelper adManager;
	public BoomMenuButton boomMenuButton;
	public RelativeLayout translateLayout;
	public FrameLayout calendarContainer;
	public MaterialCalendarView calendarView;
	public ImageView calendarImage;
	public ImageView daySummaryButton;
	public ImageView headerImage;
	public ProductBold boldTextTwo;
	public ProductBold headerSubtitle;
	public ProductBold boldTextOne;
	public ProductRegular regularTextOne;
	public ProductRegular regularTextTwo;
	public ProductRegular regularTextThree;
	public LinearLayout navLayoutOne;
	public LinearLayout navLayoutTwo;
	public LinearLayout purchasePremiumLayout;
	public LinearLayout nonPremiumLayout;
	public LinearLayout premiumLayout;
	public LinearLayout changePinLayout;
	public LinearLayout disablePinLayout;
	public LinearLayout recoveryLayout;
	public EditText questionEdit;
	public EditText answerEdit;
	public TextInputLayout questionLayout;
	public TextInputLayout answerLayout;
	public Button setRecoveryButton;
	/**
	 * Millisecond dates of all holidays in the order loadHolidays sorted them; reassigned only at
	 * the end of a loadHolidays that gets that far, and handed to HolidayDecorator.
	 */
	public ArrayList holidayTimestamps;
	public ArrayList allHolidayEntries;
	public NavigationView navigationView;
	public List<Events> pendingList;
	/**
	 * Holidays rows with countryPosition 999, read again by each loadHolidays call.
	 */
	public List holidayEntities;
	public ActionBarDrawerToggle drawerToggle;
	/**
	 * Parallel arrays split from pipe-separated preference strings; the name at index i belongs to
	 * the date at index i.
	 */
	public String[] holidayNames;
	public String[] holidayDates;

	/**
	 * Set true by handlePurchase for this instance only; other methods read the stored flag in
	 * adPrefs instead.
	 */
	public boolean isPremiumPurchased = false;
	public BillingClient billingClient;
	/**
	 * launchPurchaseFlow starts billing only when this is non-null; otherwise it shows a toast
	 * that the purchase cannot start.
	 */
	public ProductDetails productDetails;
	public ConsentInformation consentInformation;
	/**
	 * Passed to billingClient.startConnection in onCreate as the connection callback.
	 */
	public final HomeListener purchaseUpdateListener = new HomeListener(this);

	/**
	 * Sets up the calendar, the navigation drawer, billing, the quick-add menu and the holidays
	 *
	 * @param savedInstanceState saved instance from last session
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// The no-title feature and the fullscreen flags are applied before super.onCreate and
		// setContentView, because window features have to be requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_home_container);
		boomMenuButton = findViewById(R.id.boom_menu_button);
		calendarView = findViewById(R.id.cal_view);
		calendarContainer = findViewById(R.id.fl_calendar_container);
		calendarImage = findViewById(R.id.iv_calendar_image);
		drawerLayout = findViewById(R.id.home_drawer_layout);
		navigationView = findViewById(R.id.home_navigation_drawer);
		toolbar = findViewById(R.id.tool_bar);
		yearText = findViewById(R.id.tv_start_year);
		// rl_translate lives inside the navigation view, so it is looked up there rather than in
		// the activity layout.
		translateLayout = navigationView.findViewById(R.id.rl_translate);
		daySummaryButton = findViewById(R.id.iv_day_summary);
		// Later steps of onCreate read adPrefs, holidayPrefs, settingPrefs and pinRecoveryPrefs,
		// so they depend on this block reaching those assignments.
		try {
			inAppPrefs = getSharedPreferences(
					"inAppPrefsFile", Context.MODE_PRIVATE);
			adPrefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
			try {
				// The activity itself receives purchase updates through onPurchasesUpdated, while
				// connection events go to purchaseUpdateListener; a failure here is logged and
				// setup goes on.
				billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
				billingClient.startConnection(purchaseUpdateListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Adds the quick-add buttons; it needs boomMenuButton, found above.
			setupBoomMenuItems();

			selectedCalendar = new GregorianCalendar();
			// Today's value from year, 0-based month and day; refreshCalendar computes the same
			// value again from selectedCalendar.
			selectedDate = DateUtils.toMillis(
					selectedCalendar.get(Calendar.YEAR),
					selectedCalendar.get(Calendar.MONTH),
					selectedCalendar.get(Calendar.DAY_OF_MONTH));
			selectedYear = new GregorianCalendar().get(Calendar.YEAR);
			ratingPrefs = getSharedPreferences("DfCalendarRating1084", Context.MODE_PRIVATE);
			themePrefs = getSharedPreferences("calendarThemeFile1065", Context.MODE_PRIVATE);
			holidayPrefs = getSharedPreferences( "dfHolidays2024", Context.MODE_PRIVATE);
			settingPrefs = getSharedPreferences("dfCalendarSettingPref", Context.MODE_PRIVATE);
			// Shared with onBackPressed, which fills in its NetworkHelper and checkbox before
			// showing the rating dialog.
			ratingDialogState = new RatingDialogState(this, ratingPrefs, this);
			// Its isOnline result decides whether ads are loaded and whether a back press offers
			// the rating dialog.
			adManager = new NetworkHelper(this, 0);
			pinRecoveryPrefs = getSharedPreferences("dfPinRecovery", Context.MODE_PRIVATE);
			tapTargetPrefs = getSharedPreferences("dfTapTargetFile", Context.MODE_PRIVATE);
			weeklyNumber = getSharedPreferences("dfCalendarWeeklyPref", Context.MODE_PRIVATE).getInt("weekly_number", 0);
			daySummaryButton.setOnClickListener(this);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The header is inflated without a parent and added to the drawer; its layouts switch
		// between the purchase entry and the premium badge.
		View navLayout = LayoutInflater.from(this).inflate(
				R.layout.navigation_header, null);
		navigationView.addHeaderView(navLayout);
		purchasePremiumLayout = navLayout.findViewById(R.id.ll_purchase_premium_version);
		nonPremiumLayout = navLayout.findViewById(R.id.ll_non_premium_version);
		premiumLayout = navLayout.findViewById(R.id.ll_premium_version);
		purchasePremiumLayout.setOnClickListener(this);
		// Premium users see the premium layout in place of the purchase entry; handlePurchase
		// makes the same switch right after a purchase.
		if (adPrefs.getBoolean("is_calendar_elite", false)) {
			nonPremiumLayout.setVisibility(View.GONE);
			premiumLayout.setVisibility(View.VISIBLE);
		}
		// Needs selectedCalendar, settingPrefs and themePrefs from the block above; it selects
		// today, applies the month theme and adds the decorators.
		refreshCalendar();

		// Runs until it succeeds once: removes every Holidays row except those with
		// countryPosition 999, which loadHolidays reads as the user's own holidays, then sets the
		// flag so later launches skip it; if the delete throws, the flag stays unset and the next
		// launch tries again.
		if (!holidayPrefs.getBoolean("is_old_holidays_removed", false)) {
			try {
				LitePal.deleteAll(Holidays.class, "countryPosition != ?", "999");
				SharedPreferences.Editor editor = holidayPrefs.edit();
				editor.putBoolean("is_old_holidays_removed", true);
				editor.apply();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		getWindow().setStatusBarColor(
				ContextCompat.getColor(this, R.color.calendar_bg_color_1));
		toolbar.setTitle("");
		// The title is cleared before the toolbar becomes the action bar, and syncState makes the
		// toggle icon match the drawer's current open or closed state.
		setSupportActionBar(toolbar);
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
				R.string.open_text, R.string.drawer_close);
		drawerLayout.addDrawerListener(drawerToggle);
		drawerToggle.syncState();
		navigationView.setNavigationItemSelectedListener(this);
		// A null tint list keeps each menu icon's own colours instead of one shared tint.
		navigationView.setItemIconTintList(null);
		try {
			// Applies the bold asset font to every top-level item and to each item of any
			// non-empty submenu; submenu items are styled before their parent item.
			Menu navigationMenu = navigationView.getMenu();
			for (int i = 0; i < navigationMenu.size(); i++) {
				MenuItem menuItem = navigationMenu.getItem(i);
				SubMenu subMenu = menuItem.getSubMenu();
				if (subMenu != null && subMenu.size() > 0) {
					for (int j = 0; j < subMenu.size(); j++) {
						MenuItem subMenuItem = subMenu.getItem(j);
						applyMenuItemFont(subMenuItem);
					}
				}
				applyMenuItemFont(menuItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Boom menu events go to a HomeListener bound to this activity.
		boomMenuButton.setOnBoomListener(new HomeListener(this));
		// While the app lock is active, the pin screen opens with type 4 over the home screen and
		// the preference records that a pin lock is already in use.
		if (ConsentController.appLock.isActive()) {
			SharedPreferences.Editor editor = pinRecoveryPrefs.edit();
			editor.putBoolean("is_already_using_pin_lock", true);
			editor.apply();
			Intent pinIntent = new Intent(this, CustomPinActivity.class);
			pinIntent.putExtra("type", 4);
			startActivity(pinIntent);
		}
		// Clears the preference files of older versions
		try {
			// Each clear removes the file's keys through apply(); the files themselves stay, and
			// none of these names is read anywhere else in this class.
			SharedPreferences rating1060 = getSharedPreferences(
					"DfCalendarRating1060", Context.MODE_PRIVATE);
			if (rating1060 != null) {
				rating1060.edit().clear().apply();
			}
			SharedPreferences rating1048 = getSharedPreferences(
					"DfCalendarRating1048", Context.MODE_PRIVATE);
			if (rating1048 != null) {
				rating1048.edit().clear().apply();
			}
			SharedPreferences prefs2021 = getSharedPreferences(
					"dfHolidays2021", MODE_PRIVATE);
			if (prefs2021 != null) {
				prefs2021.edit().clear().apply();
			}
			SharedPreferences prefs2021v2 = getSharedPreferences(
					"dfHolidays2021_v2", MODE_PRIVATE);
			if (prefs2021v2 != null) {
				prefs2021v2.edit().clear().apply();
			}
			SharedPreferences prefs2022 = getSharedPreferences(
					"dfHolidays2022", MODE_PRIVATE);
			if (prefs2022 != null) {
				prefs2022.edit().clear().apply();
			}
			SharedPreferences prefs2023 = getSharedPreferences(
					"dfHolidays2023", MODE_PRIVATE);
			if (prefs2023 != null) {
				prefs2023.edit().clear().apply();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Holidays come from the preferences once a country is stored, else the device's country is stored and its holidays are loaded
		try {
			// Only this stored-country branch loads holidays, sets the date-change listener, shows
			// the tap intro and redraws decorators here; the other branch stores a country and
			// runs HolidayLoaderTask instead.
			if (holidayPrefs.contains("selected_country_position")) {
				selectedCountryPosition = holidayPrefs.getInt("selected_country_position", 0);
				loadHolidays();
				calendarView.setOnDateChangedListener(new HomeListener(this));
				showTapIntro();
				applyDarkTheme();
			} else {
				// The device country comes from the first configured locale on API 24 and later,
				// and from the single configuration locale before that.
				userLocale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getResources().getConfiguration().getLocales().get(0) : getResources().getConfiguration().locale;
				ArrayList countryHolidays = new ArrayList();
				// Position of the device's country code in CountryData.countryCodes; a code
				// missing from the list gives -1, which falls back to position 0.
				selectedCountryPosition = Arrays.asList(CountryData.countryCodes).indexOf(userLocale.getCountry());
				if (selectedCountryPosition < 0) {
					selectedCountryPosition = 0;
				}

				// The position is stored before the loader starts, so the next launch takes the
				// stored-country branch.
				SharedPreferences.Editor editor = holidayPrefs.edit();
				editor.putInt("selected_country_position", selectedCountryPosition);
				editor.apply();
				final HolidayLoaderTask holidayTask = new HolidayLoaderTask(this);
				holidayTask.execute();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		translateLayout.setOnClickListener(view -> new d_2(19, this).run());
		// Stores the time of this launch under last_used in the setting preferences.
		SharedPreferences.Editor editor = settingPrefs.edit();
		editor.putLong("last_used", DateUtils.now());
		editor.apply();
		// A daily check lets ComeBackReceiver remind a user who has stayed away; opening home
		// again replaces this alarm.
		PendingIntent comeBackIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, ComeBackReceiver.class),
				PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC,
				DateUtils.now() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, comeBackIntent);

	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_home, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Each id has its own if, so at most one block matches, and every item still reaches
		// super.onOptionsItemSelected.
		int id = item.getItemId();
		if (id == R.id.action_calendar) {
			// Moves both the shown month and the selection back to the current date.
			selectedCalendar = Calendar.getInstance();
			calendarView.setCurrentDate(selectedCalendar.getTime());
			calendarView.setSelectedDate(selectedCalendar);
		}
		if (id == R.id.action_sync) {
			Intent syncIntent = new Intent(MainActivity.this,
					GoogleSyncHomeActivity.class);
			startActivity(syncIntent);
		}
		if (id == R.id.action_settings) {
			Intent settingIntent = new Intent(MainActivity.this,
					SettingActivity.class);
			startActivity(settingIntent);
		}
		if (id == R.id.action_search) {
			Intent searchIntent = new Intent(MainActivity.this,
					CalendarSearchActivity.class);
			startActivity(searchIntent);
		}
		if (id == R.id.action_summary) {
			// With a loaded interstitial the ad is shown and adShowState 3 records the summary
			// request; with none, the summary opens at once.
			if (interstitialAd != null) {
				adShowState = 3;
				interstitialAd.show(MainActivity.this);
			} else {
				openMonthSummary();
			}
		}
		if (id == R.id.action_agenda) {
			Intent agendaViewIntent = new Intent(MainActivity.this, AgendaViewActivity.class);
			agendaViewIntent.putExtra("selected_date", selectedDate);
			startActivity(agendaViewIntent);
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Opens the screen or dialog of the chosen drawer item
	 */
	@Override
	public final boolean onNavigationItemSelected(MenuItem item) {
		// Becomes true for each handled id, telling the navigation view the tap was handled;
		// unknown ids return false.
		boolean shouldFinish = false;

		if (item.getItemId() == ResourceIds.nav_item_0) {
			// Show the loaded interstitial first; otherwise open the themes screen directly
			InterstitialAd interstitialAd = this.interstitialAd;
			// adShowState 0 marks the themes request; without an ad the themes screen opens with
			// request code 14, which onActivityResult answers by applying the month theme again
			// and reloading the ad.
			if (interstitialAd != null) {
				adShowState = 0;
				interstitialAd.show(this);
			} else {
				drawerLayout.closeDrawers();
				startActivityForResult(new Intent(this, CalendarThemesHomeActivity.class), 14);
			}
			shouldFinish = true;
		} else if (item.getItemId() == ResourceIds.nav_item_1) {
			Intent agendaIntent = new Intent(this, AgendaViewActivity.class);
			agendaIntent.putExtra("selected_date", selectedDate);
			startActivity(agendaIntent);
			drawerLayout.closeDrawers();
			shouldFinish = true;
		} else if (item.getItemId() == ResourceIds.nav_item_2) {
			InterstitialAd interstitialAd = this.interstitialAd;
			if (interstitialAd != null) {
				// adShowState 1 marks the holiday settings request; the direct path uses request
				// code 23, after which onActivityResult only reloads the ad.
				adShowState = 1;
				interstitialAd.show(this);
			} else {
				Intent intent = new Intent(this, HolidaySettingsActivity.class);
				intent.putExtra("selected_initial_date", selectedDate);
				startActivityForResult(intent, 23);
				drawerLayout.closeDrawers();
			}
			shouldFinish = true;
		} else if (item.getItemId() == ResourceIds.nav_item_3) {
			drawerLayout.closeDrawers();
			Intent intent = new Intent(this, DiaryDetailActivity.class);
			intent.putExtra("entry_date", selectedDate);
			startActivity(intent);
			shouldFinish = true;
		} else if (item.getItemId() == ResourceIds.nav_item_4) {
			drawerLayout.closeDrawers();
			drawerLayout.closeDrawers();
			SharedPreferences prefs = pinRecoveryPrefs;
			// Both branches choose the same way: the manage dialog while the app lock is active,
			// the enable dialog otherwise.
			if (prefs.getBoolean("is_already_using_pin_lock", false)) {
				CalendarApplication.pinLockManager.getClass();
				if (ConsentController.appLock.isActive()) showManagePinDialog();
				else showEnablePinDialog();
			} else {
				CalendarApplication.pinLockManager.getClass();
				if (ConsentController.appLock.isActive()) showManagePinDialog();
				else showEnablePinDialog();
			}
			shouldFinish = true;
		} else if (item.getItemId() == ResourceIds.nav_item_6) {
			startActivity(new Intent(this, AboutActivity.class));
			drawerLayout.closeDrawers();
			shouldFinish = true;
		} else if (item.getItemId() == ResourceIds.nav_item_7) {
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, IntroActivity.class));
			shouldFinish = true;
		} else if (item.getItemId() == ResourceIds.nav_item_8) {
			drawerLayout.closeDrawers();
			drawerLayout.closeDrawers();
			// Mail chooser whose subject joins the app name and the review text; the
			// message/rfc822 type narrows the chooser to mail apps.
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
			emailIntent.putExtra(Intent.EXTRA_SUBJECT,
					getResources().getString(StringResources.app_name) + " "
							+ getResources().getString(StringResources.common_reviews_text));
			emailIntent.setType("message/rfc822");
			startActivity(Intent.createChooser(emailIntent,
					getResources().getString(StringResources.email_action)));
			shouldFinish = true;
		} else if (item.getItemId() == ResourceIds.nav_item_9) {
			drawerLayout.closeDrawers();
			// Plain-text share of a fixed message through a chooser, with the app name as subject.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(StringResources.app_name));
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					"Hi There, Take a look on cool Calendar and Event manager App in Play store...\n" +
							"https://play.google.com/store/apps/details?id=com.example.calendar");
			startActivity(Intent.createChooser(shareIntent,
					getResources().getString(StringResources.share_app_text)));
			shouldFinish = true;
		} else if (item.getItemId() == ResourceIds.nav_item_10) {
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, WeatherActivity.class));
			shouldFinish = true;
		} else if (item.getItemId() == ResourceIds.nav_item_11) {
			drawerLayout.closeDrawers();
			startActivity(new Intent(this, GoogleSyncHomeActivity.class));
			shouldFinish = true;
		}

		return shouldFinish;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 11 shows the recovery-question dialog and a pin-enabled toast, 12 a
		// pin-disabled toast, 14 (themes) applies the current month's theme again and reloads the
		// ad, 15 (day summary) opens the boom menu only on RESULT_OK, and 23 and 24 (holiday
		// settings, month summary) only reload the ad.
		if (requestCode == 11) {
			try {
				showSetRecoveryDialog();
				ToastUtils.show(Toast.LENGTH_SHORT, this, getResources().getString(R.string.pin_enabled_text));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == 12) {
			try {
				ToastUtils.show(Toast.LENGTH_SHORT, this, getResources().getString(R.string.pin_disabled_text));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (requestCode == 14) {
			// updateMonth reads the month's theme index from themePrefs again, so a theme chosen
			// on the themes screen appears at once.
			updateMonth(selectedMonth);
			loadInterstitialAd();
		} else if (requestCode == 15) {
			if (resultCode == RESULT_OK) {
				boomMenuButton.boom();
			}
		} else if (requestCode == 23 || requestCode == 24) {
			loadInterstitialAd();
		}
	}

	/**
	 * Closes the drawer if it is open, else offers the rating dialog when the user may still rate, else leaves the application
	 */
	@Override
	public final void onBackPressed() {
		// An open drawer only closes; otherwise, unless rate_never is set and while online, the
		// rating dialog is built and shown in place of leaving. Offline or with rate_never set,
		// the activity finishes and System.exit(0) ends the process.
		if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
			drawerLayout.closeDrawers();
		} else if (!ratingPrefs.getBoolean("rate_never", false)) {
			if (adManager.isOnline()) {
				RatingDialogState rating = ratingDialogState;
				// The dialog is built from the state object's context; its buttons, never-show
				// checkbox and show listener all receive the same RatingDialogState, and the
				// checkbox is also stored on it as neverShowBox.
				try {
					Context context = (Context) rating.context;
					rating.networkHelper = new NetworkHelper(context, 0);
					AlertDialog.Builder ratingDialogBuilder = new AlertDialog.Builder(context);
					ratingDialogBuilder.setPositiveButton(((Context) rating.context).getResources().getString(R.string.common_proceed_text),
							new NoInternetClickListener(rating, 0));
					ratingDialogBuilder.setNegativeButton(((Context) rating.context).getResources().getString(R.string.common_cancel_text),
							new NoInternetClickListener(rating, 1));
					View ratingViewContainer = ((LayoutInflater) ((Context) rating.context).getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.dialog_rating, null);
					ratingDialogBuilder.setView(ratingViewContainer);
					AlertDialog ratingDialog = ratingDialogBuilder.create();
					CompoundButton neverShowBox = (CheckBox) ratingViewContainer.findViewById(R.id.cb_rating_never_show);
					rating.neverShowBox = neverShowBox;
					neverShowBox.setOnCheckedChangeListener(new SwitchCheckedListener(0, rating));
					ratingDialog.setOnShowListener(new app.dialogs.DialogTypefaceListener(rating, ratingDialog, 0));
					ratingDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				finish();
				System.exit(0);
			}
		} else {
			finish();
			System.exit(0);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Decorators are removed first, because the calls below add new ones; holidays load before
		// refreshCalendar so the decorators added through updateMonth get the new
		// holidayTimestamps.
		if (needsRefresh) {
			calendarView.removeDecorators();
			calendarView.invalidate();
			calendarView.invalidateDecorators();
			loadHolidays();
			refreshCalendar();
			applyDarkTheme();
			needsRefresh = false;
		}
		// Reset on every resume, so adShowState is -1 until the next ad request.
		adShowState = -1;
	}

	/**
	 * Applies the theme the user chose for the given month and sets the date range and the name of that month
	 *
	 * @param month Selected Month to apply the Theme
	 */

	public final void updateMonth(int month) {
		try {
			selectedMonth = month;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Parallel theme arrays indexed by the month's theme number; an index past their end
		// throws, and the catch below leaves the views partly updated.
		int[] holidayColors = ThemeResources.holidayColors;
		boolean[] darkModePreference = ThemeResources.darkFlags;
		int[] headerTextColor = ThemeResources.headerTextColors;
		int[] accentColors = ThemeResources.accentColors;
		int[] toolbarColors = ThemeResources.toolbarColors;
		int[] calendarImages = ThemeResources.calendarImages;
		// Get user's theme based on current month from theme pref file and apply it
		try {
			// Each case reads its month's theme index from its own key, theme_pref_jan through
			// theme_pref_dec, with an integer resource as default, then sets image, colours,
			// header style, date range and name. Values outside 0 to 11 use the January key and
			// name but keep the passed month for the date range.
			switch (month) {
				case 0:
					int janTheme = themePrefs.getInt("theme_pref_jan", getResources()
							.getInteger(R.integer.pref_default_jan));
					calendarImage.setImageResource(calendarImages[janTheme]);
					calendarContainer.setBackgroundColor(ContextCompat
							.getColor(this, toolbarColors[janTheme]));
					calendarView.setSelectionColor(ContextCompat
							.getColor(this, accentColors[janTheme]));
					boomMenuButton.setNormalColor(ContextCompat
							.getColor(this, accentColors[janTheme]));
					this.headerTextColor = headerTextColor[janTheme];
					// A true dark flag calls applyWhiteHeader, which runs after the assignment
					// above and replaces headerTextColor with black.
					if (darkModePreference[janTheme]) {
						applyWhiteHeader();
					} else {
						applyLightHeader();
					}
					// The range runs from day 1 to the month's last day, both through
					// DateUtils.toMillis with the 0-based month.
					monthStartDate = String.valueOf(DateUtils.toMillis(selectedYear, month, 1));
					monthEndDate = String.valueOf(DateUtils.toMillis(selectedYear, month, 31));
					monthName = DateUtils.formatMonthName(DateUtils.toMillis(selectedYear,
							Calendar.JANUARY, 1));
					toolbarColor = toolbarColors[janTheme];
					this.accentColor = accentColors[janTheme];
					this.holidayColor = holidayColors[janTheme];
					// The year label is visible only with theme index 0.
					if (janTheme == 0) {
						yearText.setVisibility(View.VISIBLE);
					} else {
						yearText.setVisibility(View.GONE);
					}
					break;
				case 1:
					int febTheme = themePrefs.getInt("theme_pref_feb",
							getResources().getInteger(R.integer.pref_default_feb));
					calendarImage.setImageResource(calendarImages[febTheme]);
					calendarContainer.setBackgroundColor(ContextCompat.getColor(this, toolbarColors[febTheme]));
					calendarView.setSelectionColor(ContextCompat.getColor(this, accentColors[febTheme]));
					boomMenuButton.setNormalColor(ContextCompat.getColor(this, accentColors[febTheme]));
					this.headerTextColor = headerTextColor[febTheme];
					if (darkModePreference[febTheme]) {
						applyWhiteHeader();
					} else {
						applyLightHeader();
					}
					monthStartDate = String.valueOf(DateUtils.toMillis(selectedYear, month, 1));
					// Years divisible by 4 end February on the 29th: 2024 gives 29, 2023 gives 28.
					if (selectedYear % 4 == 0) {
						monthEndDate = String.valueOf(DateUtils.toMillis(selectedYear, month, 29));
					} else {
						monthEndDate = String.valueOf(DateUtils.toMillis(selectedYear, month, 28));
					}

					monthName = DateUtils.formatMonthName(DateUtils.toMillis(selectedYear,
							Calendar.FEBRUARY, 1));
					toolbarColor = toolbarColors[febTheme];
					this.accentColor = accentColors[febTheme];
					this.holidayColor = holidayColors[febTheme];
					if (febTheme == 0) {
						yearText.setVisibility(View.VISIBLE);
					} else {
						yearText.setVisibility(View.GONE);
					}
					break;
				case 2:
					int marTheme = themePrefs.getInt("theme_pref_mar", getResources().getInteger(R.integer.pref_default_mar));
					calendarImage.setImageResource(calendarImages[marTheme]);
					calendarContainer.setBackgroundColor(ContextCompat.getColor(this,
							toolbarColors[marTheme]));
					calendarView.setSelectionColor(ContextCompat.getColor(this,
							accentColors[marTheme]));
					boomMenuButton.setNormalColor(ContextCompat.getColor(this,
							accentColors[marTheme]));
					this.headerTextColor = headerTextColor[marTheme];
					if (darkModePreference[marTheme]) {
						applyWhiteHeader();
					} else {
						applyLightHeader();
					}
					monthStartDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 1));
					monthEndDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 31));
					monthName = DateUtils.formatMonthName(DateUtils.toMillis(selectedYear,
							Calendar.MARCH, 1));
					toolbarColor = toolbarColors[marTheme];
					this.accentColor = accentColors[marTheme];
					this.holidayColor = holidayColors[marTheme];
					if (marTheme == 0) {
						yearText.setVisibility(View.VISIBLE);
					} else {
						yearText.setVisibility(View.GONE);
					}
					break;
				case 3:
					int aprTheme = themePrefs.getInt("theme_pref_apr",
							getResources().getInteger(R.integer.pref_default_apr));
					calendarImage.setImageResource(calendarImages[aprTheme]);
					calendarContainer.setBackgroundColor(ContextCompat.getColor(this,
							toolbarColors[aprTheme]));
					calendarView.setSelectionColor(ContextCompat.getColor(this, accentColors[aprTheme]));
					boomMenuButton.setNormalColor(ContextCompat.getColor(this, accentColors[aprTheme]));
					this.headerTextColor = headerTextColor[aprTheme];
					if (darkModePreference[aprTheme]) {
						applyWhiteHeader();
					} else {
						applyLightHeader();
					}
					monthStartDate = String.valueOf(DateUtils.toMillis(selectedYear, month, 1));
					monthEndDate = String.valueOf(DateUtils.toMillis(selectedYear, month, 30));
					monthName = DateUtils.formatMonthName(DateUtils.toMillis(selectedYear,
							Calendar.APRIL, 1));
					toolbarColor = toolbarColors[aprTheme];
					this.accentColor = accentColors[aprTheme];
					this.holidayColor = holidayColors[aprTheme];
					if (aprTheme == 0) {
						yearText.setVisibility(View.VISIBLE);
					} else {
						yearText.setVisibility(View.GONE);
					}
					break;
				case 4:
					int mayTheme = themePrefs.getInt("theme_pref_may",
							getResources().getInteger(R.integer.pref_default_may));
					calendarImage.setImageResource(calendarImages[mayTheme]);
					calendarContainer.setBackgroundColor(ContextCompat.getColor(this,
							toolbarColors[mayTheme]));
					calendarView.setSelectionColor(ContextCompat.getColor(this,
							accentColors[mayTheme]));
					boomMenuButton.setNormalColor(ContextCompat.getColor(this,
							accentColors[mayTheme]));
					this.headerTextColor = headerTextColor[mayTheme];
					if (darkModePreference[mayTheme]) {
						applyWhiteHeader();
					} else {
						applyLightHeader();
					}
					monthStartDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 1));
					monthEndDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 31));
					monthName = DateUtils.formatMonthName(DateUtils.toMillis(selectedYear,
							Calendar.MAY, 1));
					toolbarColor = toolbarColors[mayTheme];
					this.accentColor = accentColors[mayTheme];
					this.holidayColor = holidayColors[mayTheme];
					if (mayTheme == 0) {
						yearText.setVisibility(View.VISIBLE);
					} else {
						yearText.setVisibility(View.GONE);
					}
					break;
				case 5:
					int junTheme = themePrefs.getInt("theme_pref_jun",
							getResources().getInteger(R.integer.pref_default_jun));
					calendarImage.setImageResource(calendarImages[junTheme]);
					calendarContainer.setBackgroundColor(ContextCompat.getColor(this,
							toolbarColors[junTheme]));
					calendarView.setSelectionColor(ContextCompat.getColor(this,
							accentColors[junTheme]));
					boomMenuButton.setNormalColor(ContextCompat.getColor(this,
							accentColors[junTheme]));
					this.headerTextColor = headerTextColor[junTheme];
					if (darkModePreference[junTheme]) {
						applyWhiteHeader();
					} else {
						applyLightHeader();
					}
					monthStartDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 1));
					monthEndDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 30));
					monthName = DateUtils.formatMonthName(DateUtils.toMillis(selectedYear,
							Calendar.JUNE, 1));
					toolbarColor = toolbarColors[junTheme];
					this.accentColor = accentColors[junTheme];
					this.holidayColor = holidayColors[junTheme];
					if (junTheme == 0) {
						yearText.setVisibility(View.VISIBLE);
					} else {
						yearText.setVisibility(View.GONE);
					}
					break;
				case 6:
					int julTheme = themePrefs.getInt("theme_pref_jul",
							getResources().getInteger(R.integer.pref_default_jul));
					calendarImage.setImageResource(calendarImages[julTheme]);
					calendarContainer.setBackgroundColor(ContextCompat.getColor(this,
							toolbarColors[julTheme]));
					calendarView.setSelectionColor(ContextCompat.getColor(this,
							accentColors[julTheme]));

					boomMenuButton.setNormalColor(ContextCompat.getColor(this,
							accentColors[julTheme]));
					this.headerTextColor = headerTextColor[julTheme];
					if (darkModePreference[julTheme]) {
						applyWhiteHeader();
					} else {
						applyLightHeader();
					}
					monthStartDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 1));
					monthEndDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 31));
					monthName = DateUtils.formatMonthName(DateUtils.toMillis(selectedYear,
							Calendar.JULY, 1));
					toolbarColor = toolbarColors[julTheme];
					this.accentColor = accentColors[julTheme];
					this.holidayColor = holidayColors[julTheme];
					if (julTheme == 0) {
						yearText.setVisibility(View.VISIBLE);
					} else {
						yearText.setVisibility(View.GONE);
					}
					break;
				case 7:
					int augTheme = themePrefs.getInt("theme_pref_aug",
							getResources().getInteger(R.integer.pref_default_aug));
					calendarImage.setImageResource(calendarImages[augTheme]);
					calendarContainer.setBackgroundColor(ContextCompat.getColor(this,
							toolbarColors[augTheme]));
					calendarView.setSelectionColor(ContextCompat.getColor(this,
							accentColors[augTheme]));
					boomMenuButton.setNormalColor(ContextCompat.getColor(this,
							accentColors[augTheme]));
					this.headerTextColor = headerTextColor[augTheme];
					if (darkModePreference[augTheme]) {
						applyWhiteHeader();
					} else {
						applyLightHeader();
					}
					monthStartDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 1));
					monthEndDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 31));
					monthName = DateUtils.formatMonthName(DateUtils.toMillis(selectedYear,
							Calendar.AUGUST, 1));
					toolbarColor = toolbarColors[augTheme];
					this.accentColor = accentColors[augTheme];
					this.holidayColor = holidayColors[augTheme];
					if (augTheme == 0) {
						yearText.setVisibility(View.VISIBLE);
					} else {
						yearText.setVisibility(View.GONE);
					}
					break;
				case 8:
					int sepTheme = themePrefs.getInt("theme_pref_sep",
							getResources().getInteger(R.integer.pref_default_sep));
					calendarImage.setImageResource(calendarImages[sepTheme]);
					calendarContainer.setBackgroundColor(ContextCompat.getColor(this,
							toolbarColors[sepTheme]));
					calendarView.setSelectionColor(ContextCompat.getColor(this,
							accentColors[sepTheme]));
					boomMenuButton.setNormalColor(ContextCompat.getColor(this,
							accentColors[sepTheme]));
					this.headerTextColor = headerTextColor[sepTheme];
					if (darkModePreference[sepTheme]) {
						applyWhiteHeader();
					} else {
						applyLightHeader();
					}
					monthStartDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 1));
					monthEndDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 30));
					monthName = DateUtils.formatMonthName(DateUtils.toMillis(
							selectedYear, Calendar.SEPTEMBER, 1));
					toolbarColor = toolbarColors[sepTheme];
					this.accentColor = accentColors[sepTheme];
					this.holidayColor = holidayColors[sepTheme];
					if (sepTheme == 0) {
						yearText.setVisibility(View.VISIBLE);
					} else {
						yearText.setVisibility(View.GONE);
					}
					break;
				case 9:
					int octTheme = themePrefs.getInt("theme_pref_oct",
							getResources().getInteger(R.integer.pref_default_oct));
					calendarImage.setImageResource(calendarImages[octTheme]);
					calendarContainer.setBackgroundColor(ContextCompat.getColor(this,
							toolbarColors[octTheme]));
					calendarView.setSelectionColor(ContextCompat.getColor(this,
							accentColors[octTheme]));
					boomMenuButton.setNormalColor(ContextCompat.getColor(this,
							accentColors[octTheme]));
					this.headerTextColor = headerTextColor[octTheme];
					if (darkModePreference[octTheme]) {
						applyWhiteHeader();
					} else {
						applyLightHeader();
					}
					monthStartDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 1));
					monthEndDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 31));
					monthName = DateUtils.formatMonthName(DateUtils.toMillis(selectedYear,
							Calendar.OCTOBER,
							1));
					toolbarColor = toolbarColors[octTheme];
					this.accentColor = accentColors[octTheme];
					this.holidayColor = holidayColors[octTheme];
					if (octTheme == 0) {
						yearText.setVisibility(View.VISIBLE);
					} else {
						yearText.setVisibility(View.GONE);
					}
					break;
				case 10:
					int novTheme = themePrefs.getInt("theme_pref_nov",
							getResources().getInteger(R.integer.pref_default_nov));
					calendarImage.setImageResource(calendarImages[novTheme]);
					calendarContainer.setBackgroundColor(ContextCompat.getColor(this,
							toolbarColors[novTheme]));
					calendarView.setSelectionColor(ContextCompat.getColor(this,
							accentColors[novTheme]));
					boomMenuButton.setNormalColor(ContextCompat.getColor(this,
							accentColors[novTheme]));
					this.headerTextColor = headerTextColor[novTheme];
					if (darkModePreference[novTheme]) {
						applyWhiteHeader();
					} else {
						applyLightHeader();
					}
					monthStartDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 1));
					monthEndDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 30));
					monthName = DateUtils.formatMonthName(DateUtils.toMillis(selectedYear,
							Calendar.NOVEMBER, 1));
					toolbarColor = toolbarColors[novTheme];
					this.accentColor = accentColors[novTheme];
					this.holidayColor = holidayColors[novTheme];
					if (novTheme == 0) {
						yearText.setVisibility(View.VISIBLE);
					} else {
						yearText.setVisibility(View.GONE);
					}
					break;
				case 11:
					int decTheme = themePrefs.getInt("theme_pref_dec",
							getResources().getInteger(R.integer.pref_default_dec));
					calendarImage.setImageResource(calendarImages[decTheme]);
					calendarContainer.setBackgroundColor(ContextCompat.getColor(this,
							toolbarColors[decTheme]));
					calendarView.setSelectionColor(ContextCompat.getColor(this,
							accentColors[decTheme]));
					boomMenuButton.setNormalColor(ContextCompat.getColor(this,
							accentColors[decTheme]));
					this.headerTextColor = headerTextColor[decTheme];
					if (darkModePreference[decTheme]) {
						applyWhiteHeader();
					} else {
						applyLightHeader();
					}
					monthStartDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 1));
					monthEndDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 31));
					monthName = DateUtils.formatMonthName(DateUtils.toMillis(selectedYear,
							Calendar.DECEMBER, 1));
					toolbarColor = toolbarColors[decTheme];
					this.accentColor = accentColors[decTheme];
					this.holidayColor = holidayColors[decTheme];
					if (decTheme == 0) {
						yearText.setVisibility(View.VISIBLE);
					} else {
						yearText.setVisibility(View.GONE);
					}
					break;
				default:
					int defaultTheme = themePrefs.getInt("theme_pref_jan",
							getResources().getInteger(R.integer.pref_default_jan));
					calendarImage.setImageResource(calendarImages[defaultTheme]);
					calendarContainer.setBackgroundColor(ContextCompat.getColor(this, toolbarColors[defaultTheme]));
					calendarView.setSelectionColor(ContextCompat.getColor(this,
							accentColors[defaultTheme]));
					boomMenuButton.setNormalColor(ContextCompat.getColor(this,
							accentColors[defaultTheme]));
					this.headerTextColor = headerTextColor[defaultTheme];
					if (darkModePreference[defaultTheme]) {
						applyWhiteHeader();
					} else {
						applyLightHeader();
					}
					monthStartDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 1));
					monthEndDate = String
							.valueOf(DateUtils.toMillis(selectedYear, month, 31));
					monthName = DateUtils.formatMonthName(DateUtils.toMillis(selectedYear,
							Calendar.JANUARY, 1));
					toolbarColor = toolbarColors[defaultTheme];
					this.accentColor = accentColors[defaultTheme];
					this.holidayColor = holidayColors[defaultTheme];
					if (defaultTheme == 0) {
						yearText.setVisibility(View.VISIBLE);
					} else {
						yearText.setVisibility(View.GONE);
					}
					break;
			}
			// The year is added once after the switch, so each case sets only the bare month name;
			// for example the March name becomes that name, a space and 2025.
			monthName = monthName + ' ' + selectedYear;
			// Existing decorators are redrawn, then applyDarkTheme adds event and holiday
			// decorators for the new range.
			calendarView.invalidateDecorators();
			applyDarkTheme();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Uses the inverse text appearances and black arrows and icons for the calendar header
	 */

	public final void applyLightHeader() {
		// Unlike applyWhiteHeader, this leaves headerTextColor as updateMonth took it from the
		// theme.
		calendarView.setHeaderTextAppearance(android.R.style.TextAppearance_Medium_Inverse);
		calendarView.setDateTextAppearance(android.R.style.TextAppearance_Medium_Inverse);
		calendarView.setWeekDayTextAppearance(android.R.style.TextAppearance_Small_Inverse);
		calendarView.setArrowColor(ContextCompat.getColor(this, R.color.black));
		daySummaryButton.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_IN);
	}

	/**
	 * Uses the default text appearances and white arrows and icons for the calendar header
	 */
	public final void applyWhiteHeader() {
		// Overrides the theme's header text colour, so after a dark theme showTapIntro draws its
		// text in black.
		headerTextColor = R.color.black;
		calendarView.setHeaderTextAppearance(android.R.style.TextAppearance_Medium);
		calendarView.setDateTextAppearance(android.R.style.TextAppearance_Medium);
		calendarView.setWeekDayTextAppearance(android.R.style.TextAppearance_Small);
		calendarView.setArrowColor(ContextCompat.getColor(this, R.color.white));
		daySummaryButton.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
	}


	/**
	 * Highlights the boom menu button for the user.. This introduction is displayed only once
	 */

	public final void showTapIntro() {
		try {
			// Only the key's presence is tested, not its value. The key is written after showFor,
			// so if anything throws first, the intro is tried again on the next call.
			if (!tapTargetPrefs.contains("showed_tap_intro")) {
				final View anchor = findViewById(R.id.boom_menu_button);
				String title = getResources().getString(R.string.show_case_title);
				String description = getResources().getString(R.string.show_case_text);
				TapTarget tapTarget = TapTarget.forView(anchor,
						title, description);
				// The outer circle uses accentColor, which onCreate's refreshCalendar has already
				// set by the time this runs.
				tapTarget.outerCircleColor(accentColor);
				tapTarget.outerCircleAlpha(0.96F);
				tapTarget.targetCircleColor(R.color.white);
				tapTarget.titleTextSize(24);
				int textColor = headerTextColor;
				tapTarget.descriptionTextSize(16);
				tapTarget.titleTextColor(textColor);
				tapTarget.descriptionTextColor(textColor);
				Typeface typeface = Typeface.SANS_SERIF;
				if (typeface == null) {
					throw new IllegalArgumentException("Cannot use a null typeface");
				}
				tapTarget.textTypeface(typeface);
				tapTarget.dimColor(R.color.black);
				tapTarget.drawShadow(true);
				tapTarget.cancelable(true);
				tapTarget.tintTarget(true);
				tapTarget.transparentTarget(false);
				Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_menu_showcase);
				if (icon == null) {
					throw new IllegalArgumentException("Cannot use null drawable");
				}
				// Bounds from the drawable's intrinsic size are set before the icon is handed to
				// the tap target.
				icon.setBounds(new Rect(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight()));
				tapTarget.icon(icon, true);
				// A second textTypeface call follows the sans-serif one, this time with the app
				// typeface from AppUtils.
				Typeface boldTypeface = AppUtils.getTypeface(this);
				if (boldTypeface == null) {
					throw new IllegalArgumentException("Cannot use a null typeface");
				}
				tapTarget.textTypeface(boldTypeface);
				tapTarget.targetRadius(40);
				// A MainActivityAction bound to this activity receives the tap target's events.
				TapTargetView.showFor(this, tapTarget, new MainActivityAction(this));
				SharedPreferences.Editor editor = tapTargetPrefs.edit();
				editor.putBoolean("showed_tap_intro", true);
				editor.apply();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method displays a dialog to enable pin lock feature
	 */

	@SuppressLint("InflateParams")
	public final void showEnablePinDialog() {
		// Buttons report to DialogClickListener with codes 0 and 1; the other dialogs here use the
		// same class with codes 2 to 5.
		AlertDialog.Builder pinLockDialogBuilder = new AlertDialog.Builder(this);
		pinLockDialogBuilder.setPositiveButton(
				getResources().getString(R.string.enable_pin_text),
				new DialogClickListener(this, 0));
		pinLockDialogBuilder.setNegativeButton(
				getResources().getString(R.string.common_cancel_text),
				new DialogClickListener(this, 1));
		LayoutInflater pinLockLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pinLockViewContainer = pinLockLayoutInflater.inflate(
				R.layout.dialog_pin_lock_enable, null);
		pinLockDialogBuilder.setView(pinLockViewContainer);
		AlertDialog pinLockDialog = pinLockDialogBuilder.create();
		pinLockDialog.setOnShowListener(new DialogTypefaceListener(this, pinLockDialog, 0));
		pinLockDialog.show();
	}

	/**
	 * This method displays a dialog to manage Pin lock feature
	 * <p>
	 * This dialog will give option to change the pin, disable it and set the recovery question
	 */

	@SuppressLint("InflateParams")
	public final void showManagePinDialog() {
		AlertDialog.Builder pinManagerBuilder = new AlertDialog.Builder(this);
		pinManagerBuilder.setNegativeButton(
				getResources().getString(R.string.common_cancel_text),
				new DialogClickListener(this, 2));
		LayoutInflater pinLockLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pinLockViewContainer = pinLockLayoutInflater.inflate(
				R.layout.dialog_pin_lock_manage, null);
		pinManagerBuilder.setView(pinLockViewContainer);
		AlertDialog pinManagerDialog = pinManagerBuilder.create();
		// The rows are found in the inflated view and kept in fields; each gets a
		// PinRecoveryClickListener with the dialog and its own code, 0 for change, 1 for disable,
		// 2 for recovery.
		changePinLayout = pinLockViewContainer.findViewById(R.id.ll_change_pin);
		disablePinLayout = pinLockViewContainer.findViewById(R.id.ll_disable_pin);
		recoveryLayout = pinLockViewContainer.findViewById(R.id.ll_recovery);
		changePinLayout.setOnClickListener(new PinRecoveryClickListener(this, pinManagerDialog, 0));
		disablePinLayout.setOnClickListener(new PinRecoveryClickListener(this, pinManagerDialog, 1));
		recoveryLayout.setOnClickListener(new PinRecoveryClickListener(this, pinManagerDialog, 2));
		pinManagerDialog.setOnShowListener(new DialogTypefaceListener(this, pinManagerDialog, 1));
		pinManagerDialog.show();
	}

	/**
	 * This method displays a dialog to inform the user about the success of purchase completion
	 * <p>
	 * This dialog is displayed only once
	 */

	@SuppressLint("InflateParams")
	public final void showPurchaseSuccessDialog() {
		try {
			// The flag is written right after show(), so the dialog appears at most once even if
			// its go-back button (code 5) is never pressed.
			if (!inAppPrefs.getBoolean("is_success_dialog_showed", false)) {
				AlertDialog.Builder successDialogBuilder = new AlertDialog.Builder(this);
				successDialogBuilder.setPositiveButton(getResources().getString(R.string.common_go_back_text),
						new DialogClickListener(this, 5));
				LayoutInflater recoveryLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View successDialogViewContainer = recoveryLayoutInflater.inflate(
						R.layout.dialog_purchase_success, null);
				successDialogBuilder.setView(successDialogViewContainer);
				Dialog successDialog = successDialogBuilder.create();
				successDialog.show();
				SharedPreferences.Editor editor = inAppPrefs.edit();
				editor.putBoolean("is_success_dialog_showed", true);
				editor.apply();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This method displays a dialog to set the recovery question and answer for the pin lock
	 */

	@SuppressLint("InflateParams")
	public final void showSetRecoveryDialog() {
		AlertDialog.Builder recoveryDialogBuilder = new AlertDialog.Builder(this);
		View recoveryViewContainer = getLayoutInflater().inflate(
				R.layout.dialog_pin_lock_set_recovery, null);
		recoveryDialogBuilder.setView(recoveryViewContainer);
		AlertDialog recoveryDialog = recoveryDialogBuilder.create();
		// The views are kept in fields, not locals, so they stay reachable after this method
		// returns; the button's PinRecoveryClickListener gets the dialog and code 3.
		setRecoveryButton = recoveryViewContainer.findViewById(R.id.bt_set_recovery);
		questionEdit = recoveryViewContainer.findViewById(R.id.et_question);
		answerEdit = recoveryViewContainer.findViewById(R.id.et_answer);
		questionLayout = recoveryViewContainer.findViewById(R.id.tip_question);
		answerLayout = recoveryViewContainer.findViewById(R.id.tip_answer);
		questionEdit.setTypeface(AppUtils.getTypeface(this));
		answerEdit.setTypeface(AppUtils.getTypeface(this));
		setRecoveryButton.setTypeface(AppUtils.getRegularTypeface(this));
		setRecoveryButton.setOnClickListener(new PinRecoveryClickListener(this, recoveryDialog, 3));
		recoveryDialog.setOnShowListener(new DialogTypefaceListener(this, recoveryDialog, 2));
		recoveryDialog.show();
	}

	public final void loadInterstitialAd() {
		// Premium users and offline devices get no ad: interstitialAd becomes null, so the themes,
		// holiday settings and month summary items open their screens directly.
		if (adPrefs.getBoolean("is_calendar_elite", false) || !adManager.isOnline()) {
			interstitialAd = null;
		} else {
			try {
				AdRequest interstitialAdRequest = new AdRequest.Builder().build();
				// The load result goes to InterstitialAdCallback with code 0; a failure to start
				// the load is only logged.
				InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000",
						interstitialAdRequest, new InterstitialAdCallback(this, 0));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Acknowledges by purchase token, with the result sent to a HomeListener; handlePurchase calls
	 * this only for purchases not yet acknowledged.
	 */
	public final void acknowledgePurchase(Purchase purchase) {
		try {
			Log.i("HomeActivity", "Acknowledging the verified Purchase..");
			AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
					.setPurchaseToken(purchase.getPurchaseToken())
					.build();
			billingClient.acknowledgePurchase(acknowledgePurchaseParams, new HomeListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Marks the days of this month that have events, birthdays or monthly events, and the holidays
	 */
	public final void applyDarkTheme() {
		// Event marks are gathered into one list and added as a single EventDecorator in the
		// accent colour; nothing is added when the list is empty.
		if (this.settingPrefs.getBoolean("should_display_events", true)) {
			List<CalendarDay> eventDates = new ArrayList();
			int count;
			int i;
			// The count query guards the find; its bounds are the strings updateMonth wrote, so
			// the range always belongs to the month last passed to updateMonth.
			if (LitePal.where("entryDate >= ? and entryDate <= ?", monthStartDate, monthEndDate).count(Events.class) > 0) {
				List monthEvents = LitePal.where("entryDate >= ? and entryDate <= ?", monthStartDate, monthEndDate).find(Events.class);
				count = 0;
				for (i = monthEvents.size(); count < i; ++count) {
					Calendar eventCalDate = DateUtils.toCalendar(((Events) monthEvents.get(count)).getEntryDate());
					// The month stays 0-based, as CalendarDay.from expects here.
					eventDates.add(CalendarDay.from(eventCalDate.get(Calendar.YEAR), eventCalDate.get(Calendar.MONTH), eventCalDate.get(Calendar.DAY_OF_MONTH)));
				}
			}

			// Event types 4 and 2 repeat by month and day: each such entry whose month equals
			// selectedMonth but whose year differs is marked on the same day in selectedYear.
			// Example: an entry on 10 May 2019 with May 2024 shown marks 10 May 2024, while an
			// entry in May 2024 itself is already marked by the range query above.
			if (LitePal.where("eventType = ? or eventType = ?", "4", "2").count(Events.class) >= 0) {
				List repeatingEvents = LitePal.where("eventType = ? or eventType = ?", "4", "2").find(Events.class);
				count = 0;
				for (i = repeatingEvents.size(); count < i; ++count) {
					int year = DateUtils.getYear(((Events) repeatingEvents.get(count)).getEntryDate());
					int month = DateUtils.getMonth(((Events) repeatingEvents.get(count)).getEntryDate());
					if (year != this.selectedYear && this.selectedMonth == month) {
						Calendar expectedBirthYear = DateUtils.toCalendar(((Events) repeatingEvents.get(count)).getEntryDate());
						eventDates.add(CalendarDay.from(this.selectedYear, this.selectedMonth, expectedBirthYear.get(Calendar.DAY_OF_MONTH)));
					}
				}
			}

			if (eventDates.size() > 0) {
				this.calendarView.addDecorator(new EventDecorator(ContextCompat.getColor(this, this.accentColor), eventDates));
			}
		}

		// Holiday marks use holidayTimestamps as loadHolidays last built them, drawn with the
		// theme's holidayColor.
		if (this.settingPrefs.getBoolean("should_display_holidays", true)) {
			this.calendarView.addDecorators(new HolidayDecorator(this, this.holidayTimestamps, this.holidayColor));
		}

	}

	@Override
	public void onClick(View v) {
		// Non-premium users get the billing flow after the drawer closes; premium users only get a
		// toast that the purchase is already done.
		if (v.getId() == R.id.ll_purchase_premium_version){
			try {
				boolean isPremiumPurchased = adPrefs.getBoolean("is_calendar_elite", false);
				if (!isPremiumPurchased) {
					drawerLayout.closeDrawers();
					launchPurchaseFlow();
				} else {
					try {
						ToastUtils.show(Toast.LENGTH_SHORT, this, getResources().getString(R.string.in_app_purchase_success_message));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The day summary opens with request code 15, so a RESULT_OK return opens the boom menu.
		if (v.getId() == R.id.iv_day_summary) {
			Intent daySummaryIntent = new Intent(this, DaySummaryActivity.class);
			daySummaryIntent.putExtra("selected_date", selectedDate);
			daySummaryIntent.putExtra("day_view_year", dayViewYear);
			daySummaryIntent.putExtra("day_view_month", dayViewMonth);
			daySummaryIntent.putExtra("day_view_week", dayViewWeek);
			startActivityForResult(daySummaryIntent, 15);
		}
	}

	public final void handlePurchase(Purchase purchase) {
		try {
			// In Play Billing, purchase state 1 is PURCHASED and 2 is PENDING; any other state is
			// ignored here.
			if (purchase.getPurchaseState() == 1) {
				try {
					ToastUtils.show(Toast.LENGTH_SHORT, this, "Purchase Successful..");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only an unacknowledged purchase is acknowledged, so a repeated update for the
				// same purchase makes no second call.
				if (!purchase.isAcknowledged()) {
					acknowledgePurchase(purchase);
				}
				Log.i("HomeActivity", "Congratulations!!!... You are now a verified Premium User...");
				isPremiumPurchased = true;
				try {
					// The stored is_calendar_elite flag is what onCreate, onClick and
					// loadInterstitialAd read on this and later launches.
					SharedPreferences preferences = adPrefs;
					if (preferences != null) {
						SharedPreferences.Editor editor = preferences.edit();
						editor.putBoolean("is_calendar_elite", true);
						editor.apply();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				showPurchaseSuccessDialog();
				// The drawer header switches at once, matching what onCreate shows on later
				// launches.
				nonPremiumLayout.setVisibility(View.GONE);
				premiumLayout.setVisibility(View.VISIBLE);
			} else if (purchase.getPurchaseState() == 2) {
				try {
					ToastUtils.show(Toast.LENGTH_SHORT, this,
							"Your Purchase seems to be in Pending Status.. Kindly complete the Purchase process.. If you face any issues contact our customer support email");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			Log.i("HomeActivity", "Exception while trying to handle a new purchase");
			e.printStackTrace();
		}
	}

	public final void requestConsentInformation() {
		// Default request parameters; success and failure callbacks are two separate HomeListener
		// instances bound to this activity.
		ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder().build();
		consentInformation = UserMessagingPlatform.getConsentInformation(this);
		consentInformation.requestConsentInfoUpdate(this, consentRequestParameters,
				new HomeListener(this), new HomeListener(this));
	}

	public final void refreshCalendar() {
		 // Computes selectedDate from selectedCalendar, so callers set selectedCalendar first.
		 selectedDate= DateUtils.toMillis(
					selectedCalendar.get(Calendar.YEAR),
					selectedCalendar.get(Calendar.MONTH),
					selectedCalendar.get(Calendar
							.DAY_OF_MONTH));
		 // With should_display_week (default true) a toast shows selectedCalendar's week of year,
		 // which follows the calendar's locale rules.
		 boolean displayWeek = settingPrefs.getBoolean(
					"should_display_week", true);
			if (displayWeek) {
				try {
					ToastUtils.show(Toast.LENGTH_SHORT, this,
							getResources().getString(
									R.string.week_text)
									+ " : "
									+ selectedCalendar.get(Calendar.WEEK_OF_YEAR));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			calendarView.setSelectedDate(selectedCalendar);
			// updateMonth takes the 0-based Calendar month; the year label is set after it.
			updateMonth(selectedCalendar.get(Calendar.MONTH));
			yearText.setText(selectedCalendar.get(Calendar.YEAR) + "");

			// Maps weeklyNumber 0 to 6 onto Calendar.SUNDAY (1) through Calendar.SATURDAY (7); for
			// example 1 gives 2, Monday. Any other value keeps the previous firstDayOfWeek.
			switch (weeklyNumber) {
				case 0:
					firstDayOfWeek = 1;
					break;
				case 1:
					firstDayOfWeek = 2;
					break;
				case 2:
					firstDayOfWeek = 3;
					break;
				case 3:
					firstDayOfWeek = 4;
					break;
				case 4:
					firstDayOfWeek = 5;
					break;
				case 5:
					firstDayOfWeek = 6;
					break;
				case 6:
					firstDayOfWeek = 7;
					break;
				default:
					break;
			}

			// Limits navigation to 1 January 2000 through 31 December 2100 with 0-based months (11
			// is December), in month mode; commit applies the new state.
			calendarView.state().edit()
					.setMinimumDate(CalendarDay.from(2000, 0, 1))
					.setMaximumDate(CalendarDay.from(2100, 11, 31))
					.setFirstDayOfWeek(firstDayOfWeek)
					.setCalendarDisplayMode(CalendarMode.MONTHS)
					.commit();
			// Each refresh sets a new HomeListener as the month-change listener, replacing the one
			// set before.
			calendarView.setOnMonthChangedListener(new HomeListener(this));
	}

	public final void launchPurchaseFlow() {
		try {
			if (productDetails != null) {
				Log.i("HomeActivity", "User has initiated a Purchase : " + productDetails.getProductId() + " of Premium Content");
				// Builds a flow for the single product in productDetails and launches it; the
				// result comes back through onPurchasesUpdated.
				BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
						.setProductDetails(productDetails)
						.build();
				BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
						.setProductDetailsParamsList(ImmutableList.of(productDetailsParams))
						.build();
				billingClient.launchBillingFlow(this, billingFlowParams);
			} else {
				try {
					ToastUtils.show(Toast.LENGTH_SHORT, this, getResources().getString(R.string.cannot_initiate_purchase));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void loadConsentForm() {
		// Success and failure of loading the consent form go to two HomeListener instances.
		UserMessagingPlatform.loadConsentForm(this, new HomeListener(this), new HomeListener(this));
	}

	/**
	 * Verifies the signature of each new purchase before handling it
	 */
	@Override
	public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		int responseCode;
		try {
			Log.i("HomeActivity", "Got a Purchase Response.. Starting the purchase verification process..");
			responseCode = billingResult.getResponseCode();
			// Response code 0 is OK; with a non-null list each purchase is checked on its own, and
			// the method returns after the loop.
			if (responseCode == 0 && purchases != null) {
				for (Purchase purchase : purchases) {
					String originalJson = purchase.getOriginalJson();
					String signature = purchase.getSignature();
					boolean isVerified;
					try {
						// A purchase counts only when AppUtils.verifyPurchase accepts its JSON and
						// signature and its products include calendar_premium_version; a check
						// that throws counts as unverified.
						isVerified = AppUtils.verifyPurchase(originalJson, signature);
					} catch (Exception e) {
						Log.e("HomeActivity", "Issue occurred while trying to validate a purchase: " + e);
						isVerified = false;
					}
					if (isVerified && purchase.getProducts().contains("calendar_premium_version")) {
						Log.i("HomeActivity", "Signature of the Purchase is verified.. Proceeding to handle Purchase");
						handlePurchase(purchase);
						continue;
					}
					// Unverified purchases and other products only get a toast and a log line,
					// with no change to the stored premium flag.
					try {
						ToastUtils.show(Toast.LENGTH_SHORT, this,
								"We could not able to verify whether your Purchase is Authentic.. Kindly try again or contact our customer support email for more assistance");
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.i("HomeActivity", "Signature of the Purchase cannot be verified.. Ignoring this Purchase..");
				}
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Code 1 is USER_CANCELED. Every other code, including 0 with a null list, takes the else
		// branch, which does the same: a consent information request and the cancelled toast.
		if (responseCode == 1) {
			try {
				requestConsentInformation();
				ToastUtils.show(Toast.LENGTH_SHORT, this,
						"You have cancelled the Purchase.. You can opt Purchase the Premium contents any time by clicking on Go Premium Button in Navigation Window");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				requestConsentInformation();
				ToastUtils.show(Toast.LENGTH_SHORT, this,
						"You have cancelled the Purchase.. You can opt Purchase the Premium contents any time by clicking on Go Premium Button in Navigation Window");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void openMonthSummary() {
		// Sends the current month's range, name, colour and country; toolbarColor goes out as both
		// toolbar_color and toolbar_status_color. Request code 24 makes onActivityResult reload
		// the ad.
		Intent monthSummaryIntent = new Intent(this, MonthSummaryActivity.class);
		monthSummaryIntent.putExtra("selected_date", selectedDate);
		monthSummaryIntent.putExtra("month_start_date", monthStartDate);
		monthSummaryIntent.putExtra("month_end_date", monthEndDate);
		monthSummaryIntent.putExtra("month_name", monthName);
		monthSummaryIntent.putExtra("toolbar_color", toolbarColor);
		monthSummaryIntent.putExtra("toolbar_status_color", toolbarColor);
		monthSummaryIntent.putExtra("selected_country_holiday", selectedCountryPosition);
		startActivityForResult(monthSummaryIntent, 24);
	}

	/**
	 * Builds the sorted holiday list from the stored country holidays and the holidays added by the user
	 */
	public final void loadHolidays() {
		try {
			// The stored strings are split on an escaped pipe, since split takes a regular
			// expression; every date index needs a name at the same index.
			holidayNames = holidayPrefs.getString("selected_country_holiday_names", "").split("\\|");
			holidayDates = holidayPrefs.getString("selected_country_holiday_dates", "").split("\\|");
			// The English names are split but the result is not kept.
			holidayPrefs.getString("selected_country_holiday_names_english", "").split("\\|");
			allHolidayEntries = new ArrayList<>();
			for (int i = 0; i < holidayDates.length; i++) {
				// Dates are stored as year-month-day with a month starting from 1
				String[] dateParts = holidayDates[i].split("-");
				// Example: "2024-12-25" gives toMillis(2024, 11, 25), the 0-based month Calendar
				// uses.
				long holidayDate = DateUtils.toMillis(AppUtils.toInt(dateParts[0]),
						AppUtils.toInt(dateParts[1]) - 1, AppUtils.toInt(dateParts[2]));
				HolidayEntry holidayEntry = new HolidayEntry();
				holidayEntry.date = holidayDate;
				holidayEntry.name = holidayNames[i];
				allHolidayEntries.add(holidayEntry);
			}
			// The previous list is cleared before the field takes the new query result.
			if (holidayEntities != null) {
				holidayEntities.clear();
			}
			// Rows with countryPosition 999 are the user's own holidays and are merged into the
			// country list.
			holidayEntities = LitePal.where("countryPosition = ?", String.valueOf(999)).find(Holidays.class);
			if (holidayEntities != null) {
				for (int i = 0; i < holidayEntities.size(); i++) {
					HolidayEntry holidayEntry = new HolidayEntry();
					holidayEntry.date = ((Holidays) holidayEntities.get(i)).getEntryDate();
					holidayEntry.name = ((Holidays) holidayEntities.get(i)).getTitle();
					allHolidayEntries.add(holidayEntry);
				}
			}
			// Sorted by HolidayEntry's natural ordering; the timestamps are then copied in that
			// order.
			Collections.sort(allHolidayEntries);
			holidayTimestamps = new ArrayList<>();
			for (int i = 0; i < allHolidayEntries.size(); i++) {
				holidayTimestamps.add(Long.valueOf(((HolidayEntry) allHolidayEntries.get(i)).date));
			}
		} catch (Exception e) {
			// Any failure is only logged; holidayTimestamps is reassigned only after the sort, so
			// after a failure the decorators keep the previous timestamps.
			e.printStackTrace();
		}
	}

	/**
	 * Asks the user to purchase the premium version
	 */
	@SuppressLint("InflateParams")
	public final void showPremiumPrompt() {
		try {
			AlertDialog.Builder premiumDialogBuilder = new AlertDialog.Builder(this);
			// Not cancelable, so it closes only through its buttons, which report to
			// DialogClickListener with codes 3 and 4; the never-show checkbox reports to
			// SwitchCheckedListener with code 1.
			premiumDialogBuilder.setCancelable(false);
			premiumDialogBuilder.setPositiveButton(getResources().getString(R.string.purchase_text), new DialogClickListener(this, 3));
			premiumDialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogClickListener(this, 4));
			View premiumViewContainer = getLayoutInflater().inflate(R.layout.dialog_prompt_premium_purchase, null);
			premiumDialogBuilder.setView(premiumViewContainer);
			Dialog premiumDialog = premiumDialogBuilder.create();
			((CheckBox) premiumViewContainer.findViewById(R.id.cb_iab_never_show))
					.setOnCheckedChangeListener(new SwitchCheckedListener(1, this));
			premiumDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the buttons of the boom menu, one for each kind of entry the user can add
	 */

	public final void setupBoomMenuItems() {
		// Loops over as many pieces as the button's piece place layout holds; positions 0 to 6 add
		// checklist, voice, picture, notes, reminder, holiday and event in that order, and higher
		// positions add nothing.
		for (int i = 0; i < boomMenuButton.getPiecePlaceEnum().pieceNumber(); i++)
			switch (i) {
				case 0:
					BoomMenuButton boomMenuButton = this.boomMenuButton;
					CircleButtonBuilder checkListItem = new CircleButtonBuilder();
					checkListItem.normalText(getResources()
									.getString(R.string.checklist_text));
					// A 36 dp radius gives a 72 dp circle; the image rect from 18 to 54 dp is a 36
					// dp square centred in it.
					checkListItem.buttonRadius = DpUtils.dpToPx(36);
					checkListItem.textSize = 14;
					checkListItem.imageRect(new Rect(DpUtils.dpToPx(18),
							DpUtils.dpToPx(18), DpUtils.dpToPx(54),
							DpUtils.dpToPx(54)));
					checkListItem.normalColorRes(R.color.checklist_color_primary);
					checkListItem.textColorRes(R.color.white);
					checkListItem.typeface = Typeface.DEFAULT_BOLD;
					checkListItem.maxLines = 4;
					checkListItem.normalImageRes(R.drawable.ic_check_list_72);
					boomMenuButton.addBuilder(checkListItem);
					break;
				case 1:
					boomMenuButton = this.boomMenuButton;
					CircleButtonBuilder voiceItem = new CircleButtonBuilder();
					voiceItem.normalText(getResources().getString(
							R.string.voice_text));
					voiceItem.buttonRadius = DpUtils.dpToPx(36);
					voiceItem.textSize = 14;
					voiceItem.imageRect(new Rect(DpUtils.dpToPx(18),
							DpUtils.dpToPx(18), DpUtils.dpToPx(54),
							DpUtils.dpToPx(54)));
					voiceItem.normalColorRes(R.color.red_dark);
					voiceItem.textColorRes(R.color.white);
					voiceItem.typeface = Typeface.DEFAULT_BOLD;
					voiceItem.maxLines = 4;
					voiceItem.normalImageRes(R.drawable.ic_action_voice_72);
					boomMenuButton.addBuilder(voiceItem);
					break;
				case 2:
					boomMenuButton = this.boomMenuButton;
					CircleButtonBuilder photoItem = new CircleButtonBuilder();
					photoItem.normalText(getResources().getString(
							R.string.picture_text));
					photoItem.buttonRadius = DpUtils.dpToPx(36);
					photoItem.textSize = 14;
					photoItem.imageRect(new Rect(DpUtils.dpToPx(18), DpUtils
							.dpToPx(18), DpUtils.dpToPx(54), DpUtils
							.dpToPx(54)));
					photoItem.normalColorRes(R.color.picture_notes_color_primary);
					photoItem.textColorRes(R.color.white);
					photoItem.typeface = Typeface.DEFAULT_BOLD;
					photoItem.maxLines = 4;
					photoItem.normalImageRes(R.drawable.ic_picture_72);
					boomMenuButton.addBuilder(photoItem);
					break;
				case 3:
					boomMenuButton = this.boomMenuButton;
					CircleButtonBuilder noteItem = new CircleButtonBuilder();
					noteItem.normalText(getResources().getString(
							R.string.notes_text));
					noteItem.buttonRadius = DpUtils.dpToPx(36);
					noteItem.textSize = 14;
					noteItem.imageRect(new Rect(DpUtils.dpToPx(18), DpUtils
							.dpToPx(18), DpUtils.dpToPx(54), DpUtils
							.dpToPx(54)));
					noteItem.normalColorRes(R.color.pink_dark);
					noteItem.textColorRes(R.color.white);
					noteItem.typeface = Typeface.DEFAULT_BOLD;
					noteItem.maxLines = 4;
					noteItem.normalImageRes(R.drawable.ic_add_note_72);
					boomMenuButton.addBuilder(noteItem);
					break;
				case 4:
					boomMenuButton = this.boomMenuButton;
					CircleButtonBuilder reminderItem = new CircleButtonBuilder();
					reminderItem.normalText(getResources().getString(
							R.string.reminder_text));
					reminderItem.buttonRadius = DpUtils.dpToPx(36);
					reminderItem.textSize = 14;
					reminderItem.imageRect(new Rect(DpUtils.dpToPx(18),
							DpUtils.dpToPx(18), DpUtils.dpToPx(54),
							DpUtils.dpToPx(54)));
					reminderItem.normalColorRes(R.color.blue_grey_dark);
					reminderItem.textColorRes(R.color.white);
					reminderItem.typeface = Typeface.DEFAULT_BOLD;
					reminderItem.maxLines = 4;
					reminderItem.normalImageRes(R.drawable.ic_add_reminder_72);
					boomMenuButton.addBuilder(reminderItem);
					break;
				case 5:
					boomMenuButton = this.boomMenuButton;
					CircleButtonBuilder holidayItem = new CircleButtonBuilder();
					holidayItem.normalText(getResources().getString(
							R.string.holiday_text));

					holidayItem.buttonRadius = DpUtils.dpToPx(36);
					holidayItem.textSize = 14;
					holidayItem.imageRect(new Rect(DpUtils.dpToPx(18),
							DpUtils.dpToPx(18), DpUtils.dpToPx(54),
							DpUtils.dpToPx(54)));
					holidayItem.normalColorRes(R.color.orange_dark);
					holidayItem.textColorRes(R.color.white);
					holidayItem.typeface = Typeface.DEFAULT_BOLD;
					holidayItem.maxLines = 4;
					holidayItem.normalImageRes(R.drawable.ic_action_holiday_72);
					boomMenuButton.addBuilder(holidayItem);
					break;
				case 6:
					boomMenuButton = this.boomMenuButton;
					CircleButtonBuilder eventItem = new CircleButtonBuilder();
					eventItem.normalText(getResources().getString(
							R.string.events_text));

					eventItem.buttonRadius = DpUtils.dpToPx(36);
					eventItem.textSize = 14;
					eventItem.imageRect(new Rect(DpUtils.dpToPx(18), DpUtils
							.dpToPx(18), DpUtils.dpToPx(54), DpUtils
							.dpToPx(54)));
					eventItem.normalColorRes(R.color.indigo_dark);
					eventItem.textColorRes(R.color.white);
					eventItem.typeface = Typeface.DEFAULT_BOLD;
					eventItem.maxLines = 4;
					eventItem.normalImageRes(R.drawable.ic_add_event_72);
					boomMenuButton.addBuilder(eventItem);
					break;
				default:
					break;
			}
	}

	public final void applyMenuItemFont(MenuItem item) {
		// The font file is read from assets on every call; the span covers the whole title, and
		// the inclusive flags extend it to text inserted at either end.
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/product_bold.ttf");
		SpannableString newMenuTitle = new SpannableString(item.getTitle());
		newMenuTitle.setSpan(new CustomTypefaceSpan(font), 0, newMenuTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		item.setTitle(newMenuTitle);
	}

}
