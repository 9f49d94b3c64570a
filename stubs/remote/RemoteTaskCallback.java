// Stand-in for a Play services status callback binder (renamed).
package remote;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public class RemoteTaskCallback extends Binder {
    public RemoteTaskCallback(int kind, TaskCompletionSource source) {
    }
}
