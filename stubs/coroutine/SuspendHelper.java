// Stand-in for the suspend function owner resumed by SuspendContinuation (renamed).
package coroutine;

public class SuspendHelper {
    public Object execute(Object arg, SuspendContinuation continuation) {
        return null;
    }
}
