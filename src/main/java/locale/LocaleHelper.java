/*
 * Applies the language on two paths. On API 33 and up, LocaleManager keeps the per-app choice at
 * system level. On every version, the JVM default locale and the app context's resources are
 * updated, and the active screens are then recreated.
 */
package locale;

import android.app.LocaleManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.dravera.sudoku.TheAppl;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Switches the app language; a null code returns to the system language. The open screens are
 * recreated so they show it.
 */
public final class LocaleHelper {
    private LocaleHelper() {}

    public static void applyLanguage(String code) {
        Context context = TheAppl.appContext;
        // An empty list clears the per-app choice; "de" gives a list holding just that one tag.
        LocaleList locales = code == null ? LocaleList.getEmptyLocaleList() : LocaleList.forLanguageTags(code);
        if (Build.VERSION.SDK_INT >= 33) {
            LocaleManager manager = context.getSystemService(LocaleManager.class);
            if (manager != null) {
                manager.setApplicationLocales(locales);
            }
        }
        // With no code, the first locale of the system configuration is used, not the app's.
        Locale locale = code == null ? Resources.getSystem().getConfiguration().getLocales().get(0) : Locale.forLanguageTag(code);
        // Also changes Locale.getDefault, which DateTimeFormatUtil's pattern-taking formatDate
        // reads.
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        AppCompatActivity.recreateActive(context);
    }
}
