/*
 * Privacy-options result listener that shows s.b in a long toast using the target activity's
 * application context, doing nothing when the result is null. Kind 0 casts the target to
 * MainActivity and any other kind to SettingsActivity; both branches do the same thing, so the
 * kind only decides which cast must succeed.
 */
package app.listeners;

import android.widget.Toast;

import androidx.emoji2.text.s_2;

import com.dravera.sudoku.MainActivity;
import com.dravera.sudoku.SettingsActivity;

import app.privacy.PrivacyOptionsListener;

public final class ToastResultListener implements PrivacyOptionsListener {

    public final int kind;
    public final BaseBillingActivity target;

    public ToastResultListener(final BaseBillingActivity target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(final s_2 s) {
        switch (kind) {
            case 0: {
                final MainActivity activity = (MainActivity) target;
                if (s != null) {
                    Toast.makeText(activity.getApplicationContext(), s.b, Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                final SettingsActivity activity = (SettingsActivity) target;
                if (s != null) {
                    Toast.makeText(activity.getApplicationContext(), s.b, Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

}
