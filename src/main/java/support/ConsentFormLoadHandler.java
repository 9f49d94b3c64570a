/*
 * Load-success callback. It stores the form on the activity first, so the form stays available
 * even when it is not shown now. It then shows the form only for status 2, passing a
 * ToastResultListener of kind 0 to show.
 */
package support;

import app.listeners.ToastResultListener;

import com.dravera.sudoku.MainActivity;
import com.google.android.gms.internal.consent_sdk.ConsentForm;

/**
 * Consent form loaded: keeps it on the activity and shows it when consent is required (status 2).
 */
public final class ConsentFormLoadHandler {
    public final MainActivity activity;

    public ConsentFormLoadHandler(MainActivity activity) {
        this.activity = activity;
    }

    public void onConsentFormLoadSuccess(ConsentForm form) {
        activity.consentForm = form;
        if (activity.consentInfo.getConsentStatus() == 2) {
            form.show(activity, new ToastResultListener(activity, 0));
        }
    }
}
