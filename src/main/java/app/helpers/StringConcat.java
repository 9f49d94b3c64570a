/*
 * Both methods append to the caller's builder and return all its content, so a builder already
 * holding "x" with 5 and "s" gives "x5s".
 */
package app.helpers;

public final class StringConcat {
    private StringConcat() {}

    public static String concat(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    public static String concat(StringBuilder builder, String prefix, int value, String suffix) {
        return builder.append(prefix).append(value).append(suffix).toString();
    }
}
