// Stand-in for the Firebase Functions call-context continuation (renamed).
package app.dispatch;

import app.util3.CloudFunctions;
import app.util3.TimeHolder;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class CallPreparer implements Continuation<Object, Task<Object>> {
    public CallPreparer(CloudFunctions functions, TimeHolder options) {
    }

    @Override
    public Task<Object> then(Task<Object> task) {
        return task;
    }
}
