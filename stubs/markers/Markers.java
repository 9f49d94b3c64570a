// Stand-in for kotlinx.coroutines marker symbols (renamed).
package markers;

public class Markers {
    public static Object NULL;
}
