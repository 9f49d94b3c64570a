// Stand-in for the Firebase library version component factory (renamed).
package app.versions;

import app.tracing.Tracer;

public class ResultRunnable {
    public ResultRunnable(int kind, String id, Tracer tracer) {
    }
}
