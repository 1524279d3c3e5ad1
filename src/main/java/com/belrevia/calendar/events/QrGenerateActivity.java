/*
 * Displays a QR code for an event with its title, location and date, and lets the user save it as
 * a JPEG. onCreate encodes the "value" intent extra with QrEncoder twice, once for the ImageView
 * and once into qrBitmap, which the save menu action later compresses into the file whose path
 * createQrFilePath builds. The share button is wired to an ActionClickListener given this
 * activity, the toolbar gets an up arrow, and a banner ad is added unless the ad preferences flag
 * the user as elite.
 */
package com.belrevia.calendar.events;

import compat.PermissionUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.androidapps.apptools.text.ProductBold;
import com.google.android.gms.ads.AdSize;

import app.ui.widget.ActionClickListener;
import app.ui.widget.BaseActivity;

import qr.QrEncoder;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.ResourceIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.StringResources;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import ads.BannerAdLoader;

import app.util.ToastUtils;

import app.di.DateUtils;

/**
 * Shows the generated QR code of an event.
 */
public class QrGenerateActivity extends BaseActivity {

    public Toolbar toolbar;

    public ImageView qrImage;
    public Button shareButton;

    /**
     * Bitmap read by the save action in onOptionsItemSelected; it is set in onCreate before any
     * menu item can be chosen.
     */
    public Bitmap qrBitmap;
    public String qrValue;
    public String savedFilePath;
    public ProductBold locationText, dateText, eventTitleText;
    public String location, eventTitle;
    public GregorianCalendar calendar;
    public long entryDate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.form_qr_result);

        // Reference the views
        toolbar = findViewById(ResourceIds.tool_bar);
        qrImage = findViewById(ResourceIds.qrcode);
        shareButton = findViewById(ResourceIds.bt_share);
        locationText = findViewById(ResourceIds.tv_location);
        dateText = findViewById(ResourceIds.tv_date);
        eventTitleText = findViewById(ResourceIds.tv_event_title);

        // The QR content comes straight from the "value" extra; the same string is encoded for
        // display and for saving.
        qrValue = getIntent().getStringExtra("value");
        qrImage.setImageBitmap(new QrEncoder(qrValue).encode()); // show qr code
        qrBitmap = new QrEncoder(qrValue).encode(); // for save

        location = getIntent().getStringExtra("location");
        eventTitle = getIntent().getStringExtra("event_title");
        calendar = new GregorianCalendar();
        // Falls back to today's date, built from the current year, zero-based Calendar month and
        // day, when "entry_date" is missing.
        entryDate = getIntent().getLongExtra("entry_date", DateUtils.toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
        locationText.setText(location);
        eventTitleText.setText(eventTitle);
        dateText.setText(DateUtils.formatDate(entryDate));

        shareButton.setOnClickListener( new ActionClickListener( 8, this) );

        // Set the toolbar
        setSupportActionBar(toolbar);

        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setTitle(getResources().getString(StringResources.your_qr_code_text));
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.red_dark));

        // A missing "is_calendar_elite" key counts as false, so the banner is shown by default.
        SharedPreferences preferences = getSharedPreferences("dgCalendarAdPrefsFile", MODE_PRIVATE);
        boolean isCalendarElite = preferences.getBoolean("is_calendar_elite", false);
        if (!isCalendarElite) {
            LinearLayout llBannerAdContainer = findViewById(ResourceIds.ll_banner_ad);
            Context applicationContext = getApplicationContext();
            AdSize adSize;
            try {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Screen width in dp for the adaptive banner, e.g. 720 px at density 2.0 gives
                // 360.
                int adWidth = (int) (widthPixels / density);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            } catch (Exception ex) {
                // Any failure measuring the display or sizing the banner falls back to
                // SMART_BANNER.
                adSize = AdSize.SMART_BANNER;
            }
            BannerAdLoader.load(applicationContext, llBannerAdContainer, adSize);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {

        // Adds the save item whose id action_save is handled in onOptionsItemSelected.
        getMenuInflater().inflate(MenuIds.menu_save, menu);

        // Return menu to be created
        return true;

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Handle the currently selected menu item
        int selectedItemId = item.getItemId();
        // The up arrow finishes the activity; every item, handled or not, is then passed to the
        // superclass.
        if (selectedItemId == android.R.id.home) {
            finish();
        }

        // Handle when user selects save menu item
        if (selectedItemId == ResourceIds.action_save) {

            // Save the QR code image
            try {
                Bitmap bitmap = qrBitmap;
                try {
                    // Define the save file path
                    savedFilePath = createQrFilePath();
                    FileOutputStream fileOutputStream = new FileOutputStream(savedFilePath);
                    // Quality 100 is the highest JPEG quality; when compress returns false, no
                    // toast is shown.
                    boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    // An exception from opening, writing or closing is printed by the catch below
                    // and no toast appears.
                    fileOutputStream.close();
                    if (saved) {
                        // The toast joins the hint string and, on a new line, the location label
                        // and the full saved path.
                        ToastUtils.show(0, this, getResources().getString(StringResources.qr_code_hint_text) + "\n" + getResources().getString(StringResources.location_text) + " : " + savedFilePath);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public final String createQrFilePath() {

        String outDirectory;

        // The name is Qr_ followed by the millisecond timestamp and .jpg.
        String fileName = "Qr_" + System.currentTimeMillis() + ".jpg";

        File qrFile;
        String sdcardState = Environment.getExternalStorageState(); // Check if external storage is available
        // With external storage mounted, the file goes in the app's own Pictures directory from
        // getExternalFilesDir; otherwise in a Pictures folder under the internal files directory.
        if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
            outDirectory = Environment.DIRECTORY_PICTURES;
            qrFile = new File(this.getExternalFilesDir(outDirectory), fileName);
        } else {
            outDirectory = this.getFilesDir() + "/" + Environment.DIRECTORY_PICTURES;
            qrFile = new File(outDirectory, fileName);
        }

        // Ensure that the directory refered by the file object exists
        File fileDirectory = qrFile.getParentFile();
        // Creates missing parent directories so the FileOutputStream in onOptionsItemSelected can
        // open the path.
        if (fileDirectory != null && !fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }

        return String.valueOf(qrFile);
    }

}
