// Stand-in for the ArrayMap values collection used by FirebaseApp (renamed).
package app.collections;

public class MapValues {
}
