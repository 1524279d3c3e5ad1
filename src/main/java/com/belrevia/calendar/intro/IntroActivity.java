/*
 * Steps through four intro pages, each made of a title, a message and a background colour read
 * from three parallel arrays at the same index. page is the only state: showPage draws the current
 * entry, and each button press either advances page and redraws or, on the last page, finishes the
 * activity.
 */
package com.belrevia.calendar.intro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.R;

import app.ids3.ColorResources;
import app.ids3.StringResources;
import app.ui.widget.BaseActivity;

/**
 * Introduces the application in four pages; the button shows the next page and closes the screen
 * after the last one.
 */
public class IntroActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three arrays are read at the same index, so they must keep the same length;
     * titles.length sets the page count.
     */
    public final int[] titles = {StringResources.intro_title_page_1, StringResources.intro_title_page_2,
            StringResources.intro_title_page_3, StringResources.intro_title_page_4};
    public final int[] messages = {StringResources.intro_message_page_1, StringResources.intro_message_page_2,
            StringResources.intro_message_page_3, StringResources.intro_message_page_4};
    public final int[] backgrounds = {ColorResources.first_slide_background, ColorResources.second_slide_background,
            ColorResources.third_slide_background, ColorResources.fourth_slide_background};
    public int page = 0;
    public LinearLayout pageLayout;
    public ProductBold titleText;
    public ProductRegular messageText;
    public Button nextButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_intro);
        pageLayout = findViewById(R.id.ll_intro_page);
        titleText = findViewById(R.id.tv_intro_title);
        messageText = findViewById(R.id.tv_intro_message);
        nextButton = findViewById(R.id.bt_intro_next);
        nextButton.setOnClickListener(this);
        showPage();
    }

    public final void showPage() {
        titleText.setText(titles[page]);
        messageText.setText(messages[page]);
        pageLayout.setBackgroundColor(ContextCompat.getColor(this, backgrounds[page]));
        // The last index, 3 with four titles, shows the done label; pages 0 to 2 show the next
        // label.
        nextButton.setText(page == titles.length - 1 ? R.string.intro_done_text : R.string.intro_next_text);
    }

    @Override
    public void onClick(View view) {
        // From page 0 to 2 a press moves on; at page 3 it closes the screen without setting a
        // result.
        if (page < titles.length - 1) {
            page++;
            showPage();
        } else {
            finish();
        }
    }
}
