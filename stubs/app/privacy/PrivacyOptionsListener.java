// Stand-in for UMP OnConsentFormDismissedListener; formError is null when nothing went wrong.
package app.privacy;

import androidx.emoji2.text.s_2;

public interface PrivacyOptionsListener {
    void onResult(s_2 formError);
}
