// Stand-in for a Play services status callback binder (renamed).
package services;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public class StatusCallback extends Binder {
    public StatusCallback(int kind, TaskCompletionSource source) {
    }
}
