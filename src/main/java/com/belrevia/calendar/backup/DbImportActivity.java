/*
 * Restores the app's database from a file the user picks, once the write-external-storage
 * permission is held. A tap on the floating button checks or requests the permission under request
 * code 202. When it is held, performImport opens a file chooser at the app's storage folder and
 * passes the chosen path to DatabaseImporter. A successful import ends the screen with RESULT_OK,
 * either directly or after an interstitial ad when one was created; a failed one shows a short
 * message and leaves the screen open. The permission, directory and timestamp helpers match those
 * of the backup screen, but the folder here is the parent calendar folder rather than its Backup
 * subfolder.
 */
package com.belrevia.calendar.backup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.NonNull;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belrevia.calendar.R;
import com.belrevia.calendar.ads.AdHelper;
import com.belrevia.calendar.backup.tasks.DatabaseImporter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.obsez.android.lib.filechooser.ChooserDialog;

import java.io.File;
import java.sql.Timestamp;
import java.util.Date;

public class DbImportActivity extends AppCompatActivity {

    boolean storagePermitted;
    String databaseName = "droidfoundrycalendar.db";
    /**
     * Needs its leading and trailing slashes because it is appended directly to a base directory
     * path; it is also the chooser's start folder.
     */
    String backupFolder = "/digit_grove/calendar/";
    String backupFileName;
    String backupDirectory;
    FloatingActionButton fab;
    SharedPreferences prefs;
    Toolbar toolbar;
    /**
     * Stays null unless loadAds creates one; onCompleted uses this null check to choose between
     * showing the ad and finishing at once.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_db_import);

        // The toolbar and fab must be found before setupActionBar and setFabClickListener use
        // them, and prefs must be set before loadAds reads it.
        initViews();
        initPreferences();
        setupActionBar();
        setBarColour();

        setFabClickListener();
        loadAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The close icon set in setupActionBar leads here; super still runs, and its result is
        // returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initialize views
     */
    private void initViews() {
        toolbar = findViewById(R.id.tool_bar);
        fab = findViewById(R.id.fab_import);
    }

    /**
     * Initialize preferences
     */
    private void initPreferences() {

        prefs = getSharedPreferences("dgCalendarAdPrefsFile",
                Context.MODE_PRIVATE);
    }

