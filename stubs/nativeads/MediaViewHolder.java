// Stand-in for Google Mobile Ads MediaView (renamed).
package nativeads;

import com.google.android.gms.internal.ads.ho;

public class MediaViewHolder {
    public ho delegate;
}
