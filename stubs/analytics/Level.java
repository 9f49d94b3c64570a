// Stand-in for Google Analytics for Firebase (measurement) consent level (renamed).
package analytics;

public class Level {
    public static Level UNINITIALIZED;
}