    /**
     * Method to request write permission
     */
    private void requestStoragePermission(final Context context) {

        final String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        int storagePermission = ContextCompat
                .checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Three outcomes: explain and then ask, ask directly, or open the chooser at once when the
        // permission is already granted.
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //Show dialog to explain and request

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(getResources().getString(R.string.storage_permission_backup_hint));
                builder.setTitle(getResources().getString(R.string.permission_text));
                builder.setPositiveButton(getResources().getText(R.string.common_proceed_text),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                // 202 must equal the code checked in onRequestPermissionsResult,
                                // or a grant would never open the chooser.
                                ActivityCompat.requestPermissions((Activity) context,
                                        PERMISSIONS_STORAGE,
                                        202);
                            }
                        }
                );
                builder.show();
            } else {
                // Request permission
                ActivityCompat.requestPermissions((Activity) context, PERMISSIONS_STORAGE,
                        202);
            }
        } else {
            // We already have permission, so handle as normal
            storagePermitted = true;
            // With the permission already held, the file chooser opens right away.
            performImport();
        }
    }

    // Callback with the request from calling requestPermissions(...)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // On denial nothing happens and no message is shown; the user can tap the button again.
        if (requestCode == 202) {
            //Check if request is cancelled
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                storagePermitted = true;
                performImport();
            }
        }
    }

    /**
     * Initialize and setup the Ad in case premium app is not purchased
     * (ads are currently switched off)
     */
    private void loadAds() {

        // A missing key reads as false.
        boolean isPremiumApp = prefs.getBoolean("is_calendar_elite", false);
        if (!isPremiumApp && false) {
            if (AdHelper.isInterstitialEnabled()) {
                interstitialAd = AdHelper.createInterstitialAd(getApplicationContext());

                if (interstitialAd != null) {
                    // Both the dismiss and the show-failure handlers finish the screen, so it never
                    // stays open behind or after the ad.
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            finishWithResult();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            finishWithResult();
                        }
                    });
                }
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_banner_ad);
            AdHelper.showBannerAd(this.getApplicationContext(), linearLayout);
        }
    }

    /**
     * Set listener for the fab
     */
    private void setFabClickListener() {
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the activity itself, because requestStoragePermission casts its context
                // to Activity.
                requestStoragePermission(DbImportActivity.this);
            }
        });
    }

    /**
     * Initiate the import
     */
    private void performImport() {

        try {
            // Also creates the folder if it is missing, so the chooser has an existing place to
            // start.
            backupDirectory = resolveBackupDirectory();
            new ChooserDialog()
                    .with(this)
                    .withStartFile(backupDirectory)
                    .withChosenListener(new ChooserDialog.Result() {
                        @Override
                        public void onChoosePath(String currentPath, File selectedFile) {
                            // The path reported by the chooser goes straight to importDatabase.
                            importDatabase(currentPath);
                        }
                    })
                    .build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Method to import the database from backed up file
     */
    private void importDatabase(String filePath) {

        File pickedPath = new File(filePath);

        if (!pickedPath.exists()) {
            pickedPath.mkdirs();
        }

        // A new importer is built for each pick, with databaseName as the database being replaced.
        DatabaseImporter importer = new DatabaseImporter(this.getApplicationContext(), databaseName);
        importer.importDatabase(filePath, new DatabaseImporter.ImportListener() {

            @Override
            public void onStarted() {

            }

            @Override
            public void onFailed(Exception e) {

                // The screen stays open without a result so the user can pick another file.
                e.printStackTrace();
                Toast.makeText(DbImportActivity.this,
                        getResources().getString(R.string.data_import_failed_hint),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted(String string) {

                // When an ad exists, its callbacks finish the screen after it is dismissed or
                // fails to show; otherwise the screen finishes here.
                if (interstitialAd != null) {
                    interstitialAd.show(DbImportActivity.this);
                } else {
                    finishWithResult();
                }

                // The toast is requested after finish; toasts are not tied to the activity's
                // window, so it still appears.
                Toast.makeText(DbImportActivity.this,
                        getResources().getString(R.string.data_imported_hint),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Method to finish the activity with result
     */
    private void finishWithResult() {
        // The intent carries no extras; RESULT_OK alone tells the calling screen that an import
        // completed.
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Method to set action bar
     */
    private void setupActionBar() {
        // The empty title and transparent title colour together keep any toolbar title hidden.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_48);
        toolbar.setTitleTextColor(Color.TRANSPARENT);
    }

    /**
     * Method to set bar colour
     */
    private void setBarColour() {
        // Window.setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.home_header_color));
        }
    }

    /**
     * Method to resolve the backup directory required; also sets the backup file name
     */
    private String resolveBackupDirectory() {

        File folder;

        // Also fixes a timestamped file name, as the backup screen does.
        backupFileName = "Backup" + buildTimestamp() + ".xls";
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            folder = new File(Environment.getExternalStorageDirectory() + backupFolder);
        } else {
            folder = new File(getFilesDir() + backupFolder);
        }

        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The state read above is reused, so the returned path matches the folder just created,
        // for example getExternalStorageDirectory() + "/digit_grove/calendar/".
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return Environment.getExternalStorageDirectory() + backupFolder;
        } else {
            return getFilesDir() + backupFolder;
        }
    }

    /**
     * Method to build time stamp
     */
    private String buildTimestamp() {
        String dateString;
        Date now = new Date();
        Timestamp timestamp = new Timestamp(now.getTime());
        // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.f with trailing zeros of the fraction
        // dropped; the replacements leave only digits, as in yyyymmddhhmmssf.
        dateString = timestamp.toString();
        dateString = dateString.replaceAll("\\s", "");
        dateString = dateString.replaceAll("-", "");
        dateString = dateString.replaceAll(":", "");
        dateString = dateString.replaceAll("\\.", "");

        return dateString;
    }
}
