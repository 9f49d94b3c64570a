// Stand-in for a Google Mobile Ads native ad view (renamed).
package nativead;

import com.google.android.gms.internal.ads.ho;

public class NativeViewWrapper {
    public ho delegate;
}
