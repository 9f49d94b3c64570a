// Stand-in for the ArrayMap values collection used by FirebaseApp (renamed).
package app.collections;

import com.google.firebase.FirebaseApp;

public class MapValues {
}
