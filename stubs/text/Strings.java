// Stand-in for a Firebase string building helper (renamed).
package text;

public class Strings {
    public static String build(StringBuilder builder, String first, String second) {
        return null;
    }
}
