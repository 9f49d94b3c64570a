// Stand-in for Google Mobile Ads ad preloader config (R8 name f2_2).
package j4;

import android.content.Context;
import com.google.android.gms.ads.AdFormat;

public class f2_2 {
    public f2_2(Context context, AdFormat format) {
    }
}
