// Stand-in for androidx.arch TaskExecutor (renamed).
package app.executors;

public class TaskExecutor {
    public void execute(Runnable runnable) {
    }
}
