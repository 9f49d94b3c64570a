// Stand-in for kotlin.text isBlank (renamed).
package app.text;

public class StringChecks {
    public static boolean isBlank(String s) {
        return s.isBlank();
    }
}
