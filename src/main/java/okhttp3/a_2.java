package okhttp3;

import android.content.Context;
import android.util.Log;

import androidx.preference.Preference;

import app.ui.ToastUtil;

import billing.BillingResult;

import com.google.android.gms.tasks.OnFailureListener;

import listeners.SettingsListener;

/**
 * R8-merged class under a borrowed name. The static helpers report a broken precondition (the
 * callers return right after them). Instances: kinds 20 and 22 log a failed Firebase sign-in, 21
 * logs the acknowledge result of a purchase, 26 opens the Play subscriptions page from a preference.
 */
public final class a_2 implements OnFailureListener, SettingsListener {
    private static final String TAG = "LOG_MAIN";

    public a_2(int kind) {
    }

    public static void f(Context context, String message) {
        Log.e(TAG, context + message);
    }

    public static void h(Object element, String message) {
        Log.e(TAG, message + element);
    }

    public static void j(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void n() {
        Log.e(TAG, "Provider already set");
    }

    public static void q(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void r(String message) {
        Log.e(TAG, message);
    }

    public static void s(String message) {
        Log.e(TAG, message);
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
