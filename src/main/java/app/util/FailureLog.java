/*
 * Static report helpers plus one class that serves as a Firebase failure listener, a
 * purchase-acknowledge callback and a preference click listener. The report methods only write an
 * error-level line under LOG_MAIN and return, so control goes on in the caller; tests read that
 * tag from the log. The instance callbacks only log or open a page and share no state.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import androidx.preference.Preference;

import app.ui.ToastUtil;

import billing.BillingResult;

import com.google.android.gms.tasks.OnFailureListener;

import listeners.SettingsListener;

/**
 * The report helpers log a broken precondition (the callers return right after them);
 * throwIllegalState throws it. Instances: kinds 20 and 22 log a failed Firebase sign-in, 21 logs
 * the acknowledge result of a purchase, 26 opens the Play subscriptions page from a preference.
 */
public final class FailureLog implements OnFailureListener, SettingsListener {
    private static final String TAG = "LOG_MAIN";

    /**
     * kind is not stored, so every instance carries all three callbacks; which one fires depends
     * on where the instance is registered.
     */
    public FailureLog(int kind) {
    }

    public static void reportClassCast(Context context, String message) {
        // The context's toString and the message are joined with no separator.
        Log.e(TAG, context + message);
    }

    public static void reportIllegalArgument(Object element, String message) {
        // Puts the message first and the element second, again with no separator.
        Log.e(TAG, message + element);
    }

    public static void reportIllegalArgument(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void reportProviderAlreadySet() {
        Log.e(TAG, "Provider already set");
    }

    public static void reportIndexOutOfBounds(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void reportIllegalState(String message) {
        Log.e(TAG, message);
    }

    public static void reportIOException(String message) {
        Log.e(TAG, message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("BillingViewModel", "PAY: Firebase anonymous sign-in failed", e);
    }

    public void onAcknowledgePurchaseResponse(BillingResult result) {
        Log.d("BillingViewModel", "PAY: acknowledgePurchase response " + result.responseCode);
    }

    @Override
    public void onPreferenceSelected(Preference preference) {
        ToastUtil.openUrl(preference.context, "https://play.google.com/store/account/subscriptions");
    }
}
