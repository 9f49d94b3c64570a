// Stand-in for a Firebase Auth reCAPTCHA continuation (renamed app.dialogs.DialogWrapper).
package app.dialogs;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class DialogWrapper implements Continuation<Object, Task<Object>> {
    public Object owner;

    public DialogWrapper(int kind, boolean flag) {
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        return null;
    }
}
