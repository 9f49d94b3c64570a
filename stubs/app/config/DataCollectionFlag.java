// Stand-in for the Firebase data collection config (renamed).
package app.config;

public class DataCollectionFlag {
    public boolean enabled;
}
