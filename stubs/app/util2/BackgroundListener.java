// Stand-in for the FirebaseApp background state listener (renamed).
package app.util2;

import com.google.firebase.FirebaseApp;

public class BackgroundListener {
    public FirebaseApp app;
}
