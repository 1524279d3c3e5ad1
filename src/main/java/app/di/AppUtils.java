package app.di;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import decorator.CustomTypefaceSpan;

/**
 * Typefaces, titles and text-field helpers shared by the screens, and the purchase signature
 * check of the home screen.
 */
public final class AppUtils {

    /**
     * The base64 RSA public key of the app's Play Console licence. It is not part of the sources,
     * so no purchase signature verifies and premium is never granted from a purchase.
     */
    private static final String LICENCE_KEY = "";

    private static Typeface appTypeface;

    private AppUtils() {
    }

    /** The app's typeface, assets/fonts/product_bold.ttf, loaded once. */
    public static Typeface getTypeface(Context context) {
        if (appTypeface == null) {
            appTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/product_bold.ttf");
        }
        return appTypeface;
    }

    /** The app's regular face, the platform default. */
    public static Typeface getRegularTypeface(Context context) {
        return Typeface.DEFAULT;
    }

    /** The title in the app's typeface, for the action bar. */
    public static SpannableString getStyledTitle(Context context, CharSequence title) {
        SpannableString styledTitle = new SpannableString(title);
        styledTitle.setSpan(new CustomTypefaceSpan(getTypeface(context)), 0, styledTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledTitle;
    }

    /** The field's text without leading and trailing blanks. */
    public static String getText(TextView field) {
        return field.getText().toString().trim();
    }

    /** True when the field holds nothing but blanks. */
    public static boolean isEmpty(TextView field) {
        return getText(field).isEmpty();
    }

    public static int toInt(String text) {
        return Integer.parseInt(text.trim());
    }

    /** Checks a purchase's SHA1withRSA signature against the licence key. */
    public static boolean verifyPurchase(String signedData, String signature) throws Exception {
        if (TextUtils.isEmpty(LICENCE_KEY) || TextUtils.isEmpty(signedData)
                || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.decode(LICENCE_KEY, Base64.DEFAULT)));
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(key);
        verifier.update(signedData.getBytes("UTF-8"));
        return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
    }
}
