/*
 * Shows a saved doodle for a diary entry and lets the user ask to delete it. onCreate reads
 * entry_date, id and doodle_path from the intent, decodes the image at that path into the
 * ImageView and sets up the toolbar. For users not flagged elite it loads an adaptive banner into
 * ll_banner_ad and hides that container if loading fails. Choosing delete opens a confirmation
 * dialog whose two buttons both go to DialogButtonListener, told apart by the numbers 0 and 1.
 */
package com.belrevia.calendar.diary.doodle;

import compat.PermissionUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdSize;


import app.di.AppUtils;
import app.di.DateUtils;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import app.ui.widget.BaseActivity;

import app.dialogs.DialogTypefaceListener;


import java.util.Calendar;
import java.util.GregorianCalendar;

import callbacks.DialogButtonListener;

import ads.BannerAdLoader;

public class ViewDoodleActivity extends BaseActivity {

    public Toolbar toolbar;
    public ImageView doodleView;

    public SharedPreferences prefs;
    public GregorianCalendar calendar;
    public long entryDate;
    public int entryId;
    public String doodlePath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(StyleIds.DiaryTheme);
        setContentView(LayoutIds.form_diary_doodle_view);

        toolbar = findViewById(ResourceIds.tool_bar);
        doodleView = findViewById(ResourceIds.iv_doodle_view);

        prefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
        calendar = new GregorianCalendar();
        // Without an entry_date extra the date is built by DateUtils.toMillis from today's year,
        // zero-based month and day.
        entryDate = getIntent().getLongExtra("entry_date", DateUtils.toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));
        calendar.setTimeInMillis(entryDate);
        // Defaults to 0 when the intent has no id extra.
        entryId = getIntent().getIntExtra("id", 0);
        // Null when the intent has no doodle_path extra.
        doodlePath = getIntent().getStringExtra("doodle_path");
        // decodeFile returns null when the file cannot be decoded, which leaves the view empty;
        // any thrown exception is only logged.
        try {
            // load the saved doodle image into the view, decoded as the diary list decodes it
            doodleView.setImageBitmap(BitmapFactory.decodeFile(doodlePath));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setSupportActionBar(toolbar);
        // If getStyledTitle throws, the plain title string is used instead.
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(ViewDoodleActivity.this, getResources().getString(StringResources.view_doodle_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.view_doodle_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.indigo_dark));

        // Banners are shown only when is_calendar_elite is unset or false.
        if (!prefs.getBoolean("is_calendar_elite", false)) {
            try {
                LinearLayout llVisitorBanner = (LinearLayout) findViewById(ResourceIds.ll_banner_ad);
                Context applicationContext = getApplicationContext();
                AdSize adSize;
                try {
                    // adaptive banner sized to the screen width in dp
                    Display display = getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    // Width in dp is widthPixels divided by density, truncated to int, e.g. 1080
                    // px at density 2.625 gives 411 dp.
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ViewDoodleActivity.this, (int) (outMetrics.widthPixels / outMetrics.density));
                } catch (Exception e) {
                    // Falls back to the fixed SMART_BANNER size if measuring the display throws.
                    adSize = AdSize.SMART_BANNER;
                }
                BannerAdLoader.load(applicationContext, llVisitorBanner, adSize);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while loading hides the banner container so no empty space is left.
                LinearLayout llVisitorBanner = (LinearLayout) findViewById(ResourceIds.ll_banner_ad);
                llVisitorBanner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_delete, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // finish() does not return early; the item still goes on to
            // super.onOptionsItemSelected.
            finish();
        }

        if (id == ResourceIds.action_delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ViewDoodleActivity.this);
            // The proceed button reaches DialogButtonListener with 0 and the go-back button with
            // 1.
            builder.setPositiveButton(getResources().getString(StringResources.common_proceed_text), new DialogButtonListener(this, 0));
            builder.setNegativeButton(getResources().getString(StringResources.common_go_back_text), new DialogButtonListener(this, 1));
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogContent = inflater.inflate(LayoutIds.dialog_delete_confirm, null);
            builder.setView(dialogContent);
            AlertDialog alertDialog = builder.create();
            // The listener is attached before show() so that it fires for this showing of the
            // dialog.
            alertDialog.setOnShowListener(new DialogTypefaceListener(this, alertDialog, 4));
            alertDialog.show();
        }

        return super.onOptionsItemSelected(item);
    }
}
