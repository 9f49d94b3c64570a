/*
 * A successful review task needs no action; only failures reach the log.
 */
package app.callbacks;

import android.util.Log;

import com.dravera.sudoku.MainActivity;
import com.google.android.gms.internal.firebase_auth_api.q_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener of the in-app review request (kind 8). The review sheet is optional, so a
 * failed request is only logged.
 */
public final class ResultRunnable implements OnCompleteListener<Object> {
    public ResultRunnable(int kind, MainActivity activity, q_2 reviewManager) {
    }

    @Override
    public void onComplete(Task<Object> task) {
        // A cancelled task is also unsuccessful and is logged the same way, with whatever
        // getException returns for it.
        if (!task.isSuccessful()) {
            Log.w("LOG_MAIN", "In-app review request failed", task.getException());
        }
    }
}
