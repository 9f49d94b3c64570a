// Stand-in for a GMS binder callback that completes a task (renamed tasks.TaskResultCallback).
package tasks;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultCallback extends Binder {
    public TaskResultCallback(int kind, TaskCompletionSource source) {
    }
}
