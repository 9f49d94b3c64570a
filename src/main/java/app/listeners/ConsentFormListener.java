/*
 * Reacts to a consent form result for the MainActivity held in owner.target: it reads the
 * activity's current consent status, logs an error for status 2, logs OK and loads the banner ad
 * for status 3, and then logs any non-null form error.
 */
package app.listeners;

import android.util.Log;

import androidx.emoji2.text.s_2;

import adutil.OwnerListener;

import com.dravera.sudoku.MainActivity;

import app.privacy.PrivacyOptionsListener;

public final class ConsentFormListener implements PrivacyOptionsListener {

    public final OwnerListener owner;

    public ConsentFormListener(final OwnerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(final s_2 formError) {
        final MainActivity activity = (MainActivity)owner.target;
        final int consentStatus = activity.consentInfo.getConsentStatus();
        // Statuses other than 2 and 3 neither log nor load an ad.
        if (consentStatus == 2) {
            Log.e("Consent", "Form error: consentStatus == ConsentInformation.ConsentStatus.REQUIRED");
        } else if (consentStatus == 3) {
            Log.e("Consent", "OK");
            activity.loadBannerAd();
        }
        if (formError != null) {
            Log.e("Consent", "Form error: " + formError.b);
        }
    }

}
