// Stand-in for kotlin.text builder helpers (renamed).
package app.text;

public class StringUtils {
    public static String appendIndent(StringBuilder builder, String prefix, String indent) {
        return null;
    }

    public static Object join(int value, String prefix, StringBuilder builder) {
        return null;
    }
}
