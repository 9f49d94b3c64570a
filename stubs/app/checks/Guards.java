// Stand-in for Play services Preconditions as used by Firebase Auth (renamed).
package app.checks;

public class Guards {
    public static void notNull(Object value) {
    }
}
