// Stand-in for the Play In-App Review request callback (renamed app.review.ReviewRequestCallback).
package app.review;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewRequestCallback {
    public ReviewRequestCallback(ReviewClient client, TaskCompletionSource source, TaskCompletionSource result) {
    }
}
