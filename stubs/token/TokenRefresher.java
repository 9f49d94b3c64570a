// Stand-in for the Firebase Auth token refresher (renamed).
package token;

import com.google.android.gms.internal.ads.cv1;

import os.LooperHandler;

public class TokenRefresher {
    public static Logger LOG;

    public long expiryMillis;
    public LooperHandler handler;
    public long intervalSeconds;
    public cv1 refreshTask;

    public static class Logger {
        public void k(String message) {
        }
    }
}
