// Stand-in for a Google Mobile Ads logging helper (renamed).
package logging;

public class AdLog {
    public static void report(String message, Exception e) {
    }
}
