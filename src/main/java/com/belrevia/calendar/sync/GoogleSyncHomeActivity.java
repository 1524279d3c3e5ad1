/*
 * Lets the user link a Google calendar for syncing and shows which one is linked. On create it
 * reads a private SharedPreferences file; if a calendar id is stored, checkCalendarAccount asks
 * the Calendar provider whether that calendar still exists and either shows the account or clears
 * the file. The start button checks read and write calendar permissions, showing a rationale
 * dialog or requesting them with code 1002, then opens GoogleCalendarSelectActivity with code
 * 1003. A RESULT_OK from the picker makes showSelectedAccount reread the stored names. The
 * permissionGranted field, set by onClick or onRequestPermissionsResult, lets later taps skip the
 * permission check.
 */
package com.belrevia.calendar.sync;

import compat.PermissionUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import app.calendar.ui.PermissionPromptListener;
import app.di.AppUtils;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ui.widget.BaseActivity;
import com.google.android.material.snackbar.Snackbar;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import androidx.appcompat.app.AlertDialog;

public class GoogleSyncHomeActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public Button startSyncButton;
    public Button primaryCalendarButton;
    public LinearLayout afterAccountLayout;
    public LinearLayout beforeAccountLayout;
    public ProductBold accountNameView;
    public ProductRegular userNameView;
    public Button syncEventButton;
    /**
     * Shared by onClick and onRequestPermissionsResult; once true, the start button opens the
     * picker without checking permissions.
     */
    public boolean permissionGranted = false;
    public SharedPreferences prefs;

    public String accountName;
    public String displayName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.form_google_sync_home);

        toolbar = findViewById(ResourceIds.tool_bar);
        primaryCalendarButton = findViewById(ResourceIds.bt_primary_calendar);
        startSyncButton = findViewById(ResourceIds.bt_start_sync);
        afterAccountLayout = findViewById(ResourceIds.ll_after_account_select);
        beforeAccountLayout = findViewById(ResourceIds.ll_before_account_select);
        accountNameView = findViewById(ResourceIds.tv_account_name);
        userNameView = findViewById(ResourceIds.tv_user_name);
        syncEventButton = findViewById(ResourceIds.bt_sync_event);
        try {
            // Every other preference read in this class goes through this field, so it must be set
            // before checkCalendarAccount or showSelectedAccount runs.
            prefs = this.getSharedPreferences("GoogleSyncPrefsFile", Context.MODE_PRIVATE);
            startSyncButton.setTypeface(AppUtils.getTypeface(this));
            primaryCalendarButton.setTypeface(AppUtils.getTypeface(this));
            // The stored calendar id decides the first screen. Without it the user sees the
            // before-selection layout; with it, the provider lookup chooses.
            if (prefs.contains("selected_google_calendar_id")) {
                checkCalendarAccount();
            } else {
                beforeAccountLayout.setVisibility(View.VISIBLE);
                afterAccountLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setSupportActionBar(toolbar);
        try {
            // If the styled title throws, the plain string resource is used instead, so the bar
            // still gets a title.
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.google_calendar_sync_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.google_calendar_sync_text));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);

        toolbar.setTitleTextColor(Color.WHITE);

        Window window = this.getWindow();
        window.setStatusBarColor(PermissionUtils.getColor(this, ColorResources.google_sync_flat_bg_dark));

        startSyncButton.setOnClickListener(this);
        primaryCalendarButton.setOnClickListener(this);

        syncEventButton.setOnClickListener(this);
    }

    public final void checkCalendarAccount() {
        try {
            // Without READ_CALENDAR the provider is not queried and neither layout's visibility is
            // changed here.
            if (PermissionUtils.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String[] projection = new String[]{
                    CalendarContract.Calendars._ID,
                    CalendarContract.Calendars.ACCOUNT_NAME,
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                    CalendarContract.Calendars.OWNER_ACCOUNT
            };
            // The empty-string and 1 defaults only apply if a key is missing; onCreate calls this
            // only when the id key exists.
            String accountName = prefs.getString("selected_google_calendar_acc_name", "");
            long calendarId = prefs.getLong("selected_google_calendar_id", 1);
            // Both account name and id must match one row; the id is passed as text, e.g. 42
            // becomes "42", to fill the second placeholder.
            Cursor curCalendars = this.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, projection, "((" + CalendarContract.Calendars.ACCOUNT_NAME + " = ?) AND (" + CalendarContract.Calendars._ID + " = ?))",
                    new String[]{accountName, calendarId + ""}, null);
            // A count above zero means the stored calendar is still present on the device.
            if ((curCalendars != null) && (curCalendars.getCount() > 0L)) {
                showSelectedAccount();
                curCalendars.close();
            } else {
                // The stored calendar no longer exists, so forget the selection.
                SharedPreferences.Editor editor = prefs.edit();
                // clear() removes every key in this preferences file, not only the calendar ones,
                // so the next launch takes the no-id path in onCreate.
                editor.clear();
                editor.apply();
                beforeAccountLayout.setVisibility(View.VISIBLE);
                afterAccountLayout.setVisibility(View.GONE);
                curCalendars.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showSelectedAccount() {
        accountName = prefs.getString("selected_google_calendar_acc_name", "");
        displayName = prefs.getString("selected_google_calendar_display_name", "");
        long calendarId = prefs.getLong("selected_google_calendar_id", 1);
        accountNameView.setText(accountName);
        userNameView.setText(displayName);
        beforeAccountLayout.setVisibility(View.GONE);
        afterAccountLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK refreshes the account views; a cancelled picker leaves the layouts as
        // they were.
        if (resultCode == Activity.RESULT_OK || requestCode == 1003) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the stored selection rather than the returned Intent's extras.
                showSelectedAccount();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.bt_start_sync) {
            // The flag lives only as long as this activity instance. When both permissions are
            // already held, the first tap sets it at the end of this branch and opens the
            // picker.
            if (permissionGranted) {
                //permission already granted.
                Intent intent = new Intent(this, GoogleCalendarSelectActivity.class);
                startActivityForResult(intent, 1003);
            } else {
                String[] permissions = new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when
                // both are held; read granted and write denied gives 0 + -1 = -1, which triggers
                // the request.
                boolean claimPermission = (PermissionUtils.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) + PermissionUtils.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)) != PackageManager.PERMISSION_GRANTED;
                if (claimPermission) {
                    // A rationale is shown if either permission needs one; otherwise the system
                    // dialog is requested directly.
                    if (PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CALENDAR) || PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CALENDAR)) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                        dialog.setMessage(getResources().getString(StringResources.google_calendar_connect_hint));
                        dialog.setTitle(getResources().getString(StringResources.permission_text));
                        // The proceed button hands the same two-permission array to
                        // PermissionPromptListener with request code 1.
                        dialog.setPositiveButton(getResources().getText(StringResources.common_proceed_text), new PermissionPromptListener(
                                this, permissions, 1));
                        dialog.show();
                    } else {
                        // Code 1002 matches the case handled in onRequestPermissionsResult.
                        PermissionUtils.requestPermissions(this, permissions, 1002);
                    }
                } else {
                    // Both permissions are already held, so the flag is set and the picker opens
                    // on this same tap.
                    permissionGranted = true;
                    Intent intent = new Intent(this, GoogleCalendarSelectActivity.class);
                    startActivityForResult(intent, 1003);
                }
            }
        }
        // This button opens the picker without any permission check.
        if (v.getId() == ResourceIds.bt_primary_calendar) {
            Intent intent = new Intent(this, GoogleCalendarSelectActivity.class);
            startActivityForResult(intent, 1003);
        }
        if (v.getId() == ResourceIds.bt_sync_event) {
            // Opened with startActivity, so no result comes back to onActivityResult.
            Intent intent = new Intent(this, GoogleSyncEventSelect.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1002:
                if (grantResults.length > 0) {
                    // Indexes follow the order of the array passed to requestPermissions: 0 is
                    // READ_CALENDAR, 1 is WRITE_CALENDAR.
                    boolean allowWriteCalendar = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean allowReadCalendar = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // This local shadows the field; the field is set explicitly below so later
                    // taps skip the check.
                    boolean permissionGranted = allowWriteCalendar && allowReadCalendar;

                    if (permissionGranted) {
                        this.permissionGranted = true;
                        //permission is granted, let the user pick a Google calendar.
                        Intent intent = new Intent(this, GoogleCalendarSelectActivity.class);
                        startActivityForResult(intent, 1003);
                    } else {
                        // permission denied, so show a message.
                        Snackbar.make(startSyncButton, getResources().
                                getString(StringResources.calendar_permission_denied_text), Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty result array is treated the same as a denial.
                    Snackbar.make(startSyncButton, getResources().
                            getString(StringResources.calendar_permission_denied_text), Snackbar.LENGTH_SHORT).show();
                }
                break;
            // Other request codes are ignored here.
            default:
                break;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow closes this screen; the item is still passed to the superclass
        // and its result returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
