// Stand-in for kotlin.text isNullOrBlank (renamed).
package app.text;

public class TextChecks {
    public static boolean isNullOrBlank(String s) {
        return s == null || s.isBlank();
    }
}
