// Stand-in for Play In-App Review ReviewService (renamed app.review.ReviewClient): no Play Store here, so binder stays null.
package app.review;

import android.content.Context;

import androidx.emoji2.text.s_2;

import app.playservice.ServiceBinder;

public final class ReviewClient {
    public static final s_2 logger = new s_2("ReviewService");

    public final String packageName;
    public final ServiceBinder binder = null;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
    }
}
