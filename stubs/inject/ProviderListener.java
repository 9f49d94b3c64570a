// Stand-in for the Firebase Deferred handler (renamed).
package inject;

public class ProviderListener {
    public void onProvided(ProviderResult result) {
    }
}
