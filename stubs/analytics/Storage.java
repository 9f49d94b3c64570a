// Stand-in for Google Analytics for Firebase (measurement) storage (renamed).
package analytics;

public class Storage {
    public Counter lastTimestamp;
    public StringValue sessionIdStore;

    public static class StringValue {
        public void set(String value) {
        }
    }
}
