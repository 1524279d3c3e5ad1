package com.belrevia.calendar.start;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.activity.d_2;

import com.androidapps.apptools.text.ProductRegular;

import app.ui.widget.BaseActivity;

import app.ids3.ResourceIds;
import app.ids3.LayoutIds;
import app.ids3.StringResources;

/**
 * This is splash activity and it shows calendar app logo and finished when timers runs out
 */
public class StartActivity extends BaseActivity {

    public ProductRegular versionText;
    public String version = "";

    private final Handler startHandler = new Handler();
    private Runnable openHome;

    /**
     * Shows the app version, then opens the home screen and closes itself 1500 ms after
     * the screen is shown.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.form_start);
        //initialize resources from layout
        versionText = findViewById(ResourceIds.tv_version);
        //get application version from package manger
        try {
            // The label uses the version name from this package's own manifest entry.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the label shows this fixed text instead.
            version = "1.0.0";
        }
        //set the version text to screen
        versionText.setText(getResources().getText(StringResources.common_version_text) + " "
                + version);
        // fire after one and a half seconds
        openHome = new Runnable() {
            @Override
            public void run() {
                //open the home screen and finish the splash screen
                new d_2(23, StartActivity.this).run();
                finish();
            }

        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        startHandler.postDelayed(openHome, 1500);
    }

    @Override
    protected void onPause() {
        startHandler.removeCallbacks(openHome);
        super.onPause();
    }
}
