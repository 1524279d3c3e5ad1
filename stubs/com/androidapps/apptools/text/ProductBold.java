package com.androidapps.apptools.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the apptools library's text view in the app's bold font, assets/fonts/product_bold.ttf.
 */
public class ProductBold extends AppCompatTextView {

    public ProductBold(Context context) {
        this(context, null);
    }

    public ProductBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/product_bold.ttf"));
    }
}
