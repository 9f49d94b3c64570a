// Stand-in for Google Mobile Ads ad preloader config.
package j4;

import android.content.Context;
import com.google.android.gms.ads.AdFormat;

public class AdPreloader {
    public AdPreloader(Context context, AdFormat format) {
    }
}
