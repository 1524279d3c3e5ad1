/*
 * Shows one themed card per month and lets the user either pick a new theme for that month or
 * preview it in a dialog. onCreate binds the twelve sets of views, reads each month's theme index
 * from the "calendarThemeFile1065" preferences through loadMonthThemes, and paints the cards
 * through applyMonthThemes. A change button starts CalendarThemesListActivity for a result, with
 * request code 124 and a month number counted from 0; a successful return rereads and repaints all
 * twelve months. Each theme index picks entries from the parallel arrays monthColors, monthImages,
 * monthLightText and monthSelectionColors in CalendarThemeConstants. Users without the elite flag
 * also get an adaptive banner ad.
 */
package com.belrevia.calendar.themes;

import ads.BannerAdLoader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.google.android.gms.ads.AdSize;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import constants.CalendarThemeConstants;

import app.dialogs.DialogTypefaceListener;

import java.util.GregorianCalendar;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.PreferenceDefaultIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;

import app.di.AppUtils;
import app.di.DateUtils;

/**
 * The activity is its own click listener for all 24 buttons, so onClick has to tell them apart by
 * view id. It implements CalendarThemeConstants, but the code reaches the theme arrays through the
 * interface name.
 */
public class CalendarThemesHomeActivity extends AppCompatActivity implements View.OnClickListener,
        CalendarThemeConstants {

    /**
     * Toolbar from the layout, installed as the support action bar in onCreate; the title, back
     * arrow and colours are set on it there.
     */
    public Toolbar toolBar;

    /**
     * One card container per month, in calendar order. applyMonthThemes sets its background to the
     * colour that the month's theme index selects.
     */
    public FrameLayout containerJan, containerFeb, containerMar, containerApr,
            containerMay, containerJun, containerJul, containerAug, containerSep,
            containerOct, containerNov, containerDec;

    /**
     * One picture per month, set from monthImages at the month's theme index.
     */
    public ImageView imageJan, imageFeb, imageMar, imageApr,
            imageMay, imageJun, imageJul, imageAug, imageSep,
            imageOct, imageNov, imageDec;

    /**
     * Month title views. onCreate fills their text from DateUtils.getMonthName(0) through
     * getMonthName(11), and applyMonthThemes makes them white or black.
     */
    public ProductBold titleJan, titleFeb, titleMar, titleApr,
            titleMay, titleJun, titleJul, titleAug, titleSep,
            titleOct, titleNov, titleDec;

    /**
     * Each month has a preview button and a change button, and both share the month's text colour.
     * Preview buttons open showPreviewDialog and change buttons open the theme list; the ids that
     * onClick compares against are the same ones onCreate uses to find these views.
     */
    public Button previewJan, previewFeb, previewMar, previewApr, previewMay,
            previewJun, previewJul, previewAug, previewSep, previewOct, previewNov,
            previewDec, changeJan, changeFeb, changeMar, changeApr, changeMay,
            changeJun, changeJul, changeAug, changeSep, changeOct, changeNov,
            changeDec;

    /**
     * Index of the chosen theme for each month. The same value is used in all four parallel
     * arrays, so it must lie within their bounds; a stored value outside that range makes
     * applyMonthThemes or a preview throw ArrayIndexOutOfBoundsException. They stay 0 until
     * loadMonthThemes runs.
     */
    public int monthThemeJan, monthThemeFeb, monthThemeMar, monthThemeApr, monthThemeMay,
            monthThemeJun, monthThemeJul, monthThemeAug, monthThemeSep, monthThemeOct,
            monthThemeNov, monthThemeDec;

    /**
     * Preferences that hold the theme indexes. The field is null until onCreate assigns it, so
     * loadMonthThemes must not run before that.
     */
    public SharedPreferences themePrefs;

    //This loads present pre-set month themes for each month
    public final void loadMonthThemes() {
        // Each key is "theme_pref_" plus the month's short name. When a key is absent, the default
        // comes from that month's integer resource, so a first launch still gets a valid index for
        // every month.
        monthThemeJan = themePrefs.getInt("theme_pref_jan",
                getResources().getInteger(PreferenceDefaultIds.pref_default_jan));
        monthThemeFeb = themePrefs.getInt("theme_pref_feb",
                getResources().getInteger(PreferenceDefaultIds.pref_default_feb));
        monthThemeMar = themePrefs.getInt("theme_pref_mar",
                getResources().getInteger(PreferenceDefaultIds.pref_default_mar));
        monthThemeApr = themePrefs.getInt("theme_pref_apr",
                getResources().getInteger(PreferenceDefaultIds.pref_default_apr));
        monthThemeMay = themePrefs.getInt("theme_pref_may",
                getResources().getInteger(PreferenceDefaultIds.pref_default_may));
        monthThemeJun = themePrefs.getInt("theme_pref_jun",
                getResources().getInteger(PreferenceDefaultIds.pref_default_jun));
        monthThemeJul = themePrefs.getInt("theme_pref_jul",
                getResources().getInteger(PreferenceDefaultIds.pref_default_jul));
        monthThemeAug = themePrefs.getInt("theme_pref_aug",
                getResources().getInteger(PreferenceDefaultIds.pref_default_aug));
        monthThemeSep = themePrefs.getInt("theme_pref_sep",
                getResources().getInteger(PreferenceDefaultIds.pref_default_sep));
        monthThemeOct = themePrefs.getInt("theme_pref_oct",
                getResources().getInteger(PreferenceDefaultIds.pref_default_oct));
        monthThemeNov = themePrefs.getInt("theme_pref_nov",
                getResources().getInteger(PreferenceDefaultIds.pref_default_nov));
        monthThemeDec = themePrefs.getInt("theme_pref_dec",
                getResources().getInteger(PreferenceDefaultIds.pref_default_dec));
    }

    //This applies the pre-set month themes for each month and sets all UI Components correctly
    public final void applyMonthThemes() {
        //Applying background and image
        containerJan.setBackgroundColor(ContextCompat.getColor(this,
                CalendarThemeConstants.monthColors[monthThemeJan]));
        // ContextCompat.getColor turns the colour resource id stored in monthColors into an actual
        // colour value. The array therefore holds resource ids, not ARGB ints.
        containerFeb.setBackgroundColor(ContextCompat.getColor(this,
                CalendarThemeConstants.monthColors[monthThemeFeb]));
        containerMar.setBackgroundColor(ContextCompat.getColor(this,
                CalendarThemeConstants.monthColors[monthThemeMar]));
        containerApr.setBackgroundColor(ContextCompat.getColor(this,
                CalendarThemeConstants.monthColors[monthThemeApr]));
        containerMay.setBackgroundColor(ContextCompat.getColor(this,
                CalendarThemeConstants.monthColors[monthThemeMay]));
        containerJun.setBackgroundColor(ContextCompat.getColor(this,
                CalendarThemeConstants.monthColors[monthThemeJun]));
        containerJul.setBackgroundColor(ContextCompat.getColor(this,
                CalendarThemeConstants.monthColors[monthThemeJul]));
        containerAug.setBackgroundColor(ContextCompat.getColor(this,
                CalendarThemeConstants.monthColors[monthThemeAug]));
        containerSep.setBackgroundColor(ContextCompat.getColor(this,
                CalendarThemeConstants.monthColors[monthThemeSep]));
        containerOct.setBackgroundColor(ContextCompat.getColor(this,
                CalendarThemeConstants.monthColors[monthThemeOct]));
        containerNov.setBackgroundColor(ContextCompat.getColor(this,
                CalendarThemeConstants.monthColors[monthThemeNov]));
        containerDec.setBackgroundColor(ContextCompat.getColor(this,
                CalendarThemeConstants.monthColors[monthThemeDec]));
        // monthImages holds drawable resource ids, indexed the same way as monthColors. Card
        // background and picture always come from the same theme.
        imageJan.setImageResource(CalendarThemeConstants.monthImages[monthThemeJan]);
        imageFeb.setImageResource(CalendarThemeConstants.monthImages[monthThemeFeb]);
        imageMar.setImageResource(CalendarThemeConstants.monthImages[monthThemeMar]);
        imageApr.setImageResource(CalendarThemeConstants.monthImages[monthThemeApr]);
        imageMay.setImageResource(CalendarThemeConstants.monthImages[monthThemeMay]);
        imageJun.setImageResource(CalendarThemeConstants.monthImages[monthThemeJun]);
        imageJul.setImageResource(CalendarThemeConstants.monthImages[monthThemeJul]);
        imageAug.setImageResource(CalendarThemeConstants.monthImages[monthThemeAug]);
        imageSep.setImageResource(CalendarThemeConstants.monthImages[monthThemeSep]);
        imageOct.setImageResource(CalendarThemeConstants.monthImages[monthThemeOct]);
        imageNov.setImageResource(CalendarThemeConstants.monthImages[monthThemeNov]);
        imageDec.setImageResource(CalendarThemeConstants.monthImages[monthThemeDec]);

        //Applying title and button text color
        if (CalendarThemeConstants.monthLightText[monthThemeJan]) {
            // One flag per theme sets the title, change button and preview button together. A
            // light-text theme gets white on all three, and any other theme gets black on all
            // three, so the text stays readable on that theme's background.
            titleJan.setTextColor(Color.WHITE);
            changeJan.setTextColor(Color.WHITE);
            previewJan.setTextColor(Color.WHITE);
        } else {
            titleJan.setTextColor(Color.BLACK);
            changeJan.setTextColor(Color.BLACK);
            previewJan.setTextColor(Color.BLACK);
        }

        // Each month is decided on its own. For example, January's theme may have light text while
        // February's does not, and then January's card text is white and February's is black.
        if (CalendarThemeConstants.monthLightText[monthThemeFeb]) {
            titleFeb.setTextColor(Color.WHITE);
            changeFeb.setTextColor(Color.WHITE);
            previewFeb.setTextColor(Color.WHITE);
        } else {
            titleFeb.setTextColor(Color.BLACK);
            changeFeb.setTextColor(Color.BLACK);
            previewFeb.setTextColor(Color.BLACK);
        }

        if (CalendarThemeConstants.monthLightText[monthThemeMar]) {
            titleMar.setTextColor(Color.WHITE);
            changeMar.setTextColor(Color.WHITE);
            previewMar.setTextColor(Color.WHITE);
        } else {
            titleMar.setTextColor(Color.BLACK);
            changeMar.setTextColor(Color.BLACK);
            previewMar.setTextColor(Color.BLACK);
        }

        if (CalendarThemeConstants.monthLightText[monthThemeApr]) {
            titleApr.setTextColor(Color.WHITE);
            changeApr.setTextColor(Color.WHITE);
            previewApr.setTextColor(Color.WHITE);
        } else {
            titleApr.setTextColor(Color.BLACK);
            changeApr.setTextColor(Color.BLACK);
            previewApr.setTextColor(Color.BLACK);
        }

        if (CalendarThemeConstants.monthLightText[monthThemeMay]) {
            titleMay.setTextColor(Color.WHITE);
            changeMay.setTextColor(Color.WHITE);
            previewMay.setTextColor(Color.WHITE);
        } else {
            titleMay.setTextColor(Color.BLACK);
            changeMay.setTextColor(Color.BLACK);
            previewMay.setTextColor(Color.BLACK);
        }

        if (CalendarThemeConstants.monthLightText[monthThemeJun]) {
            titleJun.setTextColor(Color.WHITE);
            changeJun.setTextColor(Color.WHITE);
            previewJun.setTextColor(Color.WHITE);
        } else {
            titleJun.setTextColor(Color.BLACK);
            changeJun.setTextColor(Color.BLACK);
            previewJun.setTextColor(Color.BLACK);
        }

        if (CalendarThemeConstants.monthLightText[monthThemeJul]) {
            titleJul.setTextColor(Color.WHITE);
            changeJul.setTextColor(Color.WHITE);
            previewJul.setTextColor(Color.WHITE);
        } else {
            titleJul.setTextColor(Color.BLACK);
            changeJul.setTextColor(Color.BLACK);
            previewJul.setTextColor(Color.BLACK);
        }

        if (CalendarThemeConstants.monthLightText[monthThemeAug]) {
            titleAug.setTextColor(Color.WHITE);
            changeAug.setTextColor(Color.WHITE);
            previewAug.setTextColor(Color.WHITE);
        } else {
            titleAug.setTextColor(Color.BLACK);
            changeAug.setTextColor(Color.BLACK);
            previewAug.setTextColor(Color.BLACK);
        }

        if (CalendarThemeConstants.monthLightText[monthThemeSep]) {
            titleSep.setTextColor(Color.WHITE);
            changeSep.setTextColor(Color.WHITE);
            previewSep.setTextColor(Color.WHITE);
        } else {
            titleSep.setTextColor(Color.BLACK);
            changeSep.setTextColor(Color.BLACK);
            previewSep.setTextColor(Color.BLACK);
        }

        if (CalendarThemeConstants.monthLightText[monthThemeOct]) {
            titleOct.setTextColor(Color.WHITE);
            changeOct.setTextColor(Color.WHITE);
            previewOct.setTextColor(Color.WHITE);
        } else {
            titleOct.setTextColor(Color.BLACK);
            changeOct.setTextColor(Color.BLACK);
            previewOct.setTextColor(Color.BLACK);
        }

        if (CalendarThemeConstants.monthLightText[monthThemeNov]) {
            titleNov.setTextColor(Color.WHITE);
            changeNov.setTextColor(Color.WHITE);
            previewNov.setTextColor(Color.WHITE);
        } else {
            titleNov.setTextColor(Color.BLACK);
            changeNov.setTextColor(Color.BLACK);
            previewNov.setTextColor(Color.BLACK);
        }

        if (CalendarThemeConstants.monthLightText[monthThemeDec]) {
            titleDec.setTextColor(Color.WHITE);
            changeDec.setTextColor(Color.WHITE);
            previewDec.setTextColor(Color.WHITE);
        } else {
            titleDec.setTextColor(Color.BLACK);
            changeDec.setTextColor(Color.BLACK);
            previewDec.setTextColor(Color.BLACK);
        }
    }

    /**
     * Reacts only to the theme list started by onClick. The request code 124 has to match the one
     * passed to startActivityForResult.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call keeps the default result dispatch, for example to fragments, before this
        // activity handles its own code.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 124) {
            // A cancelled or failed return leaves the cards unchanged. On success all twelve
            // months are reloaded, not only the one that was edited, because the result intent is
            // not read.
            if (resultCode == Activity.RESULT_OK) {
                // The load has to come first, because applyMonthThemes paints from the fields that
                // loadMonthThemes sets.
                loadMonthThemes();
                applyMonthThemes();
            }
        }
    }

    /**
     * These are separate if blocks, not else-if, so each click is compared against all 24 button
     * ids. Every branch that matches runs, although a button should match only its own id.
     */
    @Override
    public void onClick(final View view) {
        if (view.getId() == ResourceIds.bt_change_theme_jan) {
            // The list screen receives the month as "selected_month", counted from 0. January is 0
            // and December is 11, the same numbering that DateUtils.getMonthName uses here.
            Intent intent = new Intent(this, CalendarThemesListActivity.class);
            intent.putExtra("selected_month", 0);
            // The request code 124 is what onActivityResult checks before it reloads themes.
            startActivityForResult(intent, 124);
        }

        if (view.getId() == ResourceIds.bt_change_theme_feb) {
            Intent intent = new Intent(this, CalendarThemesListActivity.class);
            intent.putExtra("selected_month", 1);
            startActivityForResult(intent, 124);
        }

        if (view.getId() == ResourceIds.bt_change_theme_mar) {
            Intent intent = new Intent(this, CalendarThemesListActivity.class);
            intent.putExtra("selected_month", 2);
            startActivityForResult(intent, 124);
        }

        if (view.getId() == ResourceIds.bt_change_theme_apr) {
            Intent intent = new Intent(this, CalendarThemesListActivity.class);
            intent.putExtra("selected_month", 3);
            startActivityForResult(intent, 124);
        }

        if (view.getId() == ResourceIds.bt_change_theme_may) {
            Intent intent = new Intent(this, CalendarThemesListActivity.class);
            intent.putExtra("selected_month", 4);
            startActivityForResult(intent, 124);
        }

        if (view.getId() == ResourceIds.bt_change_theme_jun) {
            Intent intent = new Intent(this, CalendarThemesListActivity.class);
            intent.putExtra("selected_month", 5);
            startActivityForResult(intent, 124);
        }

        if (view.getId() == ResourceIds.bt_change_theme_jul) {
            Intent intent = new Intent(this, CalendarThemesListActivity.class);
            intent.putExtra("selected_month", 6);
            startActivityForResult(intent, 124);
        }

        if (view.getId() == ResourceIds.bt_change_theme_aug) {
            Intent intent = new Intent(this, CalendarThemesListActivity.class);
            intent.putExtra("selected_month", 7);
            startActivityForResult(intent, 124);
        }

        if (view.getId() == ResourceIds.bt_change_theme_sep) {
            Intent intent = new Intent(this, CalendarThemesListActivity.class);
            intent.putExtra("selected_month", 8);
            startActivityForResult(intent, 124);
        }

        if (view.getId() == ResourceIds.bt_change_theme_oct) {
            Intent intent = new Intent(this, CalendarThemesListActivity.class);
            intent.putExtra("selected_month", 9);
            startActivityForResult(intent, 124);
        }

        if (view.getId() == ResourceIds.bt_change_theme_nov) {
            Intent intent = new Intent(this, CalendarThemesListActivity.class);
            intent.putExtra("selected_month", 10);
            startActivityForResult(intent, 124);
        }

        if (view.getId() == ResourceIds.bt_change_theme_dec) {
            Intent intent = new Intent(this, CalendarThemesListActivity.class);
            intent.putExtra("selected_month", 11);
            startActivityForResult(intent, 124);
        }

        //Showing demo preview dialog
        if (view.getId() == ResourceIds.bt_preview_jan) {
            // The preview passes the theme's colour, image and text flag at the current index,
            // plus the month number (0 for January) and its last day. The preview shows whatever
            // loadMonthThemes last read. Day counts are those of 2018, the year that
            // showPreviewDialog fixes.
            showPreviewDialog(CalendarThemeConstants.monthColors[monthThemeJan],
                    CalendarThemeConstants.monthImages[monthThemeJan], 0, 31, monthThemeJan,
                    CalendarThemeConstants.monthLightText[monthThemeJan]);
        }

        if (view.getId() == ResourceIds.bt_preview_feb) {
            // February passes 28 as its last day, which is correct because 2018, the year the
            // preview uses, is not a leap year.
            showPreviewDialog(CalendarThemeConstants.monthColors[monthThemeFeb],
                    CalendarThemeConstants.monthImages[monthThemeFeb], 1, 28, monthThemeFeb,
                    CalendarThemeConstants.monthLightText[monthThemeFeb]);
        }

        if (view.getId() == ResourceIds.bt_preview_mar) {
            showPreviewDialog(CalendarThemeConstants.monthColors[monthThemeMar],
                    CalendarThemeConstants.monthImages[monthThemeMar], 2, 31, monthThemeMar,
                    CalendarThemeConstants.monthLightText[monthThemeMar]);
        }

        if (view.getId() == ResourceIds.bt_preview_apr) {
            showPreviewDialog(CalendarThemeConstants.monthColors[monthThemeApr],
                    CalendarThemeConstants.monthImages[monthThemeApr], 3, 30, monthThemeApr,
                    CalendarThemeConstants.monthLightText[monthThemeApr]);
        }

        if (view.getId() == ResourceIds.bt_preview_may) {
            showPreviewDialog(CalendarThemeConstants.monthColors[monthThemeMay],
                    CalendarThemeConstants.monthImages[monthThemeMay], 4, 31, monthThemeMay,
                    CalendarThemeConstants.monthLightText[monthThemeMay]);
        }

        if (view.getId() == ResourceIds.bt_preview_jun) {
            showPreviewDialog(CalendarThemeConstants.monthColors[monthThemeJun],
                    CalendarThemeConstants.monthImages[monthThemeJun], 5, 30, monthThemeJun,
                    CalendarThemeConstants.monthLightText[monthThemeJun]);
        }

        if (view.getId() == ResourceIds.bt_preview_jul) {
            showPreviewDialog(CalendarThemeConstants.monthColors[monthThemeJul],
                    CalendarThemeConstants.monthImages[monthThemeJul], 6, 31, monthThemeJul,
                    CalendarThemeConstants.monthLightText[monthThemeJul]);
        }

        if (view.getId() == ResourceIds.bt_preview_aug) {
            showPreviewDialog(CalendarThemeConstants.monthColors[monthThemeAug],
                    CalendarThemeConstants.monthImages[monthThemeAug], 7, 31, monthThemeAug,
                    CalendarThemeConstants.monthLightText[monthThemeAug]);
        }

        if (view.getId() == ResourceIds.bt_preview_sep) {
            showPreviewDialog(CalendarThemeConstants.monthColors[monthThemeSep],
                    CalendarThemeConstants.monthImages[monthThemeSep], 8, 30, monthThemeSep,
                    CalendarThemeConstants.monthLightText[monthThemeSep]);
        }

        if (view.getId() == ResourceIds.bt_preview_oct) {
            showPreviewDialog(CalendarThemeConstants.monthColors[monthThemeOct],
                    CalendarThemeConstants.monthImages[monthThemeOct], 9, 31, monthThemeOct,
                    CalendarThemeConstants.monthLightText[monthThemeOct]);
        }

        if (view.getId() == ResourceIds.bt_preview_nov) {
            showPreviewDialog(CalendarThemeConstants.monthColors[monthThemeNov],
                    CalendarThemeConstants.monthImages[monthThemeNov], 10, 30, monthThemeNov,
                    CalendarThemeConstants.monthLightText[monthThemeNov]);
        }

        if (view.getId() == ResourceIds.bt_preview_dec) {
            showPreviewDialog(CalendarThemeConstants.monthColors[monthThemeDec],
                    CalendarThemeConstants.monthImages[monthThemeDec], 11, 31, monthThemeDec,
                    CalendarThemeConstants.monthLightText[monthThemeDec]);
        }
    }

    /**
     * The setup order matters. Views must be found before anything touches them, themePrefs must
     * be set before loadMonthThemes, and loadMonthThemes must run before applyMonthThemes. Click
     * listeners are attached only after the cards are painted.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before any findViewById call; otherwise every lookup
        // below returns null.
        setContentView(LayoutIds.form_calendar_themes_home);

        toolBar = findViewById(ResourceIds.tool_bar);

        //Initializing the views
        containerJan = findViewById(ResourceIds.fl_container_jan);
        // The twelve groups of lookups fill the public fields that applyMonthThemes and onClick
        // later use.
        containerFeb = findViewById(ResourceIds.fl_container_feb);
        containerMar = findViewById(ResourceIds.fl_container_mar);
        containerApr = findViewById(ResourceIds.fl_container_apr);
        containerMay = findViewById(ResourceIds.fl_container_may);
        containerJun = findViewById(ResourceIds.fl_container_jun);
        containerJul = findViewById(ResourceIds.fl_container_jul);
        containerAug = findViewById(ResourceIds.fl_container_aug);
        containerSep = findViewById(ResourceIds.fl_container_sep);
        containerOct = findViewById(ResourceIds.fl_container_oct);
        containerNov = findViewById(ResourceIds.fl_container_nov);
        containerDec = findViewById(ResourceIds.fl_container_dec);

        imageJan = findViewById(ResourceIds.iv_jan);
        imageFeb = findViewById(ResourceIds.iv_feb);
        imageMar = findViewById(ResourceIds.iv_mar);
        imageApr = findViewById(ResourceIds.iv_apr);
        imageMay = findViewById(ResourceIds.iv_may);
        imageJun = findViewById(ResourceIds.iv_jun);
        imageJul = findViewById(ResourceIds.iv_jul);
        imageAug = findViewById(ResourceIds.iv_aug);
        imageSep = findViewById(ResourceIds.iv_sep);
        imageOct = findViewById(ResourceIds.iv_oct);
        imageNov = findViewById(ResourceIds.iv_nov);
        imageDec = findViewById(ResourceIds.iv_dec);

        titleJan = findViewById(ResourceIds.tv_jan);
        titleFeb = findViewById(ResourceIds.tv_feb);
        titleMar = findViewById(ResourceIds.tv_mar);
        titleApr = findViewById(ResourceIds.tv_apr);
        titleMay = findViewById(ResourceIds.tv_may);
        titleJun = findViewById(ResourceIds.tv_jun);
        titleJul = findViewById(ResourceIds.tv_jul);
        titleAug = findViewById(ResourceIds.tv_aug);
        titleSep = findViewById(ResourceIds.tv_sep);
        titleOct = findViewById(ResourceIds.tv_oct);
        titleNov = findViewById(ResourceIds.tv_nov);
        titleDec = findViewById(ResourceIds.tv_dec);

        previewJan = findViewById(ResourceIds.bt_preview_jan);
        previewFeb = findViewById(ResourceIds.bt_preview_feb);
        previewMar = findViewById(ResourceIds.bt_preview_mar);
        previewApr = findViewById(ResourceIds.bt_preview_apr);
        previewMay = findViewById(ResourceIds.bt_preview_may);
        previewJun = findViewById(ResourceIds.bt_preview_jun);
        previewJul = findViewById(ResourceIds.bt_preview_jul);
        previewAug = findViewById(ResourceIds.bt_preview_aug);
        previewSep = findViewById(ResourceIds.bt_preview_sep);
        previewOct = findViewById(ResourceIds.bt_preview_oct);
        previewNov = findViewById(ResourceIds.bt_preview_nov);
        previewDec = findViewById(ResourceIds.bt_preview_dec);

        changeJan = findViewById(ResourceIds.bt_change_theme_jan);
        changeFeb = findViewById(ResourceIds.bt_change_theme_feb);
        changeMar = findViewById(ResourceIds.bt_change_theme_mar);
        changeApr = findViewById(ResourceIds.bt_change_theme_apr);
        changeMay = findViewById(ResourceIds.bt_change_theme_may);
        changeJun = findViewById(ResourceIds.bt_change_theme_jun);
        changeJul = findViewById(ResourceIds.bt_change_theme_jul);
        changeAug = findViewById(ResourceIds.bt_change_theme_aug);
        changeSep = findViewById(ResourceIds.bt_change_theme_sep);
        changeOct = findViewById(ResourceIds.bt_change_theme_oct);
        changeNov = findViewById(ResourceIds.bt_change_theme_nov);
        changeDec = findViewById(ResourceIds.bt_change_theme_dec);

        //Setting up tool bar
        setSupportActionBar(toolBar);
        // getStyledTitle is tried first. If it throws anything, the same string is set as a plain,
        // unstyled title instead, so the screen always gets a title.
        try {
            CharSequence titleText = AppUtils.getStyledTitle(this,
                    getResources().getString(StringResources.calendar_themes_text));
            getSupportActionBar().setTitle(titleText);
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.calendar_themes_text));
        }
        // getSupportActionBar is usable from here on only because setSupportActionBar was called
        // with the toolbar above. The back arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolBar.setTitleTextColor(Color.WHITE);
        // Window.setStatusBarColor exists only from API 21. This activity calls it without a
        // version check.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, ColorResources.deep_orange_dark));

        // loadMonthThemes reads the month keys from this file. A theme picked on another screen
        // therefore shows here only if it was stored in the same file under the same key.
        themePrefs = getSharedPreferences("calendarThemeFile1065", Context.MODE_PRIVATE);

        // Sets all twelve theme index fields; applyMonthThemes below needs them.
        loadMonthThemes();

        // The titles use the same numbering, counted from 0, as the "selected_month" extra and the
        // preview month argument.
        titleJan.setText(DateUtils.getMonthName(0));
        titleFeb.setText(DateUtils.getMonthName(1));
        titleMar.setText(DateUtils.getMonthName(2));
        titleApr.setText(DateUtils.getMonthName(3));
        titleMay.setText(DateUtils.getMonthName(4));
        titleJun.setText(DateUtils.getMonthName(5));
        titleJul.setText(DateUtils.getMonthName(6));
        titleAug.setText(DateUtils.getMonthName(7));
        titleSep.setText(DateUtils.getMonthName(8));
        titleOct.setText(DateUtils.getMonthName(9));
        titleNov.setText(DateUtils.getMonthName(10));
        titleDec.setText(DateUtils.getMonthName(11));

        // AppUtils.getTypeface(this) is called once per button, 24 times in all, and each result
        // is applied directly.
        previewJan.setTypeface(AppUtils.getTypeface(this));
        previewFeb.setTypeface(AppUtils.getTypeface(this));
        previewMar.setTypeface(AppUtils.getTypeface(this));
        previewApr.setTypeface(AppUtils.getTypeface(this));
        previewMay.setTypeface(AppUtils.getTypeface(this));
        previewJun.setTypeface(AppUtils.getTypeface(this));
        previewJul.setTypeface(AppUtils.getTypeface(this));
        previewAug.setTypeface(AppUtils.getTypeface(this));
        previewSep.setTypeface(AppUtils.getTypeface(this));
        previewOct.setTypeface(AppUtils.getTypeface(this));
        previewNov.setTypeface(AppUtils.getTypeface(this));
        previewDec.setTypeface(AppUtils.getTypeface(this));

        changeJan.setTypeface(AppUtils.getTypeface(this));
        changeFeb.setTypeface(AppUtils.getTypeface(this));
        changeMar.setTypeface(AppUtils.getTypeface(this));
        changeApr.setTypeface(AppUtils.getTypeface(this));
        changeMay.setTypeface(AppUtils.getTypeface(this));
        changeJun.setTypeface(AppUtils.getTypeface(this));
        changeJul.setTypeface(AppUtils.getTypeface(this));
        changeAug.setTypeface(AppUtils.getTypeface(this));
        changeSep.setTypeface(AppUtils.getTypeface(this));
        changeOct.setTypeface(AppUtils.getTypeface(this));
        changeNov.setTypeface(AppUtils.getTypeface(this));
        changeDec.setTypeface(AppUtils.getTypeface(this));

        // Paints backgrounds, images and text colours now that both the views and the indexes are
        // ready.
        applyMonthThemes();

        // All preview and change buttons route to onClick, which tells them apart by id.
        previewJan.setOnClickListener(this);
        previewFeb.setOnClickListener(this);
        previewMar.setOnClickListener(this);
        previewApr.setOnClickListener(this);
        previewMay.setOnClickListener(this);
        previewJun.setOnClickListener(this);
        previewJul.setOnClickListener(this);
        previewAug.setOnClickListener(this);
        previewSep.setOnClickListener(this);
        previewOct.setOnClickListener(this);
        previewNov.setOnClickListener(this);
        previewDec.setOnClickListener(this);

        changeJan.setOnClickListener(this);
        changeFeb.setOnClickListener(this);
        changeMar.setOnClickListener(this);
        changeApr.setOnClickListener(this);
        changeMay.setOnClickListener(this);
        changeJun.setOnClickListener(this);
        changeJul.setOnClickListener(this);
        changeAug.setOnClickListener(this);
        changeSep.setOnClickListener(this);
        changeOct.setOnClickListener(this);
        changeNov.setOnClickListener(this);
        changeDec.setOnClickListener(this);

        //Calendar Elite User check
        SharedPreferences adPrefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
        // The elite flag lives in its own preferences file, separate from the theme file, and
        // defaults to false. A missing flag therefore still shows the banner. When the flag is
        // absent, BannerAdLoader gets the application context, the banner container and the size
        // computed below.
        boolean isEliteUser = adPrefs.getBoolean("is_calendar_elite", false);
        if (!isEliteUser) {
            // The banner container is looked up only for users who get an ad.
            LinearLayout linLay = (LinearLayout) findViewById(ResourceIds.ll_banner_ad);
            Context context = getApplicationContext();

            AdSize adSize;
            try {
                // Anchored adaptive banners take the width in density-independent pixels. Pixels
                // are divided by density and then truncated, so 1080 pixels at density 2.625 give
                // 411.43, which becomes 411.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = outMetrics.widthPixels;
                int adWidth = (int) (adWidthPixels / density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            } catch (Exception e) {
                // If measuring the display or building the adaptive size throws, the fixed
                // SMART_BANNER size is used, so an ad is still requested.
                adSize = AdSize.SMART_BANNER;
            }
            //Setting Banner Ads
            BannerAdLoader.load(context, linLay, adSize);
        }
    }

    /**
     * The up arrow on the toolbar arrives as android.R.id.home.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The activity finishes without returning a result; other item ids fall through unchanged.
        if (itemId == android.R.id.home) {
            finish();
        }
        // super is still called after finish(), and its return value is passed back for every
        // item, including home.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a dialog that shows a one-month calendar styled like the given theme. bgColor and
     * bgImage are resource ids, selectedMonth counts from 0, lastDay is the month's last day in
     * 2018, themeSpecificMonthIndex indexes monthSelectionColors, and isLightText chooses the text
     * styles.
     */
    public final void showPreviewDialog(int bgColor, int bgImage, int selectedMonth, int lastDay,
                                        int themeSpecificMonthIndex, boolean isLightText) {
        // A new builder, view and dialog are made on every call, so previews share no state
        // between clicks.
        AlertDialog.Builder calThemePreviewDialog = new AlertDialog.Builder(this);
        LayoutInflater infl = getLayoutInflater();
        // The view is inflated without a parent and then handed to the dialog as its content.
        View themePrevView = infl.inflate(LayoutIds.dialog_calendar_theme_preview, null);
        calThemePreviewDialog.setView(themePrevView);
        // The dialog is created here but not shown until its views are set up and the typeface
        // listener is attached.
        final AlertDialog previewDialog = calThemePreviewDialog.create();

        // All lookups go through the inflated view, not the activity, because these ids live in
        // the dialog layout.
        LinearLayout prevCalContainer = themePrevView.findViewById(ResourceIds.ll_prev_calendar_container);
        ImageView prevCalImage = themePrevView.findViewById(ResourceIds.iv_calendar_image);
        ProductRegular prevCalTextView = themePrevView.findViewById(ResourceIds.tv_start_year);
        MaterialCalendarView prevCalendarView = themePrevView.findViewById(ResourceIds.cal_prev_view);

        // Same resource-to-colour resolution as the month cards, so the preview background matches
        // the card.
        int bgColorPref = ContextCompat.getColor(this, bgColor);
        prevCalContainer.setBackgroundColor(bgColorPref);
        prevCalImage.setImageResource(bgImage);

        // The year text from the dialog layout is hidden in the preview.
        prevCalTextView.setVisibility(View.GONE);
        // GregorianCalendar months count from 0, so selectedMonth 1 with day 1 means 1 February
        // 2018.
        prevCalendarView.setSelectedDate(new GregorianCalendar(2018, selectedMonth, 1));
        // The minimum and maximum both fall in the same month, so the calendar cannot page outside
        // it. For February this gives 1 to 28 February 2018, which is why callers pass that
        // month's day count as lastDay.
        prevCalendarView.state().edit()
                .setMinimumDate(CalendarDay.from(2018, selectedMonth, 1))
                .setMaximumDate(CalendarDay.from(2018, selectedMonth, lastDay))
                .commit();

        // The selection colour uses the theme index, not the month number, so a month shows the
        // selection colour of whichever theme it uses.
        int selectionColorPref = ContextCompat.getColor(this,
                CalendarThemeConstants.monthSelectionColors[themeSpecificMonthIndex]);
        prevCalendarView.setSelectionColor(selectionColorPref);
        // Light-text themes get the standard Medium and Small text appearances and white arrows.
        // Other themes get the Inverse appearances and black arrows, which matches the white or
        // black choice applyMonthThemes makes for the card.
        if (isLightText) {
            prevCalendarView.setHeaderTextAppearance(android.R.style.TextAppearance_Medium);
            prevCalendarView.setDateTextAppearance(android.R.style.TextAppearance_Medium);
            prevCalendarView.setWeekDayTextAppearance(android.R.style.TextAppearance_Small);
            prevCalendarView.setArrowColor(ContextCompat.getColor(this, ColorResources.white));
        } else {
            // These are the Inverse counterparts of the same three styles, so only the text
            // colouring changes between the two branches.
            prevCalendarView.setHeaderTextAppearance(android.R.style.TextAppearance_Medium_Inverse);
            prevCalendarView.setDateTextAppearance(android.R.style.TextAppearance_Medium_Inverse);
            prevCalendarView.setWeekDayTextAppearance(android.R.style.TextAppearance_Small_Inverse);
            prevCalendarView.setArrowColor(ContextCompat.getColor(this, ColorResources.black));
        }
        // The listener has to be set before show(), or the show event that applies the typeface
        // would be missed.
        previewDialog.setOnShowListener(new DialogTypefaceListener(this, previewDialog, 9));
        previewDialog.show();
    }
}
