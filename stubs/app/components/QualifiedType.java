// Stand-in for the Firebase Qualified type key (renamed).
package app.components;

public class QualifiedType {
    public static QualifiedType of(Class<?> type) {
        return null;
    }
}
