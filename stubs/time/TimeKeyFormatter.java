// Stand-in for the Firebase heartbeat storage day-key helper (renamed).
package time;

import cache.CacheKey;

public class TimeKeyFormatter {
    public static CacheKey countKey;

    public static String formatDay(long millis) {
        return null;
    }
}
