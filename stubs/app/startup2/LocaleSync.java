// Stand-in for androidx.appcompat AppCompatDelegate per-app locale sync (renamed).
package app.startup2;

import android.content.Context;

import app.locales.AppLocaleList;

public final class LocaleSync {
    public static AppLocaleList storedLocales;
    public static boolean localesSynced;

    public static Object getLocaleManager() {
        return null;
    }

    public static void syncLocales(Context context) {
    }
}
