// Stand-in for androidx.transition's android.util.Property helper (renamed).
package app.transition;

public class ViewProperty {
    public final int id;
    public final Class<?> type;
    public final String name;

    public ViewProperty(int id, Class<?> type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }
}
