// Stand-in for Google Analytics for Firebase (measurement) config constants (renamed).
package analytics;

public class AppConfig {
    public static Object REFRESH_INTERVAL;
}
