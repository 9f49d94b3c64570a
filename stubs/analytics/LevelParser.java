// Stand-in for Google Analytics for Firebase (measurement) consent level parser (renamed).
package analytics;

public class LevelParser {
    public static Level fromChar(char code) {
        return null;
    }
}
