/*
 * Resolves a raw resource by language code at call time, with no caching.
 */
package app.locale;

import android.content.Context;

/**
 * Finds the raw page prefix + language, e.g. help_game_de, falling back to the English page.
 */
public class LocaleUtils {

    public static int getLocalizedResId(Context context, String prefix) {
        // A language stored in the app's own preferences wins over the device locale.
        String lang = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("app_lang", null);
        if (lang == null) {
            lang = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        }
        // For example, prefix "help_game_" and language "de" look up help_game_de.
        int id = context.getResources().getIdentifier(prefix + lang, "raw", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(prefix + "en", "raw", context.getPackageName());
        }
        // The result is 0 when even the English page is missing, and callers must test for that.
        return id;
    }

    public static int findId(Context context, String prefix) {
        return getLocalizedResId(context, prefix);
    }
}
