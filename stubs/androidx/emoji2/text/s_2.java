// Stand-in for Play Core Logger merged with UMP FormError (R8 name androidx.emoji2.text.s_2): b is the tag or the error message.
package androidx.emoji2.text;

import android.util.Log;

import java.util.Locale;

public final class s_2 {
    public final String b;

    public s_2(String b) {
        this.b = b;
    }

    public void d(String format, Object[] args) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", f(b, format, args));
        }
    }

    public static String f(String tag, String format, Object[] args) {
        String message = args.length > 0 ? String.format(Locale.US, format, args) : format;
        return tag + " : " + message;
    }
}
