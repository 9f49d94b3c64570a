/*
 * Converts between Date and the database's text form, and formats play time as a clock string.
 * format and parse share one fixed pattern under Locale.US, so text written by one reads back with
 * the other whatever the device language is. The pattern-taking formatDate uses the device's
 * default locale instead. The remaining methods are aliases that forward to these.
 */
package app.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates are stored in the database as "yyyy-MM-dd HH:mm:ss" text.
 */
public final class DateTimeFormatUtil {
    private static final String DB_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateTimeFormatUtil() {}

    public static Date now() {
        return new Date();
    }

    public static Date currentDate() {
        return now();
    }

    public static Date currentTime() {
        return now();
    }

    /**
     * Null gives null.
     */
    public static String format(Date date) {
        // Each call builds a new SimpleDateFormat, because a single shared instance is not safe to
        // use from several threads.
        return date == null ? null : new SimpleDateFormat(DB_PATTERN, Locale.US).format(date);
    }

    public static String formatDate(Date date) {
        return format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Null, blank or unreadable text gives null.
     */
    public static Date parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(DB_PATTERN, Locale.US).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text) {
        return parse(text);
    }

    /**
     * "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String formatTime(int seconds) {
        int h = seconds / 3600;
        // Example: 3725 s gives h 1, m 2 and s 5, printed as "1:02:05"; 65 s gives "01:05". Hours
        // are not capped.
        int m = seconds / 60 % 60;
        int s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String formatDuration(int seconds) {
        return formatTime(seconds);
    }

    /**
     * Called as a solver search starts; nothing times the search.
     */
    public static void markStart() {
    }
}
