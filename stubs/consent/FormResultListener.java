// Stand-in for UMP OnConsentFormDismissedListener.
package consent;

import app.privacy.PrivacyOptionsListener;

public interface FormResultListener extends PrivacyOptionsListener {
}
