// Stand-in for a Google Mobile Ads banner loader (renamed).
package v4;

import android.os.Bundle;

public class BannerLoader {
    public Object config;
    public BannerLoader result;

    public BannerLoader load(Object config, Object a, String format, Object b, Object c, Bundle extras) {
        return null;
    }

    public Object zzb() {
        return null;
    }
}
