// Stand-in for a Google Mobile Ads status conversion helper (renamed).
package app.bridge;

import com.google.android.gms.common.api.Status;

public class StatusCodes {
    public static Status toStatus(String s) {
        return null;
    }
}
