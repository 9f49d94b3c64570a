// Stand-in for androidx.core LocaleListPlatformWrapper (renamed).
package app.locales;

import android.os.LocaleList;

public final class LocaleListImpl {
    public LocaleList localeList;

    /**
     * Ignores localeList, so the field stays null; LocaleListPlatformWrapper keeps the list it
     * wraps.
     */
    public LocaleListImpl(LocaleList localeList) {
    }
}
