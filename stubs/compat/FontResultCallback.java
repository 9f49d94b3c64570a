// Stand-in for androidx.core ResourcesCompat.FontCallback (renamed).
package compat;

import android.graphics.Typeface;

public class FontResultCallback {
    public void onTypefaceRetrieved(Typeface typeface) {
    }
}
