/*
 * Lets the user edit a day's rating entry, which is a smiley rating with a note. onCreate reads
 * the id, note, entry date and stored rating from the intent, preselects the matching smiley and
 * sets up the toolbar. Unless the shared preferences hold the is_calendar_elite flag, it also
 * loads a banner and an interstitial ad. Saving needs both a note and a rating of at least 1; it
 * writes a Diary record of type 1 through update(diaryId), hides the keyboard, and then shows the
 * interstitial or returns entry_date with RESULT_OK. Deletion goes through a confirmation dialog
 * wired to DeleteRatingDialogListener.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.agenda.AdInitializationListener;
import ads.BannerAdLoader;
import app.diary.DeleteRatingDialogListener;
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

import com.hsalf.smilerating.SmileRating;

import app.ui.widget.BaseActivity;

import app.smile.Point;

import java.util.GregorianCalendar;

public class EditRatingActivity extends BaseActivity {

	public Toolbar toolbar;
	/**
	 * ratingIndex is the zero-based smiley position derived from the stored rating; diaryId is the
	 * row passed to update.
	 */
	public int ratingIndex, diaryId;
	public EditText contentText;
	public String notesContent;
	public long entryDate;
	public SmileRating smileRating;
	public InterstitialAd interstitialAd;
	public SharedPreferences prefs;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTheme(StyleIds.DiaryTheme);

		setContentView(LayoutIds.form_diary_rating);

		toolbar = findViewById(ResourceIds.tool_bar);
		contentText = findViewById(ResourceIds.et_content);
		smileRating = findViewById(ResourceIds.smile_rating);

		prefs = getSharedPreferences("dgCalendarAdPrefsFile", MODE_PRIVATE);

		new GregorianCalendar().setTimeInMillis(entryDate);

		// Fallbacks when the extras are absent: id 1 and entry_date 1 ms.
		diaryId = getIntent().getIntExtra("id", 1);
		notesContent = getIntent().getStringExtra("notes_content");
		entryDate = getIntent().getLongExtra("entry_date", 1);

		contentText.setText(notesContent);

		// Stored ratings start at 1 while smiley positions start at 0, so rating 4 selects index
		// 3. A missing rating (0) gives -1, which is clamped to 0 so the first smiley is selected.
		ratingIndex = getIntent().getIntExtra("rating", 0);
		ratingIndex = ratingIndex - 1;

		if(ratingIndex < 0) {
			ratingIndex = 0;
		}

		// Select the smiley of the stored rating
		smileRating.h0 = ratingIndex;
		smileRating.i(ratingIndex, (Point) smileRating.G.get(ratingIndex), true, false);

		contentText.setTypeface(AppUtils.getTypeface(this));

		setSupportActionBar(toolbar);

		try {
			getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.rate_your_day_text)));
		} catch (Exception ex) {
			getSupportActionBar().setTitle(getResources().getString(StringResources.rate_your_day_text));
		}

		getSupportActionBar().show();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
		toolbar.setTitleTextColor(Color.WHITE);

		getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.indigo_dark));

		// The banner is shown only without the elite flag; any failure hides its container.
		if(!prefs.getBoolean("is_calendar_elite", false)) {

			try {

				LinearLayout linearLayout = (LinearLayout) findViewById(ResourceIds.ll_banner_ad);
				Context applicationContext = EditRatingActivity.this.getApplicationContext();

				// Adaptive banner as wide as the screen in dp, smart banner if that fails
				AdSize adSize;
				try {
					Display display = getWindowManager().getDefaultDisplay();
					DisplayMetrics metrics = new DisplayMetrics();
					display.getMetrics(metrics);
					// Screen width in dp is pixels divided by density; for example, 1440 px at
					// density 3.5 gives 411.43, which is cast to 411.
					adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(EditRatingActivity.this,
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
		MobileAds.initialize(this, new AdInitializationListener(6));

		if(!prefs.getBoolean("is_calendar_elite", false)) {

			try {
				// Loads asynchronously; the outcome goes to an InterstitialAdCallback built with
				// this activity and code 7.
				InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdCallback(EditRatingActivity.this, 7));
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

		// There is no return here, so the remaining checks and the super call also run.
		if (id == android.R.id.home) {
			finish();
		}

		if(id == ResourceIds.action_delete) {

			AlertDialog.Builder builder;
			AlertDialog dialog;
			builder = new AlertDialog.Builder(EditRatingActivity.this);

			// Both buttons share DeleteRatingDialogListener and are told apart by 0 and 1; the
			// show listener is set before show() so it runs when the dialog appears.
			builder.setPositiveButton(getResources().getString(StringResources.common_proceed_text), new DeleteRatingDialogListener(EditRatingActivity.this, 0));
			builder.setNegativeButton(getResources().getString(StringResources.common_go_back_text), new DeleteRatingDialogListener(EditRatingActivity.this, 1));

			LayoutInflater inflater = (LayoutInflater) EditRatingActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(LayoutIds.dialog_delete_confirm, null);
			builder.setView(view);

			dialog = builder.create();
			dialog.setOnShowListener(new DialogTypefaceListener(EditRatingActivity.this, dialog, 3));
			dialog.show();
		}

		if(id == ResourceIds.action_save) {
			
			// Either an empty note or no smiley picked (rating below 1) blocks the save and shows
			// a validation dialog.
			if(AppUtils.isEmpty(contentText) || smileRating.getRating() < 1) {

				DateUtils.showDialog(this, getResources().getString(StringResources.validation_title),
						getResources().getString(StringResources.validation_diary_day_hint),
						getResources().getString(StringResources.common_go_back_text));

			} else {
				Diary diaryEntry = new Diary();
				// The id is set on the record as well as passed to update. Type 1 marks a rating
				// entry, and the widget's rating, at least 1 on this path, is stored.
				diaryEntry.setId(diaryId);
				diaryEntry.setNotes(AppUtils.getText(contentText));
				diaryEntry.setEntryDate(entryDate);
				diaryEntry.setCurrentTime(System.currentTimeMillis());
				diaryEntry.setDairyType(1);
				diaryEntry.setCanvasPath("");
				diaryEntry.setRating(smileRating.getRating());
				diaryEntry.update(diaryId);

				// The keyboard is hidden only when some view has focus, because the window token
				// is taken from that view.
				InputMethodManager imm = (InputMethodManager) EditRatingActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);

				View view = EditRatingActivity.this.getCurrentFocus();
				if (view != null) {
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}

				// Without an interstitial, the entry date is always returned to the caller as the
				// result; there is no path that opens a detail screen.
				if(interstitialAd != null) {
					interstitialAd.show(EditRatingActivity.this);
				} else {
					Intent intent = new Intent();
					intent.putExtra("entry_date", entryDate);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		}

		// The super result is returned for every item, including those already handled above.
		return super.onOptionsItemSelected(item);

	}

}
