package com.androidapps.apptools.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the apptools library's text view in the app's regular font (the platform's
 * default regular face).
 */
public class ProductRegular extends AppCompatTextView {

    public ProductRegular(Context context) {
        super(context);
    }

    public ProductRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
