package com.belrevia.calendar.pinlock;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.androidapps.apptools.text.ProductRegular;

import app.support.PinCodeActivity;

/**
 * Adds only public fields for a label, input and preferences.
 */
public class CustomPinActivity extends PinCodeActivity {

    public ProductRegular pinLabel;
    public EditText pinInput;
    public SharedPreferences pinPreferences;
}
