// Stand-in for Google Analytics for Firebase (measurement) app implementation (renamed).
package analytics;

import java.util.concurrent.Executor;

public class AppImpl {
    public AppCore core;

    public Executor getExecutor() {
        return null;
    }
}
