// Stand-in for a Firebase Auth reCAPTCHA retry continuation (renamed app.tasks.TaskContinuation).
package app.tasks;

import app.dialogs.DialogWrapper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

public final class TaskContinuation implements Continuation<Object, Task<Object>> {
    public RecaptchaAction recaptchaAction;
    public FirebaseAuth auth;
    public String email;
    public DialogWrapper wrapper;

    /**
     * Ignores every argument, so the fields stay null, unlike the real continuation.
     */
    public TaskContinuation(String email, FirebaseAuth.RecaptchaHelper helper, RecaptchaAction action,
            DialogWrapper wrapper, int kind) {
    }

    public TaskContinuation(int kind, boolean flag) {
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        // Returns null, where a Task continuation returns a Task.
        return null;
    }
}
