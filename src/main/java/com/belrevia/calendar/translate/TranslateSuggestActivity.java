/*
 * Collects an English word, a suggested translation and a language, then hands them to an email
 * app. The spinner is filled from languages, and its listener keeps selectedLanguage in step with
 * the chosen item. onClick reads both text fields at the moment of the tap. It then builds a send
 * intent with the language in the subject and the two words in the body.
 */
package com.belrevia.calendar.translate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.androidapps.apptools.text.ProductRegular;

import app.ui.widget.BaseActivity;

import com.belrevia.calendar.R;

import app.di.AppUtils;

public class TranslateSuggestActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {
    public Toolbar toolbar;
    public ArrayAdapter languageAdapter;
    public String englishWord, translatedWord;
    public EditText englishWordInput, translationInput;
    public Button submitButton;
    public Spinner countrySpinner;
    public ProductRegular countryLabel;

    /**
     * Spinner entries, looked up by position in onItemSelected. The adapter and this array must
     * stay the same list, or the position would pick the wrong entry. Trailing spaces in some
     * entries are carried into the subject as they are.
     */
    public final String[] languages = {
            "Spanish", "German",
            "French", "Italian",
            "Dutch", "Russia",
            "Danish", "Netherlands",
            "Switzerland", "Czech",
            "Greek", "Norwegian",
            "Swedish", "Swahili",
            "Portugal", "Hungary",
            "Filipino", "African",
            "Arabic", "Indonesia",
            "Bulgaria", "Croatia",
            "Catalan", "Estonia",
            "Vietnam", "Serbia",
            "Slovak", "Slovenia",
            "Finnish", "Chinese",
            "Japanese ", "Turkish",
            "Malay", "Lithuania",
            "Polish", "Persian",
            "Thai", "Hebrew ",
            "Latvian", "Romania",
            "Ukraine", "Zulu",
            "Korean"
    };
    /**
     * Matches setSelection(0), so the subject names a language even if the user never changes the
     * spinner.
     */
    public String selectedLanguage = languages[0];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_translation_suggestion);

        toolbar = findViewById(R.id.translate_tool_bar);
        submitButton = findViewById(R.id.bt_submit);
        englishWordInput = findViewById(R.id.et_english_word);
        translationInput = findViewById(R.id.et_your_translate);
        countryLabel = findViewById(R.id.tv_country_name);
        countrySpinner = findViewById(R.id.spinner_country);

        // These reads run before the user has typed anything; onClick reads both fields again.
        englishWord = (AppUtils.getText(englishWordInput));
        translatedWord = (AppUtils.getText(translationInput));


        setSupportActionBar(toolbar);

        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, "Improve Translation"));
        } catch (Exception e) {
            getSupportActionBar().setTitle("Improve Translation");
        }

        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);

        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.deep_orange_dark));


        // The closed spinner uses the textviewspinner layout, and the open list uses the
        // platform's simple drop-down item.
        languageAdapter = new ArrayAdapter(this, R.layout.textviewspinner, languages);
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(languageAdapter);
        countrySpinner.setSelection(0);
        countrySpinner.setOnItemSelectedListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The picked language goes into the mail subject.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position equals the index in languages because the adapter was built from this same
        // array.
        selectedLanguage = languages[position];
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View view) {
        // Both fields are read again here so the mail carries what was typed. Empty fields give
        // empty words in the body.
        englishWord = (AppUtils.getText(englishWordInput));
        translatedWord = (AppUtils.getText(translationInput));
        Intent i = new Intent(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_EMAIL,
                new String[]{"feedback@calendar.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Improve translation - " + selectedLanguage);
        // For example, "hello" and "hola" give the body "English word : hello \nTranslated Word :
        // hola ".
        i.putExtra(Intent.EXTRA_TEXT, "English word : " + englishWord + " \nTranslated Word : " + translatedWord + " ");

        i.setType("message/rfc822");
        // Only apps that accept the rfc822 type are offered, and the chooser appears on every tap.
        startActivity(Intent.createChooser(i, getResources().getString(R.string.email_action)));
    }
}
