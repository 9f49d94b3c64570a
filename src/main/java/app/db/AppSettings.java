/*
 * Two public mutable fields that start at 0 and false.
 */
package app.db;

/**
 * The play counters of the settings object; CellStyle carries the rest.
 */
public class AppSettings {
    public int allCountWords;
    public boolean requestReviewFlow;
}
