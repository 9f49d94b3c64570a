// Stand-in for androidx.appcompat AppLocalesStorageHelper (renamed).
package app.localestore;

import android.content.Context;

public final class StoredLocales {
    public static String readTags(Context context) {
        return "";
    }
}
