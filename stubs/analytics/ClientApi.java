// Stand-in for Google Analytics for Firebase (measurement) client API (renamed).
package analytics;

import android.os.Bundle;

public class ClientApi {
    public void send(String origin, Bundle params, String name) {
    }
}
