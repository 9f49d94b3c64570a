// Stand-in for androidx.core LocaleListPlatformWrapper (renamed).
package app.locales;

import android.os.LocaleList;

public final class LocaleListImpl {
    public final LocaleList localeList;

    public LocaleListImpl(LocaleList localeList) {
        this.localeList = localeList;
    }
}
