/*
 * Shows two rows: one opens an email chooser with a preset subject offering help with translation,
 * and the other opens TranslateSuggestActivity. onCreate wires both rows to this activity's
 * onClick and sets up the toolbar and status bar colour.
 */
package com.belrevia.calendar.translate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ui.widget.BaseActivity;

import com.belrevia.calendar.R;

import app.di.AppUtils;

public class HelpToTranslateActivity extends BaseActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public RelativeLayout translateRow, suggestRow;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_help_to_translate);

        toolbar = findViewById(R.id.translate_tool_bar);
        translateRow = findViewById(R.id.rl_translate);
        suggestRow = findViewById(R.id.rl_suggest);

        translateRow.setOnClickListener(this);
        suggestRow.setOnClickListener(this);

        setSupportActionBar(toolbar);

        // If building the styled title throws, the plain string is used so the bar still gets a
        // title.
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(R.string.translate_help_title)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.translate_help_title));
        }

        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);

        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.deep_orange_dark));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen, and the item is still passed to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_translate) {
            // The "message/rfc822" type limits the targets to apps that handle email.
            // createChooser shows the picker every time instead of opening a default app.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{"feedback@calendar.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "Willing to help in Translation of Calendar App");
            i.setType("message/rfc822");
            startActivity(Intent.createChooser(i, getResources().getString(R.string.email_action)));
        }
        // The two checks are separate ifs, and each row has its own id, so a tap starts only one
        // action.
        if (view.getId() == R.id.rl_suggest) {
            startActivity(new Intent(this, TranslateSuggestActivity.class));
        }

    }
}
