// Stand-in for Google Analytics for Firebase (measurement) stored long value (renamed).
package analytics;

public class Counter {
    public long get() {
        return 0L;
    }

    public void set(long value) {
    }
}
