/*
 * Exports the app's database into a file named Backup plus a timestamp plus .xls, once the
 * write-external-storage permission is held. A tap on the floating button goes through
 * requestStoragePermission. When the permission is already held, or is later granted in
 * onRequestPermissionsResult under request code 202, performBackup resolves the target folder,
 * hands it to DatabaseExporter and reacts to its started, failed and completed callbacks. On
 * completion a dialog shows the reported file and can open it in another app through a
 * FileProvider URI. resolveBackupDirectory must run before exportDatabase, because it also fills
 * backupFileName, which the export call reads.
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
import androidx.core.content.FileProvider;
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
import com.belrevia.calendar.backup.tasks.DatabaseExporter;

import java.io.File;
import java.sql.Timestamp;
import java.util.Date;

public class DbBackupActivity extends AppCompatActivity {

    boolean storagePermitted;
    String databaseName = "droidfoundrycalendar.db";
    /**
     * Appended directly to a base directory path, so it needs both its leading and its trailing
     * slash; the directory string built from it therefore ends in a slash.
     */
    String backupFolder = "/digit_grove/calendar/Backup/";
    /**
     * Filled by resolveBackupDirectory at the start of each backup, so it is null until the first
     * backup begins and gets a new timestamp on every run.
     */
    String backupFileName;
    String backupDirectory;
    /**
     * Opened by name in initPreferences; here it is read only for the premium flag in
     * loadBannerAd.
     */
    SharedPreferences prefs;
    FloatingActionButton fab;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_db_backup);
        // initToolbar must run before setupActionBar, which hands toolbar to setSupportActionBar.
        // initPreferences must run before loadBannerAd, which reads prefs.
        initToolbar();
        initPreferences();
        setupActionBar();
        setBarColour();

        // The button must be looked up before setFabClickListener, which dereferences fab.
        fab = findViewById(R.id.fab_export);
        setFabClickListener();
        loadBannerAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button shows the close icon set in setupActionBar and closes the screen; super
        // still runs, and its result is returned for every item.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initialize bar toolbar
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.tool_bar);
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

        // Three outcomes: explain and then ask, ask directly, or back up at once when the
        // permission is already granted.
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                //Show dialog to explain and request

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The explanation dialog has only a proceed button, so dismissing it sends no
                // request and starts no backup.
                builder.setMessage(getResources().getString(R.string.storage_permission_backup_hint));
                builder.setTitle(getResources().getString(R.string.permission_text));
                builder.setPositiveButton(getResources().getText(R.string.common_proceed_text),
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                // 202 must match the code checked in onRequestPermissionsResult,
                                // or a grant would never start the backup.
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
            // With the permission already held, the backup starts right away and no prompt is
            // shown.
            performBackup();
        }
    }

    // Callback with the request from calling requestPermissions(...)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // On denial nothing happens and no message is shown; another tap on the button runs the
        // check again.
        if (requestCode == 202) {
            //Check if request is cancelled
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                storagePermitted = true;
                performBackup();
            }
        }
    }

    /**
     * Initialize and setup the Ad in case premium app is not purchased
     * (ads are currently switched off)
     */
    private void loadBannerAd() {
        // A missing key reads as false.
        boolean isPremiumApp = prefs.getBoolean("is_calendar_elite", false);
        if (!isPremiumApp && false) {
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
                // The activity itself is passed, because requestStoragePermission casts its
                // context to Activity for the permission calls.
                requestStoragePermission(DbBackupActivity.this);
            }
        });
    }

    /**
     * Initiate the backup
     */
    private void performBackup() {

        try {
            // This must come first, since it also sets backupFileName, which is passed to
            // exportDatabase below.
            backupDirectory = resolveBackupDirectory();
            DatabaseExporter exporter = new DatabaseExporter(this.getApplicationContext(), databaseName, backupDirectory);

            exporter.exportDatabase(backupFileName, new DatabaseExporter.ExportListener() {

                @Override
                public void onStarted() {

                    Toast.makeText(DbBackupActivity.this,
                            getResources().getString(R.string.data_backup_started),
                            Toast.LENGTH_LONG).show();
                }

                @Override
                public void onFailed(Exception e) {

                    // The exception is not logged or shown; the user only sees a generic failure
                    // message.
                    Toast.makeText(DbBackupActivity.this,
                            getResources().getString(R.string.backup_failed_hint),
                            Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCompleted(String backedUpFileName) {


                    // The name reported by the exporter is passed through unchanged, both as the
                    // text under the message and as the path that openBackupFile wraps in a File.
                    showBackupResultDialog(getResources().getString(R.string.backup_success_text),
                            getResources().getString(R.string.data_backed_up_hint),
                            getResources().getString(R.string.open_text),
                            getResources().getString(R.string.common_go_back_text),
                            backedUpFileName);
                }
            });
        } catch (Exception e) {
            // Covers failures while resolving the folder or starting the export; these are only
            // logged, and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Method to show the backup result dialog
     */
    private void showBackupResultDialog(String headerText,
                                        String bodyText,
                                        String positiveButtonText,
                                        String negativeButtonText,
                                        final String backedUpFileName) {

        // The message is the body text, a blank line and then the backed-up file name.
        new AlertDialog.Builder(this)
                .setTitle(headerText)
                .setMessage(bodyText + "\n\n" + backedUpFileName)
                .setCancelable(true)
                .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openBackupFile(backedUpFileName);
                    }
                })
                .setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
                    // Empty on purpose: the dialog closes by itself when a button is pressed, so
                    // Go back only dismisses it.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Method to open the backup file done
     */
    private void openBackupFile(String filePath) {

        try {
            Intent target = new Intent();
            target.setAction(Intent.ACTION_VIEW);
            // FileProvider builds a content URI whose authority must match a provider declared for
            // this app; here the authority is the package name followed by a fixed suffix.
            target.setDataAndType(
                    FileProvider.getUriForFile(
                            this, getApplicationContext().getPackageName() + ".com.belrevia.calendar.provider",
                            new File(filePath)),
                    "application/vnd.ms-excel"
            );
            // Lets the receiving viewer read the content URI without holding storage permission
            // itself.
            target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(target);
        } catch (Exception ex) {
            // Catches getUriForFile rejecting a path outside the provider's configured folders,
            // and also the case where no installed app can view the file.
            ex.printStackTrace();
        }
    }

    /**
     * Method to set action bar
     */
    private void setupActionBar() {
        setSupportActionBar(toolbar);
        // The empty title, together with the transparent title colour below, keeps any title text
        // from showing in the toolbar.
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
        // Window.setStatusBarColor exists only from API 21, hence the guard.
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

        // A side effect that performBackup relies on: the file name is fixed here, before the
        // export starts.
        backupFileName = "Backup" + buildTimestamp() + ".xls";
        String state = Environment.getExternalStorageState();

        // With external storage mounted the folder goes there; otherwise it falls back to the
        // app's internal files directory, for example getFilesDir() +
        // "/digit_grove/calendar/Backup/".
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            folder = new File(Environment.getExternalStorageDirectory() + backupFolder);
        } else {
            folder = new File(getFilesDir() + backupFolder);
        }

        // mkdirs also creates any missing parent folders.
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The same state value is tested again, so the returned path always names the folder that
        // was created above.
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
        // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.f, where the fraction has its trailing
        // zeros dropped. The four replacements below strip the space, dashes, colons and dot,
        // leaving yyyymmddhhmmssf, so the name's length varies with the fraction.
        dateString = timestamp.toString();
        dateString = dateString.replaceAll("\\s", "");
        dateString = dateString.replaceAll("-", "");
        dateString = dateString.replaceAll(":", "");
        dateString = dateString.replaceAll("\\.", "");

        return dateString;
    }
}
