// Stand-in for androidx.core LocaleListCompat (renamed).
package app.locales;

public final class AppLocaleList {
    public static AppLocaleList EMPTY;

    public LocaleListImpl impl;

    /**
     * Ignores impl, so the field stays null; LocaleListCompat keeps the wrapper it is given.
     */
    public AppLocaleList(LocaleListImpl impl) {
    }
}
