// Stand-in for the FirebaseApp background state listener (renamed).
package app.util2;

public class BackgroundListener {
    public AppInstance app;
}
