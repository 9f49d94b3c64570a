// Stand-in for Google Analytics for Firebase (measurement) core (renamed).
package analytics;

import com.google.android.gms.internal.ads.ls;

public class AppCore {
    public Object clock;
    public Components components;
    public EventLog eventLog;
    public Settings settings;
    public Storage storage;

    public static void check(Object component) {
    }

    public static void checkStorage(Storage storage) {
    }

    public boolean isEnabled() {
        return false;
    }

    public static class Components {
        public ls eventA;
        public ls eventB;
        public ls eventC;
        public ls eventD;
        public ls eventE;
        public ls eventF;
        public ls eventG;
        public ls eventH;
        public ls eventI;
    }

    public static class Settings {
        public long getLong(String key, Object flag) {
            return 0L;
        }
    }
}
