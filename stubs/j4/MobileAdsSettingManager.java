// Stand-in for Google Mobile Ads MobileAdsSettingManager; initialises at once, offline.
package j4;

import android.content.Context;
import android.os.RemoteException;
import com.google.android.gms.internal.ads.InitializationListener;
import com.google.android.gms.internal.ads.AdapterCreator;
import java.util.ArrayList;

public class MobileAdsSettingManager {
    public interface Settings {
        void addInitializationListener(InitializationListener listener) throws RemoteException;

        void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException;
    }

    private static MobileAdsSettingManager instance;

    public AdPreloader interstitialPreloader;
    public AdPreloader rewardedPreloader;
    public AdPreloader appOpenPreloader;
    public final Object stateLock = new Object();
    public final ArrayList<Object> initListeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    public final Object settingManagerLock = new Object();
    public Settings settingManager;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    public void b(Context context) throws RemoteException {
    }

    /**
     * Marks initialisation done and clears any queued listeners without calling them, whereas the
     * Mobile Ads SDK reports completion to each waiting listener.
     */
    public void initialize() {
        synchronized (stateLock) {
            initializing = false;
            initialized = true;
            initListeners.clear();
        }
    }

    public void e() {
    }
}
