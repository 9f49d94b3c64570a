// Stand-in for Google Analytics for Firebase (measurement) event log (renamed).
package analytics;

public class EventLog {
    public void flush() {
    }
}
