// Stand-in for androidx.core LocaleListCompat (renamed).
package app.locales;

import android.os.LocaleList;

public final class AppLocaleList {
    public static final AppLocaleList EMPTY = new AppLocaleList(new LocaleListImpl(LocaleList.getEmptyLocaleList()));

    public final LocaleListImpl impl;

    public AppLocaleList(LocaleListImpl impl) {
        this.impl = impl;
    }
}
