// Stand-in for Google Mobile Ads MobileAdsSettingManager (R8 name h2_2); initialises at once, offline.
package j4;

import android.content.Context;
import android.os.RemoteException;
import com.google.android.gms.internal.ads.kf0;
import com.google.android.gms.internal.ads.xr;
import java.util.ArrayList;

public class h2_2 {
    public interface Settings {
        void O3(kf0 listener) throws RemoteException;

        void P1(xr adapterCreator) throws RemoteException;
    }

    private static h2_2 instance;

    public f2_2 a;
    public f2_2 b;
    public f2_2 c;
    public final Object d = new Object();
    public final ArrayList<Object> e = new ArrayList<>();
    public boolean f;
    public boolean g;
    public final Object h = new Object();
    public Settings i;

    public static synchronized h2_2 d() {
        if (instance == null) {
            instance = new h2_2();
        }
        return instance;
    }

    public void b(Context context) throws RemoteException {
    }

    public void c() {
        synchronized (d) {
            f = false;
            g = true;
            e.clear();
        }
    }

    public void e() {
    }
}
