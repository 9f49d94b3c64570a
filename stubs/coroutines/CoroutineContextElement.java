// Stand-in for kotlin CoroutineContext.Element (renamed).
package coroutines;

public class CoroutineContextElement {
}
