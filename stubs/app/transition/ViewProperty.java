// Stand-in for androidx.transition's android.util.Property helper (renamed).
package app.transition;

public class ViewProperty {
    public ViewProperty(int id, Class<?> type, String name) {
    }
}
