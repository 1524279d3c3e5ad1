/*
 * Adapts a platform LocaleList to LocaleListInterface. Each query, the hash code and the string
 * form go straight to the held list. unwrap hands back that same list, and equals relies on it to
 * compare wrappers.
 */
package app.compat;

import android.os.LocaleList;

import app.ui.widget.CompatUtils;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListInterface {
    public final LocaleList localeList;

    /**
     * The parameter is typed Object and cast here, so any non-LocaleList argument fails at
     * construction with a ClassCastException rather than on first use.
     */
    public LocaleListWrapper(Object obj) {
        this.localeList = (LocaleList) obj;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only other LocaleListInterface instances can be equal; their unwrapped object is then
        // compared with this list by CompatUtils.areEqual.
        if (!(obj instanceof LocaleListInterface)) {
            return false;
        }
        return CompatUtils.areEqual(((LocaleListInterface) obj).unwrap(), this.localeList);
    }

    @Override
    public final Locale get(int i) {
        return this.localeList.get(i);
    }

    @Override
    public final int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }

    @Override
    public final Object unwrap() {
        return this.localeList;
    }
}
