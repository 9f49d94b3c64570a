// Stand-in for the Firebase custom thread factory task (renamed).
package executor;

import android.os.StrictMode;

public class ThreadPriorityTask {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
