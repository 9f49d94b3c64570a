// Stand-in for the Play Core bound-service request (renamed app.playservice.BindingTask).
package app.playservice;

import app.review.ReviewRequestCallback;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BindingTask implements Runnable {
    public BindingTask(ServiceBinder binder, TaskCompletionSource source, TaskCompletionSource result,
            ReviewRequestCallback callback) {
    }

    @Override
    public void run() {
    }
}
