/*
 * Robolectric test of the translation help screen reached from home. Both of its options must
 * start a chooser that wraps a send-mail intent to a fixed feedback address. The email helper
 * checks that wrapper and returns the inner intent, whose subject and body the test then checks.
 * The suggestion path first fills the word fields and the country spinner on a separate screen.
 */
package com.belrevia.calendar.translate;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.R;
import com.belrevia.calendar.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    @Test
    public void helpAndSuggestionOpenAnEmailToTheTranslators() throws Exception {
        MainActivity home = Screens.open(MainActivity.class);
        home.translateLayout.performClick();
        Activity help = Screens.follow(home);

        Screens.tap(help, help.getString(R.string.translate_help_description));
        Intent offer = email(help);
        assertEquals("Willing to help in Translation of Calendar App", offer.getStringExtra(Intent.EXTRA_SUBJECT));

        Screens.tap(help, help.getString(R.string.translate_suggest_text));
        Activity suggest = Screens.follow(help);
        ((EditText) suggest.findViewById(R.id.et_english_word)).setText("cat");
        ((EditText) suggest.findViewById(R.id.et_your_translate)).setText("chat");
        ((Spinner) suggest.findViewById(R.id.spinner_country)).setSelection(2);
        // Idling lets the spinner's selection callback run before Submit is tapped.
        Screens.idle();
        Screens.tap(suggest, suggest.getString(R.string.submit_text));
        Intent suggestion = email(suggest);
        assertEquals("Improve translation - French", suggestion.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body keeps the trailing spaces and the line break, so the comparison is exact.
        assertEquals("English word : cat \nTranslated Word : chat ", suggestion.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The e-mail offered through the chooser the screen started last. */
    private static Intent email(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The mail goes through ACTION_CHOOSER, and the mail intent itself is carried in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The message/rfc822 type marks the intent as an e-mail message.
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"feedback@calendar.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        return mail;
    }
}
