package feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import listeners.SettingsListener;

/**
 * "Give feedback" preference: opens the app's store page, on the web when no store app handles it.
 */
public final class FeedbackListener implements SettingsListener {
    @Override
    public void onPreferenceSelected(Preference preference) {
        Context context = preference.context;
        String id = context.getPackageName();
        try {
            open(context, "market://details?id=" + id);
        } catch (Exception e) {
            open(context, "https://play.google.com/store/apps/details?id=" + id);
        }
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
