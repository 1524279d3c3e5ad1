/*
 * Lets the user edit an existing text diary entry for one day. onCreate reads the entry's date,
 * text and id from the launching intent, fills the editor and sets up the toolbar. Unless the
 * shared preferences hold the is_calendar_elite flag, it also loads a banner and an interstitial
 * ad. Saving writes a Diary record of type 0 through update(diaryId), then either shows the
 * interstitial or calls exitActivity, which passes the entry date on to the next screen. Deleting
 * goes through a confirmation dialog whose buttons use DeleteDiaryDialogListener.
 */
package com.belrevia.calendar.diary;

import compat.PermissionUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.agenda.AdInitializationListener;
import ads.BannerAdLoader;
import app.diary.DeleteDiaryDialogListener;
import app.dialogs.DialogTypefaceListener;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.InterstitialAdCallback;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import app.di.AppUtils;
import app.di.DateUtils;

import com.belrevia.calendar.database.Diary;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.ui.widget.BaseActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class EditDiaryActivity extends BaseActivity {

	public Toolbar toolbar;
	/**
	 * Row id handed to Diary.update on save; 0 when the intent carries no id extra.
	 */
	public int diaryId;
	public MaterialEditText entryText;
	/**
	 * Starts at the current time so today's date can serve as the fallback entry date, then is
	 * moved to the entry date.
	 */
	public GregorianCalendar calendar;
	/**
	 * Entry date in milliseconds; stored on the saved record and passed back as entry_date when
	 * leaving.
	 */
	public long entryDate;
	/**
	 * Read only when saving: if null, the save exits at once instead of showing an ad. Elite users
	 * get null here.
	 */
	public InterstitialAd interstitialAd;
	public SharedPreferences prefs;

	/**
	 * Launched from home (is_from_home true): opens DiaryDetailActivity for the entry date with
	 * CLEAR_TOP, so activities stacked above an existing detail screen are closed. Otherwise:
	 * hands entry_date back to the caller with RESULT_OK. Both paths finish this activity.
	 */
	public final void exitActivity() {

		if(getIntent().getBooleanExtra("is_from_home", false)) {
			Intent intent = new Intent(EditDiaryActivity.this, DiaryDetailActivity.class);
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

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The theme is set before setContentView so that the inflated layout picks it up.
		setTheme(StyleIds.DiaryTheme);

		setContentView(LayoutIds.form_diary_add);

		toolbar = findViewById(ResourceIds.tool_bar);
		entryText = findViewById(ResourceIds.met_entry);

		prefs = getSharedPreferences("dgCalendarAdPrefsFile", MODE_PRIVATE);

		calendar = new GregorianCalendar();

		// The fallback is today's date, built by DateUtils.toMillis from the year, the zero-based
		// Calendar.MONTH and the day; it applies only when the intent has no entry_date.
		entryDate = getIntent().getLongExtra("entry_date", DateUtils.toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));
		
		calendar.setTimeInMillis(entryDate);
		
		String notesContent = getIntent().getStringExtra("notes_content");

		entryText.setText(notesContent);
		
		diaryId = getIntent().getIntExtra("id", 0);

		entryText.setTypeface(AppUtils.getTypeface(this));

		setSupportActionBar(toolbar);

		// If building the styled title throws, the plain string is used as the title instead.
		try {
			getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.diary_entry_text)));
		} catch (Exception ex) {
			getSupportActionBar().setTitle(getResources().getString(StringResources.diary_entry_text));
		}

		getSupportActionBar().show();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
		toolbar.setTitleTextColor(Color.WHITE);

		getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.indigo_dark));

		// The banner is shown only without the elite flag; any failure while loading it hides the
		// banner container, so no empty strip remains.
		if(!prefs.getBoolean("is_calendar_elite", false)) {

			try {

				LinearLayout linearLayout = (LinearLayout) findViewById(ResourceIds.ll_banner_ad);
				Context applicationContext = EditDiaryActivity.this.getApplicationContext();

				// Adaptive banner as wide as the screen in dp, smart banner if that fails
				AdSize adSize;
				try {
					Display display = getWindowManager().getDefaultDisplay();
					DisplayMetrics metrics = new DisplayMetrics();
					display.getMetrics(metrics);
					// The width is converted from pixels to dp. For example, 1080 px at density
					// 2.625 gives 411.43, which is cast to 411 dp.
					adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(EditDiaryActivity.this,
							(int) (metrics.widthPixels / metrics.density));
				} catch (Exception ex) {
					adSize = AdSize.SMART_BANNER;
				}

				BannerAdLoader.load(applicationContext, linearLayout, adSize);

			} catch (Exception ex) {
				ex.printStackTrace();
				((LinearLayout) findViewById(ResourceIds.ll_banner_ad)).setVisibility(View.GONE);
			}
		}

		// Ads are initialized regardless of the elite flag.
		MobileAds.initialize(this, new AdInitializationListener(5));

		if(!prefs.getBoolean("is_calendar_elite", false)) {

			try {
				// Loads asynchronously; the outcome goes to an InterstitialAdCallback built with
				// this activity and code 6.
				InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdCallback(EditDiaryActivity.this, 6));
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			interstitialAd = null;
		}

	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(MenuIds.menu_delete_save, menu);
		return true;

	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// There is no return after finish(), so the later id checks and the super call still run;
		// they do not match android.R.id.home.
		if (id == android.R.id.home) {
			finish();
		}

		if(id == ResourceIds.action_delete) {

			AlertDialog.Builder builder;
			AlertDialog dialog;
			builder = new AlertDialog.Builder(EditDiaryActivity.this);

			// Both buttons use DeleteDiaryDialogListener, told apart by 0 and 1.
			builder.setPositiveButton(getResources().getString(StringResources.common_proceed_text), new DeleteDiaryDialogListener(EditDiaryActivity.this, 0));
			builder.setNegativeButton(getResources().getString(StringResources.common_go_back_text), new DeleteDiaryDialogListener(EditDiaryActivity.this, 1));

			LayoutInflater inflater = (LayoutInflater) EditDiaryActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(LayoutIds.dialog_delete_confirm, null);
			builder.setView(view);

			dialog = builder.create();
			// The show listener is registered before show() so that it runs when the dialog
			// appears.
			dialog.setOnShowListener(new DialogTypefaceListener(EditDiaryActivity.this, dialog, 2));
			dialog.show();
		}
		
		if(id == ResourceIds.action_save) {

			// Empty text is rejected with a validation dialog and nothing is written.
			if(!AppUtils.isEmpty(entryText)) {

				// Builds a text entry with an empty canvas path, rating 0, type 0, the current
				// time as save time and the original entry date. update then writes it for
				// diaryId.
				Diary diaryEntry = new Diary();
				diaryEntry.setNotes(AppUtils.getText(entryText));
				diaryEntry.setCanvasPath("");
				diaryEntry.setCurrentTime(System.currentTimeMillis());
				diaryEntry.setRating(0);
				diaryEntry.setDairyType(0);
				diaryEntry.setEntryDate(entryDate);

				diaryEntry.update(diaryId);

				if(interstitialAd != null) {
					interstitialAd.show(EditDiaryActivity.this);
				} else {
					exitActivity();
				}

			} else {
				DateUtils.showDialog(this, getResources().getString(StringResources.validation_title),
						getResources().getString(StringResources.validation_diary_hint),
						getResources().getString(StringResources.common_go_back_text));
			}
		}

		return super.onOptionsItemSelected(item);

	}
}
