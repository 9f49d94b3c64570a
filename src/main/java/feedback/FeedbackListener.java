/*
 * Builds the store link from the app's own package name and opens it through ToastUtil.openUrl.
 */
package feedback;

import android.content.Context;

import androidx.preference.Preference;

import app.ui.ToastUtil;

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
            ToastUtil.openUrl(context, "market://details?id=" + id);
        } catch (Exception e) {
            ToastUtil.openUrl(context, "https://play.google.com/store/apps/details?id=" + id);
        }
    }
}
