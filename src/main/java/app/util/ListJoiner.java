package app.util;

import android.text.TextUtils;

import java.util.List;

/**
 * Joins list values into the single "||"-separated string stored in the database; readers split
 * it again on "||".
 */
public final class ListJoiner {

    private ListJoiner() {
    }

    public static String join(List<?> items) {
        return TextUtils.join("||", items);
    }
}
