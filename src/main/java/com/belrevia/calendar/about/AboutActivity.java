/*
 * Shows the about screen: a toolbar titled through AppUtils.getStyledTitle with an up arrow that
 * closes the screen, and a version line read from the installed package.
 */
package com.belrevia.calendar.about;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.androidapps.apptools.text.ProductRegular;

import app.di.AppUtils;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ui.widget.BaseActivity;

/**
 * Tells about the application: its name, version and what it does.
 */
public class AboutActivity extends BaseActivity {

    public Toolbar toolbar;
    public ProductRegular versionText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(LayoutIds.form_about);
        toolbar = findViewById(ResourceIds.tool_bar);
        versionText = findViewById(ResourceIds.tv_version);
        // getSupportActionBar returns this toolbar only after the call, so the title and up-arrow
        // settings must follow it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(AppUtils.getStyledTitle(this,
                getResources().getString(StringResources.common_about_us_text)));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Used when the package manager cannot find this package, so the line still reads the
            // version label followed by 1.0.0.
            version = "1.0.0";
        }
        versionText.setText(getResources().getText(StringResources.common_version_text) + " " + version);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in onCreate; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
